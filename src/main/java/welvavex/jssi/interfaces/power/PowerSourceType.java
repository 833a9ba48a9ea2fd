/*
 * Defines the power source kinds as constants whose names decode rebuilds from the byte table.
 * Each instance keeps a name that backs its toString, hashCode and equals. decode reads seedA,
 * xorKey, table and lengthBias. The counter and lastCounter fields are rewritten along the way to
 * steer branches and do not change the decoded text.
 */
package welvavex.jssi.interfaces.power;

public class PowerSourceType {
  private static int seedA    = 1768341913;
  private static int xorKey   = -545287074;
  // Counters that steer the decoder's branches
  private static int counter  = 1;
  private static byte[] table = {};
  /**
   * decode subtracts 23 from this value, and the resulting -1 is what makes it take the run length
   * from the table.
   */
  private static int lengthBias = 22;

  /**
   * The last argument plus seedA gives the table position that holds this name's length. That
   * position is 0 here, 16 for RadioBattery and 29 for ExternalPower.
   */
  public static PowerSourceTypeGeneric<IInternalBattery> InternalBattery = new PowerSourceTypeGeneric<IInternalBattery>(decode((short)(  
      -108      ),(byte)(-76)     , 545287147, -23     ,-1768341913    ).intern());

  public static PowerSourceTypeGeneric<IRadioBattery> RadioBattery = new PowerSourceTypeGeneric<IRadioBattery>(decode((short)(  
      105       ),(byte)(75)      , 545287156, -23     ,-1768341897    ).intern());

  public static PowerSourceTypeGeneric<IExternalPower> ExternalPower = new PowerSourceTypeGeneric<IExternalPower>(decode((short)(  
      66        ),(byte)(-72)     , 545287143, -23     ,-1768341884    ).intern());

  private static int lastCounter;
  private String   name    ;

  static {
    int round = counter + 55;
    lastCounter = round % 128;
    int parity = round % 2;
  }

  protected PowerSourceType(final String name) {this.name = name;}

  @Override
  public String toString() {
    int round = counter + 109;
    lastCounter = round % 128;
    String name;

    if ((round % 2 != 0 ? 0 : 1) != 1)
    {
      name = this.name;
      ((PowerSourceType) null).baseHashCode();
    }
    else {
      name = this.name;
    }
    return name;
  }

  @Override
  public int hashCode() {
    int prime = 31;
    int result = 1;
    int hash = 0;
    int round;

    // Follows the usual 31 * 1 + field hash pattern. A null name leaves hash at 0, so the result
    // is then 31.
    if ((name == null ? 0 : 1) != 0)
    {
      hash  = name.hashCode();
      round = lastCounter + 5;
      counter = round % 128;
    }
    else {
      round = counter + 113;
      lastCounter = round % 128;
    }
    int parity = round % 2;

    return prime * result + hash;
  }

  @Override
  public boolean equals(Object obj) {
    boolean same = true;

    if ((this == obj ? 70 : 11) != 11)
    {
      int round = lastCounter + 99;
      counter = round % 128;
      return (round % 2 == 0 ? 1 : 0) == 1 ? false : same;
    }

    // Null never equals an instance. Any other object is cast, which throws ClassCastException
    // when it is not a PowerSourceType.
    if (obj == null)
    {
      return false;
    }
    PowerSourceType other = (PowerSourceType) obj;
    String name = this.name;

    // Two null names count as equal; otherwise String.equals decides.
    if (name == null)
    {
      if ((other.name != null ? 1 : 0) == 1)
      {
        int round = counter + 41;
        lastCounter = round % 128;
        int parity = round % 2;
        return false;
      }
    }
    else if ((!name.equals(other.name) ? 0 : 1) != 1)
    {
      int round = counter + 123;
      lastCounter = round % 128;
      return false;
    }

    return true;
  }

  /**
   * Decodes a constant string from the byte table.
   */
  private static String
    decode(short delta, byte mask, int firstChar, int lengthHint, int offset)
  {
    StringBuilder builder = new StringBuilder();
    int count = lengthBias - 23;
    int fromTable;

    if (count == -1)
    {
      int round = lastCounter + 97;
      counter = round % 128;
      int parity = round % 2;
      fromTable = 1;
    }
    else {
      fromTable = 0;
    }

    if (fromTable != 0)
    {
      byte[] bytes = PowerSourceType.table;
      if (bytes != null) {
        // The byte at seedA + offset, plus lengthBias, gives the number of chars to produce.
        count = (byte) (bytes[seedA + offset] + lengthBias);
      } else {
        count = (short) (((short[]) null)[seedA + offset] + lengthBias);
      }
    }

    if ((count > 0 ? 1 : 0) == 1)
    {
      int round = counter + 27;
      lastCounter = round % 128;
      int parity = round % 2;
      // On the table path adjust is 1, so index equals offset + seedA + count - 1, the last byte
      // of the run, and the loop then walks backward toward the length byte. If the count were 5
      // at position 0, it would read positions 4, 3, 2 and 1.
      int position = offset + count - 2 + seedA;
      int adjust;

      if ((fromTable != 0 ? 54 : 20) != 54) {
        adjust = 0;
      } else {
        int step = counter + 11;
        lastCounter = step % 128;
        int stepParity = step % 2;
        adjust = 1;
      }
      int index = position + adjust;

      // The first char comes straight from firstChar + xorKey. Each later char is the previous one
      // plus a step taken from the table.
      char current = (char)(firstChar + xorKey);
      builder.append(current);

      for (int n = 1; (n < count ? 0 : 1) != 1; n++) {
        int step = lastCounter + 1;
        counter = step % 128;
        int stepParity = step % 2;
        byte[] bytes = PowerSourceType.table;

        if (bytes != null) {
          // The cast applies to bytes[index] + delta, that result is XORed with mask, and +=
          // narrows the sum back to char, so each step wraps modulo 65536.
          current += (byte) (bytes[index] + delta) ^ mask;
          index--;
        } else {
          current += (short) (((short[]) null)[index] + delta) ^ mask;
          index--;
        }
        builder.append(current);
      }
    }
    return builder.toString();
  }

  /**
   * Calls {@link Object#hashCode()}.
   */
  private int baseHashCode() {
    // Returns Object's identity hash and bypasses any override.
    return super.hashCode();
  }
}
