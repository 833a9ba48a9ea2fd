/*
 * Defines a fixed set of total-station target types as a typesafe enum. Each constant is built
 * once during class initialization, with a name decoded from a shared character table and an int
 * value assigned in declaration order. swigToEnum maps an int back to its constant. The static
 * fields must keep their textual order, because each constant reads encodedChars and advances
 * swigNext while it is being built.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class TargetTypeProxy {
   private static final long xorKey = 367845965545806942L;
   /**
    * Declared before the constants because their initializers call decodeString, which reads this
    * array; below them it would still be null.
    */
   private static final char[] encodedChars = "".toCharArray();
   /**
    * Slices sit end to end, so this one covers offsets 20 to 34 and the next starts at 20 + 15 =
    * 35. Numbering starts at 0, so this constant gets 0 and TT_Cateye360Degree gets 20.
    */
   public static final TargetTypeProxy TT_DirectReflex = new TargetTypeProxy(decodeString(20, 15, '\0').intern());
   public static final TargetTypeProxy TT_DirectReflexHighPowerLaser = new TargetTypeProxy(decodeString(35, 29, '\u7cba').intern());
   public static final TargetTypeProxy TT_DirectReflexAdvanced = new TargetTypeProxy(decodeString(64, 23, '\ua682').intern());
   public static final TargetTypeProxy TT_Prism = new TargetTypeProxy(decodeString(87, 8, '\0').intern());
   public static final TargetTypeProxy TT_PrismId = new TargetTypeProxy(decodeString(95, 10, '\0').intern());
   public static final TargetTypeProxy TT_PrismAdvanced = new TargetTypeProxy(decodeString(105, 16, '\ud694').intern());
   public static final TargetTypeProxy TT_Welvavex360 = new TargetTypeProxy(decodeString(121, 13, '\uf68d').intern());
   public static final TargetTypeProxy TT_Welvavex360Passive = new TargetTypeProxy(decodeString(134, 20, '\0').intern());
   public static final TargetTypeProxy TT_WelvavexMultiTrack = new TargetTypeProxy(decodeString(154, 20, '\0').intern());
   public static final TargetTypeProxy TT_WelvavexMultiTrackPassive = new TargetTypeProxy(decodeString(174, 27, '\u45da').intern());
   public static final TargetTypeProxy TT_WelvavexMultiTrackMachineControl = new TargetTypeProxy(decodeString(201, 34, '\ue140').intern());
   public static final TargetTypeProxy TT_PrismFinelock = new TargetTypeProxy(decodeString(235, 16, '\uec7d').intern());
   public static final TargetTypeProxy TT_PrismFinelockLongRange = new TargetTypeProxy(decodeString(251, 25, '\uf8b6').intern());
   public static final TargetTypeProxy TT_PrismLongRange = new TargetTypeProxy(decodeString(276, 17, '\0').intern());
   public static final TargetTypeProxy TT_GreenHighPowerLaser = new TargetTypeProxy(decodeString(293, 22, '\0').intern());
   public static final TargetTypeProxy TT_WelvavexActiveTrack360 = new TargetTypeProxy(decodeString(315, 24, '\0').intern());
   public static final TargetTypeProxy TT_PrismWithSize = new TargetTypeProxy(decodeString(339, 16, '\uaf71').intern());
   public static final TargetTypeProxy TT_ReflectiveFoilSticker = new TargetTypeProxy(decodeString(355, 24, '\0').intern());
   public static final TargetTypeProxy TT_CateyeSticker = new TargetTypeProxy(decodeString(379, 16, '\0').intern());
   public static final TargetTypeProxy TT_Prism360Degree = new TargetTypeProxy(decodeString(395, 17, '\u15d6').intern());
   public static final TargetTypeProxy TT_Cateye360Degree = new TargetTypeProxy(decodeString(412, 18, '\ue675').intern());
   /**
    * Holds the constants in the order they were numbered, so position i holds value i.
    */
   private static TargetTypeProxy[] swigValues = new TargetTypeProxy[]{TT_DirectReflex, TT_DirectReflexHighPowerLaser, TT_DirectReflexAdvanced, TT_Prism, TT_PrismId, TT_PrismAdvanced, TT_Welvavex360, TT_Welvavex360Passive, TT_WelvavexMultiTrack, TT_WelvavexMultiTrackPassive, TT_WelvavexMultiTrackMachineControl, TT_PrismFinelock, TT_PrismFinelockLongRange, TT_PrismLongRange, TT_GreenHighPowerLaser, TT_WelvavexActiveTrack360, TT_PrismWithSize, TT_ReflectiveFoilSticker, TT_CateyeSticker, TT_Prism360Degree, TT_Cateye360Degree};
   /**
    * Runs after every constant is built, so it only resets the counter; the constants saw its
    * default 0 and advanced it themselves.
    */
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

   public static TargetTypeProxy swigToEnum(int value) {
      // Direct index when a value equals its position, as 0 to 20 do here; the swigValue check
      // covers constants given explicit values.
      if (value < swigValues.length && value >= 0 && swigValues[value].swigValue == value) {
         return swigValues[value];
      } else {
         // Linear scan as a fallback; -1 or 21 match nothing and reach the exception.
         for(int i = 0; i < swigValues.length; ++i) {
            if (swigValues[i].swigValue == value) {
               return swigValues[i];
            }
         }

         throw new IllegalArgumentException(decodeString(0, 8, '\u4cd9').intern() + TargetTypeProxy.class + decodeString(8, 12, '\ufa69').intern() + value);
      }
   }

   private TargetTypeProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * Gives an explicit value and moves the counter past it, e.g. value 10 leaves swigNext at 11.
    */
   private TargetTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   /**
    * Copies another constant's value, so two names share one int and swigToEnum returns whichever
    * comes first in swigValues.
    */
   private TargetTypeProxy(String swigName, TargetTypeProxy proxy) {
      this.swigName = swigName;
      this.swigValue = proxy.swigValue;
      swigNext = this.swigValue + 1;
   }

   // XOR-decodes a slice of the encoded character table
   private static String decodeString(int offset, int length, char key) {
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         // i * xorKey is a long, so the XOR runs in 64 bits and the cast keeps the low 16; at i =
         // 0 the product is 0 and only key applies.
         chars[i] = (char)(encodedChars[offset + i] ^ i * xorKey ^ key);
      }

      return new String(chars);
   }
}
