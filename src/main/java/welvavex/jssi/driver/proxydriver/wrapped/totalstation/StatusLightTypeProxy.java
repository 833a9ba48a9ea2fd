/*
 * Represents four status-light constants as a typesafe enum over integers: each constant pairs a
 * name with an int, and swigToEnum maps an int back to its constant. The static initializer builds
 * the constants with the one-argument constructor, which hands out values from the shared counter
 * swigNext, so they get 0, 1, 2 and 3 in declaration order and sit in swigValues at the same
 * positions. swigToEnum relies on that layout for a direct index lookup before it falls back to a
 * scan. Most methods also advance two static counters, lastState and tempState, each kept in
 * 0..127 by % 128, and some branches depend on their parity.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class StatusLightTypeProxy {

  /**
   * Returns the int fixed at construction; both branches read the same field. For example, if
   * lastState is 1, step is 42, which is even, so the else branch runs.
   */
  public final int swigValue() {
    int step = lastState + 41;
    tempState = step % 128;
    int swigValue;
    if ((step % 2 != 0 ? 22 : 37) != 37) {
      swigValue = this.swigValue;
      try {
        int trap = 69 / 0;
      } catch (Throwable thrown) {
        throw thrown;
      }
    } else {
      swigValue = this.swigValue;
    }
    // Feeds tempState back into lastState so the next call starts from a different step; % 128
    // keeps it in 0..127.
    int nextStep = tempState + 47;
    lastState = nextStep % 128;
    int parity = nextStep % 2;
    return swigValue;
  }

  /**
   * Returns the name passed to the constructor.
   */
  @Override
  public final String toString() {
    int step = lastState + 41;
    tempState = step % 128;
    String swigName;
    if ((step % 2 != 0 ? 0 : 1) != 1) {
      swigName = this.swigName;
      try {
        ((StatusLightTypeProxy) null).baseHashCode();
      } catch (Throwable thrown) {
        throw thrown;
      }
    } else {
      swigName = this.swigName;
    }
    return swigName;
  }

  /**
   * Finds the constant whose value equals the argument, for example 2 gives swigValues[2], and
   * throws IllegalArgumentException naming the class and the value when no constant matches, for
   * example for -1 or 4.
   */
  public static StatusLightTypeProxy swigToEnum(int swigValue) {
    // The bounds are tested before the array is indexed, and || stops at the first failing test,
    // so an out-of-range value goes to the scan without touching the array; the third test also
    // sends a slot whose value differs from its index to the scan.
    if ((swigValue < swigValues.length ? 71 : 6) != 71 || (swigValue >= 0 ? 74 : 48) != 74
        || (swigValues[swigValue].swigValue == swigValue ? 93 : 78) != 93) {
      // The scan finds constants whose value is not their position, as the value-taking
      // constructors can produce, and returns the first match.
      for (int index = 0; (index < swigValues.length ? 1 : 0) != 0; index++) {
        if ((swigValues[index].swigValue == swigValue ? 14 : 34) != 34) {
          int step = tempState + 43;
          lastState = step % 128;
          int parity = step % 2;
          StatusLightTypeProxy proxy = swigValues[index];
          int nextStep = lastState + 51;
          tempState = nextStep % 128;
          int nextParity = nextStep % 2;
          return proxy;
        }
      }
      throw new IllegalArgumentException(new StringBuilder()
          .append(decryptString(null, null, "", 127).intern())
          .append(StatusLightTypeProxy.class)
          .append(decryptString(null, null, "", 127).intern()).append(swigValue).toString());
    }
    StatusLightTypeProxy proxy = swigValues[swigValue];
    int step = lastState + 29;
    tempState = step % 128;
    int parity = step % 2;
    return proxy;
  }

  /**
   * Takes the next value from the shared counter and advances it, so successive constants count up
   * from the current swigNext.
   */
  private StatusLightTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Uses the given value and moves the counter past it, so a later one-argument constructor
   * continues from swigValue + 1.
   */
  private StatusLightTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Gives the new constant the same value as an existing one, making it an alias, and resumes the
   * counter after that value.
   */
  private StatusLightTypeProxy(String swigName, StatusLightTypeProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = proxy.swigValue + 1;
  }

  // Decodes an obfuscated string constant from the bytes of the third argument.
  private static String decryptString(int[] unusedKeys, String unusedIv, String rawOctets, int iteration) {
    try {
      int step = tempState + 9;
      lastState = step % 128;
      int parity = step % 2;
      int index = 0;
      char[] table;
      int key;
      decode: {
        byte[] bytes;
        if ((parity == 0 ? 1 : 0) != 0) {
          bytes = rawOctets.getBytes("");
          table = decodeTable;
          key = decodeKey;
          boolean enabled = checkEnabled;
          int marker;
          try {
            int length = ((Object[]) null).length;
            marker = enabled ? 7 : 44;
          } catch (Throwable thrown) {
            throw thrown;
          }
          if (marker == 44) {
            break decode;
          }
        } else {
          bytes = rawOctets.getBytes("");
          table = decodeTable;
          key = decodeKey;
          if (!checkEnabled) {
            break decode;
          }
        }
        int length = bytes.length;
        char[] chars = new char[length];
        int loopStep = lastState + 63;
        tempState = loopStep % 128;
        int loopParity = loopStep % 2;
        while (index < length) {
          int charStep = tempState + 5;
          lastState = charStep % 128;
          if ((charStep % 2 == 0 ? 21 : 66) != 21) {
            // Reads the input bytes back to front, so output position 0 takes the last byte; each
            // byte plus 127 indexes decodeTable, and decodeKey is subtracted from the entry.
            chars[index] = (char) (table[bytes[length - 1 - index] + 127] - key);
            index++;
            continue;
          }
          chars[index] = (char) (table[bytes[(length + 0) * index] % 96] >> key);
          index += 85;
        }
        return new String(chars);
      }
      if (fallbackEnabled) {
        int length = ((Object[]) null).length;
        char[] chars = new char[length];
        while ((index < length ? 72 : 9) != 9) {
          chars[index] = (char) (table[((char[]) null)[length - 1 - index] - 127] - key);
          index++;
          int charStep = tempState + 91;
          lastState = charStep % 128;
          int charParity = charStep % 2;
        }
        return new String(chars);
      }
      int length = ((Object[]) null).length;
      char[] chars = new char[length];
      for (; (index < length ? 97 : 34) != 34; index++) {
        chars[index] = (char) (table[((int[]) null)[length - 1 - index] - 127] - key);
      }
      return new String(chars);
    } catch (Throwable thrown) {
      // getBytes(String) declares a checked exception, and routing every throwable through
      // sneakyThrow lets this method compile without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable propagates unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
    // treats the path as ending.
    throw (T) thrown;
  }

  private int baseHashCode() {
    // Object's identity-based hash, since this class does not override hashCode.
    return super.hashCode();
  }

  private static boolean fallbackEnabled = true;
  private static int tempState;
  private static boolean checkEnabled = true;
  /**
   * Lookup table and key read by decryptString when it builds the constants' names.
   */
  private static char[] decodeTable = new char[]{};
  private static int decodeKey = 214;
  public static final StatusLightTypeProxy RedLED;

  public static final StatusLightTypeProxy GreenLED;

  public static final StatusLightTypeProxy BlueLED;

  public static final StatusLightTypeProxy WhiteLED;
  /**
   * Constants in the order they were built, so for the one-argument constructor index equals
   * value.
   */
  private static StatusLightTypeProxy[] swigValues;
  private static int swigNext;
  private static int lastState;
  private final String swigName;
  private final int swigValue;

  static {
    // The field initializers above run first in textual order, so the decode table, key and flags
    // are ready before the constants below are built.
    lastState = 1;
    RedLED = new StatusLightTypeProxy(decryptString(null, null, "", 127).intern());
    GreenLED = new StatusLightTypeProxy(decryptString(null, null, "", 127).intern());
    BlueLED = new StatusLightTypeProxy(decryptString(null, null, "", 127).intern());
    WhiteLED = new StatusLightTypeProxy(decryptString(null, null, "", 127).intern());
    swigValues = new StatusLightTypeProxy[]{RedLED, GreenLED, BlueLED, WhiteLED};
    // Resets the counter once all four constants have taken 0..3.
    swigNext = 0;
    int step = tempState + 119;
    lastState = step % 128;
    int parity = step % 2;
  }
}
