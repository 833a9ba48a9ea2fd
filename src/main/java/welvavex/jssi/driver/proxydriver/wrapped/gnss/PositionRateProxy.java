/*
 * Holds a fixed set of five position-rate constants as a typesafe enum wrapper, each pairing a
 * name with an integer value. The first constant takes its value from a native getter, and the
 * other four take consecutive numbers from swigNext, which every constructor advances. swigToEnum
 * maps an integer back to its constant, trying a direct index into swigValues first and falling
 * back to a linear scan. Constant names come from decodeName, which reads decodeKey, so the static
 * initializer calls initDecodeKey before it builds any constant.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import welvavex.jssi.internal.onUsbTransferFailure;

public final class PositionRateProxy {
  /**
   * stateA and stateB are shared counters that methods rewrite as a sum modulo 128, so they stay
   * in 0..127; their parity picks branches in several methods.
   */
  private static int stateA;
  private static long decodeKey;
  public static final PositionRateProxy PositionRate_OneHz;
  public static final PositionRateProxy PositionRate_FiveHz;
  public static final PositionRateProxy PositionRate_TenHz;
  public static final PositionRateProxy PositionRate_TwentyHz;
  public static final PositionRateProxy PositionRate_FiftyHz;
  /**
   * Lookup table in declaration order; swigToEnum's direct index only hits when a constant's value
   * equals its position.
   */
  private static PositionRateProxy[] swigValues;
  /**
   * Next number for the one-argument constructor; each constructor leaves it one past the value it
   * assigned.
   */
  private static int swigNext;
  private static int stateB=1;
  private final String swigName;
  private final int swigValue;

  public final int swigValue() {
    int counter = stateB + 75;
    stateA = counter % 128;
    if(counter % 2 == 0) {
      return this.swigValue;
    } else {
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  @Override
  public final String toString() {
    int counter = stateA + 89;
    int next = counter % 128;
    stateB = next;
    if(!(counter % 2 == 0)) {
      String name = this.swigName;
      next += 105;
      stateA = next % 128;
      if(!((next % 2 != 0?19:15) == 15)) {
        // deliberately fails with an ArithmeticException
        int fault = 89 / 0;
      }

      return name;
    } else {
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }
  }

  /**
   * Example: if the native value of OneHz were 3, the others would be 4, 5, 6 and 7, so
   * swigToEnum(4) reads index 4, finds value 7, misses, and the scan returns FiveHz at index 1.
   */
  public static PositionRateProxy swigToEnum(int value) {
    if(value < swigValues.length) {
      int counter = stateB + 61;
      int next = counter % 128;
      stateA = next;
      // Negative values skip the direct index and go straight to the scan, so they never index the
      // array.
      if(value >= 0) {
        next += 103;
        int last = next % 128;
        stateB = last;
        PositionRateProxy candidate = swigValues[value];
        if(candidate.swigValue == value) {
          last += 83;
          stateA = last % 128;
          return candidate;
        }
      }
    }

    int counter = stateA + 93;
    stateB = counter % 128;
    for(int index = 0; index < swigValues.length; ++index) {
      if(swigValues[index].swigValue == value) {
        counter = stateA + 77;
        stateB = counter % 128;
        return swigValues[index];
      }
    }

    // Reached only when no constant has the value; the message joins decoded text, this class and
    // the value.
    throw new IllegalArgumentException((new StringBuilder(decodeName("", Color.green(0)).intern())).append(PositionRateProxy.class).append(decodeName("", ViewConfiguration.getLongPressTimeout() >> 16).intern()).append(value).toString());
  }

  private PositionRateProxy(String swigName) {
    this.swigName = swigName;
    // Pre-increment then minus one takes the old counter: if swigNext is 4, this constant gets 4
    // and swigNext becomes 5.
    this.swigValue = ++swigNext - 1;
  }

  private PositionRateProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Later one-argument constants continue numbering from one past this explicit value.
    swigNext = swigValue + 1;
  }

  private PositionRateProxy(String swigName, PositionRateProxy proxy) {
    this.swigName = swigName;
    // Copies another constant's value, so both map to the same number and swigToEnum returns
    // whichever it finds first.
    this.swigValue = proxy.swigValue;
    swigNext = this.swigValue + 1;
  }

  // Decodes an obfuscated constant name; the first four decoded chars are skipped
  private static String decodeName(String encoded, int seed) {
    char[] chars = null;
    if(encoded != null) {
      int counter = stateA + 107;
      stateB = counter % 128;
      if(counter % 2 == 0) {
        encoded.toCharArray();
        try {
          throw null;
        } catch (Throwable e) {
          throw e;
        }
      }
      chars = encoded.toCharArray();
    }
    // The key, characters and seed go to an external routine, and the loop below remixes its
    // output in place.
    char[] decoded = onUsbTransferFailure.ApplicationId$1(decodeKey, chars, seed);

    for(int index = 4; index < decoded.length; ) {
      int counter = stateA + 103;
      stateB = counter % 128;
      if(counter % 2 == 0) {
        decoded[index] = (char)(int)((long)(decoded[index] & decoded[index * 3]) * ((long)(index >> 2) & decodeKey));
        index += 75;
      } else {
        // Each char from index 4 on is XORed with one of the first four chars and with (index - 4)
        // times the key, then cut to 16 bits by the char cast.
        decoded[index] = (char)(int)((long)decoded[index] ^ (long)decoded[index % 4] ^ (long)(index - 4) * decodeKey);
        ++index;
      }
    }

    return new String(decoded, 4, decoded.length - 4);
  }

  static void initDecodeKey() {
    decodeKey = 7503582683554641684L;
  }

  static {
    // Must run first, since every decodeName call below reads decodeKey.
    PositionRateProxy.initDecodeKey();
    PositionRate_OneHz = new PositionRateProxy(decodeName("", ViewConfiguration.getScrollBarSize() >> 8).intern(), WelvavexSsiGnssJNI.PositionRate_OneHz_get());
    PositionRate_FiveHz = new PositionRateProxy(decodeName("", -1 - TextUtils.lastIndexOf("", '0')).intern());
    PositionRate_TenHz = new PositionRateProxy(decodeName("", View.MeasureSpec.getMode(0)).intern());
    PositionRate_TwentyHz = new PositionRateProxy(decodeName("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern());
    PositionRate_FiftyHz = new PositionRateProxy(decodeName("", Color.argb(0, 0, 0, 0)).intern());
    // Order here fixes the positions that swigToEnum's direct index relies on.
    swigValues = new PositionRateProxy[]{ PositionRate_OneHz, PositionRate_FiveHz, PositionRate_TenHz, PositionRate_TwentyHz, PositionRate_FiftyHz };
    // The constructors are private and only called above, so this reset changes no constant's
    // value.
    swigNext = 0;
    int counter = stateB + 113;
    stateA = counter % 128;
  }
}
