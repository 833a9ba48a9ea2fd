/*
 * Holds the two knob speed modes as constants that pair a decoded name with an int code, and
 * converts a code back to its constant. The static block sets key before any decode call and
 * creates the constants with the one-argument constructor, so they get codes 0 and 1 in order. It
 * then records them in swigValues. swigToEnum tries the code as an index, then scans, and
 * otherwise throws IllegalArgumentException. Most calls rewrite counter and state modulo 128, and
 * their parity selects the branch.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import welvavex.jssi.internal.onUsbTransferFailure;

public final class KnobSpeedModeProxy {
  private static int counter;
  
  /**
   * Read twice by decode; initKey must set it before the first call.
   */
  private static long key;
  
  private static int state = 1;
  
  public static final KnobSpeedModeProxy KSM_Normal;
  
  public static final KnobSpeedModeProxy KSM_ConstantSpeed;
  
  private static KnobSpeedModeProxy[] swigValues;
  
  private static int swigNext;
  
  private final int swigValue;
  
  private final String swigName;
  
  public final int swigValue() {
    // Example: with counter at 0, j is 7 and then 130, so counter becomes 2 and the even j returns
    // the code.
    int j = counter + 7;
    state = j % 128;
    int m = j % 2;
    int k = this.swigValue;
    j += 123;
    counter = j % 128;
    if (j % 2 == 0)
      return k; 
    throw null;
  }
  
  @Override
  public final String toString() {
    int i = counter + 5;
    state = i % 128;
    if (i % 2 == 0) {
      int j = 1 / 0;
    } 
    return this.swigName;
  }
  
  public static KnobSpeedModeProxy swigToEnum(int value) {
    KnobSpeedModeProxy[] values = swigValues;
    // Bounds are checked before indexing, so negative or too-large codes go straight to the scan.
    if (value < values.length && value >= 0) {
      KnobSpeedModeProxy proxy = values[value];
      if (proxy.swigValue == value) {
        int m = state + 33;
        counter = m % 128;
        if (m % 2 == 0) {
          return proxy;
        }
        throw null;
      } 
    } 
    int index = 0;
    while (true) {
      values = swigValues;
      if (index >= values.length) {
        break;
      }
      KnobSpeedModeProxy proxy = values[index];
      if (proxy.swigValue == value) {
        int n = state;
        int m = n + 3;
        counter = m % 128;
        int i1 = m % 2;
        m = n + 11;
        counter = m % 128;
        n = m % 2;
        return proxy;
      } 
      index++;
    } 
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(decode("", TextUtils.getOffsetBefore("", 0) + 1).intern() );
    stringBuilder.append(KnobSpeedModeProxy.class);
    stringBuilder.append(decode("", -TextUtils.lastIndexOf("", '0', 0)).intern() );
    stringBuilder.append(value);
    throw new IllegalArgumentException(stringBuilder.toString());
  }
  
  private KnobSpeedModeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  
  private KnobSpeedModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }
  
  private KnobSpeedModeProxy(String swigName, KnobSpeedModeProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = this.swigValue + 1;
  }
  
  // Decodes an encoded string constant; the first four chars of the result are a header.
  private static String decode(String chars, int offset) {
    Object data = chars;
    if (chars != null) {
      data = chars.toCharArray();
      int i = state + 75;
      counter = i % 128;
      int j = i % 2;
    } 
    char[] decoded = onUsbTransferFailure.ApplicationId$1(key, (char[]) data, offset);
    int index = 4;
    while (index < decoded.length) {
      int j = state + 35;
      counter = j % 128;
      if (j % 2 != 0) {
        decoded[index] = (char) (int) ((decoded[index] ^ decoded[index % 4]) - (index * 2 + key));
        index += 87;
        continue;
      } 
      // Each char from index 4 on is XORed with one of the first four, chosen by index % 4, so
      // position 6 uses decoded[2]. It is also XORed with (index - 4) * key, which the char cast
      // cuts to 16 bits.
      decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * key);
      index++;
    } 
    // The four leading chars are dropped, so the result is four chars shorter than decoded.
    return new String(decoded, 4, decoded.length - 4);
  }
  
  static void initKey() {
    key = -3535757912566052381L;
  }
  
  static {
    // Comes first in the block because the decode calls below read key.
    initKey();
    KSM_Normal = new KnobSpeedModeProxy(decode("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 1).intern());
    KSM_ConstantSpeed = new KnobSpeedModeProxy(decode("", (android.os.Process.myTid() >> 22) + 1).intern());
    swigValues = new KnobSpeedModeProxy[] { KSM_Normal , KSM_ConstantSpeed  };
    swigNext = 0;
    int i = counter + 11;
    state = i % 128;
    int j = i % 2;
  }
}
