/*
 * Type-safe enumeration of two path strategies backed by native integer values. The static block
 * builds each constant with a name from decodeString and an auto-assigned value, swigValues lists
 * them, and swigToEnum maps an integer back to its constant. decodeKey must be set first because
 * decodeString reads it. The accessors and lookups also update the shared static counters stateA
 * and stateB.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import android.graphics.drawable.Drawable;
import android.widget.ExpandableListView;

import welvavex.jssi.internal.onUsbTransferFailure;

public final class PathStrategyTypeProxy {
  private static int stateB;
  public static final PathStrategyTypeProxy PST_Speed;
  public static final PathStrategyTypeProxy PST_Quality;
  private static long decodeKey;
  private static PathStrategyTypeProxy[] swigValues;
  private static int stateA = 1;
  private static int swigNext;
  private final int swigValue;
  private final String swigName;

  public final int swigValue() {
    stateB = (stateA + 121) % 128;
    stateB = (stateA + 55) % 128;
    if (!(stateB % 2 == 0)) {
      throw null;
    }
    return swigValue;
  }

  public final String toString() {
    stateA = (stateB + 83) % 128;
    if (!(stateA % 2 == 0)) {
      stateA = (stateB + 67) % 128;
      if (!(stateA % 2 == 0)) {
        return this.swigName;
      }
      throw null;
    }
    throw null;
  }

  public static PathStrategyTypeProxy swigToEnum(int swigValue) {
    stateB = (stateA + 87) % 128;
    if (stateB % 2 == 0) {
      // Fast path: when a constant's value equals its index, as with values assigned 0 and 1 in
      // order, the array slot is returned directly.
      if (swigValue < swigValues.length && swigValue >= 0) {
        stateA = (stateB + 45) % 128;
        if (swigValues[swigValue].swigValue == swigValue) {
          stateA = (stateB + 105) % 128;
          if (stateA % 2 == 0) {
            throw null;
          }
          return swigValues[swigValue];
        }
      }

      // Fallback linear scan for constants whose value does not match their position.
      for (int i = 0; i < swigValues.length; ) {
        stateA = (stateB + 61) % 128;
        if (stateA % 2 == 0) {
          throw null;
        }
        if (!(swigValues[i].swigValue != swigValue)) {
          return swigValues[i];
        }

        ++i;
      }

      // No constant matched, so the message joins a text piece, the class, a second piece and the
      // requested value.
      throw new IllegalArgumentException(new StringBuilder().append(decodeString("", 1 - Drawable.resolveOpacity(0, 0)).intern()).append(PathStrategyTypeProxy.class).append(decodeString("", 1 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern()).append(swigValue).toString());
    } else {
      throw null;
    }
  }

  /**
   * Takes the next free value and advances swigNext, so successive constants count up from it.
   */
  private PathStrategyTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Explicit value; later auto-numbered constants continue from value plus one, so 5 is followed
   * by 6.
   */
  private PathStrategyTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  private PathStrategyTypeProxy(String swigName, PathStrategyTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  // Decodes an obfuscated string; the first four characters seed the XOR pass.
  private static String decodeString(String cypher, int plen) {
    char[] encoded = null;
    stateB = (stateA + 95) % 128;
    if (cypher != null) {
      encoded = cypher.toCharArray();
      stateB = (stateA + 87) % 128;
    }

    char[] decoded = onUsbTransferFailure.ApplicationId$1(decodeKey, encoded, plen);
    int i = 4;

    while (i < decoded.length) {
      // Positions from 4 on are mixed with one of the first four characters and with decodeKey
      // times (i - 4). Position 5 uses decoded[1] and decodeKey once, and the char cast keeps the
      // low 16 bits.
      decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ decodeKey * (long) (i - 4));
      ++i;
      stateB = (stateA + 119) % 128;
    }
    // The four leading characters are dropped, so a six-character array yields two.
    return new String(decoded, 4, decoded.length - 4);
  }

  static {
    decodeKey = initDecodeKey();
    PST_Speed = new PathStrategyTypeProxy(decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 1).intern());
    PST_Quality = new PathStrategyTypeProxy(decodeString("", ExpandableListView.getPackedPositionGroup(0L) + 1).intern());
    swigValues = new PathStrategyTypeProxy[]{PST_Speed, PST_Quality};
    // Both constants used the one-argument constructor, so with swigNext starting at 0 PST_Speed
    // got 0 and PST_Quality got 1. The counter is then set back to 0.
    swigNext = 0;
    stateB = (stateA + 3) % 128;
  }

  static long initDecodeKey() {
    return -7285916186983430273L;
  }
}
