/*
 * Defines a fixed set of seven named subscription-type constants, each pairing an integer value
 * with a name that decryptString rebuilds from encodedData while the class initializes. swigToEnum
 * maps an integer back to its constant by direct indexing, falling back to a scan of swigValues.
 * The accessors return the stored fields, and most methods also update the shared static counters
 * stateIndex and stateMirror.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

public final class SubscriptionTypeProxy {
   /**
    * Added to firstChar in decryptString to give the first character of each decoded name.
    */
   private static int keyBase = -2087633496;
   /**
    * Added to the offset argument in decryptString to form the index into encodedData.
    */
   private static int keyOffset = 1421071641;
   // stateIndex and stateMirror are control-flow counters updated throughout the class
   private static int stateIndex = 1;
   private static byte[] encodedData = {};
   private static int spareState = 0;
   /**
    * Each constant uses the one-argument constructor, so values follow declaration order: xFill
    * gets 0, RTX gets 1, and so on up to PPP with 6.
    */
   public static final SubscriptionTypeProxy SubscriptionType_xFill = new SubscriptionTypeProxy(decryptString((short)-50, (byte)-94, 2087633579, -1, -1421071621).intern());
   public static final SubscriptionTypeProxy SubscriptionType_RTX = new SubscriptionTypeProxy(decryptString((short)78, (byte)47, 2087633579, -1, -1421071599).intern());
   public static final SubscriptionTypeProxy SubscriptionType_RTXFast = new SubscriptionTypeProxy(decryptString((short)-95, (byte)-73, 2087633579, -1, -1421071579).intern());
   public static final SubscriptionTypeProxy SubscriptionType_RangePointRTX = new SubscriptionTypeProxy(decryptString((short)33, (byte)84, 2087633579, -1, -1421071555).intern());
   public static final SubscriptionTypeProxy SubscriptionType_ViewPointRTX = new SubscriptionTypeProxy(decryptString((short)8, (byte)-112, 2087633579, -1, -1421071525).intern());
   public static final SubscriptionTypeProxy SubscriptionType_FieldPointRTX = new SubscriptionTypeProxy(decryptString((short)-78, (byte)-4, 2087633579, -1, -1421071496).intern());
   public static final SubscriptionTypeProxy SubscriptionType_PPP = new SubscriptionTypeProxy(decryptString((short)45, (byte)75, 2087633579, -1, -1421071466).intern());
   /**
    * Each constant sits at the index equal to its value, which is what the fast path in swigToEnum
    * relies on.
    */
   private static SubscriptionTypeProxy[] swigValues = new SubscriptionTypeProxy[]{SubscriptionType_xFill, SubscriptionType_RTX, SubscriptionType_RTXFast, SubscriptionType_RangePointRTX, SubscriptionType_ViewPointRTX, SubscriptionType_FieldPointRTX, SubscriptionType_PPP};
   /**
    * Field initializers run in textual order, so this resets swigNext to 0 after the seven
    * constants above have already advanced it to 7.
    */
   private static int swigNext = 0;
   private static int stateMirror;
   private final int swigValue;
   private final String swigName;

   public final int swigValue() {
      // Both counters are kept in 0..127 by the modulo; the parity locals are never read, and the
      // returned value does not depend on them.
      int next = stateMirror + 69;
      stateIndex = next % 128;
      int parity = next % 2;
      int value = this.swigValue;
      int after = stateIndex + 11;
      stateMirror = after % 128;
      int afterParity = after % 2;
      return value;
   }

   @Override
   public final String toString() {
      int next = stateIndex + 35;
      stateMirror = next % 128;
      int parity = next % 2;
      String name = this.swigName;
      int after = stateIndex + 99;
      stateMirror = after % 128;
      int afterParity = after % 2;
      return name;
   }

   public static SubscriptionTypeProxy swigToEnum(int swigValue) {
      // Fast path: if the value is in range and the constant at that index holds it, return that
      // constant, so swigToEnum(3) returns SubscriptionType_RangePointRTX.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
         SubscriptionTypeProxy proxy = swigValues[swigValue];
         int next = stateMirror + 103;
         stateIndex = next % 128;
         if (next % 2 == 0) {
            ((SubscriptionTypeProxy) null).superHashCode();
         }
         return proxy;
      } else {
         // Fallback linear scan that returns the first constant whose value matches, for values
         // that do not equal their array position.
         for(int i = 0; i < swigValues.length; ++i) {
            int next = stateIndex + 11;
            stateMirror = next % 128;
            if (next % 2 != 0) {
               int candidate = swigValues[i].swigValue;
               int length = ((Object[]) null).length;
               if (candidate != swigValue) {
                  continue;
               }
            } else if (swigValues[i].swigValue != swigValue) {
               continue;
            }
            return swigValues[i];
         }

         // Reached only when no constant matches; the message joins two decoded pieces with the
         // class and the rejected value.
         throw new IllegalArgumentException(decryptString((short)1, (byte)-91, 2087633574, -1, -1421071641).intern() + SubscriptionTypeProxy.class + decryptString((short)-111, (byte)-5, 2087633528, -1, -1421071633).intern() + swigValue);
      }
   }

   private SubscriptionTypeProxy(String swigName) {
      this.swigName = swigName;
      // Post-increment gives this constant the current counter value and advances the counter for
      // the next constant.
      this.swigValue = swigNext++;
   }

   private SubscriptionTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Later one-argument constructions continue from here, so a constant given 10 makes the next
      // sequential one 11.
      swigNext = swigValue + 1;
   }

   private SubscriptionTypeProxy(String swigName, SubscriptionTypeProxy swigEnum) {
      this.swigName = swigName;
      // Makes this constant share the value of an existing constant and resumes numbering after
      // it.
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue + 1;
   }

   // Decodes a string stored in encodedData, reading backwards from the given offset.
   private static String decryptString(short shift, byte mask, int firstChar, int unused, int offset) {
      StringBuilder builder = new StringBuilder();
      byte[] data = encodedData;
      short length;
      if (data != null) {
         // The byte at index keyOffset + offset gives the number of characters to produce.
         length = (byte) data[keyOffset + offset];
         int next = stateMirror + 17;
         stateIndex = next % 128;
         int parity = next % 2;
      } else {
         length = (short) ((short[]) null)[keyOffset + offset];
      }

      // A length of zero or less yields an empty string.
      if (length > 0) {
         int next = stateIndex + 7;
         stateMirror = next % 128;
         int parity = next % 2;
         // Equals (keyOffset + offset) + length - 1; with a base index of 5 and a length of 3,
         // reading starts at 7 and then moves to 6, so the bytes after the length byte are
         // consumed from the end backwards.
         int position = offset + length - 2 + keyOffset + 1;
         // The first character comes from the arguments, not from encodedData.
         char current = (char) (firstChar + keyBase);
         builder.append(current);

         int count = 1;
         while (count < length) {
            int step = stateIndex + 87;
            stateMirror = step % 128;
            int stepParity = step % 2;
            if (encodedData != null) {
               // Each character is the previous one plus the shifted byte XORed with mask; the
               // compound assignment narrows the sum back to char, wrapping on overflow.
               current += (byte) (encodedData[position] + shift) ^ mask;
            } else {
               current += (short) (((short[]) null)[position] + shift) ^ mask;
            }
            --position;
            builder.append(current);
            ++count;
         }
      }

      return builder.toString();
   }

   private int superHashCode() {
      // Returns Object's identity-based hash, since the class does not override hashCode.
      return super.hashCode();
   }

   static {
      // Runs after every field initializer above because it comes last in the class.
      int next = stateIndex + 29;
      stateMirror = next % 128;
      if (next % 2 != 0) {
         int result = 94 / 0;
      }
   }
}
