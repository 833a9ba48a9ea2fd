/*
 * Receives UDP datagrams on a local port and passes each one to a byte-array listener from a
 * background thread. connect binds a reusable DatagramSocket to the configured port on the
 * wildcard address, with a 300 ms receive timeout, then starts a thread running dataListener.
 * disconnect sets the volatile cancel flag, closes the socket and waits briefly for that thread.
 * Every packet is received into one shared 65535-byte buffer. Log tags and messages are built at
 * run time by the two decode helpers.
 */
package welvavex.jssi.drivercommon.connection;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

import welvavex.jssi.internal.onBlueBottleSensorPropertiesReceived;
import welvavex.jssi.internal.onUsbTransferFailure;
import welvavex.jssi.util.Log;

public class UDPCommunicator extends CommunicatorBase {
    // Key used to decode the obfuscated string constants of this class.
    private static long stringKey = 6724788554303036544L;
    private Thread tcpListenerThread = null;

    private String tcpIpAddress;
    private int tcpIpPort;
    private DatagramSocket socket = null;
    /**
     * Volatile so the listener thread sees writes made by connect and disconnect on other threads.
     * It starts true, meaning no listener is running.
     */
    private volatile boolean tcpListenerThreadCanceled = true;

    public UDPCommunicator() {
        // 65535 is the largest value the UDP length field can hold, so no datagram is cut short.
        buffer = new byte[65535];
    }

    public UDPCommunicator(String tcpIpAddress, int tcpIpPort) {
        this.tcpIpAddress = tcpIpAddress;
        this.tcpIpPort = tcpIpPort;
        buffer = new byte[65535];
    }

    @Override
    public void setIPAddress(String address) {
        this.tcpIpAddress = address;
    }

    @Override
    public void setPort(int port) {
        this.tcpIpPort = port;
    }

