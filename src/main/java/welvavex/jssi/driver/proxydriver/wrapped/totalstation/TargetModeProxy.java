/*
 * Represents three target modes as a typesafe enum over integers: each constant pairs a name with
 * an int, and swigToEnum maps an int back to its constant. The static initializer sets lastState,
 * builds the constants with the one-argument constructor so they get 0, 1 and 2 in declaration
 * order, stores them in swigValues in that order and resets swigNext. swigToEnum first indexes
 * swigValues by the value and scans only if that slot does not match. The static counters
 * lastState and tempState are advanced on most calls and kept in 0..127 by % 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class TargetModeProxy {

  /**
   * Returns the int fixed at construction.
   */
  public final int swigValue() {
    int step = lastState + 47;
    tempState = step % 128;
    int parity = step % 2;
    int swigValue = this.swigValue;
    int nextStep = tempState + 29;
    lastState = nextStep % 128;
    int nextParity = nextStep % 2;
    return swigValue;
  }

  @Override
  public final String toString() {
    // Returns the name given at construction.
    int step = tempState + 3;
    lastState = step % 128;
    int parity = step % 2;
    String swigName = this.swigName;
    int nextStep = lastState + 93;
    tempState = nextStep % 128;
    if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
      try {
        int trap = 44 / 0;
        return swigName;
      } catch (Throwable thrown) {
        throw thrown;
      }
    }
    return swigName;
  }

  public static TargetModeProxy swigToEnum(int swigValue) {
    // The && tests run left to right and the array is indexed only when both hold, so a value of 3
    // or -1 goes straight to the scan.
    if (swigValue < swigValues.length && swigValue >= 0) {
      int step = lastState + 91;
      tempState = step % 128;
      int parity = step % 2;
      TargetModeProxy[] values = swigValues;
      if (values[swigValue].swigValue == swigValue) {
        return values[swigValue];
      }
    }
    int index = 0;
    // The scan finds constants whose value differs from their position; the first match is
    // returned.
    while (index < swigValues.length) {
      int step = lastState + 49;
      tempState = step % 128;
      if ((step % 2 != 0 ? 0 : 1) != 1) {
        int candidate = swigValues[index].swigValue;
        try {
          int trap = 30 / 0;
        } catch (Throwable thrown) {
          throw thrown;
        }
        if (candidate != swigValue) {
          index++;
          continue;
        }
      } else if ((swigValues[index].swigValue == swigValue ? 44 : 38) != 44) {
        index++;
        continue;
      }
      return swigValues[index];
    }
    // Reached only when no constant has the value; the message includes the class and the value.
    throw new IllegalArgumentException(new StringBuilder()
        .append(decryptString(null, null, "", 127).intern())
        .append(TargetModeProxy.class)
        .append(decryptString(null, null, "", 127).intern()).append(swigValue).toString());
  }

  /**
   * Takes the next counter value and advances it, giving 0, 1 and 2 to the three constants in
   * order.
   */
  private TargetModeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Uses the given value and moves the counter past it.
   */
  private TargetModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Shares another constant's value as an alias and resumes the counter after it.
   */
  private TargetModeProxy(String swigName, TargetModeProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = proxy.swigValue + 1;
  }

  // Decodes an obfuscated string constant from the bytes of the third argument.
  private static String decryptString(int[] unusedKeys, String unusedIv, String rawOctets, int iteration) {
    try {
      int step = lastState + 95;
      tempState = step % 128;
      int parity = step % 2;
      int index = 0;
      byte[] bytes;
      char[] table;
      int key;
      decode: {
        if ((parity != 0 ? 0 : 1) != 0) {
          bytes = rawOctets.getBytes("");
          table = decodeTable;
          key = decodeKey;
          if (strictMode) {
            break decode;
          }
        } else {
          bytes = rawOctets.getBytes("");
          table = decodeTable;
          key = decodeKey;
          boolean strict = strictMode;
          int marker;
          try {
            int trap = 90 / 0;
            marker = strict ? 36 : 73;
          } catch (Throwable thrown) {
            throw thrown;
          }
          if (marker == 36) {
            break decode;
          }
        }
        if ((checkEnabled ? 27 : 6) != 6) {
          int length = ((Object[]) null).length;
          char[] chars = new char[length];
          int position = 0;
          while (position < length) {
            int charStep = tempState + 5;
            lastState = charStep % 128;
            if (charStep % 2 == 0) {
              chars[position] = (char) (table[((char[]) null)[length / 0 << position] >> 37] << key);
              position += 29;
              continue;
            }
            chars[position] = (char) (table[((char[]) null)[length - 1 - position] - 127] - key);
            position++;
          }
          String decoded = new String(chars);
          int resultStep = lastState + 41;
          tempState = resultStep % 128;
          if (resultStep % 2 != 0) {
            try {
              int trap = 48 / 0;
              return decoded;
            } catch (Throwable thrown) {
              throw thrown;
            }
          }
          return decoded;
        }
        int length = ((Object[]) null).length;
        char[] chars = new char[length];
        while ((index < length ? 32 : 60) == 32) {
          int charStep = tempState + 119;
          lastState = charStep % 128;
          if (charStep % 2 == 0) {
            chars[index] = (char) (table[((int[]) null)[(length << 0) + index] - 90] % key);
            index += 65;
            continue;
          }
          chars[index] = (char) (table[((int[]) null)[length - 1 - index] - 127] - key);
          index++;
        }
        return new String(chars);
      }
      int length = bytes.length;
      char[] chars = new char[length];
      // Reads the bytes back to front, maps each byte plus 127 through decodeTable and subtracts
      // decodeKey, so output position 0 comes from the last byte.
      for (; index < length; index++) {
        chars[index] = (char) (table[bytes[length - 1 - index] + 127] - key);
      }
      return new String(chars);
    } catch (Throwable thrown) {
      // Routes any throwable, including the checked one declared by getBytes, through sneakyThrow
      // so no throws clause is needed.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast rethrows the original throwable; the return type only lets callers write
    // throw.
    throw (T) thrown;
  }

  private static int tempState;
  private static boolean strictMode = true;
  private static boolean checkEnabled = true;
  /**
   * Table and key used by decryptString to build the names.
   */
  private static char[] decodeTable = new char[]{};
  private static int decodeKey = 84;
  public static final TargetModeProxy TM_Prism;

  public static final TargetModeProxy TM_Cateye;

  public static final TargetModeProxy TM_Foil;
  /**
   * Filled in construction order, so index equals value for these three constants.
   */
  private static TargetModeProxy[] swigValues;
  private static int swigNext;
  private static int lastState;
  private final String swigName;
  private final int swigValue;

  static {
    // The field initializers above run before this block, so the flags, table and key are set
    // before the names are decoded.
    lastState = 1;
    TM_Prism = new TargetModeProxy(decryptString(null, null, "", 127).intern());
    TM_Cateye = new TargetModeProxy(decryptString(null, null, "", 127).intern());
    TM_Foil = new TargetModeProxy(decryptString(null, null, "", 127).intern());
    swigValues = new TargetModeProxy[]{TM_Prism, TM_Cateye, TM_Foil};
    // Resets the counter once the three constants have taken 0..2.
    swigNext = 0;
    int step = tempState + 115;
    lastState = step % 128;
    int parity = step % 2;
  }
}
