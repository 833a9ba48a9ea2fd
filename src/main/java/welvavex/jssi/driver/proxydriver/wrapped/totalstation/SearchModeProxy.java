/*
 * Defines three search-mode constants as a type-safe enum, each pairing a name with an int code.
 * decodeString supplies the names during static initialization, and the swigNext counter supplies
 * the codes 0, 1 and 2 in declaration order. swigValues keeps the constants in that same order so
 * that swigToEnum can map a code back to its constant. Every accessor also updates the shared
 * counters tempCounter and tempState, whose parity picks one of two branches that give the same
 * result.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class SearchModeProxy {
  /**
   * decodeString adds these values to its arguments: decodeOffset to the first char, decodeBase to
   * the table index and decodeKey to the length seed.
   */
  private static int decodeOffset = -1969399165;
  private static int decodeBase = 2020198291;
  /**
   * tempCounter and tempState are written alternately as the other counter plus a constant, modulo
   * 128, so both stay in 0..127.
   */
  private static int tempCounter = 1;
  private static byte[] encodedBytes = {};
  private static int decodeKey = 84;
  /**
   * The constants are built in declaration order, so this one takes code 0, the next takes 1 and
   * the last takes 2.
   */
  public final static SearchModeProxy SM_TargetByTarget = new SearchModeProxy(decodeString((short) 0, (byte) 24, 1969399248, -67, -2020198273).intern());
  public final static SearchModeProxy SM_CoarseAndFine = new SearchModeProxy(decodeString((short) 0, (byte) -7, 1969399248, -68, -2020198257).intern());
  public final static SearchModeProxy SM_Download = new SearchModeProxy(decodeString((short) 0, (byte) -95, 1969399248, -73, -2020198242).intern());
  /**
   * Slot i holds the constant whose code is i, which the direct lookup in swigToEnum checks before
   * it scans.
   */
  private static SearchModeProxy[] swigValues = { SM_TargetByTarget, SM_CoarseAndFine, SM_Download };
  /**
   * This initializer runs after the three constructors above, so it resets swigNext to 0 after
   * they have drawn their codes from its default of 0.
   */
  private static int swigNext = 0;
  private static int tempState;
  private final String swigName;
  private final int swigValue;

  // Counter bookkeeping; the guarded branch deliberately throws ArithmeticException
  static {
    int guardValue = tempCounter + 67;
    tempState = guardValue % 128;
    if (guardValue % 2 != 0) {
      try {
        int quotient = 77 / 0;
      } catch (Throwable t) {
        throw t;
      }
    }
  }

  /**
   * Both branches return the stored code unchanged.
   */
  public final int swigValue() {
    int guardValue = tempState + 45;
    tempCounter = guardValue % 128;
    int resultValue;
    if (guardValue % 2 == 0) {
      resultValue = swigValue;
      try {
        int quotient = 88 / 0;
      } catch (Throwable t) {
        throw t;
      }
    } else {
      resultValue = swigValue;
    }
    return resultValue;
  }

  @Override
  public final String toString() {
    int guardValue = tempCounter + 25;
    tempState = guardValue % 128;
    int parity = guardValue % 2;
    String resultValue = swigName;
    int exitGuard = tempCounter + 47;
    tempState = exitGuard % 128;
    if (exitGuard % 2 != 0) {
      try {
        int length = ((Object[]) null).length;
        return resultValue;
      } catch (Throwable t) {
        throw t;
      }
    }
    return resultValue;
  }

  /**
   * Maps a code back to its constant: a code in 0..length-1 whose slot holds that same code
   * returns at once, so 1 gives SM_CoarseAndFine without a scan.
   */
  public static SearchModeProxy swigToEnum(int swigValue) {
    int guardValue = tempState + 55;
    tempCounter = guardValue % 128;
    int parity = guardValue % 2;
    directLookup:
    {
      if (parity == 0) {
        int length = swigValues.length;
        boolean outOfRange;
        try {
          int nullLength = ((Object[]) null).length;
          outOfRange = swigValue >= length;
        } catch (Throwable t) {
          throw t;
        }
        if (outOfRange) {
          break directLookup;
        }
      } else if (swigValue >= swigValues.length) {
        break directLookup;
      }
      // A negative code skips the direct lookup and goes to the scan.
      if (swigValue >= 0) {
        int lookupGuard = tempCounter + 111;
        tempState = lookupGuard % 128;
        if (lookupGuard % 2 != 0) {
          int candidate = swigValues[swigValue].swigValue;
          try {
            int nullLength = ((Object[]) null).length;
          } catch (Throwable t) {
            throw t;
          }
          if (candidate == swigValue) {
            return swigValues[swigValue];
          }
        } else if (swigValues[swigValue].swigValue == swigValue) {
          return swigValues[swigValue];
        }
      }
    }
    // The scan finds constants whose code differs from their index, as the two-argument
    // constructors can produce.
    int index = 0;
    while (true) {
      SearchModeProxy[] values = swigValues;
      if (index >= values.length) {
        // No constant carries the code, so the message joins decoded text, the class and the
        // rejected value.
        throw new java.lang.IllegalArgumentException(decodeString((short) 0, (byte) 18, 1969399243, -76, -2020198291).intern() + SearchModeProxy.class + decodeString((short) 0, (byte) -13, 1969399197, -72, -2020198284).intern() + swigValue);
      }
      if (values[index].swigValue == swigValue) {
        SearchModeProxy proxy = values[index];
        int exitGuard = tempState + 81;
        tempCounter = exitGuard % 128;
        if (exitGuard % 2 == 0) {
          try {
            int nullLength = ((Object[]) null).length;
            return proxy;
          } catch (Throwable t) {
            throw t;
          }
        }
        return proxy;
      }
      index++;
      int loopGuard = tempState + 103;
      tempCounter = loopGuard % 128;
      int loopParity = loopGuard % 2;
    }
  }

  /**
   * Takes the current swigNext as the code and then increments it.
   */
  private SearchModeProxy(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Sets an explicit code and moves swigNext past it, so later sequential codes follow on from it.
   */
  private SearchModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Copies another constant's code, so two names can share one code, and swigToEnum then returns
   * only one of them.
   */
  private SearchModeProxy(String swigName, SearchModeProxy swigEnum) {
    this.swigName = swigName;
    swigValue = swigEnum.swigValue;
    swigNext = swigValue + 1;
  }

  // Rebuilds a string from encodedBytes: each further char adds a byte xor-ed with xorKey
  private static String decodeString(short unused, byte xorKey, int firstChar, int lengthSeed, int offset) {
    StringBuilder builder = new StringBuilder();
    // The length is lengthSeed plus decodeKey, and only when that sum is -1 is the real length
    // read from the table at decodeBase + offset.
    int length = lengthSeed + decodeKey;
    boolean lengthFromTable = length == -1;
    if (lengthFromTable) {
      int guardValue = tempCounter + 23;
      tempState = guardValue % 128;
      int parity = guardValue % 2;
      if (encodedBytes == null) {
        length = (short) (((short[]) null)[decodeBase + offset] + decodeKey);
      } else {
        int tableGuard = tempState + 77;
        tempCounter = tableGuard % 128;
        int tableParity = tableGuard % 2;
        length = (byte) (encodedBytes[decodeBase + offset] + decodeKey);
      }
    }
    // A length of zero or less yields an empty string.
    if (length > 0) {
      // Reading starts at the last table byte for this string and walks backwards, and when the
      // length came from the table the start moves up one to step over that length byte.
      int position = offset + length - 2 + decodeBase + (lengthFromTable ? 1 : 0);
      // The first char comes from firstChar alone, and each later char is the previous one plus a
      // table byte xor xorKey; with xorKey 3 and bytes 2 and 2, 'a' grows to "abc".
      char current = (char) (firstChar + decodeOffset);
      builder.append(current);
      for (int count = 1; count < length; count++) {
        if (encodedBytes == null) {
          current += (short) ((short[]) null)[position] ^ xorKey;
          position--;
        } else {
          current += (byte) encodedBytes[position] ^ xorKey;
          position--;
        }
        builder.append(current);
      }
    }
    return builder.toString();
  }
}
