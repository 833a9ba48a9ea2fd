/*
 * Defines a fixed set of two constants for the panorama state, each pairing a name string with an
 * integer value. The one-argument constructor numbers constants from swigNext in declaration
 * order, so Panorama_NotRunning gets 0 and Panorama_Running gets 1. swigToEnum maps an integer
 * back to its constant using the swigValues table. Constant names come from decryptString, which
 * runs CharTransform over a copy of keyTable. swigValue, toString, swigToEnum and decryptString
 * also update the shared static counters seedCounter and guardCounter.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import welvavex.jssi.internal.CharTransform;

public final class PanoramaStateProxy {
  // Obfuscation counters, updated on every call; some parities lead into a branch that throws.
  private static int seedCounter = 1;
  /**
   * Declared above the constants so that it is already set when their initialisers call
   * decryptString.
   */
  private static int[] keyTable = {};
  public final static PanoramaStateProxy Panorama_NotRunning = new PanoramaStateProxy(decryptString(new int[]{}, 19).intern());
  public final static PanoramaStateProxy Panorama_Running = new PanoramaStateProxy(decryptString(new int[]{}, 16).intern());
  /**
   * Kept in value order so that index i holds the constant whose value is i, which is what the
   * fast path in swigToEnum depends on.
   */
  private static PanoramaStateProxy[] swigValues = { Panorama_NotRunning, Panorama_Running };
  /**
   * Static initialisers run in textual order, so the constants have already taken values 0 and 1
   * from the default zero; this line then resets the counter to 0.
   */
  private static int swigNext = 0;
  private static int guardCounter;
  private final String swigName;
  private final int swigValue;

  static {
    int sum = seedCounter + 33;
    guardCounter = sum % 128;
    if (sum % 2 != 0) {
      int length = ((Object[]) null).length;
    }
  }

  public final int swigValue() {
    int sum = guardCounter + 105;
    seedCounter = sum % 128;
    int result = swigValue;
    if (sum % 2 == 0) {
      ((PanoramaStateProxy) null).superHashCode();
    }
    sum = seedCounter + 87;
    guardCounter = sum % 128;
    if (sum % 2 != 0) {
      int quotient = 53 / 0;
    }
    return result;
  }

  @Override
  public final String toString() {
    int sum = guardCounter + 105;
    seedCounter = sum % 128;
    String result = swigName;
    sum = seedCounter + 67;
    guardCounter = sum % 128;
    return result;
  }

  public static PanoramaStateProxy swigToEnum(int swigValue) {
    // Fast path: the bounds checks come before the array access, so an out-of-range value such as
    // -1 or 2 falls through instead of indexing. For example, 1 returns Panorama_Running directly.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      int sum = guardCounter + 35;
      seedCounter = sum % 128;
      PanoramaStateProxy proxy = swigValues[swigValue];
      if (sum % 2 == 0) {
        int quotient = 23 / 0;
      }
      return proxy;
    }
    // Fallback scan for constants whose value differs from their index, which the two-argument
    // constructors can produce; an unmatched value reaches the throw below.
    for (int i = 0; i < swigValues.length; i++) {
      int sum = guardCounter + 75;
      seedCounter = sum % 128;
      if (sum % 2 == 0) {
        int quotient = 42 / 0;
      }
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    }
    // The message is built from two decoded fragments, the class, and the rejected value.
    throw new IllegalArgumentException(decryptString(new int[]{}, 8).intern() + PanoramaStateProxy.class + decryptString(new int[]{}, 12).intern() + swigValue);
  }

  private PanoramaStateProxy(String swigName) {
    this.swigName = swigName;
    // Post-increment: the constant takes the current counter and the next constant gets one more.
    this.swigValue = swigNext++;
  }

  private PanoramaStateProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Later one-argument constants continue after an explicit value, e.g. value 5 makes the next
    // one 6.
    swigNext = swigValue+1;
  }

  private PanoramaStateProxy(String swigName, PanoramaStateProxy swigEnum) {
    this.swigName = swigName;
    // Creates an alias sharing another constant's value; swigToEnum returns whichever constant
    // with that value it finds first in swigValues.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Each int in src carries two chars, so src is read in pairs and yields four chars per pair. The
   * chars are changed in place by CharTransform, and only the first n are kept, so n may be at
   * most twice src.length.
   */
  private static String decryptString(int[] src, int n) {
    int sum = guardCounter + 83;
    seedCounter = sum % 128;
    char[] chars = new char[4];
    char[] charResult = new char[(src.length << 1)];
    // Works on a clone, so any change CharTransform makes to the key never reaches keyTable.
    int[] key = keyTable.clone();
    sum = guardCounter + 11;
    seedCounter = sum % 128;
    for (int i = 0; i < src.length; i += 2) {
      sum = guardCounter + 49;
      seedCounter = sum % 128;
      // The high 16 bits become the first char and the low 16 bits the second, e.g. 0x00410042
      // gives 'A' then 'B'.
      chars[0] = (char) (src[i] >> 16);
      chars[1] = (char) src[i];
      chars[2] = (char) (src[i + 1] >> 16);
      chars[3] = (char) src[i + 1];
      CharTransform.apply(chars, key, false);
      // Int index i maps to char index 2i, e.g. the pair starting at i=2 fills chars 4 to 7.
      int j = i << 1;
      charResult[j] = chars[0];
      charResult[j + 1] = chars[1];
      charResult[j + 2] = chars[2];
      charResult[j + 3] = chars[3];
    }

    return new String(charResult, 0, n);
  }

  /**
   * Returns Object's identity hash, bypassing any override.
   */
  private int superHashCode() {
    return super.hashCode();
  }
}
