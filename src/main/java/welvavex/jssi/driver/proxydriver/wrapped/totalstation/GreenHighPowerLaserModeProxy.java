/*
 * Defines three fixed laser-mode constants in the SWIG typesafe-enum style, each pairing a name
 * from decodeString with a number from a shared counter. Static fields initialize in textual
 * order: the decode settings come first so decodeString can use them, then the constants, then
 * swigValues, which therefore holds the finished constants. swigToEnum maps a native number back
 * to its constant.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

// This class represents the states of greenhightpowerlasermode wrapper.
public final class GreenHighPowerLaserModeProxy {
  private static boolean decodeCharPath = true;

  private static boolean decodeBytePath = true;

  private static char[] decodeTable = {};

  private static int decodeKey = 51;

  /**
   * Each one-argument construction takes the next counter value, so Off, Low and High get 0, 1 and
   * 2 in declaration order, and reordering these lines renumbers them.
   */
  public final static GreenHighPowerLaserModeProxy GPLM_Off = new GreenHighPowerLaserModeProxy(decodeString(null, null, "", 127).intern());
  public final static GreenHighPowerLaserModeProxy GPLM_Low = new GreenHighPowerLaserModeProxy(decodeString(null, null, "", 127).intern());
  public final static GreenHighPowerLaserModeProxy GPLM_High = new GreenHighPowerLaserModeProxy(decodeString(null, null, "", 127).intern());

// Returns the enum value
  public final int swigValue() {
    return swigValue;
  }

// Returns the enum name
  public final String toString() {
    return swigName;
  }

// Returns the enum constant with the given value
  public static GreenHighPowerLaserModeProxy swigToEnum(int swigValue) {
    // The value indexes the array directly when it equals its position, as 0 to 2 do; anything
    // else is scanned, and a value such as 5 finds no match and reaches the throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].swigValue == swigValue) {
        return swigValues[i];
      }
    }

    throw new IllegalArgumentException(decodeString(null, null, "", 127).intern() + GreenHighPowerLaserModeProxy.class + decodeString(null, null, "", 127).intern() + swigValue);
  }

// Decodes a string with an intern character array, reading the source from its end
  private static String decodeString(int[] codes, String chars, String encoded, int base) {
    try {
      final byte[] byteArray = encoded.getBytes("");
      final char[] charConvertTable = decodeTable;
      final int offset = decodeKey;
      final int arrayLength;
      char[] result;

      // Both flags start true and nothing here clears them, so this byte path runs. It reads from
      // the end, so for three bytes result[0] comes from byteArray[2]; each byte is lifted by 127
      // into a table index, then 51 is subtracted.
      if (decodeBytePath) {
        arrayLength = byteArray.length;
        result = new char[arrayLength];
        for (int decodeIndex = 0; decodeIndex < arrayLength; decodeIndex++) {
          result[decodeIndex] = (char)(charConvertTable[byteArray[arrayLength - 1 - decodeIndex] + 127] - offset);
        }
      } else if (decodeCharPath) {
        final char[] charArray = chars.toCharArray();
        arrayLength = charArray.length;
        result = new char[arrayLength];
        for (int decodeIndex = 0; decodeIndex < arrayLength; decodeIndex++) {
          result[decodeIndex] = (char)(charConvertTable[charArray[arrayLength - 1 - decodeIndex] - 127] - offset);
        }
      } else {
        arrayLength = codes.length;
        result = new char[arrayLength];
        for (int decodeIndex = 0; decodeIndex < arrayLength; decodeIndex++) {
          result[decodeIndex] = (char)(charConvertTable[codes[arrayLength - 1 - decodeIndex] - 127] - offset);
        }
      }

      return new String(result);
    } catch (Throwable thrown) {
      // Any failure, including a checked encoding exception from getBytes, leaves unchecked
      // through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

// Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so checked throwables pass without a throws clause; the
    // RuntimeException return type only lets callers write throw, since this never returns.
    throw (T) thrown;
  }

  private final String swigName;
  private final int swigValue;
  private static GreenHighPowerLaserModeProxy[] swigValues = {GPLM_Off, GPLM_Low, GPLM_High};
  /**
   * The constants already drew 0, 1 and 2 from this counter's default zero, because this
   * initializer runs after them.
   */
  private static int swigNext = 0;

  private GreenHighPowerLaserModeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GreenHighPowerLaserModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // An explicit value moves the counter so a later one-argument constant continues from value
    // plus one.
    swigNext = swigValue + 1;
  }

  private GreenHighPowerLaserModeProxy(String swigName, GreenHighPowerLaserModeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = swigValue + 1;
  }

}
