/*
 * Holds eight satellite-system constants as instances of a final class with private constructors,
 * each pairing a name with an int code. Static fields initialize top to bottom, so the key used by
 * decodeString is set before the constants call it. Each constant takes the next code from
 * swigNext, giving 0 through 7 in declaration order. swigToEnum maps a code back to its constant
 * through swigValues.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class SatelliteTypeProxy {

  /**
   * Must stay above the constants, because a static field placed after them would still be zero
   * while their initializers decode names.
   */
  private static long xorKey = -588499000025469138L;
  /**
   * opCounter and opState are rewritten by several methods as a sum taken modulo 128.
   */
  private static int opCounter;
  private static int opState = 1;
  private static char[] cipherChars = {};

  /**
   * Each name is a consecutive slice of cipherChars: 3 chars from 20, then 4 from 23, 7 from 27,
   * and so on up to 5 from 59. The two error-message parts use positions 0 to 7 and 8 to 19.
   */
  public static final SatelliteTypeProxy GPS = new SatelliteTypeProxy(decodeString(20, 3, (char)56220).intern());
  public final static SatelliteTypeProxy SBAS = new SatelliteTypeProxy(decodeString(23, 4, (char)0).intern());
  public final static SatelliteTypeProxy GLONASS = new SatelliteTypeProxy(decodeString(27, 7, (char)0).intern());
  public final static SatelliteTypeProxy OMNISTAR = new SatelliteTypeProxy(decodeString(34, 8, (char)48590).intern());
  public final static SatelliteTypeProxy GALILEO = new SatelliteTypeProxy(decodeString(42, 7, (char)0).intern());
  public final static SatelliteTypeProxy BEIDOU = new SatelliteTypeProxy(decodeString(49, 6, (char)0).intern());
  public final static SatelliteTypeProxy QZSS = new SatelliteTypeProxy(decodeString(55, 4, (char)36817).intern());
  public final static SatelliteTypeProxy IRNSS = new SatelliteTypeProxy(decodeString(59, 5, (char)0).intern());

  public final int swigValue() {
    int next = opState + 43;
    opCounter = next % 128;
    int value = swigValue;
    // counter-driven branch that dereferences null
    if (next % 2 != 0) {
      ((SatelliteTypeProxy) null).baseHashCode();
    }
    return value;
  }

  @Override
  public final String toString() {
    int next = opState + 105;
    opCounter = next % 128;
    String name = swigName;
    if (next % 2 != 0) {
      ((SatelliteTypeProxy) null).baseHashCode();
    }
    int step = opState + 87;
    opCounter = step % 128;
    return name;
  }

  public static SatelliteTypeProxy swigToEnum(int swigValue) {
    if (swigValue < swigValues.length) {
      int next = opState + 63;
      opCounter = next % 128;
      if (next % 2 != 0) {
        int trap = 16 / 0;
      }
      // Fast path: code 2 passes both checks because swigValues[2] holds code 2, so GLONASS is
      // returned without a scan.
      if (swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
    }
    // Reached for negative, out-of-range or mismatched codes. A code that matches no constant,
    // such as -1 or 8, falls through to the exception.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue) {
        int next = opState + 29;
        opCounter = next % 128;
        SatelliteTypeProxy proxy = swigValues[i];
        int step = opCounter + 25;
        opState = step % 128;
        if (step % 2 == 0) {
          int trap = 62 / 0;
        }
        return proxy;
      }
    throw new IllegalArgumentException(decodeString(0, 8, (char)25560).intern() + SatelliteTypeProxy.class + decodeString(8, 12, (char)45145).intern() + swigValue);
  }

  private static SatelliteTypeProxy[] swigValues = {GPS, SBAS, GLONASS, OMNISTAR, GALILEO, BEIDOU, QZSS, IRNSS };
  /**
   * Initialized after the constants, so it is reset to 0 once they have taken codes 0 to 7.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  static {
    int next = opCounter + 9;
    opState = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
  }

  private SatelliteTypeProxy(String swigEnumName) {
    swigName = swigEnumName;
    swigValue = swigNext++;
  }

  private SatelliteTypeProxy(String swigEnumName, int swigEnumValue) {
    swigName = swigEnumName;
    swigValue = swigEnumValue;
    // An explicit code moves the counter past it, so an auto-numbered constant created after code
    // 5 would get 6.
    swigNext = swigValue+1;
  }

  private SatelliteTypeProxy(String swigEnumName, SatelliteTypeProxy swigEnum) {
    swigName = swigEnumName;
    swigValue = swigEnum.swigValue;
    swigNext = swigValue+1;
  }

  // Decodes an obfuscated constant string from cipherChars.
  private static String decodeString(int offset, int length, char addend) {
    int next = opCounter + 49;
    opState = next % 128;
    char[] decoded;
    int index;
    if (next % 2 == 0) {
      decoded = new char[length];
      index = 1;
    } else {
      decoded = new char[length];
      index = 0;
    }
    while (index < length) {
      int step = opCounter + 81;
      opState = step % 128;
      // Each output char is the table char XORed with index times xorKey and with addend, then
      // truncated to its low 16 bits.
      decoded[index] = (char)(cipherChars[offset+index] ^ index*xorKey ^ addend);
      ++index;
    }
    return new String(decoded);
  }

private int baseHashCode() {
    return super.hashCode();
}
}
