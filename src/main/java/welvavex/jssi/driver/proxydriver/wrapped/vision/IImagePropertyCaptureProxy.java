/*
 * Wraps a native image-property capture object behind a Java handle. The constructor hands an
 * upcast pointer to ICaptureProxy but keeps the raw pointer here, and getCPtr, equals and hashCode
 * all work from that raw pointer. delete clears the pointer before the base class tears down.
 * Every method also updates the shared static counters counter and altCounter.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import android.graphics.Color;

import welvavex.jssi.internal.onTimeLimitReached;

public class IImagePropertyCaptureProxy extends ICaptureProxy {
  /**
   * Raw native pointer of this subclass view; the base class holds the upcast form instead.
   */
  private long swigCPtr;
  private static char keyChar1 = '\u71b2';
  private static char keyChar2 = '\u55be';
  private static int counter = 1;
  private static char keyChar3 = '\u58c3';
  private static char keyChar4 = '\uc9d9';
  private static int altCounter = 0;

  public IImagePropertyCaptureProxy(long cPtr, boolean cMemoryOwn) {
    super(WelvavexSsiVisionJNI.IImagePropertyCaptureProxy_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A non-null wrapper yields its stored pointer, which lets callers pass the wrapper to native
   * calls.
   */
  public static long getCPtr(IImagePropertyCaptureProxy obj) {
    if (!(obj == null)) {
      counter = (altCounter + 9) % 128;
      return obj.swigCPtr;
    }
    counter = (altCounter + 37) % 128;
    if (counter % 2 == 0) {
      return 1L;
    }
    return 0L;
  }

  public synchronized void delete() {
    counter = (altCounter + 41) % 128;
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException(decodeString("", Color.alpha(0) + 42).intern());
      }
      // Zeroed before super.delete, so later equals and hashCode calls see a released handle.
      swigCPtr = 0;
    }
    super.delete();
    counter = (altCounter + 5) % 128;
    if (counter % 2 == 0) {
      int i = 14 / 0;
    }
  }

  public boolean equals(Object obj) {
    altCounter = (counter + 125) % 128;
    if (!(obj instanceof IImagePropertyCaptureProxy)) {
      return false;
    }
    altCounter = (counter + 57) % 128;
    // Identity rests on the native pointer alone, so two distinct wrappers around one native
    // object compare equal.
    if (!(((IImagePropertyCaptureProxy) obj).swigCPtr == swigCPtr)) {
      return false;
    }
    counter = (altCounter + 91) % 128;
    return true;
  }

  public int hashCode() {
    counter = (altCounter + 3) % 128;
    if (counter % 2 == 0) {
      throw null;
    }
    // The long is narrowed to its low 32 bits, so 0x100000010 becomes 16; equal pointers still
    // give equal hashes.
    return (int) swigCPtr;
  }

  // Decodes an obfuscated string two characters at a time.
  private static String decodeString(String cypher, int plen) {
    char[] chars = null;
    if (cypher != null) {
      altCounter = (counter + 87) % 128;
      chars = cypher.toCharArray();
    }
    char[] outChars = new char[chars.length];
    char[] encoded = new char[2];
    int i = 0;

    while (true) {
      if (!(i < chars.length)) {
        String result = new String(outChars, 0, plen);
        altCounter = (counter + 53) % 128;
        if ((altCounter % 2 != 0)) {
          int i1 = 63 / 0;
          return result;
        }
        return result;
      }
      // Each pair is rewritten in place by describeContents using the four key characters, then
      // copied out; the result keeps only the first plen characters.
      encoded[0] = chars[i];
      encoded[1] = chars[i + 1];
      onTimeLimitReached.describeContents(encoded, keyChar1, keyChar4, keyChar3, keyChar2);
      outChars[i] = encoded[0];
      outChars[i + 1] = encoded[1];
      i += 2;
    }
  }
}
