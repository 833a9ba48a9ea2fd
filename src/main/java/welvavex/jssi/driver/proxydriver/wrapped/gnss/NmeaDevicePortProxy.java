/*
 * Defines six fixed NMEA device-port constants in the SWIG enum-class style, each pairing a name
 * string with an integer ordinal. The static block builds each name through decodeString and
 * creates the constants in declaration order, so the one-argument constructor hands out ordinals 0
 * to 5. It then stores the constants in swigValues at matching indexes. swigToEnum maps an integer
 * back to its constant, while swigValue and toString read the two fields back. Most methods also
 * rewrite the shared static counters rotor and sequence.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class NmeaDevicePortProxy
{
  private static boolean useChars = true;
  /**
   * rotor and sequence are shared across all calls; each update takes a non-negative sum modulo
   * 128, so both stay within 0 to 127.
   */
  private static int rotor;
  private static boolean useBytes = true;
  private static char[] charTable;
  private static int charOffset;

  public static final NmeaDevicePortProxy Nmea_SerialOne;

  public static final NmeaDevicePortProxy Nmea_SerialTwo;

  public static final NmeaDevicePortProxy Nmea_BluetoothOne;

  public static final NmeaDevicePortProxy Nmea_BluetoothTwo;

  public static final NmeaDevicePortProxy Nmea_BluetoothThree;

  public static final NmeaDevicePortProxy Nmea_Controller;

  /**
   * Lookup table for swigToEnum, where index i holds the constant whose ordinal is i; that match
   * is what lets the direct lookup succeed.
   */
  private static NmeaDevicePortProxy[] swigValues;
  /**
   * Next ordinal handed out by the one-argument constructor; it is still at its default of 0 when
   * the first constant is built.
   */
  private static int swigNext;
  private static int sequence;
  private final String swigName;
  private final int swigValue;

  static
  {
    sequence = 1;
    // charTable and charOffset must be assigned before the first decodeString call, because
    // decoding reads both.
    charTable = new char[]{};
    charOffset = 64;
    // Constants are built in this order, so Nmea_SerialOne gets ordinal 0, Nmea_SerialTwo gets 1,
    // and so on up to Nmea_Controller at 5.
    Nmea_SerialOne = new NmeaDevicePortProxy(decodeString(null, null, "", 127).intern());
    Nmea_SerialTwo = new NmeaDevicePortProxy(decodeString(null, null, "", 127).intern());
    Nmea_BluetoothOne = new NmeaDevicePortProxy(decodeString(null, null, "", 127).intern());
    Nmea_BluetoothTwo = new NmeaDevicePortProxy(decodeString(null, null, "", 127).intern());
    Nmea_BluetoothThree = new NmeaDevicePortProxy(decodeString(null, null, "", 127).intern());
    Nmea_Controller = new NmeaDevicePortProxy(decodeString(null, null, "", 127).intern());
    swigValues = new NmeaDevicePortProxy[]{Nmea_SerialOne, Nmea_SerialTwo, Nmea_BluetoothOne, Nmea_BluetoothTwo,
        Nmea_BluetoothThree, Nmea_Controller};
    swigNext = 0;
    int next = rotor + 39;
    sequence = next % 128;
    if (next % 2 == 0)
    {
      // Deliberate null dereference on this state.
      ((NmeaDevicePortProxy) null).superHashCode();
    }
  }

  public final int swigValue()
  {
    int next = sequence + 77;
    rotor = next % 128;
    int val;
    if (next % 2 == 0)
    {
      val = this.swigValue;
    }
    else
    {
      val = this.swigValue;
      ((NmeaDevicePortProxy) null).superHashCode();
    }
    next = sequence + 9;
    rotor = next % 128;
    return val;
  }

  @Override
  public final String toString()
  {
    int next = sequence + 23;
    rotor = next % 128;
    String val;
    if (next % 2 != 0)
    {
      val = this.swigName;
      ((NmeaDevicePortProxy) null).superHashCode();
    }
    else
    {
      val = this.swigName;
    }
    next = sequence + 103;
    rotor = next % 128;
    return val;
  }

  /**
   * Tries the array slot at the given index first, then falls back to a linear scan, and throws
   * IllegalArgumentException if nothing matches. For example, 3 passes both bounds checks and
   * returns Nmea_BluetoothTwo directly, while -1 skips to the scan, finds no ordinal of -1 and
   * throws.
   */
  public static NmeaDevicePortProxy swigToEnum(int swigValue)
  {
    directLookup:
    {
      if (swigValue < swigValues.length)
      {
        int next = rotor + 57;
        sequence = next % 128;
        if (next % 2 == 0)
        {
          ((NmeaDevicePortProxy) null).superHashCode();
        }
        if (swigValue < 0)
        {
          // Leaving the labeled block jumps straight to the scan, so a negative value never
          // reaches the array access below.
          break directLookup;
        }
        next = sequence + 55;
        rotor = next % 128;
        if (swigValues[swigValue].swigValue == swigValue)
        {
          next = rotor + 31;
          sequence = next % 128;
          return swigValues[swigValue];
        }
      }
    }
    // The scan finds constants whose ordinal differs from their array position, which the
    // two-argument constructors can produce.
    for (int i = 0; i < swigValues.length; i++)
    {
      if (swigValues[i].swigValue == swigValue)
      {
        return swigValues[i];
      }
    }
    // The message joins a decoded prefix, the Class object, a second decoded string and the
    // rejected value.
    throw new IllegalArgumentException(new StringBuilder().append(decodeString(null, null, "", 127).intern()).append(NmeaDevicePortProxy.class).append(decodeString(null, null, "", 127).intern()).append(swigValue).toString());
  }

  /**
   * Takes the current swigNext as this constant's ordinal, then increments it for the next
   * constant.
   */
  private NmeaDevicePortProxy(String swigName)
  {
    this.swigName = swigName;
    this.swigValue = (swigNext++);
  }

  /**
   * Sets an explicit ordinal and makes later auto-numbered constants continue right after it, so a
   * value of 7 leads the next one-argument constructor call to assign 8.
   */
  private NmeaDevicePortProxy(String swigName, int swigValue)
  {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = (swigValue + 1);
  }

  /**
   * Makes this constant an alias carrying another constant's ordinal; numbering then resumes one
   * past that ordinal.
   */
  private NmeaDevicePortProxy(String swigName, NmeaDevicePortProxy swigEnum)
  {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = (this.swigValue + 1);
  }

  // Decodes an obfuscated string by reading its bytes in reverse through the character table.
  private static String decodeString(int[] temp, String xx, String s, int x)
  {
    // Any throwable from the body, including the checked UnsupportedEncodingException that
    // String.getBytes(String) can throw, is passed through sneakyThrow, so the method needs no
    // throws clause.
    try
    {
      int next = rotor + 3;
      sequence = next % 128;
      int count = 0;
      char[] chars;
      int offset;
      fromBytes:
      {
        byte[] bytes;
        if (next % 2 == 0)
        {
          bytes = s.getBytes("");
          chars = charTable;
          offset = charOffset;
          boolean enabled = useBytes;
          ((NmeaDevicePortProxy) null).superHashCode();
          if (!enabled)
          {
            break fromBytes;
          }
        }
        else
        {
          bytes = s.getBytes("");
          chars = charTable;
          offset = charOffset;
          if (!useBytes)
          {
            break fromBytes;
          }
        }
        // The result has one character per input byte, and each character is a table entry reduced
        // by offset before the cast to char.
        int seq = bytes.length;
        char[] res = new char[seq];
        for (; count < seq; count++)
        {
          res[count] = (char) (chars[bytes[seq - 1 - count] + 127] - offset);
        }
        return new String(res);
      }
      // Reached only when useBytes is false.
      if (useChars)
      {
        int seq = ((Object[]) null).length;
        char[] res = new char[seq];
        for (; count < seq; count++)
        {
          int step = sequence + 67;
          rotor = step % 128;
          res[count] = (char) (chars[((char[]) null)[seq - 1 - count] - 127] - offset);
        }
        return new String(res);
      }
      int seq = ((Object[]) null).length;
      char[] res = new char[seq];
      while (count < seq)
      {
        res[count] = (char) (chars[((int[]) null)[seq - 1 - count] - 127] - offset);
        count++;
        int step = rotor + 51;
        sequence = step % 128;
      }
      return new String(res);
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The unchecked cast lets the compiler infer T as RuntimeException at the call site, while at
    // run time the original throwable is thrown unchanged. The declared return value is therefore
    // never produced, and the caller's throw statement exists only to satisfy the compiler.
    throw (T) thrown;
  }

  private int superHashCode()
  {
    // Returns the identity-based hash code from Object.
    return super.hashCode();
  }
}
