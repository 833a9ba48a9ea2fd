/*
 * Holds four session-state constants whose int codes come from native getters on
 * WelvavexSsiGnssJNI, not from the swigNext counter; their names come from decodeText. swigToEnum
 * maps a code back to its constant by trying the array slot equal to the code first and scanning
 * otherwise. decodeText rebuilds a string from a slice of cipherChars through a chained transform,
 * a rotation, an optional reversal and a subtraction, in that order, and passes any failure on
 * through rethrowUnchecked.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class SessionStateProxy {

  private static int opCounter;
  private static int opState = 1;
  private static char[] cipherChars = {};

  /**
   * These constants use the two-argument constructor, so each code is whatever the native side
   * returns.
   */
  public final static SessionStateProxy SessionState_Undefined = new SessionStateProxy(decodeText(new int[]{}, true, "").intern(), WelvavexSsiGnssJNI.SessionState_Undefined_get());
  public final static SessionStateProxy SessionState_Waiting = new SessionStateProxy(decodeText(new int[]{}, false, "").intern(), WelvavexSsiGnssJNI.SessionState_Waiting_get());
  public final static SessionStateProxy SessionState_Active = new SessionStateProxy(decodeText(new int[]{}, true, "").intern(), WelvavexSsiGnssJNI.SessionState_Active_get());
  public final static SessionStateProxy SessionState_Ready = new SessionStateProxy(decodeText(new int[]{}, false, "").intern(), WelvavexSsiGnssJNI.SessionState_Ready_get());

  public final int swigValue() {
    int next = opCounter + 53;
    opState = next % 128;
    int value = swigValue;
    // counter-driven branch that dereferences null
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    int step = opState + 121;
    opCounter = step % 128;
    return value;
  }

  @Override
  public final String toString() {
    int next = opState + 89;
    opCounter = next % 128;
    String name = swigName;
    int step = opState + 3;
    opCounter = step % 128;
    return name;
  }

  public static SessionStateProxy swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0) {
      int next = opState + 17;
      opCounter = next % 128;
      if (next % 2 != 0) {
        int trap = 5 / 0;
      }
      // The slot lookup only hits when the native code equals the constant's position in
      // swigValues; otherwise the scan below finds it.
      if (swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
    }
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue) {
        int next = opCounter + 53;
        opState = next % 128;
        return swigValues[i];
      }
    throw new IllegalArgumentException(decodeText(new int[]{}, true, "").intern() + SessionStateProxy.class + decodeText(new int[]{}, false, "").intern() + swigValue);
  }

  private static SessionStateProxy[] swigValues = { SessionState_Undefined, SessionState_Waiting, SessionState_Active, SessionState_Ready };
  /**
   * Runs after the constants, so it resets to 0 the value their constructors left.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  static {
    int next = opCounter + 7;
    opState = next % 128;
    if (next % 2 == 0) {
      int length = ((Object[]) null).length;
    }
  }

  private SessionStateProxy(String swigEnumName) {
    swigName = swigEnumName;
    swigValue = swigNext++;
  }

  private SessionStateProxy(String swigEnumName, int swigEnumValue) {
    swigName = swigEnumName;
    swigValue = swigEnumValue;
    swigNext = swigValue+1;
  }

  private SessionStateProxy(String swigEnumName, SessionStateProxy swigEnum) {
    swigName = swigEnumName;
    swigValue = swigEnum.swigValue;
    swigNext = swigValue+1;
  }

  // Decodes an obfuscated constant string from cipherChars.
  private static String decodeText(int[] params, boolean order, String text) {
    try {
      byte[] key = text.getBytes("");
      // params holds, in order, the slice start, its length, the amount to subtract and the
      // rotation count.
      int offset = params[0];
      int length = params[1];
      int transform = params[2];
      int permute = params[3];
      char[] buffer = cipherChars;
      char[] decoded = new char[length];
      System.arraycopy(buffer, offset, decoded, 0, length);
      if (key != null) {
        char[] temp = new char[length];
        char last = 0;
        // Each output char depends on the previous output. Without a key byte of 1, codes {3, 5}
        // give 6, then 10 - 6 = 4.
        for (int i = 0; i < length; i++) {
          if (key[i] == 1) {
            int next = opCounter + 109;
            opState = next % 128;
            if (next % 2 != 0) {
              temp[i] = (char)((decoded[i] << 1) + 1 - last);
            } else {
              temp[i] = (char)((decoded[i] + 0) / 1 * last);
            }
          } else {
            temp[i] = (char)((decoded[i] << 1) - last);
          }
          last = temp[i];
        }
        decoded = temp;
      }
      // Rotates left by permute: abcde with permute 2 becomes cdeab, because the first two chars
      // move to the end.
      if (permute > 0) {
        char[] tmp = new char[length];
        System.arraycopy(decoded, 0, tmp, 0, length);
        System.arraycopy(tmp, 0, decoded, length - permute, permute);
        System.arraycopy(tmp, permute, decoded, 0, length - permute);
      }
      // The reversal runs after the rotation, so swapping these two steps would change the result.
      if (order) {
        char[] reversed = new char[length];
        for (int i = 0; i < length; i++) {
          reversed[i] = decoded[length - 1 - i];
        }
        decoded = reversed;
      }
      // Subtracts the third param from every char, so 'c' with transform 2 becomes 'a'.
      if (transform > 0) {
        int next = opCounter + 57;
        opState = next % 128;
        for (int i = 0; i < length; i++) {
          int step = opState + 111;
          opCounter = step % 128;
          decoded[i] -= params[2];
        }
      }
      return new String(decoded);
    } catch (Throwable thrown) {
      // The original throwable, checked or not, propagates unchanged rather than wrapped.
      throw rethrowUnchecked(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call, so checked exceptions escape without a throws
    // clause. The RuntimeException return type only lets callers write throw, since the method
    // never returns normally.
    throw (T) thrown;
  }

}
