package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class DirectionPresetProxy {
   private static int guardState;
   private static long decodeKey = -8741983439085151380L;
   private static char[] decodeTable;
   public static final DirectionPresetProxy DP_Up;
   public static final DirectionPresetProxy DP_UpRight;
   public static final DirectionPresetProxy DP_Right;
   public static final DirectionPresetProxy DP_DownRight;
   public static final DirectionPresetProxy DP_Down;
   public static final DirectionPresetProxy DP_DownLeft;
   public static final DirectionPresetProxy DP_Left;
   public static final DirectionPresetProxy DP_UpLeft;
   private static DirectionPresetProxy[] swigValues;
   private static int swigNext;
   private static int guardCounter;
   private final String swigName;
   private final int swigValue;

   static {
      guardCounter = 1;
      decodeTable = new char[]{};
      DP_Up = new DirectionPresetProxy(decodeString(20, 5, '\u7f13').intern());
      DP_UpRight = new DirectionPresetProxy(decodeString(25, 10, '\u0000').intern());
      DP_Right = new DirectionPresetProxy(decodeString(35, 8, '\u0000').intern());
      DP_DownRight = new DirectionPresetProxy(decodeString(43, 12, '\u0000').intern());
      DP_Down = new DirectionPresetProxy(decodeString(55, 7, '\u0000').intern());
      DP_DownLeft = new DirectionPresetProxy(decodeString(62, 11, '\ud636').intern());
      DP_Left = new DirectionPresetProxy(decodeString(73, 7, '\u0000').intern());
      DP_UpLeft = new DirectionPresetProxy(decodeString(80, 9, '\u88e0').intern());
      swigValues = new DirectionPresetProxy[]{DP_Up, DP_UpRight, DP_Right, DP_DownRight, DP_Down, DP_DownLeft,
         DP_Left, DP_UpLeft};
      // Reset after the constants above have taken values 0..7.
      swigNext = 0;
      int step = guardState + 97;
      guardCounter = step % 128;
   }

   public final int swigValue() {
      int step = guardCounter + 71;
      guardState = step % 128;
      int value = this.swigValue;
      int next = guardCounter + 119;
      guardState = next % 128;
      if (next % 2 != 0) {
         // Deliberate fault on an odd counter.
         int trap = 47 / 0;
      }
      return value;
   }

   @Override
   public final String toString() {
      int step = guardState + 5;
      guardCounter = step % 128;
      String name = this.swigName;
      int next = guardCounter + 83;
      guardState = next % 128;
      if (next % 2 != 0) {
         ((DirectionPresetProxy) null).baseHashCode();
      }
      return name;
   }

   public static DirectionPresetProxy swigToEnum(int swigValue) {
      int step = guardState + 35;
      guardCounter = step % 128;
      int length = swigValues.length;
      if (step % 2 == 0) {
         int trap = ((Object[]) null).length;
      }
      if (swigValue < length && swigValue >= 0) {
         int next = guardCounter + 77;
         guardState = next % 128;
         if (swigValues[swigValue].swigValue == swigValue) {
            int found = guardState + 105;
            guardCounter = found % 128;
            if (found % 2 == 0) {
               ((DirectionPresetProxy) null).baseHashCode();
            }
            return swigValues[swigValue];
         }
      }

      for (int i = 0; i < swigValues.length; ++i) {
         int inner = guardCounter + 41;
         guardState = inner % 128;
         if (inner % 2 != 0) {
            int trap = ((Object[]) null).length;
         }
         if (swigValues[i].swigValue != swigValue) {
            continue;
         }

         return swigValues[i];
      }

      throw new IllegalArgumentException(decodeString(0, 8, '\u9dac').intern() + DirectionPresetProxy.class + decodeString(8, 12, '\ue5a7').intern() + swigValue);
   }

   private DirectionPresetProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
   }

   private DirectionPresetProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   private DirectionPresetProxy(String swigName, DirectionPresetProxy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue + 1;
   }

   private static String decodeString(int offset, int length, char mask) {
      int step = guardCounter + 11;
      guardState = step % 128;
      char[] chars = new char[length];
      int i = 0;

      while (i < length) {
         int inner = guardCounter + 79;
         guardState = inner % 128;
         if (inner % 2 != 0) {
            chars[i] = (char) (int) (decodeTable[offset % i] / (i - decodeKey) * mask);
            i += 62;
            continue;
         }
         chars[i] = (char) (int) (decodeTable[offset + i] ^ i * decodeKey ^ mask);
         ++i;
      }

      String result = new String(chars);
      int next = guardState + 47;
      guardCounter = next % 128;
      return result;
   }

   private int baseHashCode() {
      return super.hashCode();
   }
}
