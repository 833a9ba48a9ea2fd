/*
 * Defines two dynamic-range constants, each pairing a name with an integer, and converts in both
 * directions between them. The static initializer sets the decode settings through initStatics,
 * builds DR_LOW and DR_HIGH through the auto-numbering constructor so they get 0 and 1, and stores
 * them in swigValues. swigToEnum maps an integer back by direct index, then by scan, and otherwise
 * throws IllegalArgumentException. Most methods also advance the counters sequence and
 * lastSequence modulo 128, keeping them in 0 to 127.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class DynamicRangeProxy {
  public static final DynamicRangeProxy DR_LOW;
  public static final DynamicRangeProxy DR_HIGH;
  private static DynamicRangeProxy[] swigValues;
  private static int swigNext;
  private final String swigName;
  private final int swigValue;
  /**
   * Together with flagB, selects decode's mode; initStatics sets both to true, and nothing shown
   * changes them.
   */
  private static boolean flagA;
  /**
   * Subtracted from every decoded char.
   */
  private static int key;
  private static char[] chars;
  private static int sequence = 1;
  private static int lastSequence;
  private static boolean flagB;

  static {
    // Must run before the constants are built, because decode reads flagA, key and chars, which
    // are set here.
    initStatics();
    DR_LOW = new DynamicRangeProxy(decode((String)null, "", (int[])null, 127 - TextUtils.indexOf("", "", 0, 0)).intern());
    DR_HIGH = new DynamicRangeProxy(decode((String)null, "", (int[])null, 127 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
    // The order must match the numbering, DR_LOW at 0 and DR_HIGH at 1, for swigToEnum's direct
    // lookup to succeed.
    swigValues = new DynamicRangeProxy[]{DR_LOW, DR_HIGH};
    swigNext = 0;
    int counter = sequence + 103;
    lastSequence = counter % 128;
    if(counter % 2 != 0) {
      int trap = 6 / 0;
    }
  }

  // Decodes an obfuscated string by reverse lookup in the shared character table.
  private static String decode(String text, String encoded, int[] codes, int offset) {
    try {
      byte[] bytes = null;
      if(encoded != null) {
        bytes = encoded.getBytes("");
      }

      char[] textChars = null;
      if(text != null) {
        int counter = lastSequence + 31;
        sequence = counter % 128;
        int parity = counter % 2;
        textChars = text.toCharArray();
      }

      char[] table = chars;
      int shift = key;
      // With flagA left true by initStatics, this branch always runs: bytes are read last to
      // first, each byte plus offset indexes the table, and key is subtracted; for example byte 3
      // with offset 127 reads table[130] and subtracts 159.
      if(flagA) {
        int length = bytes.length;
        char[] result = new char[length];
        for(int index = 0; index < length; index++) {
          result[index] = (char)(table[bytes[length - 1 - index] + offset] - shift);
        }
        return new String(result);
      }

      // Otherwise codes, or the text chars, are read last to first, subtracting offset from each
      // instead of adding it.
      if(!flagB) {
        int length = codes.length;
        char[] result = new char[length];
        for(int index = 0; index < length; index++) {
          int counter = lastSequence + 25;
          sequence = counter % 128;
          int parity = counter % 2;
          result[index] = (char)(table[codes[length - 1 - index] - offset] - shift);
        }
        String decoded = new String(result);
        int counter = sequence + 37;
        lastSequence = counter % 128;
        int parity = counter % 2;
        return decoded;
      }

      int length = textChars.length;
      char[] result = new char[length];
      for(int index = 0; index < length; index++) {
        result[index] = (char)(table[textChars[length - 1 - index] - offset] - shift);
      }
      return new String(result);
    } catch (Throwable thrown) {
      // Checked exceptions, such as one from getBytes, leave unwrapped through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  public final int swigValue() {
    int counter = lastSequence + 15;
    sequence = counter % 128;
    int value;
    if(counter % 2 != 0) {
      value = this.swigValue;
    } else {
      value = this.swigValue;
      ((DynamicRangeProxy)null).hashCode();
    }

    return value;
  }

  @Override
  public final String toString() {
    int counter = sequence + 61;
    lastSequence = counter % 128;
    String name;
    if(counter % 2 != 0) {
      name = this.swigName;
      int trap = 88 / 0;
    } else {
      name = this.swigName;
    }

    int next = lastSequence + 103;
    sequence = next % 128;
    if(next % 2 == 0) {
      int trap = 16 / 0;
    }

    return name;
  }

  public static DynamicRangeProxy swigToEnum(int value) {
    int counter = lastSequence + 25;
    sequence = counter % 128;
    int parity = counter % 2;
    // Fast path: value 1 indexes DR_HIGH, whose swigValue is 1, so it returns without scanning;
    // negative values fall through to the scan.
    if(value < swigValues.length) {
      int check = lastSequence + 97;
      sequence = check % 128;
      if(check % 2 == 0) {
        int length = ((Object[])null).length;
      }

      if(value >= 0) {
        DynamicRangeProxy candidate = swigValues[value];
        if(candidate.swigValue == value) {
          return swigValues[value];
        }
      }
    }

    // The scan covers constants whose number differs from their position in swigValues.
    for(int index = 0; index < swigValues.length; ++index) {
      if(swigValues[index].swigValue == value) {
        return swigValues[index];
      }

      int next = sequence + 45;
      lastSequence = next % 128;
      int nextParity = next % 2;
    }

    // Values with no match, such as 2 or -1, end here, and the message ends with the value.
    throw new IllegalArgumentException(new StringBuilder()
        .append(decode((String)null, "", (int[])null, 127 - Color.alpha(0)).intern())
        .append(DynamicRangeProxy.class)
        .append(decode((String)null, "", (int[])null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())
        .append(value).toString());
  }

  static void initStatics() {
    flagA = true;
    key = 159;
    chars = new char[0];
    flagB = true;
  }

  private DynamicRangeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext one past the given value, so a later auto-numbered constant continues from
   * there.
   */
  private DynamicRangeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Shares another constant's number, so swigToEnum can return only one of the two.
   */
  private DynamicRangeProxy(String swigName, DynamicRangeProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = this.swigValue + 1;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets any throwable, checked or not, leave without being declared or
    // wrapped.
    throw (T)thrown;
  }
}
