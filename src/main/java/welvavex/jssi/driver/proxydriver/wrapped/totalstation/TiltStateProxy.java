/*
 * Defines five total-station tilt states as a typesafe enum, numbered 0 to 4 in declaration order
 * as the class initializes. Names come from decodeString, which runs CharArrayDecoder.decode and
 * then unmixes the remaining characters. swigToEnum maps an int back to a constant or throws
 * IllegalArgumentException.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.jssi.internal.CharArrayDecoder;

public final class TiltStateProxy {
   private static final long xorKey = 5237150516559639804L;
   public static final TiltStateProxy TS_Ok = new TiltStateProxy(decodeString("").intern());
   public static final TiltStateProxy TS_OutOfRange = new TiltStateProxy(decodeString("").intern());
   public static final TiltStateProxy TS_Unknown = new TiltStateProxy(decodeString("").intern());
   public static final TiltStateProxy TS_NeedsCalibration = new TiltStateProxy(decodeString("").intern());
   public static final TiltStateProxy TS_NeedsCheck = new TiltStateProxy(decodeString("").intern());
   /**
    * Built in construction order, so TS_NeedsCalibration sits at index 3 with value 3.
    */
   private static TiltStateProxy[] swigValues = new TiltStateProxy[]{TS_Ok, TS_OutOfRange, TS_Unknown, TS_NeedsCalibration, TS_NeedsCheck};
   private static int swigNext = 0;
   private final String swigName;
   private final int swigValue;

   public final int swigValue() {
      return this.swigValue;
   }

   @Override
   public final String toString() {
      return this.swigName;
   }

   /**
    * Index lookup, then a scan; 5 or -1 fails both and throws.
    */
   public static TiltStateProxy swigToEnum(int value) {
      if (value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
         return swigValues[value];
      }

      for(int i = 0; i < swigValues.length; ++i) {
         if (swigValues[i].swigValue == value) {
            return swigValues[i];
         }
      }

      StringBuilder message = (new StringBuilder()).append(decodeString("").intern()).append(TiltStateProxy.class).append(decodeString("").intern()).append(value);
      throw new IllegalArgumentException(message.toString());
   }

   private TiltStateProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   private TiltStateProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   private TiltStateProxy(String swigName, TiltStateProxy proxy) {
      this.swigName = swigName;
      this.swigValue = proxy.swigValue;
      swigNext = this.swigValue + 1;
   }

   // The first four decoded characters act as a rolling key for the rest
   private static String decodeString(String encoded) {
      char[] chars = encoded.toCharArray();
      char[] decoded = CharArrayDecoder.decode(xorKey, chars);

      for(int i = 4; i < decoded.length; ++i) {
         // The loop never rewrites indexes 0 to 3, so they stay fixed; at i = 5 it XORs with
         // decoded[1] and 1 * xorKey.
         decoded[i] = (char)(decoded[i] ^ decoded[i % 4] ^ (i - 4) * xorKey);
      }

      // Only characters from index 4 on form the name.
      return new String(decoded, 4, decoded.length - 4);
   }
}
