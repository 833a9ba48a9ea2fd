/*
 * Defines three named constants with int codes in the typed-enum style of SWIG wrappers, with
 * codes 0, 1 and 2 handed out by the shared counter swigNext in declaration order. swigValues
 * keeps the constants in code order, so swigToEnum can try a direct index before scanning, and it
 * throws IllegalArgumentException for an unknown code. decodeChars builds each name from a slice
 * of encodedChars. flowIndex and flowMarker are static counters, rewritten as methods run, that
 * choose between branch variants.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class TurnToParameterTypeProxy {
   private static int flowIndex = 0;
   private static int flowMarker = 1;
   private static long xorKey = 953775625807813362L;
   private static char[] encodedChars = new char[]{};
   public static final TurnToParameterTypeProxy TTPT_Angle = new TurnToParameterTypeProxy(decodeChars(20, 10, '\0').intern());
   public static final TurnToParameterTypeProxy TTPT_HorizontalAngle = new TurnToParameterTypeProxy(decodeChars(30, 20, '\u11e9').intern());
   public static final TurnToParameterTypeProxy TTPT_VerticalAngle = new TurnToParameterTypeProxy(decodeChars(50, 18, '\u7013').intern());
   /**
    * The array order must match the codes so that swigToEnum's direct lookup finds each constant
    * at its own code.
    */
   private static TurnToParameterTypeProxy[] swigValues = new TurnToParameterTypeProxy[]{TTPT_Angle, TTPT_HorizontalAngle, TTPT_VerticalAngle};
   /**
    * Runs after the constants were built, so it resets the counter that they advanced to 3 back to
    * 0.
    */
   private static int swigNext = 0;
   private final String swigName;
   private final int swigValue;

   static {
      int step = flowIndex + 71;
      flowMarker = step % 128;
      int parity = step % 2;
   }

   /**
    * Returns the code fixed at construction; the surrounding counter updates do not alter it.
    */
   public final int swigValue() {
      int step = flowMarker + 53;
      flowIndex = step % 128;
      int parity = step % 2;
      int swigValue = this.swigValue;
      int nextStep = flowIndex + 89;
      flowMarker = nextStep % 128;
      if ((nextStep % 2 == 0 ? 0 : 1) != 0) {
         return swigValue;
      }
      try {
         int trap = 77 / 0;
         return swigValue;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final String toString() {
      // Returns the name decoded at construction on either branch.
      int step = flowMarker + 9;
      flowIndex = step % 128;
      String swigName;
      if ((step % 2 != 0 ? 1 : 0) != 1) {
         swigName = this.swigName;
      } else {
         swigName = this.swigName;
         try {
            ((TurnToParameterTypeProxy) null).baseHashCode();
         } catch (Throwable e) {
            throw e;
         }
      }
      int nextStep = flowMarker + 117;
      flowIndex = nextStep % 128;
      int nextParity = nextStep % 2;
      return swigName;
   }

   /**
    * The upper bound is tested first and the lower bound second; both must pass before
    * values[value] is read. For example, value 2 passes both, and TTPT_VerticalAngle, which holds
    * code 2, is returned directly.
    */
   public static TurnToParameterTypeProxy swigToEnum(int value) {
      int step = flowIndex + 97;
      flowMarker = step % 128;
      direct: {
         if (step % 2 == 0) {
            int count = swigValues.length;
            int inRange;
            try {
               ((TurnToParameterTypeProxy) null).baseHashCode();
               inRange = value < count ? 62 : 58;
            } catch (Throwable e) {
               throw e;
            }
            if (inRange == 58) {
               break direct;
            }
         } else if ((value < swigValues.length ? 16 : 24) != 16) {
            break direct;
         }
         if ((value >= 0 ? 79 : 20) != 20) {
            TurnToParameterTypeProxy[] values = swigValues;
            if (values[value].swigValue == value) {
               int pickStep = flowMarker + 39;
               flowIndex = pickStep % 128;
               TurnToParameterTypeProxy proxy;
               if (pickStep % 2 != 0) {
                  proxy = values[value];
                  try {
                     int trap = 58 / 0;
                  } catch (Throwable e) {
                     throw e;
                  }
               } else {
                  proxy = values[value];
               }
               return proxy;
            }
         }
      }
      // Linear scan used when the direct index is out of range or holds a different code; the
      // first match is returned.
      int index = 0;
      while (index < swigValues.length) {
         int loopStep = flowMarker + 73;
         flowIndex = loopStep % 128;
         int loopParity = loopStep % 2;
         if ((swigValues[index].swigValue == value ? 78 : 35) != 78) {
            index++;
            continue;
         }
         int pickStep = flowIndex + 67;
         flowMarker = pickStep % 128;
         TurnToParameterTypeProxy proxy;
         if (pickStep % 2 == 0) {
            proxy = swigValues[index];
            try {
               int trap = ((Object[]) null).length;
            } catch (Throwable e) {
               throw e;
            }
         } else {
            proxy = swigValues[index];
         }
         return proxy;
      }
      // Thrown when no constant has the code: for value -1 the lower-bound check fails, the scan
      // finds nothing, and the message joins two decoded slices, the class and the value.
      throw new IllegalArgumentException(new StringBuilder().append(decodeChars(0, 8, '\0').intern())
            .append(TurnToParameterTypeProxy.class).append(decodeChars(8, 12, '\u2e9e').intern()).append(value).toString());
   }

   /**
    * Assigns the next automatic code and advances swigNext.
    */
   private TurnToParameterTypeProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * An explicit code also moves the counter, so the next automatic code follows it: code 5 leaves
    * swigNext at 6.
    */
   private TurnToParameterTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   /**
    * Shares another constant's code; lookups then return whichever of the two appears first in
    * swigValues.
    */
   private TurnToParameterTypeProxy(String swigName, TurnToParameterTypeProxy other) {
      this.swigName = swigName;
      this.swigValue = other.swigValue;
      swigNext = this.swigValue + 1;
   }

   // Decodes a slice of the encoded char table with the given key.
   private static String decodeChars(int offset, int length, char key) {
      int step = flowMarker + 113;
      flowIndex = step % 128;
      int parity = step % 2;
      // On the branch that advances index, each char is encodedChars[offset + index] XOR (index *
      // xorKey) XOR key, and the cast keeps only the low 16 bits; at index 0 the middle term is 0.
      char[] chars = new char[length];
      int index = 0;
      while ((index < length ? 31 : 81) != 81) {
         int loopStep = flowIndex + 5;
         flowMarker = loopStep % 128;
         if ((loopStep % 2 == 0 ? 1 : 0) != 1) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
            index++;
            continue;
         }
         chars[index] = (char) (int) (encodedChars[offset % index] - (index & xorKey) & key);
         index += 0;
      }
      return new String(chars);
   }

   // Called on a null receiver to force a NullPointerException on unexpected paths.
   private int baseHashCode() {
      return super.hashCode();
   }
}
