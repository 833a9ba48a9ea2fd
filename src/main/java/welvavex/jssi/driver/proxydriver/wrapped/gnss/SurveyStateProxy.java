/*
 * Holds five survey-state constants numbered 0 to 4 in declaration order by the one-argument
 * constructor, each named by decodeText. swigToEnum returns the array slot equal to the code when
 * that slot holds the code. Otherwise it scans, and throws IllegalArgumentException when nothing
 * matches. The flags and cipherOffset are declared above the constants, so they already hold their
 * values when the constants' initializers decode names.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class SurveyStateProxy {

  private static int opCounter;
  private static boolean useReverseOrder = true;
  /**
   * Set true and not reassigned in this class, so decodeText takes its first branch.
   */
  private static boolean useForwardOrder = true;
  private static int opState = 1;
  private static char[] cipherChars = {};
  /**
   * Subtracted from every decoded char in the first branch of decodeText.
   */
  private static int cipherOffset = 258;

  /**
   * Every decodeText call passes offset 127, so all names index the table from the same base.
   */
  public final static SurveyStateProxy SurveyState_NotRunning = new SurveyStateProxy(decodeText((int[])null, (String)null, "", 127).intern());
  public final static SurveyStateProxy SurveyState_Starting = new SurveyStateProxy(decodeText((int[])null, (String)null, "", 127).intern());
  public final static SurveyStateProxy SurveyState_Running = new SurveyStateProxy(decodeText((int[])null, (String)null, "", 127).intern());
  public final static SurveyStateProxy SurveyState_Ending = new SurveyStateProxy(decodeText((int[])null, (String)null, "", 127).intern());
  public final static SurveyStateProxy SurveyState_LinkDown = new SurveyStateProxy(decodeText((int[])null, (String)null, "", 127).intern());

  public final int swigValue() {
    int next = opState + 43;
    opCounter = next % 128;
    int value = swigValue;
    int step = opCounter + 71;
    opState = step % 128;
    // counter-driven branch that dereferences null
    if (step % 2 == 0) {
      ((SurveyStateProxy) null).baseHashCode();
    }
    return value;
  }

  @Override
  public final String toString() {
    int next = opState + 77;
    opCounter = next % 128;
    String name = swigName;
    if (next % 2 != 0) {
      int trap = 62 / 0;
    }
    int step = opState + 19;
    opCounter = step % 128;
    return name;
  }

  public static SurveyStateProxy swigToEnum(int swigValue) {
    int next = opCounter + 123;
    opState = next % 128;
    if (next % 2 == 0) {
      ((SurveyStateProxy) null).baseHashCode();
    }
    int index = 0;
    // Takes the scan whenever the direct slot cannot be used. For example, code 7 is out of range,
    // -1 is negative, and a slot holding another code is a mismatch.
    if (swigValue >= swigValues.length || swigValue < 0 || swigValues[swigValue].swigValue != swigValue) {
      for (; index < swigValues.length; index++)
        if (swigValues[index].swigValue == swigValue)
          return swigValues[index];
      throw new IllegalArgumentException(decodeText((int[])null, (String)null, "", 127).intern() + SurveyStateProxy.class + decodeText((int[])null, (String)null, "", 127).intern() + swigValue);
    }
    int step = opCounter + 99;
    opState = step % 128;
    // Direct hit: code 3 returns SurveyState_Ending, the fourth constant.
    return swigValues[swigValue];
  }

  private static SurveyStateProxy[] swigValues = { SurveyState_NotRunning, SurveyState_Starting, SurveyState_Running, SurveyState_Ending, SurveyState_LinkDown };
  /**
   * Initialized after the constants, so it returns to 0 once they have taken codes 0 to 4.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  static {
    int next = opCounter + 97;
    opState = next % 128;
    if (next % 2 == 0) {
      ((SurveyStateProxy) null).baseHashCode();
    }
  }

  private SurveyStateProxy(String swigEnumName) {
    swigName = swigEnumName;
    swigValue = swigNext++;
  }

  private SurveyStateProxy(String swigEnumName, int swigEnumValue) {
    swigName = swigEnumName;
    swigValue = swigEnumValue;
    swigNext = swigValue+1;
  }

  private SurveyStateProxy(String swigEnumName, SurveyStateProxy swigEnum) {
    swigName = swigEnumName;
    swigValue = swigEnum.swigValue;
    swigNext = swigValue+1;
  }

  // Decodes an obfuscated constant string from cipherChars.
  private static String decodeText(int[] unused, String unusedParam, String text, int offset) {
    try {
      byte[] key = text.getBytes("");
      char[] cipher = cipherChars;
      int shift = cipherOffset;
      int index = 0;

      if (useForwardOrder) {
        // Output length equals the key's byte count, and key bytes are read from last to first as
        // indices added to offset.
        int length = key.length;
        char[] result = new char[length];
        while (index < length) {
          int next = opState + 29;
          opCounter = next % 128;
          // With key bytes {1, 4} and offset 127, result[0] is cipher[131] - 258 and result[1] is
          // cipher[128] - 258, each cast to char.
          result[index] = (char)(cipher[offset+key[length-1-index]] - shift);
          index++;
        }
        return new String(result);
      }
      if (useReverseOrder) {
        int length = ((Object[]) null).length;
        char[] result = new char[length];
        while (index < length) {
          int next = opState + 115;
          opCounter = next % 128;
          result[index] = (char)(cipher[((char[]) null)[length-1-index] - offset] - shift);
          index++;
        }
        return new String(result);
      }
      int length = ((Object[]) null).length;
      char[] result = new char[length];
      int next = opState + 119;
      opCounter = next % 128;
      for (; index < length; index++) {
        result[index] = (char)(cipher[((int[]) null)[length-1-index] - offset] - shift);
      }
      return new String(result);
    } catch (Throwable thrown) {
      // The caught throwable propagates as is, checked or not.
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // T is inferred at the call site, letting a checked exception escape without a throws clause.
    throw (T) thrown;
  }

  private int baseHashCode() {
    return super.hashCode();
  }

}
