/*
 * Defines four fixed operation-mode constants, each pairing a name with an integer, and converts
 * in both directions between them. The static initializer fills the character table, builds the
 * constants through the auto-numbering constructor so they get 0 to 3 in declaration order, and
 * stores them in swigValues. swigToEnum maps an integer back to a constant, and most methods also
 * advance the shared counters sequence and lastSequence, which stay in 0 to 127 because each
 * update takes the remainder modulo 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class LaserPointerOperationModeProxy {
  public static final LaserPointerOperationModeProxy LPOM_Off;
  public static final LaserPointerOperationModeProxy LPOM_LowLight;
  public static final LaserPointerOperationModeProxy LPOM_Standard;
  public static final LaserPointerOperationModeProxy LPOM_ExtendedRangeFlashing;
  /**
   * Holds every constant in declaration order; swigToEnum's direct lookup works only while a
   * constant's position equals its swigValue.
   */
  private static LaserPointerOperationModeProxy[] swigValues;
  /**
   * Next number handed out by the single-argument constructor; it starts at 0 as a static int
   * default, and each construction increments it.
   */
  private static int swigNext;
  private final String swigName;
  private final int swigValue;
  private static int sequence;
  private static char[] chars;
  private static int lastSequence;

  static {
    sequence = 1;
    // Must run before any decode call, because decode copies characters out of chars.
    initChars();
    // Constructed in this order, the four constants receive swigValue 0, 1, 2 and 3.
    LPOM_Off = new LaserPointerOperationModeProxy(decode("", false, new int[0]).intern());
    LPOM_LowLight = new LaserPointerOperationModeProxy(decode("", false, new int[0]).intern());
    LPOM_Standard = new LaserPointerOperationModeProxy(decode("", false, new int[0]).intern());
    LPOM_ExtendedRangeFlashing = new LaserPointerOperationModeProxy(decode("", true, new int[0]).intern());
    swigValues = new LaserPointerOperationModeProxy[]{LPOM_Off, LPOM_LowLight, LPOM_Standard, LPOM_ExtendedRangeFlashing};
    swigNext = 0;
    int counter = lastSequence + 3;
    sequence = counter % 128;
    int parity = counter % 2;
  }

  // Decodes an obfuscated string from the shared character table.
  private static String decode(String text, boolean reverse, int[] params) {
    try {
      Object source = text;
      if(text != null) {
        source = text.getBytes("");
        int counter = sequence + 19;
        lastSequence = counter % 128;
        int parity = counter % 2;
      }

      byte[] bits = (byte[])source;
      // params is read as the offset into chars, the length, the shift and the rotation, so it
      // needs at least four entries.
      int offset = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] result = new char[length];
      System.arraycopy(chars, offset, result, 0, length);
      char[] buffer;
      if(bits != null) {
        buffer = new char[length];
        char previous = 0;
        // Each output char is twice the table char, plus the matching bit, minus the previous
        // output; for example inputs 65 and 66 with bits 1 and 0 give 131, then 132 minus 131,
        // which is 1.
        for(int index = 0; index < length; index++) {
          if(bits[index] == 1) {
            buffer[index] = (char)((result[index] << 1) + 1 - previous);
          } else {
            buffer[index] = (char)((result[index] << 1) - previous);
          }
          previous = buffer[index];
        }
        result = buffer;
      }

      if(rotation > 0) {
        int counter = sequence + 85;
        lastSequence = counter % 128;
        int parity = counter % 2;
        buffer = new char[length];
        System.arraycopy(result, 0, buffer, 0, length);
        // Rotates left by rotation: with length 5 and rotation 2, split is 3, so buffer positions
        // 0 and 1 land at 3 and 4, and positions 2 to 4 land at 0 to 2.
        int split = length - rotation;
        System.arraycopy(buffer, 0, result, split, rotation);
        System.arraycopy(buffer, rotation, result, 0, split);
      }

      if(reverse) {
        int counter = lastSequence + 117;
        sequence = counter % 128;
        int parity = counter % 2;
        buffer = new char[length];
        for(int index = 0; index < length; index++) {
          buffer[index] = result[length - index - 1];
        }
        result = buffer;
      }

      // The shift is subtracted last, after rotation and reversal.
      if(shift > 0) {
        for(int index = 0; index < length; index++) {
          result[index] -= params[2];
        }
      }

      return new String(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public final int swigValue() {
    int counter = sequence + 11;
    lastSequence = counter % 128;
    int value;
    if(counter % 2 != 0) {
      value = this.swigValue;
      int length = ((Object[])null).length;
    } else {
      value = this.swigValue;
    }

    return value;
  }

  @Override
  public final String toString() {
    int counter = lastSequence + 61;
    sequence = counter % 128;
    int parity = counter % 2;
    String name = this.swigName;
    int next = lastSequence + 15;
    sequence = next % 128;
    if(next % 2 != 0) {
      return name;
    }

    int length = ((Object[])null).length;
    return name;
  }

  public static LaserPointerOperationModeProxy swigToEnum(int value) {
    // Fast path: value 2 is in range and swigValues[2] carries 2, so LPOM_Standard is returned
    // without scanning.
    if(value < swigValues.length && value >= 0) {
      LaserPointerOperationModeProxy candidate = swigValues[value];
      if(candidate.swigValue == value) {
        return swigValues[value];
      }
    }

    int counter = sequence + 103;
    lastSequence = counter % 128;
    int parity = counter % 2;

    // The fallback scan finds constants whose number differs from their position and returns the
    // first match.
    for(int index = 0; index < swigValues.length; ++index) {
      int step = lastSequence + 21;
      sequence = step % 128;
      if(step % 2 != 0) {
        if(swigValues[index].swigValue == value) {
          return swigValues[index];
        }
      } else {
        int candidateValue = swigValues[index].swigValue;
        int trap = 61 / 0;
        if(candidateValue == value) {
          return swigValues[index];
        }
      }

      int next = sequence + 53;
      lastSequence = next % 128;
      int nextParity = next % 2;
    }

    // Any value with no match, such as -1 or 4, ends here, and the message ends with that value.
    throw new IllegalArgumentException(new StringBuilder()
        .append(decode("", true, new int[0]).intern())
        .append(LaserPointerOperationModeProxy.class)
        .append(decode("", false, new int[0]).intern())
        .append(value).toString());
  }

  private LaserPointerOperationModeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext one past the given value, so a later auto-numbered constant continues from
   * there.
   */
  private LaserPointerOperationModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Copies another constant's number, making an alias; swigToEnum can then return only one of the
   * two.
   */
  private LaserPointerOperationModeProxy(String swigName, LaserPointerOperationModeProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = this.swigValue + 1;
  }

  static void initChars() {
    chars = new char[0];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked throwable pass without a throws clause, and the
    // RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T)thrown;
  }
}
