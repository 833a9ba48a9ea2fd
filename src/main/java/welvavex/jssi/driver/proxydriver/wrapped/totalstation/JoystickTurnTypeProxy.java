/*
 * Defines two joystick turn-type constants in the SWIG typesafe-enum style, naming each from
 * decodeString with a key byte and an output length. The decode fields precede the constants so
 * they are set when the constants are built, and swigValues follows them so it collects the
 * finished constants. swigToEnum maps a number back to its constant or throws.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

// This class represents the states of joystickturntype wrappers
public final class JoystickTurnTypeProxy {
  private static char decodeDivisor = 5;

  private static char[] decodeAlphabet = {};

  /**
   * The shared counter gives JTT_VariableDirection 0 and JTT_PresetDirection 1, in this order.
   */
  public final static JoystickTurnTypeProxy JTT_VariableDirection = new JoystickTurnTypeProxy(decodeString("", (byte) 93, 21).intern());
  public final static JoystickTurnTypeProxy JTT_PresetDirection = new JoystickTurnTypeProxy(decodeString("", (byte) 36, 19).intern());

  public final int swigValue() {
    return swigValue;
  }

  public final String toString() {
    return swigName;
  }

  public static JoystickTurnTypeProxy swigToEnum(int swigValue) {
    // A value equal to its index hits directly; anything else is scanned and, with no match, as
    // for 2 or -1, thrown on.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (int i = 0; i < swigValues.length; i++) {
      if(swigValues[i].swigValue == swigValue) {
        return swigValues[i];
      }
    }

    throw new IllegalArgumentException(decodeString("", (byte) 61, 8).intern() + JoystickTurnTypeProxy.class + decodeString("", (byte) 95, 12).intern() + swigValue);
  }

  // Decodes character pairs through a square table; a trailing odd character is only shifted by the key
  private static String decodeString(String string, byte key, int arrayLength) {
    char[] buffer = string.toCharArray();
    char[] decodeTable = decodeAlphabet;
    int tableSize = decodeDivisor;
    char[] result = new char[ arrayLength ];

    // For an odd length such as 21, index 20 is handled here and the pair loop then covers 0 to
    // 19; buffer must hold at least arrayLength characters.
    if (arrayLength % 2 != 0) {
      arrayLength--;
      result[arrayLength] = (char)( buffer[arrayLength] - key );
    }

    if (arrayLength > 1) {
      for (int i = 0; (i < arrayLength); i+=2) {
        int firstCharIndex  = buffer[i    ];
        int secondCharIndex = buffer[i + 1];

        if ( firstCharIndex == secondCharIndex ) {
          result[i    ] = (char)( firstCharIndex - key );
          result[i + 1] = (char)( secondCharIndex - key );
        } else {
          int col1 = firstCharIndex % tableSize;
          int line1 = firstCharIndex / tableSize;
          int col2 = secondCharIndex % tableSize;
          int line2 = secondCharIndex / tableSize;

          if ( col1 == col2 ) {
            line1 = (line1 + tableSize - 1) % tableSize;
            line2 = (line2 + tableSize - 1) % tableSize;
            result[i    ] = decodeTable[line1 * tableSize + col1];
            result[i + 1] = decodeTable[line2 * tableSize + col2];
          } else if ( line1 == line2 ) {
            // Same line: each column steps back one with wraparound, so codes 5 and 8, columns 0
            // and 3, become columns 4 and 2, entries 9 and 7.
            col1 = (col1 + tableSize - 1) % tableSize;
            col2 = (col2 + tableSize - 1) % tableSize;
            result[i    ] = decodeTable[line1 * tableSize + col1];
            result[i + 1] = decodeTable[line2 * tableSize + col2];
          } else {
            result[i    ] = decodeTable[line1 * tableSize + col2];
            result[i + 1] = decodeTable[line2 * tableSize + col1];
          }
        }
      }
    }

    return new String( result );
  }

  private final String swigName;
  private final int swigValue;
  private static JoystickTurnTypeProxy[] swigValues = { JTT_VariableDirection, JTT_PresetDirection };
  private static int swigNext = 0;

  private JoystickTurnTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private JoystickTurnTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private JoystickTurnTypeProxy(String swigName, JoystickTurnTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

}
