/*
 * Represents the three working modes as fixed instances with a name and a consecutive int value,
 * WM_Manual 0, WM_Searchlock 1 and WM_Autolock 2, taken from the swigNext counter in the
 * one-argument constructor. Names and error message text come from decodeString, which rebuilds
 * each string from the static table, offset, key and bias fields. Those fields must therefore be
 * initialised before the constants that call it. swigToEnum maps an int back through the
 * swigValues table, while swigValue and toString return the stored fields. The guard counters are
 * rewritten throughout and are only read to pick branches.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

/**
* SWIG wrapped enum of the working mode.
*/

@SuppressWarnings({"all"}) public final class WorkingModeProxy {
  private final String swigName;
  
  // Added to each position argument to index encodedBytes, so the pair locates one string's data.
  private static int offset = -52171850;
  
  // Added to the firstChar argument to form the first character of each decoded string.
  private static int charKey = -710130258;
  
  private static int guardCounter = 0;
  
  private final int swigValue;
  
  private static int guardState = 1;
  
  private static byte[] encodedBytes = {};
  
  // Subtracting 73 from it gives the starting count; at 72 that is -1, which tells decodeString to
  // read each string's length from the table.
  private static int sizeBias = 72;
  
  // Static initialisers run in textual order, so the decoder fields above are already set when
  // these calls decode their names; the constructor hands out 0, 1 and 2 in this order.
  public static final WorkingModeProxy WM_Manual = new WorkingModeProxy(decodeString((short)-49, (byte)0, 710130345, -73, 52171870).intern());
  
  public static final WorkingModeProxy WM_Searchlock = new WorkingModeProxy(decodeString((short)97, (byte)0, 710130345, -73, 52171879).intern());
  
  public static final WorkingModeProxy WM_Autolock = new WorkingModeProxy(decodeString((short)88, (byte)0, 710130345, -73, 52171892).intern());
  
  // Built after all three constants exist and in value order, so each index equals its entry's
  // value for the direct lookup in swigToEnum.
  private static WorkingModeProxy[] swigValues = new WorkingModeProxy[] { WM_Manual, WM_Searchlock, WM_Autolock };
  
  // Declared after the constants, so it is still 0 while they are built; this initialiser then
  // sets it back to 0 after they have taken 0 to 2.
  private static int swigNext = 0;
  
  static {
    int guard = guardState + 37;
    guardCounter = guard % 128;
    if (guard % 2 != 0)
      try {
        int length = ((Object[])null).length;
      } catch (Throwable throwable) {
        throw throwable;
      }  
  }
  
  /**
 * Gets enum value
 */  public final int swigValue() {
    int guard = guardState + 17;
    guardCounter = guard % 128;
    int value;
    if ((guard % 2 != 0)) {
      value = swigValue;
      try {
        int j = 94 / 0;
      } catch (Throwable throwable) {
        throw throwable;
      } 
    } else {
      value = swigValue;
    } 
    int exitGuard = guardState + 49;
    guardCounter = exitGuard % 128;
    if ((exitGuard % 2 != 0)) {
      try {
        ((WorkingModeProxy)null).hashCode();
        return value;
      } catch (Throwable throwable) {
        throw throwable;
      } 
    } 
    return value;
  }
  
  /**
 * Gets enum name
 */  @Override
  public final String toString() {
    int guard = guardCounter + 105;
    guardState = guard % 128;
    String name;
    if (guard % 2 != 0) {
      name = swigName;
    } else {
      name = swigName;
      try {
        int length = ((Object[])null).length;
      } catch (Throwable throwable) {
        throw throwable;
      } 
    } 
    int exitGuard = guardState + 95;
    guardCounter = exitGuard % 128;
    exitGuard %= 2;
    return name;
  }
  
