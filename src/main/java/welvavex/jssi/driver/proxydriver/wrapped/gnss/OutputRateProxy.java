/*
 * Defines fourteen fixed constants in the SWIG enum-class style, each holding a name string and an
 * integer ordinal. The static block decodes each name with decodeString from consecutive slices of
 * charTable and builds the constants in order, so ordinals run from 0 to 13. It then lists them in
 * swigValues at matching indexes. swigToEnum converts an integer back to its constant, while
 * swigValue and toString return the stored fields.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class OutputRateProxy
{
  /**
   * Mixed into every decoded character together with its position, so the same table entry yields
   * different characters at different positions.
   */
  private static long decodeKey;
  private static int rotor;
  private static char[] charTable;

  public static final OutputRateProxy OutputRate_Off;

  public static final OutputRateProxy OutputRate_TwentyHz;

  public static final OutputRateProxy OutputRate_TenHz;

  public static final OutputRateProxy OutputRate_FiveHz;

  public static final OutputRateProxy OutputRate_TwoHz;

  public static final OutputRateProxy OutputRate_OneHz;

  public static final OutputRateProxy OutputRate_TwoSeconds;

  public static final OutputRateProxy OutputRate_FiveSeconds;

  public static final OutputRateProxy OutputRate_TenSeconds;

  public static final OutputRateProxy OutputRate_FifteenSeconds;

  public static final OutputRateProxy OutputRate_ThirtySeconds;

  public static final OutputRateProxy OutputRate_SixtySeconds;

  public static final OutputRateProxy OutputRate_FiveMinutes;

  public static final OutputRateProxy OutputRate_TenMinutes;

  private static OutputRateProxy[] swigValues;
  private static int swigNext;
  private static int sequence;
  private final String swigName;
  private final int swigValue;

  static
  {
    sequence = 1;
    // decodeKey and charTable must be set before the first decodeString call below.
    decodeKey = 1457155160559503106L;
    charTable = new char[]{};
    // Each call reads x entries starting at index temp, and the slices are contiguous. This one
    // covers 20 to 33, the next starts at 34 (20 + 14), and the last covers 276 to 296.
    OutputRate_Off = new OutputRateProxy(decodeString(20, 14, '\0').intern());
    OutputRate_TwentyHz = new OutputRateProxy(decodeString(34, 19, '\u20d9').intern());
    OutputRate_TenHz = new OutputRateProxy(decodeString(53, 16, '\u8bd8').intern());
    OutputRate_FiveHz = new OutputRateProxy(decodeString(69, 17, '\u05f7').intern());
    OutputRate_TwoHz = new OutputRateProxy(decodeString(86, 16, '\0').intern());
    OutputRate_OneHz = new OutputRateProxy(decodeString(102, 16, '\0').intern());
    OutputRate_TwoSeconds = new OutputRateProxy(decodeString(118, 21, '\ue9e1').intern());
    OutputRate_FiveSeconds = new OutputRateProxy(decodeString(139, 22, '\ue842').intern());
    OutputRate_TenSeconds = new OutputRateProxy(decodeString(161, 21, '\u05bc').intern());
    OutputRate_FifteenSeconds = new OutputRateProxy(decodeString(182, 25, '\u66a4').intern());
    OutputRate_ThirtySeconds = new OutputRateProxy(decodeString(207, 24, '\ufdc9').intern());
    OutputRate_SixtySeconds = new OutputRateProxy(decodeString(231, 23, '\ua09c').intern());
    OutputRate_FiveMinutes = new OutputRateProxy(decodeString(254, 22, '\0').intern());
    OutputRate_TenMinutes = new OutputRateProxy(decodeString(276, 21, '\ue3e0').intern());
    // Array index equals ordinal for each constant; for example, index 13 holds
    // OutputRate_TenMinutes.
    swigValues = new OutputRateProxy[]{ OutputRate_Off, OutputRate_TwentyHz, OutputRate_TenHz, OutputRate_FiveHz, OutputRate_TwoHz, OutputRate_OneHz, OutputRate_TwoSeconds, OutputRate_FiveSeconds, OutputRate_TenSeconds, OutputRate_FifteenSeconds, OutputRate_ThirtySeconds, OutputRate_SixtySeconds, OutputRate_FiveMinutes, OutputRate_TenMinutes };
    swigNext = 0;
    int next = rotor + 11;
    sequence = next % 128;
    if (next % 2 == 0)
    {
      // Deliberate null dereference on this state.
      int length = ((Object[]) null).length;
    }
  }

  public final int swigValue()
  {
    int next = rotor + 11;
    sequence = next % 128;
    int val = this.swigValue;
    next = rotor + 5;
    sequence = next % 128;
    if (next % 2 != 0)
    {
      return val;
    }
    ((OutputRateProxy) null).superHashCode();
    return val;
  }

  @Override
  public final String toString()
  {
    int next = rotor + 75;
    sequence = next % 128;
    String val = this.swigName;
    next = rotor + 83;
    sequence = next % 128;
    if (next % 2 != 0)
    {
      return val;
    }
    // Deliberate division by zero on this state.
    int trap = 64 / 0;
    return val;
  }

  public static OutputRateProxy swigToEnum(int swigValue)
  {
    int next = rotor + 101;
    sequence = next % 128;
    // The checks run in this order, so an out-of-range or negative value never indexes the array.
    // For example, 5 returns OutputRate_OneHz at once, while 14 fails the length check, is not
    // found by the scan, and ends in IllegalArgumentException.
    if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
    {
      return swigValues[swigValue];
    }
    int i = 0;
    while (i < swigValues.length)
    {
      if (swigValues[i].swigValue == swigValue)
      {
        return swigValues[i];
      }
      i++;
      next = rotor + 89;
      sequence = next % 128;
    }
    // The message joins the decoded strings from table slices 0 to 7 and 8 to 19 around the Class
    // object, followed by the rejected value.
    throw new IllegalArgumentException(new StringBuilder().append(decodeString(0, 8, '\0').intern()).append(OutputRateProxy.class).append(decodeString(8, 12, '\u9a06').intern()).append(swigValue).toString());
  }

  /**
   * Assigns the next sequential ordinal, so declaration order fixes each constant's value.
   */
  private OutputRateProxy(String swigName)
  {
    this.swigName = swigName;
    this.swigValue = (swigNext++);
  }

  /**
   * Uses the given ordinal and makes later auto-numbered constants continue one past it.
   */
  private OutputRateProxy(String swigName, int swigValue)
  {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = (swigValue + 1);
  }

  /**
   * Copies another constant's ordinal, creating an alias, and numbering resumes one past it.
   */
  private OutputRateProxy(String swigName, OutputRateProxy swigEnum)
  {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = (this.swigValue + 1);
  }

  // Decodes an obfuscated string from the character table, keyed by position and decodeKey.
  private static String decodeString(int temp, int x, char xx)
  {
    int next = rotor + 9;
    sequence = next % 128;
    // The output length equals x, with one character per table entry read.
    char[] str = new char[x];

    int i = 0;
    while (i < x)
    {
      int step = sequence + 53;
      rotor = step % 128;
      if (step % 2 != 0)
      {
        str[i] = (char) (int) (charTable[temp % i] | i - decodeKey | xx);
        i += 64;
      }
      else
      {
        // Each character is table entry temp+i XOR i*decodeKey XOR xx, computed as a long and cut
        // to its low 16 bits by the char cast. With xx of '\0', the last XOR changes nothing.
        str[i] = (char) (int) (charTable[temp + i] ^ i * decodeKey ^ xx);
        i++;
      }
      step = sequence + 71;
      rotor = step % 128;
    }
    return new String(str);
  }

  private int superHashCode()
  {
    // Returns the identity-based hash code from Object.
    return super.hashCode();
  }
}
