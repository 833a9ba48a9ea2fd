/*
 * Holds the two radio modes as constants that each pair a decoded name with an int code, and maps
 * a code back to its constant. decode rebuilds names from a slice of lookupTable, which may be
 * unpacked with a bit array, rotated, reversed and shifted. initLookupTable runs first in the
 * static block so the table is set before decode reads it. The one-argument constructor gives
 * codes 0 and 1 in creation order, which swigToEnum uses for direct indexing before it scans and
 * finally throws IllegalArgumentException. counter and state are static counters updated modulo
 * 128, whose parity decides a call's branch.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class RadioModeProxy {
  private static int counter;
  
  private static int state = 1;
  
  private static char[] lookupTable;
  
  public static final RadioModeProxy RM_Single;
  
  public static final RadioModeProxy RM_Base;
  
  private static RadioModeProxy[] swigValues;
  
  private static int swigNext;
  
  private final int swigValue;
  
  private final String swigName;
  
  public final int swigValue() {
    // Example: with counter at 0, k is 1 and odd, so the code is returned and counter becomes (1 +
    // 69) % 128 = 70.
    int k = counter + 1;
    int j = k % 128;
    state = j;
    if (k % 2 != 0) {
      int value = this.swigValue;
      j += 69;
      counter = j % 128;
      int m = j % 2;
      return value;
    } 
    super.hashCode();
    throw null;
  }
  
  @Override
  public final String toString() {
    int i = state;
    // Example: with state at 1, j is 114 and even, so the name is returned and counter becomes 50.
    int j = i + 113;
    counter = j % 128;
    if (j % 2 == 0) {
      String str = this.swigName;
      i += 49;
      counter = i % 128;
      int k = i % 2;
      return str;
    } 
    super.hashCode();
    throw null;
  }
  
  public static RadioModeProxy swigToEnum(int value) {
    RadioModeProxy[] values = swigValues;
    // The range test is split around the counter update; a negative code or one that does not
    // match its slot falls through to the scan.
    if (value < values.length) {
      int n = state;
      int m = n + 19;
      counter = m % 128;
      if (m % 2 != 0) {
        throw null;
      } 
      if (value >= 0) {
        RadioModeProxy proxy = values[value];
        if (proxy.swigValue == value) {
          n += 59;
          counter = n % 128;
          int k = n % 2;
          return proxy;
        } 
      } 
    } 
    int index = 0;
    while (true) {
      values = swigValues;
      if (index < values.length) {
        RadioModeProxy proxy = values[index];
        if (proxy.swigValue == value) {
          int i = counter + 65;
          state = i % 128;
          int k = i % 2;
          return proxy;
        } 
        index++;
        continue;
      } 
      break;
    } 
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(decode("", false, new int[0]).intern());
    stringBuilder.append(RadioModeProxy.class);
    stringBuilder.append(decode("", false, new int[0]).intern() );
    stringBuilder.append(value);
    throw new IllegalArgumentException(stringBuilder.toString());
  }
  
  private RadioModeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  
  private RadioModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }
  
  private RadioModeProxy(String swigName, RadioModeProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = this.swigValue + 1;
  }
  
  // Decodes an encoded string constant. params holds start, length, shift and rotation.
  private static String decode(String bits, boolean reverse, int[] params) {
    try {
      Object data = bits;
      int i = counter + 83;
      state = i % 128;
      int j = i % 2;
      int index = 0;
      if (j == 0) {
        int k = 94 / 0;
        if (bits != null) {
          data = bits.getBytes("");
        }
      } else if (bits != null) {
        data = bits.getBytes("");
      } 
      byte[] bitData = (byte[]) data;
      int start = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] table = lookupTable;
      char[] result = new char[length];
      // Starts from length chars of lookupTable beginning at start, so the table must hold at
      // least start + length chars.
      System.arraycopy(table, start, result, 0, length);
      // Each output char is twice the source char plus its bit minus the previous output char. So
      // sources 3 and 5 with bits 1 and 0 give 2*3+1-0 = 7, then 2*5-7 = 3. bitData needs at least
      // length entries.
      if (bitData != null) {
        char[] unpacked = new char[length];
        int n = 0;
        char previous = '\0';
        while (n < length) {
          if (bitData[n] == 1) {
            int m = counter + 93;
            state = m % 128;
            int k = m % 2;
            unpacked[n] = (char) ((result[n] << 1) + 1 - previous);
          } else {
            unpacked[n] = (char) ((result[n] << 1) - previous);
          } 
          previous = unpacked[n];
          n++;
          int m = state + 37;
          counter = m % 128;
          int k = m % 2;
        } 
        result = unpacked;
      } 
      // Rotates left by rotation places: for abcde with rotation 2 the first two chars move to the
      // end, giving cdeab.
      if (rotation > 0) {
        char[] copy = new char[length];
        System.arraycopy(result, 0, copy, 0, length);
        int rest = length - rotation;
        System.arraycopy(copy, 0, result, rest, rotation);
        System.arraycopy(copy, rotation, result, 0, rest);
      } 
      // Reversal runs after rotation and before the shift, so reordering these steps changes the
      // result.
      if (reverse) {
        int s = state;
        int m = s + 47;
        counter = m % 128;
        int k = m % 2;
        char[] reversed = new char[length];
        int p = s + 97;
        counter = p % 128;
        int q = p % 2;
        for (int n = 0; n < length; n++) {
          reversed[n] = result[length - n - 1];
        } 
        result = reversed;
      } 
      if (shift > 0) {
        int m = state + 21;
        counter = m % 128;
        int k = m % 2;
        for (; index < length; index++) {
          result[index] -= params[2];
        } 
      } 
      return new String(result);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * decode copies from this table, so it must be set before any decode call; the static block
   * calls it first.
   */
  static void initLookupTable() {
    lookupTable = new char[0];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
  
  static {
    initLookupTable();
    RM_Single = new RadioModeProxy(decode("", false, new int[0]).intern());
    RM_Base = new RadioModeProxy(decode("", false, new int[0]).intern());
    swigValues = new RadioModeProxy[] { RM_Single , RM_Base  };
    swigNext = 0;
    int i = counter + 119;
    state = i % 128;
    int j = i % 2;
  }
}
