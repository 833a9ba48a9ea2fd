/*
 * Defines two instrument-face constants as instances of a final class, each pairing a decoded name
 * with an int code, and maps codes back to instances. The static initializer sets up the decoding
 * state first. It then builds each name through decode and the one-argument constructor, which
 * hands out consecutive codes from swigNext, and stores the constants in swigValues in that order.
 * swigToEnum relies on that order for its direct index lookup and falls back to a scan. The
 * accessors and the scan also rewrite the shared static counters modulo 128, and their parity
 * picks the branch taken.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

public final class InstrumentFaceProxy {
  private static int counter = 1;
  private static int keyShift;
  private static char[] lookupTable;
  private static boolean useBytes;
  private static boolean useChars;
  private static int stepState;
  public static final InstrumentFaceProxy IF_Face1;
  public static final InstrumentFaceProxy IF_Face2;
  private static InstrumentFaceProxy[] swigValues;
  /**
   * Next code for the one-argument constructor; it starts at 0, so IF_Face1 gets 0 and IF_Face2
   * gets 1.
   */
  private static int swigNext;
  private final int swigValue;
  private final String swigName;

  static {
    // Runs first because decode reads the table, shift and flags this call sets.
    initDecodeState();
    IF_Face1 = new InstrumentFaceProxy(decode(null, null, "", Drawable.resolveOpacity(0, 0) + 127).intern());
    IF_Face2 = new InstrumentFaceProxy(decode(null, null, "", 127 - (ViewConfiguration.getEdgeSlop() >> 16)).intern());
    swigValues = new InstrumentFaceProxy[] { IF_Face1 , IF_Face2  };
    swigNext = 0;
    // If counter is 1 here, i is 124, so stepState becomes 124 and the even i lets initialization
    // finish.
    int i = counter + 123;
    stepState = i % 128;
    if (i % 2 != 0) {
      throw null;
    } 
  }
  
  public final int swigValue() {
    // Example: with stepState at 124, k is 187, counter becomes 59 and the odd k returns the
    // stored code.
    int k = stepState + 63;
    counter = k % 128;
    if (k % 2 != 0) {
      return this.swigValue;
    }
    throw null;
  }
  
  @Override
  public final String toString() {
    int i = counter;
    int j = i + 101;
    stepState = j % 128;
    if (j % 2 == 0) {
      String str = this.swigName;
      i += 79;
      stepState = i % 128;
      if (i % 2 != 0) {
        int k = 10 / 0;
      } 
      return str;
    } 
    super.hashCode();
    throw null;
  }
  
  public static InstrumentFaceProxy swigToEnum(int value) {
    InstrumentFaceProxy[] values = swigValues;
    // Fast path: a code that matches its array slot indexes the constant directly. The bounds
    // tests come first, so a negative or too-large code never touches the array and falls to the
    // scan.
    if (value < values.length && value >= 0 && values[value].swigValue == value)
      return values[value]; 
    byte index = 0;
    while (true) {
      values = swigValues;
      if (index < values.length) {
        int i = counter;
        int j = i + 19;
        int k = j % 128;
        stepState = k;
        if (j % 2 == 0) {
          if (values[index].swigValue == value) {
            k += 13;
            counter = k % 128;
            int m = k % 2;
            return values[index];
          } 
        } else {
          int candidate = values[index].swigValue;
          int m = 34 / 0;
          if (candidate == value) {
            k += 13;
            counter = k % 128;
            int n = k % 2;
            return values[index];
          } 
        } 
        index++;
        i += 69;
        k = i % 128;
        stepState = k;
        int m = i % 2;
        continue;
      } 
      break;
    } 
    // No constant has this code, so the message joins two decoded pieces around the class and the
    // requested value.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(decode(null, null, "", Color.argb(0, 0, 0, 0) + 127).intern() );
    stringBuilder.append(InstrumentFaceProxy.class);
    stringBuilder.append(decode(null, null, "", 127 - Color.red(0)).intern() );
    stringBuilder.append(value);
    throw new IllegalArgumentException(stringBuilder.toString());
  }
  
  private InstrumentFaceProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  
  /**
   * Takes an explicit code and moves swigNext past it, so a later one-argument constant would
   * continue from value + 1.
   */
  private InstrumentFaceProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }
  
  private InstrumentFaceProxy(String swigName, InstrumentFaceProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = this.swigValue + 1;
  }
  
  // Decodes an encoded string constant by reverse lookup through the table.
  private static String decode(String chars, int[] indices, String bytes, int offset) {
    // Any failure, including a checked one from getBytes, leaves decode unchanged through
    // sneakyThrow.
    try {
      byte[] byteData = bytes != null ? bytes.getBytes("") : null;
      char[] charData = chars != null ? chars.toCharArray() : null;
      char[] table = lookupTable;
      int shift = keyShift;
      int index = 0;
      if (useBytes) {
        int i = stepState + 35;
        counter = i % 128;
        int j = i % 2;
        int length = byteData.length;
        char[] result = new char[length];
        for (; index < length; index++) {
          int k = stepState + 33;
          counter = k % 128;
          int m = k % 2;
          // Output is built back to front: for three input bytes, result[0] uses byteData[2]. Each
          // byte plus offset indexes the table, and keyShift is subtracted from the char found.
          result[index] = (char) (table[byteData[length - 1 - index] + offset] - shift);
        }
        return new String(result);
      }
      if (!useChars) {
        int length = indices.length;
        char[] result = new char[length];
        for (; index < length; index++) {
          result[index] = (char) (table[indices[length - 1 - index] - offset] - shift);
        }
        return new String(result);
      }
      int length = charData.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = (char) (table[charData[length - 1 - i] - offset] - shift);
      }
      return new String(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  static void initDecodeState() {
    useBytes = true;
    keyShift = 205;
    lookupTable = new char[0];
    useChars = true;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
