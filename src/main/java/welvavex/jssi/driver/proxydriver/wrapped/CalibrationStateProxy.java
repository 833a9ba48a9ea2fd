/*
 * Defines a fixed set of calibration-state constants in the style of a SWIG enum wrapper, each
 * pairing a name with an int code. The static block builds every constant through the
 * auto-numbering constructor, so the codes follow declaration order, and stores them in a table
 * that swigToEnum searches. Each name is produced at class load by decodeString, which passes char
 * pairs of an encoded literal to XteaCipher.decrypt with the four key fields. Two static counters
 * are stepped modulo 128 on most calls, and their parity picks between branches.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

import welvavex.licensing.internal.XteaCipher;

public final class CalibrationStateProxy {
   // Counters driving the parity checks below.
   private static int mixCounter;
   /**
    * One of four key chars passed to every XteaCipher.decrypt call in decodeString, in the order
    * first, second, third, fourth.
    */
   private static char fourthKey = '\u9d7d';
   private static char secondKey = '\ue984';
   private static char thirdKey = '\u85a2';
   private static char firstKey = '\u53c5';
   public static final CalibrationStateProxy CS_Idle;
   public static final CalibrationStateProxy CS_Prepare;
   public static final CalibrationStateProxy CS_WaitForConfirm;
   public static final CalibrationStateProxy CS_Canceled;
   public static final CalibrationStateProxy CS_Running;
   public static final CalibrationStateProxy CS_Complete;
   /**
    * Holds the constants in code order, so slot i holds the constant whose code is i; swigToEnum
    * relies on this to try a direct index before scanning.
    */
   private static CalibrationStateProxy[] swigValues;
   /**
    * Next code handed out by the one-argument constructor; it starts at 0 by default, so the
    * static block numbers CS_Idle 0 through CS_Complete 5.
    */
   private static int swigNext;
   private static int CallCounter;
   private final String swigName;
   private final int swigValue;

   private CalibrationStateProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * Sets an explicit code and moves swigNext past it, so a later auto-numbered constant continues
    * from there; code 7, for example, makes the next one 8.
    */
   private CalibrationStateProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   /**
    * Gives the new constant the same code as an existing one and continues numbering after it, so
    * two names can share one code.
    */
   private CalibrationStateProxy(String swigName, CalibrationStateProxy proxy) {
      this.swigName = swigName;
      this.swigValue = proxy.swigValue;
      swigNext = this.swigValue + 1;
   }

   public final int swigValue() {
      int step = mixCounter + 125;
      CallCounter = step % 128;
      int value;
      if (step % 2 == 0) {
         value = this.swigValue;
         try {
            ((CalibrationStateProxy) null).super$hashCode();
         } catch (Throwable error) {
            throw error;
         }
      } else {
         value = this.swigValue;
      }
      return value;
   }

   @Override
   public final String toString() {
      int step = mixCounter + 93;
      CallCounter = step % 128;
      int parity = step % 2;
      String name = this.swigName;
      int nextStep = CallCounter + 31;
      mixCounter = nextStep % 128;
      if (nextStep % 2 != 0) {
         try {
            int trap = 27 / 0;
            return name;
         } catch (Throwable error) {
            throw error;
         }
      }
      return name;
   }

   /**
    * Tries the direct slot first and falls back to a linear scan, so a code whose slot holds
    * another value is still found; 3 returns CS_Canceled straight from the table, while -1 or 6
    * fail the range test, find no match in the scan and reach the exception.
    */
   public static CalibrationStateProxy swigToEnum(int swigValue) {
      int length = swigValues.length;
      if (swigValue < length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
         int step = mixCounter + 3;
         CallCounter = step % 128;
         int parity = step % 2;
         CalibrationStateProxy proxy = swigValues[swigValue];
         int nextStep = mixCounter + 9;
         CallCounter = nextStep % 128;
         if (nextStep % 2 == 0) {
            try {
               int trap = 16 / 0;
               return proxy;
            } catch (Throwable error) {
               throw error;
            }
         }
         return proxy;
      } else {
         for(int index = 0; index < swigValues.length; ++index) {
            if (swigValues[index].swigValue == swigValue) {
               return swigValues[index];
            }
         }

         // The message joins two decoded fragments with the class and the rejected code.
         throw new IllegalArgumentException(decodeString("").intern() + CalibrationStateProxy.class + decodeString("").intern() + swigValue);
      }
   }

   // Decodes an encoded string two chars at a time; the first decoded char holds the length.
   private static String decodeString(String s) {
      // Each decoded char goes back to the slot it came from, so result mirrors source position by
      // position; the input is read in pairs, which needs an even length.
      char[] source = s.toCharArray();
      char[] result = new char[source.length];
      char[] pair = new char[2];
      int step = CallCounter + 47;
      mixCounter = step % 128;
      int parity = step % 2;

      int index = 0;
      while (index < source.length) {
         int loopStep = CallCounter + 49;
         mixCounter = loopStep % 128;
         if (loopStep % 2 != 0) {
            pair[1] = source[index];
            pair[1] = source[index + 1];
            XteaCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
            result[index] = pair[1];
            result[index * 1] = pair[1];
            index += 78;
            continue;
         }
         // Reads the chars at index and index+1, decrypts them together in place and stores both
         // halves, then moves on by 2.
         pair[0] = source[index];
         int nextIndex = index + 1;
         pair[1] = source[nextIndex];
         XteaCipher.decrypt(pair, firstKey, secondKey, thirdKey, fourthKey);
         result[index] = pair[0];
         result[nextIndex] = pair[1];
         index += 2;
      }

      // The first decoded char is a length, not part of the name: if it decodes to 4, the result
      // is decoded chars 1 to 4.
      char length = result[0];
      return new String(result, 1, length);
   }

   private int super$hashCode() {
      return super.hashCode();
   }

   static {
      // Set before any constant is built, since each decodeString call below reads this counter.
      CallCounter = 1;
      CS_Idle = new CalibrationStateProxy(decodeString("").intern());
      CS_Prepare = new CalibrationStateProxy(decodeString("").intern());
      CS_WaitForConfirm = new CalibrationStateProxy(decodeString("").intern());
      CS_Canceled = new CalibrationStateProxy(decodeString("").intern());
      CS_Running = new CalibrationStateProxy(decodeString("").intern());
      CS_Complete = new CalibrationStateProxy(decodeString("").intern());
      swigValues = new CalibrationStateProxy[]{CS_Idle, CS_Prepare, CS_WaitForConfirm, CS_Canceled, CS_Running, CS_Complete};
      // Resets the auto-number counter once all six constants exist.
      swigNext = 0;
      int step = mixCounter + 95;
      CallCounter = step % 128;
      int parity = step % 2;
   }
}
