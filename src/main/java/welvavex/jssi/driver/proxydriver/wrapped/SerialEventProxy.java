/*
 * Defines the serial line events as an int-backed enumeration whose constants get the values 0 to
 * 5 from the shared swigNext counter in declaration order. Their names come from a pairwise table
 * decoder. swigToEnum turns a number back into its constant through the swigValues array, and
 * swigValue and toString return the stored fields. Several methods also update two static counters
 * that stay in the range 0 to 127.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

public final class SerialEventProxy {

  private static int mixCounter = 1;

  /**
   * Width of the square character table: a char code c maps to row c / 6 and column c % 6, so the
   * table is read as rows of six cells.
   */
  private static char shiftKey = (char) 6;

  private static char[] table = {};

  public static final SerialEventProxy SE_NONE = new SerialEventProxy(decodeString("", (byte) 72, 7).intern());

  public static final SerialEventProxy SE_BREAK = new SerialEventProxy(decodeString("", (byte) 51, 8).intern());

  public static final SerialEventProxy SE_CTS = new SerialEventProxy(decodeString("", (byte) 104, 6).intern());

  public static final SerialEventProxy SE_DSR = new SerialEventProxy(decodeString("", (byte) 34, 6).intern());

  public static final SerialEventProxy SE_DCD = new SerialEventProxy(decodeString("", (byte) 0, 6).intern());

  public static final SerialEventProxy SE_RING = new SerialEventProxy(decodeString("", (byte) 87, 7).intern());

  /**
   * Index n holds the constant with value n, because both follow declaration order, and swigToEnum
   * relies on this for its direct lookup.
   */
  private static SerialEventProxy[] swigValues = {SE_NONE, SE_BREAK, SE_CTS, SE_DSR, SE_DCD, SE_RING};

  private static int swigNext = 0;

  private static int mixState;

  private final String swigName;

  private final int swigValue;

  static {
    int i = mixState + 109;
    mixCounter = i % 128;
    int i1 = i % 2;
  }

  public final int swigValue() {
    int i = mixState + 29;
    mixCounter = i % 128;
    int i1 = i % 2;
    int i2 = mixCounter + 61;
    mixState = i2 % 128;
    if ((i2 % 2 != 0 ? (char) 21 : (char) 24) == 24) {
      return swigValue;
    }
    try {
      int i3 = 60 / 0;
      return swigValue;
    } catch (Throwable th) {
      throw th;
    }
  }

  @Override
  public final String toString() {
    int i = mixCounter + 71;
    mixState = i % 128;
    String str;
    if ((i % 2 != 0 ? 'i' : (char) 0) != 0) {
      str = swigName;
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable th) {
        throw th;
      }
    } else {
      str = swigName;
    }
    return str;
  }

  /**
   * Tries swigValues[swigValue] first when the value is in range and scans every entry after that;
   * 3 yields SE_DSR, while 6 equals the array length, skips the direct check, matches nothing and
   * throws IllegalArgumentException.
   */
  public static SerialEventProxy swigToEnum(int swigValue) {
    int i = mixState + 99;
    mixCounter = i % 128;
    int i2 = i % 2;
    if (swigValue < swigValues.length && swigValue >= 0) {
      int i3 = mixCounter + 61;
      mixState = i3 % 128;
      int i4 = i3 % 2;
      if (swigValues[swigValue].swigValue == swigValue) {
        return swigValues[swigValue];
      }
    }
    for (int i5 = 0; i5 < swigValues.length; i5++) {
      int i6 = mixCounter + 33;
      mixState = i6 % 128;
      if (i6 % 2 != 0) {
        int value = swigValues[i5].swigValue;
        try {
          ((SerialEventProxy) null).superHashCode();
        } catch (Throwable th) {
          throw th;
        }
        if (value != swigValue) {
          continue;
        }
      } else if (swigValues[i5].swigValue != swigValue) {
        continue;
      }
      int i7 = mixState + 99;
      mixCounter = i7 % 128;
      int i8 = i7 % 2;
      SerialEventProxy swigValues2 = swigValues[i5];
      int i9 = mixState + 115;
      mixCounter = i9 % 128;
      if (i9 % 2 == 0) {
        try {
          int length = ((Object[]) null).length;
          return swigValues2;
        } catch (Throwable th) {
          throw th;
        }
      }
      return swigValues2;
    }
    throw new IllegalArgumentException(new StringBuilder().append(decodeString("", (byte) 79, 8).intern()).append(SerialEventProxy.class).append(decodeString("", (byte) 22, 12).intern()).append(swigValue).toString());
  }

  /**
   * Auto-numbering constructor: it takes the current swigNext and then increments it.
   */
  private SerialEventProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Stores an explicit value and moves swigNext to one past it.
   */
  private SerialEventProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Shares the value of swigEnum, so both constants stand for one number.
   */
  private SerialEventProxy(String swigName, SerialEventProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  /**
   * Decodes a string pairwise: equal pairs are shifted by the key, other pairs are
   * looked up in the character table by row and column.
   */
  private static String decodeString(String encodedString, byte mixKey, int len) {
    char[] array = encodedString.toCharArray();
    char[] charArray = table;
    char tableWidth = shiftKey;
    char[] result = new char[len];
    // An odd length leaves one char without a partner; on the branch that decrements len, that
    // last char is decoded alone by subtracting mixKey and the pair loop stops before it, so for
    // length 7 it handles pairs 0-1, 2-3 and 4-5, with index 6 done here.
    if (len % 2 != 0) {
      int i = mixCounter + 21;
      mixState = i % 128;
      if (i % 2 != 0) {
        len += 36;
        result[len] = (char) (array[len] + mixKey);
      } else {
        len--;
        result[len] = (char) (array[len] - mixKey);
      }
    }
    if (len > 1) {
      for (int i1 = 0; i1 < len; i1 += 2) {
        char first = array[i1];
        int i2 = i1 + 1;
        char second = array[i2];
        // A doubled char cannot name two distinct table cells, so both halves are just shifted
        // down by mixKey.
        if (first == second) {
          result[i1] = (char) (first - mixKey);
          result[i2] = (char) (second - mixKey);
          int i3 = mixCounter + 105;
          mixState = i3 % 128;
          int i4 = i3 % 2;
        } else {
          int row1 = first / tableWidth;
          int col1 = first % tableWidth;
          int row2 = second / tableWidth;
          int col2 = second % tableWidth;
          // Same column: each char becomes the cell one row up, wrapping from row 0 to the last
          // row; with width 6, codes 13 and 19 (rows 2 and 3, column 1) become table[7] and
          // table[13].
          if (col1 == col2) {
            int i7 = mixState + 107;
            mixCounter = i7 % 128;
            int i8 = i7 % 2;
            int prevRow1 = (row1 + tableWidth - 1) % tableWidth;
            int prevRow2 = (row2 + tableWidth - 1) % tableWidth;
            result[i1] = charArray[prevRow1 * tableWidth + col1];
            result[i2] = charArray[prevRow2 * tableWidth + col2];
          } else if (row1 == row2) {
            int prevCol1 = (col1 + tableWidth - 1) % tableWidth;
            int prevCol2 = (col2 + tableWidth - 1) % tableWidth;
            result[i1] = charArray[row1 * tableWidth + prevCol1];
            result[i2] = charArray[row2 * tableWidth + prevCol2];
          } else {
            // Otherwise the two cells are opposite corners of a rectangle and each takes the
            // other's column: codes 8 (row 1, column 2) and 15 (row 2, column 3) become table[9]
            // and table[14].
            result[i1] = charArray[row1 * tableWidth + col2];
            result[i2] = charArray[row2 * tableWidth + col1];
          }
        }
      }
    }
    return new String(result);
  }

  /**
   * Returns the hash code from Object, bypassing any override in this class.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
