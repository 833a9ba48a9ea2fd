/*
 * Defines two search-state constants as a type-safe enum, each pairing a name from decodeString
 * with an int code. swigNext hands out the codes 0 and 1 in declaration order. swigValues keeps
 * that order so that swigToEnum can map a code back to its constant. The methods also update the
 * shared counters scratchCounter and scratchState, and decodeString runs CharCipher.decode before
 * it reworks the result.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.jssi.internal.CharCipher;

public final class SearchStateProxy
{
  private static int scratchCounter = 1;
  /**
   * CharCipher.decode takes this key, and decodeString also mixes it into each char from index 4
   * on.
   */
  private static long decodeKey = 3795904408982535117L;
  public final static SearchStateProxy SS_Searching = new SearchStateProxy(decodeString("").intern());
  public final static SearchStateProxy SS_NotSearching = new SearchStateProxy(decodeString("").intern());
  /**
   * Slot i holds the constant whose code is i, which the direct lookup in swigToEnum relies on.
   */
  private static SearchStateProxy[] swigValues = { SS_Searching, SS_NotSearching };
  /**
   * This initializer runs after the constants above, so it resets swigNext to 0 after they have
   * drawn codes 0 and 1.
   */
  private static int swigNext = 0;
  private static int scratchState;
  private final String swigName;
  private final int swigValue;

  static {
    // Seeds scratchState from scratchCounter, and each later update sets one counter to the other
    // plus a constant, modulo 128, which keeps both in 0..127.
    int guardValue = scratchCounter + 63;
    scratchState = guardValue % 128;
    int parity = guardValue % 2;
  }

  public final int swigValue()
  {
    int guardValue = scratchCounter + 81;
    scratchState = guardValue % 128;
    int parity = guardValue % 2;
    // The code is read once, and the counter updates around it leave the result unchanged.
    int resultValue = swigValue;
    int exitGuard = scratchCounter + 59;
    scratchState = exitGuard % 128;
    int exitParity = exitGuard % 2;
    return resultValue;
  }

  @Override
  public final String toString()
  {
    int guardValue = scratchState + 15;
    scratchCounter = guardValue % 128;
    String resultValue;
    if (guardValue % 2 == 0) {
      resultValue = swigName;
      try {
        ((SearchStateProxy) null).objectHashCode();
      } catch (Throwable t) {
        throw t;
      }
    } else {
      resultValue = swigName;
    }
    int exitGuard = scratchCounter + 39;
    scratchState = exitGuard % 128;
    int exitParity = exitGuard % 2;
    return resultValue;
  }

  /**
   * Tries the direct lookup first: a code in range whose slot holds that same code returns at
   * once, so 1 gives SS_NotSearching without a scan.
   */
  public static SearchStateProxy swigToEnum(int swigValue)
  {
    int guardValue = scratchState + 7;
    scratchCounter = guardValue % 128;
    int parity = guardValue % 2;
    SearchStateProxy[] values = swigValues;
    int length = values.length;
    int i = 0;
    if (swigValue < length && swigValue >= 0) {
      int lookupGuard = scratchState + 7;
      scratchCounter = lookupGuard % 128;
      if (lookupGuard % 2 == 0) {
        int candidate = values[swigValue].swigValue;
        boolean matches;
        try {
          int quotient = 94 / 0;
          matches = candidate == swigValue;
        } catch (Throwable t) {
          throw t;
        }
        if (matches) {
          return swigValues[swigValue];
        }
      } else if (values[swigValue].swigValue == swigValue) {
        return swigValues[swigValue];
      }
    }
    // The fallback scan finds codes not stored at their own index, and running off the end throws
    // IllegalArgumentException with the class and the code.
    while (true)
    {
      SearchStateProxy[] current = swigValues;
      if (i >= current.length) {
        throw new java.lang.IllegalArgumentException(decodeString("").intern() + SearchStateProxy.class + decodeString("").intern() + swigValue);
      }
      if (current[i].swigValue == swigValue) {
        SearchStateProxy proxy = current[i];
        int exitGuard = scratchState + 11;
        scratchCounter = exitGuard % 128;
        int exitParity = exitGuard % 2;
        return proxy;
      }
      i++;
      int loopGuard = scratchState + 83;
      scratchCounter = loopGuard % 128;
      int loopParity = loopGuard % 2;
    }
  }

  /**
   * Takes the current swigNext as the code and then increments it.
   */
  private SearchStateProxy(String swigName)
  {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Sets an explicit code and moves swigNext past it, so later sequential codes follow on from it.
   */
  private SearchStateProxy(String swigName, int swigValue)
  {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Reuses another constant's code, so swigToEnum returns only one of the two.
   */
  private SearchStateProxy(String swigName, SearchStateProxy swigEnum)
  {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  // Decrypts the text with decodeKey and drops the four leading chars
  private static String decodeString(final String encoded)
  {
    // Decoding runs CharCipher.decode, then reworks each char from index 4 on, then drops the
    // first four chars.
    final char[] cipherText = encoded.toCharArray();
    final char[] plainText = CharCipher.decode(decodeKey, cipherText);
    int ctr = 4;
    while (ctr < plainText.length) {
      int loopGuard = scratchState + 111;
      scratchCounter = loopGuard % 128;
      if (loopGuard % 2 == 0) {
        plainText[ctr] = (char) (int) (plainText[ctr] | plainText[ctr / 2] | (ctr >> 3) / decodeKey);
        ctr += 6;
        continue;
      }
      // Each such char is xor-ed with one of the first four chars, chosen by ctr % 4, and with
      // (ctr - 4) times decodeKey, then cut to a char; at ctr 5 that means plainText[1] and
      // decodeKey.
      plainText[ctr] = (char) (int) (plainText[ctr] ^ plainText[ctr % 4] ^ (ctr - 4) * decodeKey);
      ctr++;
    }
    // The first four chars serve only as mixing input and are left out of the result.
    String result = new String(plainText, 4, plainText.length - 4);
    int exitGuard = scratchCounter + 7;
    scratchState = exitGuard % 128;
    if (exitGuard % 2 == 0) {
      return result;
    }
    try {
      int nullLength = ((Object[]) null).length;
      return result;
    } catch (Throwable t) {
      throw t;
    }
  }

  private int objectHashCode() {
    return super.hashCode();
  }
}
