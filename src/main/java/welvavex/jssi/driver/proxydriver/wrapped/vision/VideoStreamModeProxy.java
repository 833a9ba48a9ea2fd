/*
 * Defines the two video stream modes, UDP and RTP. Their integer values are taken from native
 * getters in WelvavexSsiVisionJNI rather than from declaration order. swigToEnum maps a native
 * integer back to a constant, trying it as an index into swigValues before scanning. Names are
 * decoded by decryptString through CharCipher with cipherKey. swigValue, toString, swigToEnum and
 * decryptString also update the shared counters.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import welvavex.jssi.internal.CharCipher;

public final class VideoStreamModeProxy {
  private static long cipherKey = -3651614681806318733L;
  // Obfuscation counters, updated on every call; some parities lead into a branch that throws.
  private static int guardCounter;
  private static int seedCounter = 1;
  /**
   * The native getters run during class initialisation, so an exception from them makes
   * initialisation of this class fail. The two-argument constructor also moves swigNext to the
   * value plus one.
   */
  public final static VideoStreamModeProxy VSM_UDP = new VideoStreamModeProxy(decryptString("").intern(), WelvavexSsiVisionJNI.VSM_UDP_get());
  public final static VideoStreamModeProxy VSM_RTP = new VideoStreamModeProxy(decryptString("").intern(), WelvavexSsiVisionJNI.VSM_RTP_get());
  /**
   * The fast path in swigToEnum only hits when the native values equal their positions here (0 and
   * 1); otherwise the later scan finds them.
   */
  private static VideoStreamModeProxy[] swigValues = { VSM_UDP, VSM_RTP };
  /**
   * Runs after the constants, overwriting whatever their constructors left in the counter.
   */
  private static int swigNext = 0;
  private final String swigName;
  private final int swigValue;

  static {
    int sum = guardCounter + 71;
    seedCounter = sum % 128;
  }

  public final int swigValue() {
    int sum = guardCounter + 7;
    seedCounter = sum % 128;
    int result = swigValue;
    if (sum % 2 == 0) {
      int quotient = 42 / 0;
    }
    sum = seedCounter + 97;
    guardCounter = sum % 128;
    if (sum % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  @Override
  public final String toString() {
    int sum = seedCounter + 5;
    guardCounter = sum % 128;
    String result = swigName;
    if (sum % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  public static VideoStreamModeProxy swigToEnum(int swigValue) {
    int sum = guardCounter + 1;
    seedCounter = sum % 128;
    if (sum % 2 == 0) {
      ((VideoStreamModeProxy) null).superHashCode();
    }
    // The upper bound is checked here and the lower bound on the inner test, both before
    // swigValues is indexed.
    if (swigValue < swigValues.length) {
      sum = seedCounter + 75;
      guardCounter = sum % 128;
      if (sum % 2 != 0) {
        int length = ((Object[]) null).length;
      }
      if (swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
    }
    sum = guardCounter + 59;
    seedCounter = sum % 128;
    // Scan by value, needed whenever native values differ from array positions.
    for (int i = 0; i < swigValues.length; i++) {
      sum = seedCounter + 43;
      guardCounter = sum % 128;
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    }

    throw new IllegalArgumentException(decryptString("").intern() + VideoStreamModeProxy.class + decryptString("").intern() + swigValue);
  }

  /**
   * Numbers from swigNext; the constants above do not use this constructor.
   */
  private VideoStreamModeProxy(String swigName)
  {
    this.swigName = swigName;
    this.swigValue = (swigNext++);
  }

  private VideoStreamModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = (swigValue + 1);
  }

  private VideoStreamModeProxy(String swigName, VideoStreamModeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = (this.swigValue + 1);
  }

  /**
   * CharCipher.decrypt yields a char array whose first four chars act as a rolling key. The loop
   * starts at 4, so cipher[i % 4] always reads one of those untouched chars. For example, at i=5
   * the char becomes cipher[5] XOR cipher[1] XOR 1*cipherKey, narrowed to 16 bits. The returned
   * string drops the four key chars, so at least four must be present.
   */
  private static String decryptString(String s) {
    char[] arrayOfChar = s.toCharArray();
    char[] cipher = CharCipher.decrypt(cipherKey, arrayOfChar);
    for (int i = 4; i < cipher.length; i++) {
      cipher[i] = ((char)(cipher[i] ^ cipher[(i % 4)] ^ (i - 4) * cipherKey));
      int sum = seedCounter + 15;
      guardCounter = sum % 128;
    }

    String str = new String(cipher, 4, cipher.length - 4);
    int sum = seedCounter + 7;
    guardCounter = sum % 128;
    if (sum % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return str;
  }

  /**
   * Identity hash from Object.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