  /**
 * Parses instance from int swig value
 */  public static WorkingModeProxy swigToEnum(int value) {
    // Uses swigValues[value] directly when value is in range, non-negative and matches the stored
    // value. Example: 1 returns WM_Searchlock at once, while 3 fails the bound, matches nothing in
    // the scan and throws.
    int guard = guardState + 77;
    guardCounter = guard % 128;
    directLookup: {
      if (guard % 2 == 0) {
        if (value >= swigValues.length) {
          break directLookup;
        }
      } else {
        int length = swigValues.length;
        try {
          int j = 88 / 0;
        } catch (Throwable throwable) {
          throw throwable;
        }
        if (value >= length) {
          break directLookup;
        }
      }
      if (value >= 0 && swigValues[value].swigValue == value) {
        int exitGuard = guardState + 23;
        guardCounter = exitGuard % 128;
        exitGuard %= 2;
        return swigValues[value];
      }
    }
    // Fallback scan over every entry, which also covers an entry whose value differs from its
    // index.
    int index = 0;
    while (index < swigValues.length) {
      if ((swigValues[index]).swigValue == value) {
        return swigValues[index];
      } 
      index++;
      int loopGuard = guardCounter + 3;
      guardState = loopGuard % 128;
      loopGuard %= 2;
    } 
    // The message joins two decoded strings, the class and the unmatched value.
    throw new IllegalArgumentException((new StringBuilder(decodeString((short)-40, (byte)0, 710130336, -73, 52171850).intern()))
      .append(WorkingModeProxy.class)
      .append((decodeString((short)-55, (byte)0, 710130290, -73, 52171858).intern()))
      .append(value).toString());
  }
  
  /**
 * Decodes an obfuscated string literal from the encoded byte table.
 */
  private static String decodeString(short delta, byte flag, int firstChar, int marker, int position) {
    // Builds the result one char at a time: the first is firstChar plus charKey, and each later
    // one is the previous char plus a table byte plus delta, with the cursor stepping backwards
    // through encodedBytes.
    StringBuilder builder = new StringBuilder();
    int count = sizeBias - 73;
    boolean readLength = (count == -1);
    // With a starting count of -1 the length is the table byte at offset + position plus sizeBias,
    // narrowed to a signed byte.
    if (readLength) {
      byte[] bytes = encodedBytes;
      if (bytes != null) {
        count = (byte)(bytes[offset + position] + sizeBias);
      } else {
        count = (short)(((short[])null)[offset + position] + sizeBias);
      } 
    } 
    // A zero or negative count appends nothing, so an empty string is returned.
    if (count > 0) {
      int guard = guardState + 103;
      guardCounter = guard % 128;
      int start;
      int step;
      if (guard % 2 == 0) {
        // The starting cursor is derived from position, count and offset, and one more step is
        // added when the length came from the table.
        start = position + count - 2 + offset;
        if (readLength) {
          step = 1;
        } else {
          step = 0;
        }
      } else {
        start = position - count >>> 5 >> offset;
        if (readLength) {
          step = 1;
        } else {
          step = 0;
        }
      } 
      int cursor = start + step;
      char current = (char)(firstChar + charKey);
      builder.append(current);
      int appendGuard = guardState + 123;
      guardCounter = appendGuard % 128;
      appendGuard %= 2;
      // Each character builds on the one before it, so every byte plus delta acts as a signed
      // difference from the previous character.
      for (int charIndex = 1; charIndex < count; charIndex++) {
        int loopGuard = guardState + 111;
        guardCounter = loopGuard % 128;
        if (loopGuard % 2 != 0) {
          byte[] bytes = encodedBytes;
          try {
            ((WorkingModeProxy)null).hashCode();
          } catch (Throwable throwable) {
            throw throwable;
          } 
          if (bytes != null) {
            current += (byte)(encodedBytes[cursor] + delta);
            cursor--;
          } else {
            current += (short)(((short[])null)[cursor] + delta);
            cursor--;
          } 
        } else if (encodedBytes != null) {
          current += (byte)(encodedBytes[cursor] + delta);
          cursor--;
        } else {
          current += (short)(((short[])null)[cursor] + delta);
          cursor--;
        } 
        builder.append(current);
      } 
    } 
    String result = builder.toString();
    int exitGuard = guardCounter + 101;
    guardState = exitGuard % 128;
    if (exitGuard % 2 != 0) {
      return result;
    } 
    try {
      int length = ((Object[])null).length;
      return result;
    } catch (Throwable throwable) {
      throw throwable;
    } 
  }
  
  // Takes the next free value and advances the shared counter, so values follow creation order.
  private WorkingModeProxy(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext;
    swigNext++;
  }
  
  // Sets an explicit value and moves the counter to value + 1 for any later one-argument
  // construction.
  private WorkingModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }
  
  // Reuses the value of proxy under another name and moves the counter past it.
  private WorkingModeProxy(String swigName, WorkingModeProxy proxy) {
    this.swigName = swigName;
    swigValue = proxy.swigValue;
    swigNext = swigValue + 1;
  }
}
