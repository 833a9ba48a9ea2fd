/*
 * Type-safe enumeration of two zoom modes backed by native integer values. The static block sets
 * decodeKey and decodeTable, builds each constant's name by decodeString from a slice of that
 * table, and registers the constants in swigValues for swigToEnum. The order matters, because
 * decodeString reads both fields. The accessors and lookups also step the shared static counters
 * stateA and stateB.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ZoomTypeProxy {
  private static int stateB = 0;
  public static final ZoomTypeProxy ZT_Incremental;
  public static final ZoomTypeProxy ZT_Variable;
  private static char[] decodeTable;
  private static int stateA = 1;
  private static long decodeKey;
  private final int swigValue;
  private static ZoomTypeProxy[] swigValues;
  private final String swigName;
  private static int swigNext;

  public final int swigValue() {
    stateA = (stateB + 57) % 128;
    stateB = (stateA + 37) % 128;
    return swigValue;
  }

  public final String toString() {
    stateB = (stateA + 111) % 128;
    if (stateB % 2 == 0) {
      stateA = (stateB + 53) % 128;
      return swigName;
    }
    throw null;
  }

  public static ZoomTypeProxy swigToEnum(int swigValue) {
    stateA = (stateB + 1) % 128;
    if (!(stateA % 2 == 0)) {
      // Direct index lookup, valid when values run 0, 1 in declaration order.
      if (swigValue < swigValues.length && swigValue >= 0) {
        if (swigValues[swigValue].swigValue == swigValue) {
          stateA = (stateB + 95) % 128;
          return swigValues[swigValue];
        }
      }

      // Scans every constant when the direct slot does not match.
      for (int i = 0; i < swigValues.length; ) {
        stateA = (stateB + 63) % 128;
        if (!(stateA % 2 == 0)) {
          if (!(swigValues[i].swigValue != swigValue)) {
            return swigValues[i];
          }

          ++i;
          stateB = (stateA + 53) % 128;
          continue;
        }
        throw null;
      }

      // Unknown value: the exception message names this class and the rejected integer between two
      // derived text pieces.
      throw new IllegalArgumentException(new StringBuilder().append(decodeString((char) (35772 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), (ViewConfiguration.getTouchSlop() >> 8) + 8, View.getDefaultSize(0, 0)).intern()).append(ZoomTypeProxy.class).append(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), ExpandableListView.getPackedPositionGroup(0L) + 12, 7 - TextUtils.indexOf("", '0')).intern()).append(swigValue).toString());
    }
    throw null;
  }

  private ZoomTypeProxy(String swigName) {
    this.swigName = swigName;
    // Auto-numbering: takes swigNext, then increments it.
    swigValue = swigNext++;
  }

  private ZoomTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Alias constructor: reuses another constant's value and sets the next auto value just past it.
   */
  private ZoomTypeProxy(String swigName, ZoomTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  // Decodes a slice of the character table with a per-position XOR key.
  private static String decodeString(char key, int length, int offset) {
    stateB = (stateA + 111) % 128;
    char[] decoded = new char[length];

    for (int i = 0; i < length; ++i) {
      // Each table character from offset onward is XORed with i times decodeKey and with key, and
      // the char cast keeps the low 16 bits. With length 3 and offset 10, table slots 10 to 12 are
      // read, and the first slot sees only key because i is 0.
      decoded[i] = (char) (decodeTable[offset + i] ^ (long) i * decodeKey ^ (long) key);
    }

    String plaintext = new String(decoded);
    stateA = (stateB + 31) % 128;
    if (stateA % 2 == 0) {
      throw null;
    }
    return plaintext;
  }

  static {
    decodeKey = initDecodeKey();
    decodeTable = initDecodeTable();
    ZT_Incremental = new ZoomTypeProxy(decodeString((char) TextUtils.indexOf("", "", 0), 14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 19 - TextUtils.lastIndexOf("", '0', 0, 0)).intern());
    ZT_Variable = new ZoomTypeProxy(decodeString((char) (43136 + View.getDefaultSize(0, 0)), 11 - (ViewConfiguration.getTouchSlop() >> 8), TextUtils.getOffsetAfter("", 0) + 34).intern());
    // ZT_Incremental took value 0 and ZT_Variable took 1 from the one-argument constructor, which
    // matches their positions here, so the fast path in swigToEnum finds them.
    swigValues = new ZoomTypeProxy[]{ZT_Incremental, ZT_Variable};
    swigNext = 0;
    stateB = (stateA + 13) % 128;
    if (stateB % 2 != 0) {
      throw null;
    }
  }

  static long initDecodeKey() {
    return -8446826801887554282L;
  }

  static char[] initDecodeTable() {
    return new char[0];
  }
}
