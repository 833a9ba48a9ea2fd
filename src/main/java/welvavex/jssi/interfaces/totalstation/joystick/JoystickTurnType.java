/*
 * Holds the two joystick turn kinds, whose names the static block decodes with XteaCipher from
 * char pairs, using a fixed four-char key. Each instance keeps its name for toString, equals and
 * hashCode. counter and lastCounter are read and rewritten in the static block and in toString,
 * hashCode, equals and decode to pick branches, and they do not change the decoded text.
 */
package welvavex.jssi.interfaces.totalstation.joystick;

import welvavex.licensing.internal.XteaCipher;

public class JoystickTurnType {
  /**
   * The four key chars are passed to XteaCipher.decrypt in the order key2, key3, key1, key0.
   */
  private static char key0 = '\u2900';
  private static char key1 = '\u8dfb';
  private static char key2 = '\udc1b';
  private static char key3 = '\u80fa';
  // Counters that steer the decoder's branches
  private static int counter;

  public static JoystickTurnTypeGeneric<IJoystickTurnVariableDirection> VariableDirection;

  public static JoystickTurnTypeGeneric<IJoystickTurnPresetDirection> PresetDirection;

  private static int lastCounter;
  private String name;

  static {
    lastCounter = 1;
    // The constants are assigned here, after lastCounter has been set to 1.
    VariableDirection = new JoystickTurnTypeGeneric<IJoystickTurnVariableDirection>(decode("").intern());
    PresetDirection = new JoystickTurnTypeGeneric<IJoystickTurnPresetDirection>(decode("").intern());
    int round = counter + 109;
    lastCounter = round % 128;
    int parity = round % 2;
  }

  protected JoystickTurnType(final String name) {this.name = name;}

  @Override
  public String toString() {
    int round = counter + 97;
    lastCounter = round % 128;
    int parity = round % 2;
    String name = this.name;
    int next = counter + 87;
    lastCounter = next % 128;

    if ((next % 2 == 0 ? 68 : 7) != 7)
    {
      ((JoystickTurnType) null).baseHashCode();
      return name;
    }
    return name;
  }

  @Override
  public int  hashCode() {
    int start = counter;
    int prime = 31;
    int round = start + 31;
    lastCounter = round % 128;
    // The result is 59 plus the name's hash when counter + 31 is even, and 31 plus that hash
    // otherwise. A null name adds 0.
    int branch = round % 2 == 0 ? 26 : 64;
    int hash = 0;

    if (branch != 64)
    {
      prime = 59;
      if ((name == null ? 0 : 1) == 1)
      {
        hash = name.hashCode();
      }
      else
      {
        int next = lastCounter + 107;
        counter = next % 128;
        int parity = next % 2;
      }
    }
    else if ((name == null ? 45 : 83) == 83)
    {
      hash = name.hashCode();
    }
    else
    {
      int next = lastCounter + 107;
      counter = next % 128;
      int parity = next % 2;
    }

    return prime + hash;
  }

  @Override
  public boolean equals(Object o) {
    int round = lastCounter + 107;
    counter = round % 128;

    if (round % 2 != 0)
    {
      ((JoystickTurnType) null).baseHashCode();
      if (this == o)
      {
        return true;
      }
    }
    else if ((this == o ? 0 : 1) == 0)
    {
      return true;
    }

    // Null is never equal. Any other object that is not this one is cast, which throws
    // ClassCastException when it is not a JoystickTurnType.
    if ((o == null ? 40 : 14) != 14)
    {
      int next = counter + 109;
      lastCounter = next % 128;
      int parity = next % 2;
      return false;
    }
    JoystickTurnType type = (JoystickTurnType) o;

    // Names match when both are null or when String.equals agrees.
    if ((name == null ? 1 : 0) != 1)
    {
      if (!name.equals(type.name))
      {
        return false;
      }
    }
    else if (type.name != null)
    {
      int next = counter + 45;
      lastCounter = next % 128;
      int parity = next % 2;
      return false;
    }
    return true;
  }

  /**
   * Decodes a constant string pair by pair; the first decoded char holds the length.
   */
  private static String
    decode(String text)
  {
    int round = counter + 111;
    lastCounter = round % 128;
    char[] input;
    char[] output;
    char[] pair;
    int index;

    if ((round % 2 == 0 ? 37 : 75) != 75)
    {
      input    = text.toCharArray();
      output   = new char[input.length];
      pair     = new char[4];
      index    = 1;
    }
    else {
      input    = text.toCharArray();
      output   = new char[input.length];
      pair     = new char[2];
      index    = 0;
    }

    while ((index < input.length ? 0 : 1) == 0)
    {
      int step = counter + 91;
      lastCounter = step % 128;

      if (step % 2 == 0)
      {
        pair[1] = input[index];
        pair[1] = input[index * 0];
        XteaCipher.decrypt(pair, key2, key3, key1, key0);
        output[index] = pair[0];
        output[index >>> 1] = pair[1];
        index += 124;
        continue;
      }
      // Each step decrypts two adjacent input chars held in pair, writes them back to the same two
      // output positions, and then advances by two.
      pair[0] = input[index];
      int next = index + 1;
      pair[1] = input[next];
      XteaCipher.decrypt(pair, key2, key3, key1, key0);
      output[index] = pair[0];
      output[next] = pair[1];
      index += 2;
    }
    // The first decoded char is the string length, so the result is the length chars that follow
    // it. If output[0] is 4, chars 1 to 4 are returned.
    char length = output[0];
    return new String(output, 1, length);
  }

  /**
   * Calls {@link Object#hashCode()}.
   */
  private int baseHashCode() {
    // Returns Object's identity hash.
    return super.hashCode();
  }
}
