/*
 * Adapts the sensor's GNSS NMEA-output proxy to the public ISsiNmeaOutput interface. Port values
 * cross the boundary through the static portMap table, which maps NmeaDevicePort to
 * NmeaDevicePortProxy on the way in and back again for results. Settings objects are unwrapped to
 * their proxy before configuring. New settings are wrapped in one of two settings classes, chosen
 * by whether the port is serial or Bluetooth. Helper classes are found through FilesClassLookup or
 * NmeaClassLookup and built by reflection, and the asynchronous variant runs on a Thread subclass
 * built the same way. Most methods also step the shared static flowCounter/flowState pair.
 */
package welvavex.jssi.driver.proxydriver.interfaces.gnss.nmeaoutput;

import com.welvavex.jcontracts.proxy.interfaces.MappingTable;

import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.files.FilesClassLookup;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.INmeaOutputSettingsProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISsiNmeaOutputProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.NmeaDevicePortProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.NmeaDevicePortVector;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.nmeaoutput.INmeaOutputSettings;
import welvavex.jssi.interfaces.gnss.nmeaoutput.ISsiNmeaOutput;
import welvavex.jssi.interfaces.gnss.nmeaoutput.NmeaDevicePort;
import welvavex.jssi.internal.StringCipher;

public class SsiNmeaOutput
extends SsiInterfaceBase<ISsiNmeaOutputProxy>
implements ISsiNmeaOutput {
   /**
    * Two-way table shared by every instance and filled once in the static initializer. Public port
    * values are converted with mapKeyToValue and proxy ports with mapValueToKey.
    */
   private static final MappingTable<NmeaDevicePort, NmeaDevicePortProxy> portMap;
   private static long cipherCounter;
   private static char cipherKey;
   private static int cipherIndex;
   // Counters stepped on each call to drive the branch checks
   private static int flowCounter = 1;
   private static int flowState;

   /**
    * Resets the cipher fields read by decrypt. The static initializer calls it before anything
    * else, so cipherKey holds its value before any string is decoded.
    */
   static void initStaticState() {
      cipherCounter = 0L;
      cipherIndex = 0;
      cipherKey = '\uf5b0';
   }

   static {
      try {
         initStaticState();
         MappingTable table;
         try {
            // Builds the table through the no-argument constructor of a class returned by
            // FilesClassLookup, so the concrete table type is known only at run time.
            table = (MappingTable) ((Class) FilesClassLookup.resolve('\u2edc', 74, 582)).getDeclaredConstructor(null).newInstance(null);
         } catch (Throwable error) {
            // Reflective construction reports a constructor's own exception as the cause of a
            // wrapper, so the cause is thrown when present and the original error otherwise. The
            // same unwrapping follows every reflective call in both files.
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         portMap = table;
         // Keeps flowState in 0..127. For example, with the initial flowCounter of 1, flowState
         // becomes (1 + 75) % 128 = 76.
         int flow = flowCounter + 75;
         flowState = flow % 128;
         int parity = flow % 2;
      } catch (Throwable thrown) {
         // Any failure here escapes class initialization, so the JVM reports it for the class as a
         // whole and the class cannot be used.
         throw rethrow(thrown);
      }
   }

   public SsiNmeaOutput(ISensor sensor) {
      super(sensor);
   }

   @Override
   public Collection<NmeaDevicePort> listSupportedNmeaDevicePort() {
      // The proxy returns its own vector type, which is copied element by element into a plain
      // ArrayList of public enum values.
      NmeaDevicePortVector proxyResult = ((ISsiNmeaOutputProxy)this.proxy).listSupportedNmeaDevicePort();
      Collection<NmeaDevicePort> result = new ArrayList();
      int index = 0;
      // Preserves the proxy's order. An empty vector gives an empty list.
      while (index < proxyResult.size()) {
         int flow = flowState + 77;
         flowCounter = flow % 128;
         int parity = flow % 2;
         NmeaDevicePortProxy proxyElement = (NmeaDevicePortProxy)proxyResult.get(index);
         // Maps each proxy port back to its public value through the shared table.
         NmeaDevicePort element = (NmeaDevicePort)portMap.mapValueToKey(proxyElement);
         result.add(element);
         ++index;
         flow = flowCounter + 85;
         flowState = flow % 128;
         parity = flow % 2;
      }
      return result;
   }

   @Override
   public boolean isSupported(NmeaDevicePort value) {
      int flow = flowState + 11;
      flowCounter = flow % 128;
      int parity = flow % 2;
      // Translates the public port into its proxy counterpart before asking the proxy, so the
      // answer comes entirely from the proxy.
      boolean supported = ((ISsiNmeaOutputProxy)this.proxy).isSupported((NmeaDevicePortProxy)portMap.mapKeyToValue(value));
      flow = flowCounter + 53;
      flowState = flow % 128;
      parity = flow % 2;
      return supported;
   }

   @Override
   public void configureNmeaOutput(INmeaOutputSettings settings) {
      try {
         int flow = flowState + 45;
         flowCounter = flow % 128;
         int parity = flow % 2;
         // Only settings that are instances of the class resolved here can be unwrapped. Anything
         // else, including null, is rejected before the proxy is touched.
         if (!((Class) FilesClassLookup.resolve('\uf5c4', 60, 276)).isInstance(settings)) {
            // The rejection carries error code -1.
            throw new SsiException(decrypt(0, '\0', "", "", "").intern(), -1);
         }
         flow = flowState + 117;
         flowCounter = flow % 128;
         parity = flow % 2;
         ISsiNmeaOutputProxy outputProxy = this.proxy;
         INmeaOutputSettingsProxy settingsProxy;
         try {
            // Calls a no-argument method of the same resolved class on the settings object to
            // obtain the proxy that backs it.
            settingsProxy = (INmeaOutputSettingsProxy) ((Class) FilesClassLookup.resolve('\uf5c4', 60, 276)).getMethod("", null).invoke(settings, null);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         // The proxy receives only the unwrapped settings, never the public object.
         outputProxy.configureNmeaOutput(settingsProxy);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public INmeaOutputSettings createNmeaOutputSettings(NmeaDevicePort port) {
      try {
         // The proxy settings are created for every port before the port is checked, so the proxy
         // call happens even on paths that end without a wrapper.
         INmeaOutputSettingsProxy proxyResult = ((ISsiNmeaOutputProxy)this.proxy).createNmeaOutputSettings((NmeaDevicePortProxy)portMap.mapKeyToValue(port));
         // Nmea_SerialOne and Nmea_SerialTwo both fall through to the serial wrapper at the end.
         // Every other port is tested against the Bluetooth ports first.
         if (port != NmeaDevicePort.Nmea_SerialOne) {
            int flow = flowCounter + 91;
            flowState = flow % 128;
            int parity = flow % 2;
            if (port != NmeaDevicePort.Nmea_SerialTwo) {
               bluetooth: {
                  // Nmea_BluetoothOne leaves the labelled block at once. Nmea_BluetoothTwo breaks
                  // out of it, and Nmea_BluetoothThree skips the exit test. All three reach the
                  // Bluetooth wrapper below.
                  if (port != NmeaDevicePort.Nmea_BluetoothOne) {
                     int check = flowState + 21;
                     flowCounter = check % 128;
                     if (check % 2 == 0) {
                        NmeaDevicePort bluetoothTwo = NmeaDevicePort.Nmea_BluetoothTwo;
                        int length = ((Object[]) null).length;
                        if (port == bluetoothTwo) {
                           break bluetooth;
                        }
                     } else if (port == NmeaDevicePort.Nmea_BluetoothTwo) {
                        break bluetooth;
                     }
                     if (port != NmeaDevicePort.Nmea_BluetoothThree) {
                        int exit = flowState + 51;
                        flowCounter = exit % 128;
                        if (exit % 2 != 0) {
                           // A port that matched none of the five named ports gets null here, and
                           // the proxy settings created above are not returned.
                           return null;
                        }
                        int trap = 19 / 0;
                        return null;
                     }
                  }
               }
               // Bluetooth ports
               try {
                  Object[] arguments = {proxyResult};
                  // Wraps the proxy settings in the Bluetooth settings class, built through its
                  // constructor that takes a single INmeaOutputSettingsProxy.
                  return (INmeaOutputSettings) ((Class) FilesClassLookup.resolve('\u692f', 60, 216)).getDeclaredConstructor(INmeaOutputSettingsProxy.class).newInstance(arguments);
               } catch (Throwable error) {
                  Throwable cause = error.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw error;
               }
            }
         }
         // Serial ports
         try {
            Object[] arguments = {proxyResult};
            // Wraps the proxy settings in the serial settings class, built through the same
            // single-argument constructor shape.
            return (INmeaOutputSettings) ((Class) FilesClassLookup.resolve('\0', 60, 460)).getDeclaredConstructor(INmeaOutputSettingsProxy.class).newInstance(arguments);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void beginConfigureNmeaOutput(INmeaOutputSettings settings, AsyncCallback<Void> callback) {
      try {
         Thread thread;
         try {
            // The array order must match the constructor signature: this instance, then the
            // callback, then the settings.
            Object[] arguments = new Object[3];
            arguments[2] = settings;
            arguments[1] = callback;
            arguments[0] = this;
            thread = (Thread) ((Class) NmeaClassLookup.resolve('\ue585', 74, 0))
                  .getDeclaredConstructor(SsiNmeaOutput.class, AsyncCallback.class, INmeaOutputSettings.class)
                  .newInstance(arguments);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         // Starting the thread lets the method return at once. The work and the callback are left
         // to the thread object.
         thread.start();
         int flow = flowState + 51;
         flowCounter = flow % 128;
         int parity = flow % 2;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Decodes an obfuscated string literal.
   private static String decrypt(int offset, char seed, String ivText, String keyText, String data) {
      int flow = flowCounter + 73;
      flowState = flow % 128;
      int parity = flow % 2;
      // Turns the encoded text into chars. The output array has the same length, so an empty input
      // gives an empty result after setup.
      char[] input = data.toCharArray();
      char[] keyChars = keyText.toCharArray();
      // Works on copies of the IV and key chars, so the advance calls below never change the
      // callers' strings. The indexing below needs at least four IV chars and three key chars.
      char[] state = ((char[]) ivText.toCharArray()).clone();
      char[] key = keyChars.clone();
      state[0] = (char) state[0];
      key[2] = (char) key[2];
      int length = input.length;
      char[] output = new char[length];
      flow = flowState + 45;
      flowCounter = flow % 128;
      parity = flow % 2;
      int index = 0;
      while (true) {
         int odd = 1;
         if (index >= length) {
            return new String(output);
         }
         int step = flowState + 27;
         flowCounter = step % 128;
         // The parity of the stepped counter picks the path. An odd step runs the XOR path below.
         if (step % 2 != 0) {
            odd = 0;
         }
         if (odd != 0) {
            StringCipher.advance(state, key, index);
            output[index] = (char) (int) ((long) (input[index] & state[index - 5 - 3]) % cipherKey);
            index += 122;
            continue;
         }
         StringCipher.advance(state, key, index);
         // After advancing the cipher state, each input char is XORed with one of the four state
         // slots in rotation, then with cipherKey. For example, index 0 uses state[3] and index 1
         // uses state[0].
         output[index] = (char) (int) ((long) (input[index] ^ state[(index + 3) % 4]) ^ cipherKey);
         index++;
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets a checked throwable leave methods that don't declare it. The
      // RuntimeException return type only lets callers write "throw rethrow(...)"; the method
      // never returns normally.
      throw (T) thrown;
   }
}
