/*
 * Defines five correction value type constants, each with a name built by decodeString and an int
 * given in declaration order, 0 through 4. swigValues lists them in that order, so swigToEnum
 * turns an int back into a constant by indexing and falls back to a scan. The guardState and
 * guardCounter fields are shared by every method, and each update keeps them within 0..127.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.jssi.internal.CharCipher;

public final class CorrectionValueTypeProxy {
   /**
    * Declared before the constants because static initializers run in text order and decodeString
    * reads this key while each constant is built.
    */
   private static long decodeKey = -3250874997091313197L;
   private static int guardState = 1;
   public static final CorrectionValueTypeProxy IT_OpticalCollimation = new CorrectionValueTypeProxy(decodeString("").intern());
   public static final CorrectionValueTypeProxy IT_TrunnionAxisError = new CorrectionValueTypeProxy(decodeString("").intern());
   public static final CorrectionValueTypeProxy IT_TrackerCollimation = new CorrectionValueTypeProxy(decodeString("").intern());
   public static final CorrectionValueTypeProxy IT_GreenHighPowerLaserCollimationError = new CorrectionValueTypeProxy(decodeString("").intern());
   public static final CorrectionValueTypeProxy IT_TiltOffset = new CorrectionValueTypeProxy(decodeString("").intern());
   /**
    * Position i holds the constant whose value is i, so the first check in swigToEnum succeeds for
    * every valid value.
    */
   private static CorrectionValueTypeProxy[] swigValues = new CorrectionValueTypeProxy[]{
      IT_OpticalCollimation,
      IT_TrunnionAxisError,
      IT_TrackerCollimation,
      IT_GreenHighPowerLaserCollimationError,
      IT_TiltOffset
   };
   // Reset after the constants above have taken values 0..4.
   private static int swigNext = 0;
   private static int guardCounter;
   private final String swigName;
   private final int swigValue;

   static {
      int step = guardState + 97;
      guardCounter = step % 128;
      if (step % 2 != 0) {
         // Deliberate fault on an odd counter.
         int trap = ((Object[]) null).length;
      }
   }

   public final int swigValue() {
      int step = guardCounter + 5;
      guardState = step % 128;
      int value = this.swigValue;
      int next = guardState + 7;
      guardCounter = next % 128;
      if (next % 2 != 0) {
         int trap = ((Object[]) null).length;
      }
      return value;
   }

   @Override
   public final String toString() {
      int step = guardState + 123;
      guardCounter = step % 128;
      String name = this.swigName;
      int next = guardCounter + 97;
      guardState = next % 128;
      return name;
   }

   /**
    * Tries the array slot equal to the value first, then scans all entries. For example, 3 returns
    * IT_GreenHighPowerLaserCollimationError from its slot, while 7 fails the bounds check, matches
    * nothing in the scan and reaches the IllegalArgumentException that names the class and the
    * value.
    */
   public static CorrectionValueTypeProxy swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
         int step = guardCounter + 11;
         guardState = step % 128;
         return swigValues[swigValue];
      }

      for (int i = 0; i < swigValues.length; ++i) {
         int step = guardCounter + 31;
         guardState = step % 128;
         if (step % 2 == 0) {
            ((CorrectionValueTypeProxy) null).baseHashCode();
         }
         if (swigValues[i].swigValue != swigValue) {
            continue;
         }

         int found = guardState + 49;
         guardCounter = found % 128;
         CorrectionValueTypeProxy proxy = swigValues[i];
         int after = guardCounter + 37;
         guardState = after % 128;
         return proxy;
      }

      throw new IllegalArgumentException(decodeString("").intern() + CorrectionValueTypeProxy.class + decodeString("").intern() + swigValue);
   }

   /**
    * Takes the next value from swigNext and advances it, which gives the five constants 0 through
    * 4 in the order they are declared.
    */
   private CorrectionValueTypeProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * Fixes an explicit value and moves swigNext one past it, so a later single-argument
    * construction continues from there.
    */
   private CorrectionValueTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   private CorrectionValueTypeProxy(String swigName, CorrectionValueTypeProxy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue + 1;
   }

   /**
    * Passes the characters and decodeKey to CharCipher.decode and builds the result from the array
    * that comes back.
    */
   private static String decodeString(String text) {
      int step = guardCounter + 103;
      guardState = step % 128;
      char[] chars = text.toCharArray();
      char[] key = CharCipher.decode(decodeKey, chars);
      int next = guardCounter + 57;
      guardState = next % 128;

      // The first four characters serve as the rolling mask and are not part of the result.
      for (int i = 4; i < key.length; ++i) {
         int inner = guardCounter + 41;
         guardState = inner % 128;
         // The product (i - 4) * decodeKey is a long, so the whole XOR is done as a long and the
         // cast keeps only its low 16 bits.
         key[i] = (char) (int) (key[i] ^ key[i % 4] ^ (i - 4) * decodeKey);
      }

      return new String(key, 4, key.length - 4);
   }

   private int baseHashCode() {
      return super.hashCode();
   }
}
