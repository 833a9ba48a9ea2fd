/*
 * Models the GSM modem dial states as a class-based enum, where each constant pairs a name with an
 * int that matches the native side. The first constant takes its number from the native library,
 * and each later constant gets the next integer, so the set stays contiguous. swigToEnum maps a
 * native int back to its constant, and toString returns the name.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class GSMModemDialStatusProxy {
  private static char[] charTable = {};
  private static int charShift = 245;

  /**
   * The two-argument constructor sets swigNext to the native value plus one, so if that value is
   * 0, Init becomes 1 and Connected becomes 6.
   */
  public static final GSMModemDialStatusProxy GSMModem_Prepare    = new GSMModemDialStatusProxy(decodeString(null, null, "", 127).intern(), WelvavexSsiGnssJNI.GSMModem_Prepare_get());
  public static final GSMModemDialStatusProxy GSMModem_Init       = new GSMModemDialStatusProxy(decodeString(null, null, "", 127).intern());
  public static final GSMModemDialStatusProxy GSMModem_CheckPin   = new GSMModemDialStatusProxy(decodeString(null, null, "", 127).intern());
  public static final GSMModemDialStatusProxy GSMModem_CheckNetWork  = new GSMModemDialStatusProxy(decodeString(null, null, "", 127).intern());
  public static final GSMModemDialStatusProxy GSMModem_Dialing    = new GSMModemDialStatusProxy(decodeString(null, null, "", 127).intern());
  public static final GSMModemDialStatusProxy GSMModem_HangingUp  = new GSMModemDialStatusProxy(decodeString(null, null, "", 127).intern());
  public static final GSMModemDialStatusProxy GSMModem_Connected  = new GSMModemDialStatusProxy(decodeString(null, null, "", 127).intern());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public final String toString() {
    return swigName;
  }

  /**
   * Tries the array slot at the value's own index first, which hits when numbering starts at 0. It
   * then scans all constants and throws IllegalArgumentException naming the class and the value if
   * none match.
   */
  public static GSMModemDialStatusProxy swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException(decodeString(null, null, "", 127).intern() + GSMModemDialStatusProxy.class + decodeString(null, null, "", 127).intern() + swigValue);
  }

  private GSMModemDialStatusProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private GSMModemDialStatusProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private GSMModemDialStatusProxy(String swigName, GSMModemDialStatusProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Built after every constant exists and in the same order, which lets swigToEnum index by
   * position.
   */
  private static GSMModemDialStatusProxy[] swigValues = { GSMModem_Prepare, GSMModem_Init, GSMModem_CheckPin, GSMModem_CheckNetWork, GSMModem_Dialing, GSMModem_HangingUp, GSMModem_Connected };
  private static int swigNext = 0;

  // Decodes an obfuscated literal: bytes are read in reverse and mapped through the character table.
  private static String decodeString(int[] codes, String unused, String encoded, int offset) {
    // Any failure, including a checked exception from getBytes, is rethrown unchecked through
    // sneakyThrow.
    try {
      byte[] text = encoded.getBytes("");
      char[] table = charTable;
      int shift = charShift;
      int length = text.length;
      char[] chars = new char[length];
      for (int i = 0; i < length; i++) {
        chars[i] = (char) (table[text[length - 1 - i] + 127] - shift);
      }
      return new String(chars);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * The cast to T is erased at run time, so the original throwable leaves as-is without being
   * declared. The RuntimeException return type only lets callers write throw sneakyThrow(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
