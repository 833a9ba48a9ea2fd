/*
 * Defines two named constants with int codes 0 and 1 in the typed-enum style of SWIG wrappers. The
 * static block sets up, in a set order, the fields decodeString needs, then the constants, the
 * lookup array and the counter. swigToEnum first tries the value as an index into swigValues and
 * then scans, throwing IllegalArgumentException when no constant has the code. flowIndex and
 * flowMarker are static counters that methods keep rewriting.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class TurnToStateProxy {
   private static int flowIndex;
   private static long xorKey;
   public static final TurnToStateProxy TTS_Turning;
   public static final TurnToStateProxy TTS_NotTurning;
   private static TurnToStateProxy[] swigValues;
   private static int swigNext;
   private static int flowMarker;
   private final String swigName;
   private final int swigValue;

   static {
      flowMarker = 1;
      // Must be assigned before the constants below, because decodeString reads xorKey while
      // building their names; moving it later would decode with the default 0.
      xorKey = 7591163402946290839L;
      TTS_Turning = new TurnToStateProxy(decodeString("").intern());
      TTS_NotTurning = new TurnToStateProxy(decodeString("").intern());
      swigValues = new TurnToStateProxy[]{TTS_Turning, TTS_NotTurning};
      // Resets the counter that the two constants advanced to 2.
      swigNext = 0;
      int step = flowIndex + 101;
      flowMarker = step % 128;
      int parity = step % 2;
   }

   /**
    * Returns the code fixed at construction; the counter updates do not change it.
    */
   public final int swigValue() {
      int step = flowIndex + 37;
      flowMarker = step % 128;
      int swigValue;
      if ((step % 2 == 0 ? 1 : 0) != 0) {
         swigValue = this.swigValue;
         try {
            ((TurnToStateProxy) null).baseHashCode();
         } catch (Throwable e) {
            throw e;
         }
      } else {
         swigValue = this.swigValue;
      }
      int nextStep = flowMarker + 11;
      flowIndex = nextStep % 128;
      if ((nextStep % 2 != 0 ? 1 : 74) != 1) {
         return swigValue;
      }
      try {
         int trap = ((Object[]) null).length;
         return swigValue;
      } catch (Throwable e) {
         throw e;
      }
   }

   @Override
   public final String toString() {
      int step = flowIndex + 95;
      flowMarker = step % 128;
      int parity = step % 2;
      // Returns the name decoded when the constant was built.
      String swigName = this.swigName;
      int nextStep = flowIndex + 89;
      flowMarker = nextStep % 128;
      if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
         try {
            int trap = 74 / 0;
            return swigName;
         } catch (Throwable e) {
            throw e;
         }
      }
      return swigName;
   }

   public static TurnToStateProxy swigToEnum(int value) {
      int step = flowIndex + 29;
      flowMarker = step % 128;
      int parity = step % 2;
      // The && chain short-circuits, so swigValues[value] is read only after both bounds checks
      // pass. For example, value 1 passes them, and TTS_NotTurning holds code 1, so it is
      // returned.
      if ((value < swigValues.length ? 23 : 95) != 95 && (value >= 0 ? 1 : 0) != 0
            && (swigValues[value].swigValue == value ? 0 : 1) != 1) {
         return swigValues[value];
      }
      int searchStep = flowMarker + 47;
      flowIndex = searchStep % 128;
      int searchParity = searchStep % 2;
      // Scan for codes that are not at their own index, or values out of range; the first match
      // wins.
      int index = 0;
      while ((index < swigValues.length ? 0 : 1) != 1) {
         TurnToStateProxy[] values = swigValues;
         if (values[index].swigValue == value) {
            return values[index];
         }
         index++;
         int loopStep = flowMarker + 19;
         flowIndex = loopStep % 128;
         int loopParity = loopStep % 2;
      }
      // Reached when no constant has the code, for example value 2 with only two constants.
      throw new IllegalArgumentException(new StringBuilder()
            .append(decodeString("").intern())
            .append(TurnToStateProxy.class)
            .append(decodeString("").intern())
            .append(value).toString());
   }

   /**
    * Takes the next automatic code and advances swigNext.
    */
   private TurnToStateProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * Later automatic codes continue after an explicit one: code 4 sets swigNext to 5.
    */
   private TurnToStateProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   /**
    * Copies another constant's code, so the two share it and swigToEnum returns the one listed
    * first.
    */
   private TurnToStateProxy(String swigName, TurnToStateProxy other) {
      this.swigName = swigName;
      this.swigValue = other.swigValue;
      swigNext = this.swigValue + 1;
   }

   // The first char of the input is the key for decoding the remaining chars.
   private static String decodeString(String encoded) {
      int step = flowMarker + 121;
      flowIndex = step % 128;
      int parity = step % 2;
      char[] chars = (char[]) encoded.toCharArray();
      char key = chars[0];
      // The first input char is the key, so the output is one char shorter than the input.
      char[] decoded = new char[chars.length - 1];
      int nextStep = flowMarker + 105;
      flowIndex = nextStep % 128;
      int nextParity = nextStep % 2;
      int index = 1;
      while ((index < chars.length ? 1 : 0) == 1) {
         // Output char index - 1 is input char index XOR (index * key) XOR xorKey, and the cast
         // keeps only the low 16 bits.
         decoded[index - 1] = (char) (int) (chars[index] ^ index * key ^ xorKey);
         index++;
         int loopStep = flowIndex + 123;
         flowMarker = loopStep % 128;
         int loopParity = loopStep % 2;
      }
      return new String(decoded);
   }

   // Called on a null receiver to force a NullPointerException on unexpected paths.
   private int baseHashCode() {
      return super.hashCode();
   }
}
