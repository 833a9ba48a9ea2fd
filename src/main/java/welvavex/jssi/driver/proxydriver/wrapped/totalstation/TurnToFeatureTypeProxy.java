/*
 * Defines a fixed set of three named constants, each pairing a name string with an int code, in
 * the typed-enum style of SWIG wrappers. The constants are built in declaration order through the
 * one-argument constructor, so the shared counter swigNext gives them codes 0, 1 and 2, and
 * swigValues lists them in that same order. swigToEnum maps an int back to its constant, first by
 * direct index into swigValues and then by a linear scan, and throws IllegalArgumentException when
 * nothing matches. The names come from decodeString, which rebuilds each one from encodedBytes.
 * The static counters flowIndex and flowMarker are rewritten as methods run and choose between
 * branch variants, while each public method returns the same value on either variant it takes
 * normally.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class TurnToFeatureTypeProxy {
   /**
    * offsetBase, xorKey and lengthBias are fixed parameters read only by decodeString, and
    * encodedBytes is the table it reads from.
    */
   private static int offsetBase = -1763687145;
   private static int xorKey = -1126510497;
   private static int flowIndex = 1;
   private static byte[] encodedBytes = new byte[]{};
   private static int lengthBias = 12;
   public static final TurnToFeatureTypeProxy TTFT_Speed = new TurnToFeatureTypeProxy(decodeString((short)0, (byte)-76, 1126510581, -2, 1763687163).intern());
   public static final TurnToFeatureTypeProxy TTFT_DualSpeed = new TurnToFeatureTypeProxy(decodeString((short)0, (byte)-23, 1126510581, 2, 1763687172).intern());
   public static final TurnToFeatureTypeProxy TTFT_ServoFocus = new TurnToFeatureTypeProxy(decodeString((short)0, (byte)-43, 1126510581, 3, 1763687185).intern());
   /**
    * The order here must match the codes handed out above, so that swigValues[v].swigValue == v
    * and swigToEnum's direct lookup succeeds; a different order still works through the slower
    * scan.
    */
   private static TurnToFeatureTypeProxy[] swigValues = new TurnToFeatureTypeProxy[]{TTFT_Speed, TTFT_DualSpeed, TTFT_ServoFocus};
   /**
    * Static initializers run in textual order, so the three constants have already pushed swigNext
    * from 0 to 3 before this line sets it back to 0.
    */
   private static int swigNext = 0;
   private static int flowMarker;
   private final String swigName;
   private final int swigValue;

   static {
      // Seeds flowMarker from flowIndex: with flowIndex at 1, step is 38 and flowMarker becomes
      // 38.
      int step = flowIndex + 37;
      flowMarker = step % 128;
      int parity = step % 2;
   }

   /**
    * Returns the code fixed at construction; the counter updates around the read do not change it.
    */
   public final int swigValue() {
      int step = flowIndex + 39;
      flowMarker = step % 128;
      int parity = step % 2;
      int swigValue = this.swigValue;
      int nextStep = flowMarker + 37;
      flowIndex = nextStep % 128;
      int nextParity = nextStep % 2;
      return swigValue;
   }

   @Override
   public final String toString() {
      int step = flowMarker + 57;
      flowIndex = step % 128;
      int parity = step % 2;
      String swigName = this.swigName;
      int nextStep = flowIndex + 13;
      flowMarker = nextStep % 128;
      if ((nextStep % 2 != 0 ? 25 : 49) != 49) {
         try {
            int trap = 92 / 0;
            return swigName;
         } catch (Throwable e) {
            throw e;
         }
      }
      return swigName;
   }

   /**
    * Fast path: both bounds checks run before swigValues[value] is read, so the array access stays
    * in range. For example, value 1 passes both checks, and swigValues[1] is TTFT_DualSpeed with
    * code 1, so it is returned.
    */
   public static TurnToFeatureTypeProxy swigToEnum(int value) {
      direct: {
         if (value < swigValues.length) {
            int step = flowIndex + 121;
            flowMarker = step % 128;
            if (step % 2 != 0) {
               int inRange;
               try {
                  ((TurnToFeatureTypeProxy) null).baseHashCode();
                  inRange = value >= 0 ? 55 : 14;
               } catch (Throwable e) {
                  throw e;
               }
               if (inRange != 55) {
                  break direct;
               }
            } else if ((value >= 0 ? 76 : 20) == 20) {
               break direct;
            }
            int checkStep = flowMarker + 43;
            flowIndex = checkStep % 128;
            if (checkStep % 2 == 0) {
               int candidate = swigValues[value].swigValue;
               int matches;
               try {
                  int trap = 83 / 0;
                  matches = candidate == value ? 23 : 48;
               } catch (Throwable e) {
                  throw e;
               }
               if (matches == 23) {
                  return swigValues[value];
               }
            } else if (swigValues[value].swigValue == value) {
               return swigValues[value];
            }
         }
      }
      // Fallback scan for negative or too-large values and for any constant whose code differs
      // from its index; the first constant with a matching code is returned.
      for (int index = 0; (index < swigValues.length ? 52 : 7) == 52; index++) {
         int step = flowMarker + 111;
         flowIndex = step % 128;
         int parity = step % 2;
         int one = 1;
         if ((parity == 0 ? 1 : 0) != 1) {
            if ((swigValues[index].swigValue == value ? 45 : 19) != 45) {
               continue;
            }
         } else {
            int candidate = swigValues[index].swigValue;
            try {
               int trap = 66 / 0;
            } catch (Throwable e) {
               throw e;
            }
            if (candidate != value) {
               continue;
            }
         }
         int pickStep = flowIndex + 13;
         flowMarker = pickStep % 128;
         TurnToFeatureTypeProxy proxy;
         if (pickStep % 2 != 0) {
            proxy = swigValues[index];
            try {
               ((TurnToFeatureTypeProxy) null).baseHashCode();
            } catch (Throwable e) {
               throw e;
            }
         } else {
            proxy = swigValues[index];
         }
         int returnStep = flowIndex + 13;
         flowMarker = returnStep % 128;
         if ((returnStep % 2 == 0 ? 0 : one) != 0) {
            try {
               int trap = 53 / 0;
               return proxy;
            } catch (Throwable e) {
               throw e;
            }
         }
         return proxy;
      }
      // Reached when no constant carries the code, for example value 7: it fails the bounds check,
      // the scan over the three constants finds no match, and the message joins two decoded
      // pieces, the class and the value.
      throw new IllegalArgumentException(new StringBuilder()
            .append(decodeString((short)0, (byte)-2, 1126510575, -4, 1763687145).intern())
            .append(TurnToFeatureTypeProxy.class)
            .append(decodeString((short)0, (byte)36, 1126510529, 0, 1763687152).intern()).append(value).toString());
   }

   /**
    * Takes the next automatic code and advances the shared counter.
    */
   private TurnToFeatureTypeProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * Uses an explicit code, and later automatic codes continue after it: code 10 sets swigNext to
    * 11.
    */
   private TurnToFeatureTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   /**
    * Copies another constant's code, so two constants can share one; swigToEnum then returns
    * whichever comes first in swigValues.
    */
   private TurnToFeatureTypeProxy(String swigName, TurnToFeatureTypeProxy other) {
      this.swigName = swigName;
      this.swigValue = other.swigValue;
      swigNext = this.swigValue + 1;
   }

   // Rebuilds a string from the encoded byte table, each char derived from the previous one.
   private static String decodeString(short unused, byte key, int firstChar, int lengthOffset, int index) {
      // The length comes from lengthOffset plus lengthBias, unless that sum is -1, in which case
      // the branch below reads the length from the table at offsetBase + index.
      StringBuilder builder = new StringBuilder();
      int length = lengthOffset + lengthBias;
      int fromTable;
      if ((length == -1 ? 1 : 0) == 1) {
         int step = flowIndex + 75;
         flowMarker = step % 128;
         if ((step % 2 != 0 ? 18 : 27) == 27) {
            fromTable = 1;
         } else {
            fromTable = 0;
         }
      } else {
         fromTable = 0;
      }
      if ((fromTable != 0 ? 74 : 85) != 85) {
         byte[] table = encodedBytes;
         if (table != null) {
            length = (byte) (table[offsetBase + index] + lengthBias);
         } else {
            length = (short) (((short[]) null)[offsetBase + index] + lengthBias);
         }
      }
      // A zero or negative length produces an empty string.
      if (length > 0) {
         int start = index + length - 2 + offsetBase;
         int shift;
         if (fromTable != 0) {
            int step = flowMarker + 21;
            flowIndex = step % 128;
            int parity = step % 2;
            shift = 1;
         } else {
            shift = 0;
         }
         int position = start + shift;
         // The first char is firstChar plus xorKey; each later char adds (table byte XOR key) to
         // the previous char, and position walks the table backwards from start.
         char current = (char) (firstChar + xorKey);
         builder.append(current);
         for (int count = 1; (count < length ? 63 : 85) != 85; count++) {
            if ((encodedBytes != null ? 1 : 0) != 1) {
               current += (short) ((short[]) null)[position] ^ key;
               position--;
            } else {
               current += (byte) encodedBytes[position] ^ key;
               position--;
            }
            builder.append(current);
         }
      }
      return builder.toString();
   }

   // Called on a null receiver to force a NullPointerException on unexpected paths.
   private int baseHashCode() {
      return super.hashCode();
   }
}