    @Override
    public boolean connect() {
        // Returns true only when a new socket was bound and the listener thread started. It
        // returns false if a socket is already open or if setup throws.
        String tag = decode("", Drawable.resolveOpacity(0, 0)).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        Log.d(tag, decode("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern());
        if (socket == null) {
            try {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Log.d(decode("", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1).intern(), String.format(decode("", View.MeasureSpec.getSize(0)).intern(), new Object[]{tcpIpAddress, Integer.valueOf(tcpIpPort)}));
                // The socket is created unbound so that setReuseAddress can take effect, because
                // that option must be set before bind.
                socket = new DatagramSocket(null);
                socket.setReuseAddress(true);
                // A finite timeout makes receive return every 300 ms, so the loop can check the
                // cancel flag again even when no traffic arrives.
                socket.setSoTimeout(300);
                socket.bind(new InetSocketAddress(tcpIpPort));
                Log.d(decode("", -1 - TextUtils.indexOf("", '0', 0)).intern(), new StringBuilder().append(decode("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern()).append(socket.getInetAddress()).toString());
            } catch (Exception e) {
                e.printStackTrace();
                // The half-built socket is closed and cleared so that a later connect can try
                // again instead of returning false.
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
                return false;
            }
            try {
                if (socket != null) {
                    tcpListenerThreadCanceled = true;
                    this.tcpListenerThread = new Thread(this.dataListener);
                    // The flag is cleared before start so the new thread cannot see a stale true
                    // and exit at once.
                    tcpListenerThreadCanceled = false;
                    this.tcpListenerThread.start();
                    return true;
                }
                return false;
            } catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean disconnect() {
        // Returns false when nothing was open or when waiting for the thread is interrupted.
        boolean result = true;
        Log.i(decode("", ViewConfiguration.getTouchSlop() >> 8).intern(), decode("", Color.green(0)).intern());
        if (socket == null) {
            result = false;
        } else {
            tcpListenerThreadCanceled = true;
            try {
                // Closing the socket wakes a blocked receive with an exception, which the
                // listener's generic catch turns into a loop exit.
                socket.close();
                socket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Waits at most 3 seconds. The thread reference is then cleared whether or not the
                // thread has finished.
                this.tcpListenerThread.join(3000L);
                this.tcpListenerThread = null;
            } catch (Exception e2) {
                e2.printStackTrace();
                result = false;
            }
        }
        return result;
    }


    /**
     * The listener gets this same array for every packet, so it must copy any bytes it keeps
     * before returning, because the next receive overwrites them.
     */
    byte[] buffer;
    private Runnable dataListener = new Runnable() {
        private static long longMask;
        private static int intMask;
        private static char charMask = '\ua7f1';

        @Override
        public void run() {
            Log.d(decode(ViewConfiguration.getScrollBarFadeDuration() >> 16, "", (char) Color.red(0), "", "").intern(), decode(Drawable.resolveOpacity(0, 0), "", (char) TextUtils.indexOf("", "", 0), "", "").intern());
            boolean firstPass = true;
            while (!tcpListenerThreadCanceled) {
                if (firstPass) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    String tag = decode((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1, "", (char) (KeyEvent.getMaxKeyCode() >> 16), "", "").intern();
                    int key = -941732549 - AndroidCharacter.getMirror('0');
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Log.d(tag, decode(key, "", (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), "", "").intern());
                    firstPass = false;
                }
                // Thread.interrupted also clears the interrupt status. An interrupt ends the loop
                // here rather than through an exception.
                if (Thread.interrupted()) {
                    Log.d(decode(ViewConfiguration.getJumpTapTimeout() >> 16, "", (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "", "").intern(), decode(View.MeasureSpec.makeMeasureSpec(0, 0), "", (char) (android.os.Process.myPid() >> 22), "", "").intern());
                    break;
                }
                try {
                    // After disconnect the field may already be null. The resulting exception is
                    // caught below and ends the loop.
                    if (UDPCommunicator.this.socket.isClosed()) {
                        break;
                    }
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    UDPCommunicator.this.socket.receive(packet);
                    if (UDPCommunicator.this.byteArrayReceivedListener != null) {
                        try {
                            // Only the first packet.getLength() bytes belong to this datagram.
                            // Anything past that may be left over from an earlier, longer packet.
                            UDPCommunicator.this.byteArrayReceivedListener.onMessageReceived(buffer, packet.getLength());
                        } catch (Exception e) {
                            // A listener failure is logged but does not stop reception.
                            e.printStackTrace();
                        }
                    } else {
                        // Without a listener, packets are received and dropped.
                        continue;
                    }
                } catch (SocketTimeoutException e) {
                    // A timeout is normal idle behaviour. Control returns to the loop head to
                    // re-check the cancel flag.
                    e.printStackTrace();
                } catch (Exception e2) {
                    // Any other receive failure, such as a closed socket, ends the thread.
                    e2.printStackTrace();
                    break;
                }
            }
            Log.d(decode(TextUtils.getTrimmedLength(""), "", (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), "", "").intern(), decode(-1112543866 - Color.green(0), "", (char) (-16777216 - Color.rgb(0, 0, 0)), "", "").intern());
        }

        // Decodes an obfuscated string constant used by the listener thread.
        private static String decode(int keyOffset, String state, char stateMask, String key, String encoded) {
            // The state and key arrays are cloned before they are changed. stateMask is XORed into
            // state char 0, and keyOffset is added to key char 2. For each index,
            // onUsbTransferFailure.ApplicationId$1 updates the state. The output char is the input
            // char XORed with stateCopy[(index + 3) % 4] and the three static masks; for example,
            // index 1 uses stateCopy[0].
            char[] data = encoded != null ? encoded.toCharArray() : null;
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] stateCopy = stateChars.clone();
            char[] keyCopy = keyChars.clone();
            stateCopy[0] = (char) (stateMask ^ stateCopy[0]);
            keyCopy[2] += (char) keyOffset;
            int length = data.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                onUsbTransferFailure.ApplicationId$1(stateCopy, keyCopy, index);
                result[index] = (char) (data[index] ^ stateCopy[(index + 3) % 4] ^ longMask ^ intMask ^ charMask);
            }
            return new String(result);
        }
    };

    @Override
    public void finalize() {
        // Only logs an error-level message when the object is finalized. It does not close the
        // socket.
        String tag = decode("", ViewConfiguration.getLongPressTimeout() >> 16).intern();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        Log.e(tag, decode("", 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern());
    }

    // Decodes an obfuscated string constant; the first four decoded chars are the key block.
    private static String decode(String s, int offset) {
        // The result of writeToParcel is further unmixed from index 4 onward. Each char is XORed
        // with the block char at index % 4 and with (index - 4) * stringKey cut to 16 bits. For
        // example, index 6 uses decoded[2] and 2 * stringKey. The returned string leaves out the
        // four-char block.
        char[] chars = s != null ? s.toCharArray() : null;
        char[] decoded = onBlueBottleSensorPropertiesReceived.writeToParcel(stringKey, chars, offset);
        for (int index = 4; index < decoded.length; index++) {
            decoded[index] = (char) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * stringKey);
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
