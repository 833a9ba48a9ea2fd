/*
 * Represents the four turning states as a fixed set of instances, each holding a name and an int
 * value. The constants are built in declaration order by the one-argument constructor, which hands
 * out consecutive values from the shared swigNext counter, so TS_Starting gets 0 and TS_NotTurning
 * gets 3. swigToEnum maps an int back to its instance through swigValues, swigValue and toString
 * return the stored fields, and decodeString supplies the name strings. The static guard counters
 * are rewritten by the decoder, the static block, the accessors and the lookup, and are only read
 * to choose branches.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

/**
* SWIG wrapped enum of the turning state.
*/

@SuppressWarnings({"all"}) public final class TurningStateProxy {
  private static int guardCounter = 1;
  
  private static int guardState = 0;
  
  // Mixed into every decoded character together with the per-position key, so changing it changes
  // every decoded string.
  private static long xorKey = 7684936345651494334L;
  
  /**
 * Decodes an obfuscated string literal.
 */
  private static String decodeString(String encoded) {
    // Output char i-1 is input char i XORed with i times a key char and with xorKey, keeping the
    // low 16 bits; the key char comes from the input itself.
    int guard = guardCounter + 37;
    guardState = guard % 128;
    char[] source;
    int length;
    char key;
    if (guard % 2 == 0) {
      source = encoded.toCharArray();
      key = source[0];
      length = source.length - 1;
    } else {
      source = encoded.toCharArray();
      key = source[1];
      length = source.length >> 0;
    } 
    char[] decoded = new char[length];
    int index;
    for (index = 1; index < source.length; ) {
      decoded[index - 1] = (char)(int)(source[index] ^ index * key ^ xorKey);
      index++;
      int loopGuard = guardState + 45;
      guardCounter = loopGuard % 128;
      loopGuard %= 2;
    } 
    return new String(decoded);
  }
  
  /**
 * The turning state is starting. 
 */  public static final TurningStateProxy TS_Starting = new TurningStateProxy(decodeString("").intern());
  
  /**
 * The turning state is turning. 
 */  public static final TurningStateProxy TS_Turning = new TurningStateProxy(decodeString("").intern());
  
  /**
 * The turning state is stopping. 
 */  public static final TurningStateProxy TS_Stopping = new TurningStateProxy(decodeString("").intern());
  
  /**
 * The turning state is not turning. 
 */  public static final TurningStateProxy TS_NotTurning = new TurningStateProxy(decodeString("").intern());
  
  // Lookup table that must hold each constant at the index equal to its value; it is filled in the
  // static block once all four exist.
  private static TurningStateProxy[] swigValues;
  
  // Declared after the constants without an initializer, so it is still 0 while they are
  // constructed.
  private static int swigNext;
  
  static {
    // Order must match the values 0 to 3 given at construction so that the direct index in
    // swigToEnum finds the right entry.
    TurningStateProxy[] values = new TurningStateProxy[4];
    values[0] = TS_Starting;
    values[1] = TS_Turning;
    values[2] = TS_Stopping;
    values[3] = TS_NotTurning;
    swigValues = values;
    swigNext = 0;
    int guard = guardState + 29;
    guardCounter = guard % 128;
    guard %= 2;
  }
  
  /**
 * Gets enum value
 */  public final int swigValue() {
    int guard = guardState + 9;
    guardCounter = guard % 128;
    int value;
    if ((guard % 2 == 0)) {
      value = swigValue;
      try {
        int i = 33 / 0;
      } catch (Throwable throwable) {
        throw throwable;
      } 
    } else {
      value = swigValue;
    } 
    int exitGuard = guardState + 73;
    guardCounter = exitGuard % 128;
    exitGuard %= 2;
    return value;
  }
  
  /**
 * Gets enum name
 */  @Override
  public final String toString() {
    int guard = guardCounter + 89;
    guardState = guard % 128;
    guard %= 2;
    String name = swigName;
    int exitGuard = guardCounter + 47;
    guardState = exitGuard % 128;
    if ((exitGuard % 2 != 0)) {
      try {
        int j = 6 / 0;
        return name;
      } catch (Throwable throwable) {
        throw throwable;
      } 
    } 
    return name;
  }
  
  /**
 * Parses instance from int swig value
 */  public static TurningStateProxy swigToEnum(int value) {
    // Tries swigValues[value] first and accepts it only if its stored value equals the argument.
    // Example: 2 returns TS_Stopping at once, while 7 or -1 skips the direct path.
    int length = swigValues.length;
    int index = 0;
    directLookup: {
      if (value < length) {
        int guard = guardState + 55;
        guardCounter = guard % 128;
        if (guard % 2 != 0) {
          if (value < 0) {
            break directLookup;
          }
        } else {
          boolean nonNegative;
          try {
            int i = 47 / 0;
            nonNegative = value >= 0;
          } catch (Throwable throwable) {
            throw throwable;
          }
          if (!nonNegative) {
            break directLookup;
          }
        }
        if (swigValues[value].swigValue == value) {
          TurningStateProxy proxy = swigValues[value];
          int exitGuard = guardCounter + 83;
          guardState = exitGuard % 128;
          exitGuard %= 2;
          return proxy;
        }
      }
    }
    // Fallback scan over every entry, which still finds an instance whose value differs from its
    // index.
    for (; index < swigValues.length; index++) {
      int loopGuard = guardCounter + 35;
      guardState = loopGuard % 128;
      loopGuard %= 2;
      if (swigValues[index].swigValue == value)
        return swigValues[index]; 
    } 
    // Reached when no entry matches; the message joins two decoded strings, the class and the
    // unmatched value.
    throw new IllegalArgumentException((new StringBuilder(decodeString("").intern()))
      .append(TurningStateProxy.class).append((decodeString("").intern()))
      .append(value).toString());
  }
  
  private final String swigName;
  
  private final int swigValue;
  
  // Takes the next free value and advances the counter, so values follow creation order.
  private TurningStateProxy(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext;
    swigNext++;
  }
  
  // Sets an explicit value and moves the counter past it, so a later one-argument construction
  // continues from value + 1.
  private TurningStateProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }
  
  // Shares the value of proxy under a new name and continues the counter after it.
  private TurningStateProxy(String swigName, TurningStateProxy proxy) {
    this.swigName = swigName;
    swigValue = proxy.swigValue;
    swigNext = swigValue + 1;
  }
}
