package welvavex.jssi.driver.proxydriver.wrapped.gnss;

import welvavex.jssi.internal.CharCipher;

/**
 * Parity mode.
 */
public final class ParityProxy {

  static {
    long num = 7304118734344213903L;
    decodeKey = num;
  }

  private static long decodeKey;

  /**
   * No parity is used.
   */
  public final static ParityProxy Parity_None = new ParityProxy(decodeString("").intern());

  /**
   * Odd parity is used.
   */
  public final static ParityProxy Parity_Odd = new ParityProxy(decodeString("").intern());

  /**
   * Even parity is used.
   */
  public final static ParityProxy Parity_Even = new ParityProxy(decodeString("").intern());

  /**
   * Get the integer value of this enum value.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Get a representation of this enum value.
   */
  @Override
  public final String toString() {
    return swigName;
  }

  /**
   * Get the enum value corresponding to the specified integer value.
   */
  public static ParityProxy swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].swigValue == swigValue) {
        return swigValues[i];
      }
    }
    throw new IllegalArgumentException(new StringBuilder().append(decodeString("").intern()).append(ParityProxy.class).append(decodeString("").intern()).append(swigValue).toString());
  }

  private final String swigName;
  private final int swigValue;
  private static ParityProxy[] swigValues = {Parity_None, Parity_Odd, Parity_Even };
  private static int swigNext = 0;

  private ParityProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  private ParityProxy(String swigName, int swigIntValue) {
    this.swigName = swigName;
    this.swigValue = swigIntValue;
    swigNext = swigValue+1;
  }
  private ParityProxy(String swigName, ParityProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static String decodeString(String s) {
    char[] chars = CharCipher.decode(decodeKey, s.toCharArray());
    // the first four characters seed the decoding of the rest
    for (int i = 4; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * decodeKey);
    }
    return new String(chars, 4, chars.length - 4);
  }

}
