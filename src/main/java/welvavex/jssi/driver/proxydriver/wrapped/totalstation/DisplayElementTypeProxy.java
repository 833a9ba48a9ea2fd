/*
 * Defines two display element type constants, DET_Text with value 0 and DET_Bitmap with value 1,
 * each named by decodeString. The static block fills decodeTable and decodeOffset before building
 * the constants because decodeString reads both. swigToEnum maps an int back to a constant, and
 * decodeString passes any failure out unchanged through sneakyThrow. The guardState and
 * guardCounter fields are shared by all methods, and each update keeps them within 0..127.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class DisplayElementTypeProxy {
   private static int guardState;
   /**
    * Because useLengthPath is true, decodeString returns from its first branch; the branch under
    * this flag runs only when useLengthPath is false.
    */
   private static boolean useArrayPath = true;
   private static boolean useLengthPath = true;
   private static char[] decodeTable;
   private static int decodeOffset;
   public static final DisplayElementTypeProxy DET_Text;
   public static final DisplayElementTypeProxy DET_Bitmap;
   private static DisplayElementTypeProxy[] swigValues;
   private static int swigNext;
   private static int guardCounter;
   private final String swigName;
   private final int swigValue;

   static {
      guardCounter = 1;
      decodeTable = new char[]{};
      decodeOffset = 161;
      DET_Text = new DisplayElementTypeProxy(decodeString(null, null, "", 127).intern());
      DET_Bitmap = new DisplayElementTypeProxy(decodeString(null, null, "", 127).intern());
      swigValues = new DisplayElementTypeProxy[]{DET_Text, DET_Bitmap};
      // Reset after the constants above have taken values 0 and 1.
      swigNext = 0;
      int step = guardState + 111;
      guardCounter = step % 128;
      if (step % 2 == 0) {
         // Deliberate fault on an even counter.
         int trap = ((Object[]) null).length;
      }
   }

   public final int swigValue() {
      int step = guardCounter + 81;
      guardState = step % 128;
      int value = this.swigValue;
      int next = guardState + 45;
      guardCounter = next % 128;
      if (next % 2 == 0) {
         ((DisplayElementTypeProxy) null).baseHashCode();
      }
      return value;
   }

   @Override
   public final String toString() {
      int step = guardState + 83;
      guardCounter = step % 128;
      String name = this.swigName;
      if (step % 2 == 0) {
         int trap = 63 / 0;
      }
      int next = guardCounter + 29;
      guardState = next % 128;
      return name;
   }

   /**
    * Tries the slot equal to the value first and returns without touching the guard counters. For
    * example, 1 returns DET_Bitmap directly, while 2 fails the bounds check, matches nothing in
    * the scan and throws an IllegalArgumentException that names the class and the value.
    */
   public static DisplayElementTypeProxy swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0) {
         DisplayElementTypeProxy candidate = swigValues[swigValue];
         if (candidate.swigValue == swigValue) {
            return candidate;
         }
      }

      int step = guardCounter + 91;
      guardState = step % 128;

      for (int i = 0; i < swigValues.length; ++i) {
         if (swigValues[i].swigValue == swigValue) {
            int found = guardState + 121;
            guardCounter = found % 128;
            DisplayElementTypeProxy proxy = swigValues[i];
            int after = guardCounter + 59;
            guardState = after % 128;
            if (after % 2 != 0) {
               ((DisplayElementTypeProxy) null).baseHashCode();
            }
            return proxy;
         }
      }

      throw new IllegalArgumentException(decodeString(null, null, "", 127).intern() + DisplayElementTypeProxy.class + decodeString(null, null, "", 127).intern() + swigValue);
   }

   /**
    * Takes the next value from swigNext and advances it, giving DET_Text 0 and DET_Bitmap 1 in
    * declaration order.
    */
   private DisplayElementTypeProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   /**
    * Fixes an explicit value and moves swigNext one past it, so later single-argument
    * constructions continue from there.
    */
   private DisplayElementTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   private DisplayElementTypeProxy(String swigName, DisplayElementTypeProxy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue + 1;
   }

   private static String decodeString(int[] codes, String hint, String text, int base) {
      try {
         byte[] bytes = text.getBytes("");
         char[] table = decodeTable;
         int offset = decodeOffset;
         int index = 0;
         if (useLengthPath) {
            int step = guardState + 97;
            guardCounter = step % 128;
            int length = bytes.length;
            char[] chars = new char[length];
            // An even step starts the loop at 1, so chars[0] keeps the zero char that new char[]
            // put there.
            if (step % 2 == 0) {
               index = 1;
            }

            // Bytes are read back to front and mapped through the table.
            for (; index < length; ++index) {
               int inner = guardState + 125;
               guardCounter = inner % 128;
               // Output position index takes the byte at length - 1 - index, so the text comes out
               // reversed. Adding 127 moves a byte such as 3 to table entry 130, and decodeOffset,
               // 161, is subtracted from that entry.
               chars[index] = (char) (table[bytes[length - 1 - index] + 127] - offset);
            }

            return new String(chars);
         }

         if (useArrayPath) {
            int length = ((Object[]) null).length;
            char[] chars = new char[length];
            while (index < length) {
               int inner = guardState + 29;
               guardCounter = inner % 128;
               if (inner % 2 != 0) {
                  chars[index] = (char) (table[((char[]) null)[length - 1 - index] - 127] - offset);
                  ++index;
                  continue;
               }
               chars[index] = (char) (table[((char[]) null)[length * 0 >>> index] - 20] * offset);
               index += 74;
            }
            return new String(chars);
         }

         int length = ((Object[]) null).length;
         char[] chars = new char[length];
         for (int i = 0; i < length; ++i) {
            int inner = guardState + 27;
            guardCounter = inner % 128;
            chars[i] = (char) (table[((int[]) null)[length - 1 - i] - 127] - offset);
         }
         return new String(chars);
      } catch (Throwable thrown) {
         // Any Throwable, including checked ones from getBytes, is caught and rethrown as it is
         // rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without wrapping it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable itself is thrown. The
      // RuntimeException return type only lets callers write throw sneakyThrow(thrown).
      throw (T) thrown;
   }

   private int baseHashCode() {
      return super.hashCode();
   }
}
