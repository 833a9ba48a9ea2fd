/*
 * Defines three calibration step-type constants in the style of a SWIG enum wrapper, each pairing
 * a name with an int code. The static block numbers them 0 to 2 through the auto-numbering
 * constructor and stores them in the table that swigToEnum searches. Each name comes from
 * decodeString, which passes char pairs of an encoded literal to XteaCipher.decrypt with this
 * class's own four key fields. Two static counters are stepped modulo 128 in most methods, and
 * their parity selects branches.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

import welvavex.licensing.internal.XteaCipher;

public final class CalibrationStepTypeProxy {
   // Counters driving the parity checks below.
   private static int mixCounter;
   /**
    * One of four key chars passed to XteaCipher.decrypt in decodeString, in the order first,
    * second, third, fourth.
    */
   private static char thirdKey = '\ud8c4';
   private static char fourthKey = '\u9145';
   private static char firstKey = '\u5358';
   private static char secondKey = '\ued0b';
   public static final CalibrationStepTypeProxy CST_Manual;
   public static final CalibrationStepTypeProxy CST_Automatic;
   public static final CalibrationStepTypeProxy CST_Result;
   /**
    * Constants in code order, so slot i holds code i and swigToEnum can index before it scans.
    */
   private static CalibrationStepTypeProxy[] swigValues;
   /**
    * Next code for the one-argument constructor; starting from the default 0 it yields 0, 1 and 2
    * for the three constants.
    */
   private static int swigNext;
   private static int CallCounter;
   private final String swigName;
   private final int swigValue;

   private CalibrationStepTypeProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * Uses the given code and makes the next auto-numbered constant follow it; code 5 makes the
    * next one 6.
    */
   private CalibrationStepTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   /**
    * Copies the code of an existing constant, so both names map to the same value, and numbering
    * continues after it.
    */
   private CalibrationStepTypeProxy(String swigName, CalibrationStepTypeProxy proxy) {
      this.swigName = swigName;
      this.swigValue = proxy.swigValue;
      swigNext = this.swigValue + 1;
   }

   public final int swigValue() {
      int step = CallCounter + 93;
      mixCounter = step % 128;
      int value;
      if (step % 2 == 0) {
         value = this.swigValue;
      } else {
         value = this.swigValue;
         try {
            ((CalibrationStepTypeProxy) null).super$hashCode();
         } catch (Throwable error) {
            throw error;
         }
      }
      return value;
   }

   @Override
   public final String toString() {
      // The result is always the stored name; the counter steps around it do not change what is
      // returned.
      int step = CallCounter + 69;
      mixCounter = step % 128;
      int parity = step % 2;
      String name = this.swigName;
      int nextStep = CallCounter + 97;
      mixCounter = nextStep % 128;
      int nextParity = nextStep % 2;
      return name;
   }

   /**
    * A code inside the table whose slot matches returns at once; 2, for example, gives CST_Result.
    */
   public static CalibrationStepTypeProxy swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0) {
         CalibrationStepTypeProxy[] values = swigValues;
         if (values[swigValue].swigValue == swigValue) {
            return values[swigValue];
         }
      }
      // Reached for negative codes, codes of 3 or more, or a slot holding another value; each
      // entry is then compared in turn and the first match wins.
      int step = mixCounter + 93;
      CallCounter = step % 128;
      int parity = step % 2;
      int index = 0;
      while (index < swigValues.length) {
         if (swigValues[index].swigValue == swigValue) {
            int foundStep = CallCounter + 99;
            mixCounter = foundStep % 128;
            int foundParity = foundStep % 2;
            return swigValues[index];
         }
         index++;
         int loopStep = mixCounter + 123;
         CallCounter = loopStep % 128;
         int loopParity = loopStep % 2;
      }

      // No constant carries the code, so the message joins two decoded fragments with the class
      // and the rejected value.
      throw new IllegalArgumentException(decodeString("").intern() + CalibrationStepTypeProxy.class + decodeString("").intern() + swigValue);
   }

   // Decodes an encoded string two chars at a time; the first decoded char holds the length.
   private static String decodeString(String s) {
      int step = CallCounter + 17;
      mixCounter = step % 128;
      char[] source;
      char[] result;
      char[] pair;
      int index;
      if (step % 2 != 0) {
         source = s.toCharArray();
         result = new char[source.length];
         pair = new char[5];
         index = 1;
      } else {
         // On this path the buffer holds exactly the two chars decrypted per step, and decoding
         // starts at index 0.
         source = s.toCharArray();
         result = new char[source.length];
         pair = new char[2];
         index = 0;
      }
      int nextStep = CallCounter + 23;
      mixCounter = nextStep % 128;
      int nextParity = nextStep % 2;

      // Each pair is decrypted in place and written back to the same two positions; the input
      // needs an even length so that index+1 stays in range.
      for (; index < source.length; index += 2) {
         int loopStep = mixCounter + 9;
         CallCounter = loopStep % 128;
         int loopParity = loopStep % 2;
         pair[0] = source[index];
         int nextIndex = index + 1;
         pair[1] = source[nextIndex];
         XteaCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
         result[index] = pair[0];
         result[nextIndex] = pair[1];
      }

      // The first decoded char gives the name length: if it is 3, the name is decoded chars 1 to
      // 3.
      char length = result[0];
      String decoded = new String(result, 1, length);
      int endStep = mixCounter + 103;
      CallCounter = endStep % 128;
      int endParity = endStep % 2;
      return decoded;
   }

   private int super$hashCode() {
      return super.hashCode();
   }

   static {
      // Set first because every decodeString call below reads this counter.
      CallCounter = 1;
      CST_Manual = new CalibrationStepTypeProxy(decodeString("").intern());
      CST_Automatic = new CalibrationStepTypeProxy(decodeString("").intern());
      CST_Result = new CalibrationStepTypeProxy(decodeString("").intern());
      swigValues = new CalibrationStepTypeProxy[]{CST_Manual, CST_Automatic, CST_Result};
      // Resets the auto-number counter after the three constants are built.
      swigNext = 0;
      int step = mixCounter + 55;
      CallCounter = step % 128;
      if (step % 2 == 0) {
         try {
            ((CalibrationStepTypeProxy) null).super$hashCode();
         } catch (Throwable error) {
            throw error;
         }
      }
   }
}
