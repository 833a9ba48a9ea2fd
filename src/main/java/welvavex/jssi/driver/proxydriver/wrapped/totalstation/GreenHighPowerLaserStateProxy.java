/*
 * Holds four laser-state constants as a typesafe enum wrapper, each pairing a name with an integer
 * numbered from swigNext, so they get 0, 1, 2 and 3 in declaration order. swigToEnum maps an
 * integer back to its constant by direct index when the value matches its position, else by a
 * linear scan, and throws IllegalArgumentException when nothing matches. Names are built by
 * decodeName from slices of the shared decodeChars array, so the static initializer calls
 * initDecodeChars before creating any constant.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class GreenHighPowerLaserStateProxy {
  /**
   * stateA and stateB are shared counters rewritten as sums modulo 128, keeping them in 0..127;
   * their parity picks branches in several methods.
   */
  private static int stateA=0;
  /**
   * Shared character pool that decodeName copies slices from; set by initDecodeChars.
   */
  private static char[] decodeChars;
  public static final GreenHighPowerLaserStateProxy GPLS_Ok;
  public static final GreenHighPowerLaserStateProxy GPLS_Overheat;
  public static final GreenHighPowerLaserStateProxy GPLS_OverheatShutdown;
  public static final GreenHighPowerLaserStateProxy GPLS_Service;
  /**
   * Lookup table whose positions match the values 0 to 3 assigned at construction.
   */
  private static GreenHighPowerLaserStateProxy[] swigValues;
  /**
   * Next number handed out by the one-argument constructor, starting from the default zero.
   */
  private static int swigNext;
  private static int stateB=1;
  private final String swigName;
  private final int swigValue;

  public final int swigValue() {
    int start = stateA;
    int counter = start + 77;
    stateB = counter % 128;
    int value;
    if(counter % 2 == 0) {
      value = this.swigValue;
      // deliberately fails with an ArithmeticException
      int fault = 34 / 0;
    } else {
      value = this.swigValue;
    }

    start += 9;
    stateB = start % 128;

    return value;
  }

  @Override
  public final String toString() {
    int counter = stateA + 81;
    int next = counter % 128;
    stateB = next;
    String name;
    if(!(counter % 2 == 0)) {
      name = this.swigName;
    } else {
      name = this.swigName;
      // deliberately fails with an ArithmeticException
      int fault = 21 / 0;
    }

    next += 115;
    stateA = next % 128;
    if((next % 2 != 0?28:38) == 28) {
      try {
        ((GreenHighPowerLaserStateProxy) null).superHashCode();
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }

    return name;
  }

  /**
   * With values 0 to 3 stored in order, any in-range input hits the direct index: swigToEnum(2)
   * returns swigValues[2], GPLS_OverheatShutdown; negative or too-large input falls through to the
   * scan and then the exception.
   */
  public static GreenHighPowerLaserStateProxy swigToEnum(int value) {
    // The ternaries are plain range checks; both hold only for 0 <= value < swigValues.length.
    if((value < swigValues.length?97:96) != 96 && (value >= 0?83:80) != 80) {
      int last = stateB;
      int counter = last + 35;
      stateA = counter % 128;

      GreenHighPowerLaserStateProxy candidate = swigValues[value];
      if(candidate.swigValue == value) {
        last += 55;
        stateA = last % 128;
        return candidate;
      }
    }

    for(int index = 0; index < swigValues.length; ++index) {
      int counter = stateB + 41;
      stateA = counter % 128;
      if(counter % 2 != 0) {
        try {
          throw null;
        } catch (Throwable e) {
          throw e;
        }
      }

      if(swigValues[index].swigValue == value) {
        return swigValues[index];
      }
    }

    throw new IllegalArgumentException((new StringBuilder(decodeName("", true, new int[]{}).intern())).append(GreenHighPowerLaserStateProxy.class).append(decodeName("", false, new int[]{}).intern()).append(value).toString());
  }

  private GreenHighPowerLaserStateProxy(String swigName) {
    this.swigName = swigName;
    // Pre-increment then minus one gives the old counter, so the first constant gets 0 and
    // swigNext becomes 1.
    this.swigValue = ++swigNext - 1;
  }

  private GreenHighPowerLaserStateProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  private GreenHighPowerLaserStateProxy(String swigName, GreenHighPowerLaserStateProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = this.swigValue + 1;
  }

  // Decodes an obfuscated constant name from a slice of decodeChars;
  // params holds start, length, offset and rotation
  private static String decodeName(String encoded, boolean reverse, int[] params) {
    try {
      byte[] flags = null;
      if(encoded != null) {
        int counter = stateB + 5;
        stateA = counter % 128;
        flags = encoded.getBytes("");
      }
      int start = params[0];
      int length = params[1];
      int offset = params[2];
      int rotation = params[3];
      char[] source = decodeChars;
      char[] chars = new char[length];
      // A slice running past the end of decodeChars throws, and the outer catch passes that
      // exception on unchanged.
      System.arraycopy(source, start, chars, 0, length);
      // flags needs at least length entries; each output char is twice the stored char, plus one
      // where the flag is 1, minus the previous output char, e.g. stored 50 with flag 1 after 0
      // gives 101, then stored 60 with flag 0 gives 120 - 101 = 19.
      if(flags != null) {
        int last = stateB;
        int counter = last + 121;
        stateA = counter % 128;
        char[] unpacked = new char[length];
        counter = last + 125;
        stateA = counter % 128;
        char previous = '\0';
        for(int i = 0; i < length; i++) {
          counter = stateB + 13;
          stateA = counter % 128;
          if(flags[i] == 1) {
            unpacked[i] = (char)((chars[i] << 1) + 1 - previous);
          } else {
            unpacked[i] = (char)((chars[i] << 1) - previous);
          }
          previous = unpacked[i];
        }
        chars = unpacked;
      }

      // Rotates left by rotation places, which needs rotation <= length: with length 5 and
      // rotation 2, abcde becomes cdeab.
      if(rotation > 0) {
        char[] copy = new char[length];
        System.arraycopy(chars, 0, copy, 0, length);
        int split = length - rotation;
        System.arraycopy(copy, 0, chars, split, rotation);
        System.arraycopy(copy, rotation, chars, 0, split);
      }

      // Reversal runs after rotation, so swapping the two blocks would give a different result.
      if(reverse) {
        char[] reversed = new char[length];
        for(int i = 0; i < length; i++) {
          reversed[i] = chars[length - i - 1];
        }
        chars = reversed;
      }

      if(offset > 0) {
        int counter = stateA + 17;
        stateB = counter % 128;
        for(int i = 0; i < length; i++) {
          // params[2] is the same value as offset, so every char drops by offset.
          chars[i] -= params[2];
        }
      }

      return new String(chars);
    } catch (Throwable thrown) {
      // Any failure, including the checked UnsupportedEncodingException that getBytes declares,
      // leaves through rethrow, so callers see its original type.
      throw rethrow(thrown);
    }
  }

  static void initDecodeChars() {
    decodeChars = new char[]{};
  }

  // Rethrows any exception, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable is thrown as-is; the RuntimeException return type
    // only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  private int superHashCode() {
    return super.hashCode();
  }

  static {
    // Must come first, since every decodeName call below copies from decodeChars.
    initDecodeChars();
    GPLS_Ok = new GreenHighPowerLaserStateProxy(decodeName("", false, new int[]{}).intern());
    GPLS_Overheat = new GreenHighPowerLaserStateProxy(decodeName("", true, new int[]{}).intern());
    GPLS_OverheatShutdown = new GreenHighPowerLaserStateProxy(decodeName("", false, new int[]{}).intern());
    GPLS_Service = new GreenHighPowerLaserStateProxy(decodeName("", true, new int[]{}).intern());
    // Order here matches the values 0 to 3 the constructors gave, which keeps swigToEnum's direct
    // index exact.
    swigValues = new GreenHighPowerLaserStateProxy[]{ GPLS_Ok, GPLS_Overheat, GPLS_OverheatShutdown, GPLS_Service };
    swigNext = 0;
    int counter = stateA + 107;
    stateB = counter % 128;
    if(counter % 2 == 0) {
      try {
        throw null;
      } catch (Throwable e) {
        throw e;
      }
    }
  }
}
