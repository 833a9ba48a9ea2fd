package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class SearchParameterTypeProxy {
  private static int scratchState;
  private static char decodeShift = '\u0006';
  private static char[] decodeTable = {};
  private static int scratchCounter = 1;
  public final static SearchParameterTypeProxy SPT_RelativeAngles = new SearchParameterTypeProxy(decodePairs("", (byte) 123, 18).intern());
  public final static SearchParameterTypeProxy SPT_HorizontalAngle = new SearchParameterTypeProxy(decodePairs("", (byte) 2, 19).intern());
  public final static SearchParameterTypeProxy SPT_AbsoluteAngles = new SearchParameterTypeProxy(decodePairs("", (byte) 36, 18).intern());
  public final static SearchParameterTypeProxy SPT_SearchMode = new SearchParameterTypeProxy(decodePairs("", (byte) 35, 14).intern());
  public final static SearchParameterTypeProxy SPT_SearchView = new SearchParameterTypeProxy(decodePairs("", (byte) 100, 14).intern());
  public final static SearchParameterTypeProxy SPT_TargetMode = new SearchParameterTypeProxy(decodePairs("", (byte) 50, 14).intern());
  private static SearchParameterTypeProxy[] swigValues = { SPT_RelativeAngles, SPT_HorizontalAngle, SPT_AbsoluteAngles, SPT_SearchMode, SPT_SearchView, SPT_TargetMode };
  private static int swigNext = 0;
  private final String swigName;
  private final int swigValue;

  // Counter bookkeeping; the guarded branch deliberately throws ArithmeticException
  static {
    int guardValue = scratchState + 15;
    scratchCounter = guardValue % 128;
    if (guardValue % 2 == 0) {
      try {
        int quotient = 96 / 0;
      } catch (Throwable t) {
        throw t;
      }
    }
  }

  public final int swigValue() {
    int guardValue = scratchCounter + 115;
    scratchState = guardValue % 128;
    int resultValue;
    if (guardValue % 2 == 0) {
      resultValue = swigValue;
    } else {
      resultValue = swigValue;
      try {
        ((SearchParameterTypeProxy) null).objectHashCode();
      } catch (Throwable t) {
        throw t;
      }
    }
    return resultValue;
  }

  @Override
  public final String toString() {
    int guardValue = scratchCounter + 81;
    scratchState = guardValue % 128;
    int parity = guardValue % 2;
    String resultValue = swigName;
    int exitGuard = scratchState + 19;
    scratchCounter = exitGuard % 128;
    if (exitGuard % 2 != 0) {
      return resultValue;
    }
    try {
      int quotient = 56 / 0;
      return resultValue;
    } catch (Throwable t) {
      throw t;
    }
  }

  public static SearchParameterTypeProxy swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0) {
      SearchParameterTypeProxy[] values = swigValues;
      if (values[swigValue].swigValue == swigValue) {
        return values[swigValue];
      }
    }
    for (int i = 0; i < swigValues.length; i++) {
      int loopGuard = scratchState + 69;
      scratchCounter = loopGuard % 128;
      int loopParity = loopGuard % 2;
      if (swigValues[i].swigValue == swigValue) {
        int exitGuard = scratchState + 119;
        scratchCounter = exitGuard % 128;
        SearchParameterTypeProxy resultValue;
        if (exitGuard % 2 != 0) {
          resultValue = swigValues[i];
        } else {
          resultValue = swigValues[i];
          try {
            int quotient = 76 / 0;
          } catch (Throwable t) {
            throw t;
          }
        }
        return resultValue;
      }
    }
    throw new java.lang.IllegalArgumentException(decodePairs("", (byte) 36, 8).intern() + SearchParameterTypeProxy.class + decodePairs("", (byte) 70, 12).intern() + swigValue);
  }

  private SearchParameterTypeProxy(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private SearchParameterTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  private SearchParameterTypeProxy(String swigName, SearchParameterTypeProxy swigEnum) {
    this.swigName = swigName;
    swigValue = swigEnum.swigValue;
    swigNext = swigValue + 1;
  }

  // Decodes character pairs against the square table decodeTable (side decodeShift)
  private static String decodePairs(String s, byte index, int length) {
    char[] cipherText = s.toCharArray();
    char[] poly = decodeTable;
    char t = decodeShift;
    char[] plainText = new char[length];
    if (length % 2 != 0) {
      length--;
      plainText[length] = (char) (cipherText[length] - index);
      int guardValue = scratchState + 39;
      scratchCounter = guardValue % 128;
      int parity = guardValue % 2;
    }
    int i = 0;
    if (length > 1) {
      int startGuard = scratchState + 29;
      scratchCounter = startGuard % 128;
      if (startGuard % 2 == 0) {
        i = 1;
      }
      for (; i < length; i += 2) {
        char first = cipherText[i];
        int second = i + 1;
        char secondChar = cipherText[second];
        if (first == secondChar) {
          int sameGuard = scratchState + 119;
          scratchCounter = sameGuard % 128;
          int sameParity = sameGuard % 2;
          plainText[i] = (char) (first - index);
          plainText[second] = (char) (secondChar - index);
        } else {
          int row = first / t;
          int col = first % t;
          int secondRow = secondChar / t;
          int secondCol = secondChar % t;
          if (col == secondCol) {
            int columnGuard = scratchCounter + 31;
            scratchState = columnGuard % 128;
            int columnParity = columnGuard % 2;
            int shiftedRow = (row + t - 1) % t;
            int shiftedSecondRow = (secondRow + t - 1) % t;
            plainText[i] = poly[shiftedRow * t + col];
            plainText[second] = poly[shiftedSecondRow * t + secondCol];
            int afterGuard = scratchCounter + 81;
            scratchState = afterGuard % 128;
            int afterParity = afterGuard % 2;
          } else if (row == secondRow) {
            int shiftedCol = (col + t - 1) % t;
            int shiftedSecondCol = (secondCol + t - 1) % t;
            plainText[i] = poly[row * t + shiftedCol];
            plainText[second] = poly[secondRow * t + shiftedSecondCol];
          } else {
            plainText[i] = poly[row * t + secondCol];
            plainText[second] = poly[secondRow * t + col];
          }
        }
      }
    }
    return new String(plainText);
  }

  private int objectHashCode() {
    return super.hashCode();
  }
}
