/*
 * Defines twelve resolution constants, each with a name and an integer value. The values run 0 to
 * 11 in declaration order and are assigned from swigNext by the one-argument constructor.
 * swigToEnum turns an integer back into its constant. Each name is decoded by decryptString from a
 * slice of cipherChars, with cipherKey and a per-call char key. swigValue, toString, swigToEnum
 * and decryptString also update the shared counters seedCounter and guardCounter.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

public final class ResolutionProxy {
  // Obfuscation counters, updated on every call; some parities lead into a branch that throws.
  private static int seedCounter = 1;
  /**
   * This field and cipherChars are declared before the constants, so both are initialised before
   * the constant initialisers call decryptString.
   */
  private static long cipherKey = 651807896227950369L;
  private static char[] cipherChars = {};
  /**
   * The name slices lie back to back: each offset is the previous offset plus its length, e.g.
   * 20+8=28 and 28+6=34. The error-message fragments occupy offsets 0 to 19.
   */
  public final static ResolutionProxy R_FiveMP = new ResolutionProxy(decryptString(20, 8, '\u5b73').intern());
  public final static ResolutionProxy R_QXGA = new ResolutionProxy(decryptString(28, 6, '\000').intern());
  public final static ResolutionProxy R_XGA = new ResolutionProxy(decryptString(34, 5, '\ue191').intern());
  public final static ResolutionProxy R_XGA4TH = new ResolutionProxy(decryptString(39, 8, '\ubaaf').intern());
  public final static ResolutionProxy R_XGA16TH = new ResolutionProxy(decryptString(47, 9, '\000').intern());
  public final static ResolutionProxy R_WVGA752x480 = new ResolutionProxy(decryptString(56, 13, '\u8480').intern());
  public final static ResolutionProxy R_WVGA4TH376x240 = new ResolutionProxy(decryptString(69, 16, '\000').intern());
  public final static ResolutionProxy R_WVGA16TH184x120 = new ResolutionProxy(decryptString(85, 17, '\000').intern());
  public final static ResolutionProxy R_VGA = new ResolutionProxy(decryptString(102, 5, '\000').intern());
  public final static ResolutionProxy R_QQVGA160x120 = new ResolutionProxy(decryptString(107, 14, '\000').intern());
  public final static ResolutionProxy R_QVGA320x240 = new ResolutionProxy(decryptString(121, 13, '\000').intern());
  public final static ResolutionProxy R_FULLHD_1920_1080 = new ResolutionProxy(decryptString(134, 18, '\000').intern());
  /**
   * Index equals value here, since all constants come from the one-argument constructor in this
   * order.
   */
  private static ResolutionProxy[] swigValues = { R_FiveMP, R_QXGA, R_XGA, R_XGA4TH, R_XGA16TH, R_WVGA752x480, R_WVGA4TH376x240, R_WVGA16TH184x120, R_VGA, R_QQVGA160x120, R_QVGA320x240, R_FULLHD_1920_1080 };
  /**
   * Runs after the constants, resetting the counter they already advanced to 12.
   */
  private static int swigNext = 0;
  private static int guardCounter;
  private final String swigName;
  private final int swigValue;

  static {
    int sum = seedCounter + 35;
    guardCounter = sum % 128;
  }

  public final int swigValue() {
    int sum = guardCounter + 45;
    seedCounter = sum % 128;
    int result = swigValue;
    if (sum % 2 == 0) {
      ((ResolutionProxy) null).superHashCode();
    }
    return result;
  }

  @Override
  public final String toString() {
    int sum = seedCounter + 17;
    guardCounter = sum % 128;
    String result = swigName;
    sum = seedCounter + 79;
    guardCounter = sum % 128;
    if (sum % 2 != 0) {
      int length = ((Object[]) null).length;
    }
    return result;
  }

  public static ResolutionProxy swigToEnum(int swigValue) {
    int sum = guardCounter + 79;
    seedCounter = sum % 128;
    if (sum % 2 == 0) {
      int quotient = 97 / 0;
    }
    // Direct lookup when the value is a valid index whose constant carries it, e.g. 8 gives R_VGA.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      ResolutionProxy proxy = swigValues[swigValue];
      sum = guardCounter + 115;
      seedCounter = sum % 128;
      return proxy;
    }

    // Linear scan for values that are not their own index; anything unmatched, such as 12 or -1,
    // ends at the exception.
    for (int i = 0; i < swigValues.length; i++) {
      sum = seedCounter + 59;
      guardCounter = sum % 128;
      if (sum % 2 != 0) {
        ((ResolutionProxy) null).superHashCode();
      }
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    }

    // Decodes the two message fragments at offsets 0 (8 chars) and 8 (12 chars).
    throw new IllegalArgumentException(decryptString(0, 8, '\000').intern() + ResolutionProxy.class + decryptString(8, 12, '\u5ed4').intern() + swigValue);
  }

  private ResolutionProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Advances swigNext past an explicit value, so later one-argument constants follow it.
   */
  private ResolutionProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Makes an alias carrying another constant's value.
   */
  private ResolutionProxy(String swigName, ResolutionProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Produces length chars from cipherChars starting at offset. In the branch that steps i by one,
   * each char is cipherChars[offset+i] XOR (i*cipherKey) XOR key, computed in long arithmetic.
   * Multiplication binds tighter than XOR, and the cast keeps only the low 16 bits. For example,
   * at i=0 the product is 0, so the result is simply cipherChars[offset] XOR key.
   */
  private static String decryptString(int offset, int length, char key) {
    int sum = guardCounter + 95;
    seedCounter = sum % 128;
    char[] chars = new char[length];
    int i = 0;
    while (i < length) {
      sum = seedCounter + 69;
      guardCounter = sum % 128;
      if (sum % 2 == 0) {
        chars[i] = ((char) (cipherChars[(offset + i)] ^ i * cipherKey ^ key));
        i++;
      } else {
        chars[i] = ((char) (cipherChars[(offset - i)] - i % cipherKey ^ key));
        i += 70;
      }
    }

    return new String(chars);
  }

  /**
   * Identity hash from Object.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
