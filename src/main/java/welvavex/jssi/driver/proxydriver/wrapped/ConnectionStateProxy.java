/*
 * Defines a closed set of eight instances, each holding a name from decode and an integer code
 * from the running counter swigNext. The constants are built in declaration order and swigNext has
 * no initializer of its own, so the one-argument constructor numbers them 0 through 7. The static
 * block then stores them in swigValues in that same order. swigToEnum maps a code back to its
 * instance through that table, swigValue returns the code and toString returns the name.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

public final class ConnectionStateProxy {
  /**
   * Multiplied by each character's position in decode to form the per-position part of the mask.
   */
  private static long xorKey = -8030832734625918168L;
  private static int phaseA = 1;
  private static char[] encodedChars = new char[0];
  /**
   * First constant built, so it takes code 0; each later constant takes the next code, ending with
   * 7 for CS_INSTRUMENTAVAILABLE.
   */
  public final static ConnectionStateProxy CS_CONNECTED = new ConnectionStateProxy(decode(20, 12, (char) 0).intern());
  public final static ConnectionStateProxy CS_CONNECTING = new ConnectionStateProxy(decode(32, 13, (char) 39427).intern());
  public final static ConnectionStateProxy CS_DISCONNECTED = new ConnectionStateProxy(decode(45, 15, (char) 0).intern());
  public final static ConnectionStateProxy CS_DISCONNECTING = new ConnectionStateProxy(decode(60, 16, (char) 52688).intern());
  public final static ConnectionStateProxy CS_LINKDOWN = new ConnectionStateProxy(decode(76, 11, (char) 30524).intern());
  public final static ConnectionStateProxy CS_LINKTEMPDOWN = new ConnectionStateProxy(decode(87, 15, (char) 0).intern());
  public final static ConnectionStateProxy CS_BRIDGEAVAILABLE = new ConnectionStateProxy(decode(102, 18, (char) 0).intern());
  public final static ConnectionStateProxy CS_INSTRUMENTAVAILABLE = new ConnectionStateProxy(decode(120, 22, (char) 24064).intern());

  /**
   * Returns the code fixed at construction, for example 2 for CS_DISCONNECTED.
   */
  public final int swigValue() {
    phaseA = (phaseB + 123) % 128;
    int value = swigValue;
    phaseB = (phaseA + 69) % 128;
    return value;
  }

  /**
   * Returns the interned name the instance was built with.
   */
  @Override
  public final String toString() {
    String s;
    phaseA = (phaseB + 53) % 128;
    if ((phaseA % 2 == 0 ? 'b' : '1') != 'b') {
      s = swigName;
    } else {
      s = swigName;
      int quotient = 59 / 0;
    }
    phaseA = (phaseB + 93) % 128;
    if ((phaseA % 2 == 0 ? '3' : ')') != ')') {
      ConnectionStateProxy connectionStateProxy = null;
      connectionStateProxy.hashCode();
      return s;
    }
    return s;
  }

  /**
   * Looks up the table slot at index i first, falls back to a linear search, and throws
   * IllegalArgumentException when no constant has code i.
   */
  public static ConnectionStateProxy swigToEnum(int i) {
    phaseA = (phaseB + 85) % 128;
    if (phaseA % 2 == 0) {
      Object[] objects = null;
      int length = objects.length;
    }
    // Codes equal table positions, so swigToEnum(3) returns CS_DISCONNECTING here; the bounds
    // checks stop codes such as 8 or -1 from indexing out of range.
    if (i < swigValues.length && i >= 0 && swigValues[i].swigValue == i) {
      phaseA = (phaseB + 1) % 128;
      return swigValues[i];
    }
    phaseB = (phaseA + 83) % 128;
    // Reached only when the slot check fails; for 8 or -1 no entry matches and control falls
    // through to the throw.
    for (byte index = 0; index < swigValues.length; index++) {
      if (swigValues[index].swigValue == i) {
        phaseA = (phaseB + 23) % 128;
        if (phaseA % 2 == 0) {
          ConnectionStateProxy connectionStateProxy = null;
          connectionStateProxy.hashCode();
        }
        return swigValues[index];
      }
    }
    // The message joins a decoded prefix, the class, a decoded middle part and the rejected code.
    throw new IllegalArgumentException(new StringBuilder(decode(0, 8, (char) 0).intern()).append(ConnectionStateProxy.class).append(decode(8, 12, (char) 0).intern()).append(i).toString());
  }

  /**
   * Takes the current swigNext and advances it, so successive constants get 0, 1, 2 and so on.
   */
  private ConnectionStateProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Pins an explicit code and moves the counter past it, so code 10 would make the next
   * one-argument construction get 11.
   */
  private ConnectionStateProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Shares another instance's code, and numbering then continues after that code.
   */
  private ConnectionStateProxy(String swigName, ConnectionStateProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  // Decodes a string from encodedChars, xor-ing each char with its index times xorKey and the given key.
  private static String decode(int offset, int length, char key) {
    phaseB = (phaseA + 83) % 128;
    char[] chars = new char[length];
    for (byte index = 0; index < length; index++) {
      phaseB = (phaseA + 9) % 128;
      // The char is widened to long, xor-ed with index * xorKey and with key, and the cast keeps
      // only the low 16 bits.
      chars[index] = (char)(encodedChars[offset + index] ^ index * xorKey ^ key);
    } 
    return new String(chars);
  }

  private static int phaseB;
  private final String swigName;
  
  static  { ConnectionStateProxy[] values = new ConnectionStateProxy[8];
    values[0] = CS_CONNECTED;
    values[1] = CS_CONNECTING;
    values[2] = CS_DISCONNECTED;
    values[3] = CS_DISCONNECTING;
    values[4] = CS_LINKDOWN;
    values[5] = CS_LINKTEMPDOWN;
    values[6] = CS_BRIDGEAVAILABLE;
    values[7] = CS_INSTRUMENTAVAILABLE;
    swigValues = values;
    // Resets the counter only after all constants are numbered, so their codes stay 0 to 7.
    swigNext = 0;
    phaseB = (phaseA + 107) % 128;
    if (phaseB % 2 != 0) {
      int quotient = 49 / 0;
    }
  }
  
  private final int swigValue;
  /**
   * Has no initializer, so the increments made while the constants above were built are kept.
   */
  private static int swigNext;
  private static ConnectionStateProxy[] swigValues;
}
