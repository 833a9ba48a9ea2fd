/*
 * Models a fixed set of correction data formats as singleton instances, each pairing an integer
 * code with a display name, in the style of a typesafe enum. Constants are built during class
 * initialization in declaration order, with the shared counter swigNext numbering them from zero,
 * and are then collected into a lookup array. swigToEnum maps a code back to its instance, while
 * swigValue and toString expose the code and the name. Names are produced by decodeString, which
 * assembles characters from a static table.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

/**
 * This enum type contains possible formats of the correction data.
 */
public final class CorrectionDataFormatProxy {
  public final int swigValue() {
    return swigValue;
  }

  @Override
  public final String toString() {
    return swigName;
  }

  /**
   * Tries direct indexing first, which works when a constant's code equals its array position, as
   * it does here where codes run 0 to 14. Otherwise it scans the whole array, so a gap or a custom
   * code still resolves. For example, swigToEnum(3) returns RTCM30 at once, while swigToEnum(20)
   * fails the range check, matches nothing in the scan and throws.
   */
  public static CorrectionDataFormatProxy swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException(decodeString(0, 8, (char) 4311).intern() + CorrectionDataFormatProxy.class + decodeString(8, 12, (char) 0).intern() + swigValue);
  }

  /**
   * Takes the next code from swigNext and advances it, so constants built this way are numbered in
   * declaration order.
   */
  private CorrectionDataFormatProxy(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Resets swigNext to one past the given code, so any later constant built without an explicit
   * code continues from here.
   */
  private CorrectionDataFormatProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CorrectionDataFormatProxy(String swigName, CorrectionDataFormatProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static int guardState = 0;
  private static long xorKey = 6253170237162020113L;
  private static int guardCounter = 1;

  private static char[] decodeTable = new char[]{};

  /**
   * Builds count characters, taking each from decodeTable starting at index base and combining it
   * with the position times xorKey and with prevChar.
   */
  private static String decodeString(int base, int count, char prevChar) {
    guardCounter = (guardState + 83) % 128;
    char[] result = new char[count];
    int i = 0;
    while (i < count) {
      // The guard counters keep this sum even, so the first branch is the one taken
      int next = guardCounter + 51;
      guardState = next % 128;
      if (next % 2 == 0) {
        // The char cast keeps only the low 16 bits of the long result.
        result[i] = (char) (decodeTable[base + i] ^ i * xorKey ^ prevChar);
        i++;
        continue;
      }
      result[i] = (char) (decodeTable[base % i] ^ i + xorKey | prevChar);
      i += 117;
    }
    return new String(result);
  }

  private final int swigValue;
  /**
   * Has no initializer, so it starts at zero and keeps whatever value the constructors leave
   * behind.
   */
  private static int swigNext;
  private final String swigName;

  /**
   * Each constant takes the next code, so RTCM21 is 0, RTCM22 is 1, and so on through CMRXVRS at
   * 14. Reordering these lines changes the codes.
   */
  public static final CorrectionDataFormatProxy CorrectionDataFormat_RTCM21 = new CorrectionDataFormatProxy(decodeString(20, 27, (char) 0).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_RTCM22 = new CorrectionDataFormatProxy(decodeString(47, 27, (char) 0).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_RTCM23 = new CorrectionDataFormatProxy(decodeString(74, 27, (char) 0).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_RTCM30 = new CorrectionDataFormatProxy(decodeString(101, 27, (char) 0).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_RTCMVRS = new CorrectionDataFormatProxy(decodeString(128, 28, (char) 44995).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_RTCMFKP = new CorrectionDataFormatProxy(decodeString(156, 28, (char) 54868).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_CMR = new CorrectionDataFormatProxy(decodeString(184, 24, (char) 39847).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_CMRPLUS = new CorrectionDataFormatProxy(decodeString(208, 28, (char) 0).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_CMRX = new CorrectionDataFormatProxy(decodeString(236, 25, (char) 0).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_CMRVRS = new CorrectionDataFormatProxy(decodeString(261, 27, (char) 55).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_RTCM32 = new CorrectionDataFormatProxy(decodeString(288, 27, (char) 11570).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_ATOM_STANDARD = new CorrectionDataFormatProxy(decodeString(315, 34, (char) 54500).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_ATOM_COMPACT = new CorrectionDataFormatProxy(decodeString(349, 33, (char) 59046).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_ATOM_SCOMPACT = new CorrectionDataFormatProxy(decodeString(382, 34, (char) 0).intern());
  public static final CorrectionDataFormatProxy CorrectionDataFormat_CMRXVRS = new CorrectionDataFormatProxy(decodeString(416, 28, (char) 51464).intern());

  /**
   * Declared after the constants, so every element is already built when the array is filled. Its
   * order matches their codes, which is what the fast path in swigToEnum relies on.
   */
  private static CorrectionDataFormatProxy[] swigValues = { CorrectionDataFormat_RTCM21, CorrectionDataFormat_RTCM22, CorrectionDataFormat_RTCM23, CorrectionDataFormat_RTCM30, CorrectionDataFormat_RTCMVRS, CorrectionDataFormat_RTCMFKP, CorrectionDataFormat_CMR, CorrectionDataFormat_CMRPLUS, CorrectionDataFormat_CMRX, CorrectionDataFormat_CMRVRS, CorrectionDataFormat_RTCM32, CorrectionDataFormat_ATOM_STANDARD, CorrectionDataFormat_ATOM_COMPACT, CorrectionDataFormat_ATOM_SCOMPACT, CorrectionDataFormat_CMRXVRS };

}
