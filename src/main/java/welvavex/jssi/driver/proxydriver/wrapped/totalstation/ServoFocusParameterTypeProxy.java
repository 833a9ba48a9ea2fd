/*
 * Typesafe enumeration of servo focus parameters in the SWIG enum style, where each constant pairs
 * a name with an int value and swigToEnum maps an int back to its constant. The names are built at
 * class load by reverse, which reads tables that initTables fills, so the static block must run
 * before the constant fields. The one-argument constructor numbers constants in declaration order,
 * and swigValues lists them in that same order for lookup.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Types of servo focus parameters.
 **/
public final class ServoFocusParameterTypeProxy {

  // Tables used to decode the constant names; they must be set up before the constants.
  private static char[] charTable;
  private static boolean useBytes;
  private static int keyOffset;
  private static boolean useChars;

  static {
    // Static initialisers run in textual order, so this call must sit above the constants or
    // reverse would read unset tables.
    initTables();
  }

  /**
   * Focus Mode
   **/
  public static final ServoFocusParameterTypeProxy SFPT_FocusMode = new ServoFocusParameterTypeProxy(reverse(null, null, "", TextUtils.getOffsetBefore("", 0) + 127).intern());

  /**
   * Focusing distance
   **/
  public static final ServoFocusParameterTypeProxy SFPT_DistanceMeters = new ServoFocusParameterTypeProxy(reverse(null, null, "", (android.os.Process.myPid() >> 22) + 127).intern());

  /**
   * Step of focus motor position
   **/
  public static final ServoFocusParameterTypeProxy SFPT_PositionStep = new ServoFocusParameterTypeProxy(reverse(null, null, "", View.MeasureSpec.getMode(0) + 127).intern());

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public final String toString() {
    return swigName;
  }

  /**
   * Tries the direct index first, then scans every constant, and throws IllegalArgumentException
   * built from the class and the value if none matches.
   */
  public static ServoFocusParameterTypeProxy swigToEnum(int swigValue) {
    ServoFocusParameterTypeProxy[] swigValues = ServoFocusParameterTypeProxy.swigValues;
    // The bounds checks come before the array access, so out-of-range input falls through to the
    // scan instead of failing on the index. When values run densely from zero, a constant sits at
    // its own index; for example, 1 finds SFPT_DistanceMeters at swigValues[1].
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException(reverse(null, null, "", TextUtils.indexOf("", '0') + 128).intern() + ServoFocusParameterTypeProxy.class + reverse(null, null, "", 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern() + swigValue);
  }

  /**
   * Takes the next counter value and advances it, so the three constants get 0, 1 and 2 in
   * declaration order.
   */
  private ServoFocusParameterTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit value and restarts numbering after it, so a later one-argument constructor
   * continues from swigValue+1.
   */
  private ServoFocusParameterTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Reuses another constant's value and continues numbering after it.
   */
  private ServoFocusParameterTypeProxy(String swigName, ServoFocusParameterTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final String swigName;
  private final int swigValue;
  /**
   * Must follow declaration order for the direct-index path in swigToEnum to hit.
   */
  private static ServoFocusParameterTypeProxy[] swigValues = { SFPT_FocusMode, SFPT_DistanceMeters, SFPT_PositionStep };
  private static int swigNext = 0;

  /**
   * Walks its source backwards, so output position i takes input position length-1-i, looks each
   * element up in charTable shifted by key, and subtracts keyOffset. useBytes picks the bytes of
   * keys, with key added. Otherwise useChars picks the characters of str and its absence picks
   * codes, both with key subtracted.
   */
  private static String reverse(String str, int[] codes, String keys, int key) {
    try {
      byte[] keyBytes = keys != null ? keys.getBytes("") : null;
      char[] charArray = str != null ? str.toCharArray() : null;

      if(useBytes) {
        char[] array = new char[keyBytes.length];
        for(int i=0; i < keyBytes.length;i++) {
          array[i] = (char)(charTable[keyBytes[keyBytes.length - 1 - i] + key] - keyOffset);
        }
        return new String(array);
      }

      if(!useChars) {
        char[] array = new char[codes.length];
        for(int i=0; i < codes.length;i++) {
          array[i] = (char)(charTable[codes[codes.length - 1 - i] - key] - keyOffset);
        }
        return new String(array);
      }

      char[] array = new char[charArray.length];
      for(int i=0; i < charArray.length;i++) {
        array[i] = (char)(charTable[charArray[charArray.length - 1 - i] - key] - keyOffset);
      }
      return new String(array);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Sets the mode flags, offset and table that reverse reads; with useBytes set, reverse takes the
   * keys branch.
   */
  static void initTables()
  {
    useBytes = true;
    keyOffset = 131;
    charTable = new char[] { };
    useChars = true;

  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T lets the throw pass unchecked, and the RuntimeException return type lets
    // callers write throw rethrow(e).
    throw (T) thrown;
  }
}
