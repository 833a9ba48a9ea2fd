/*
 * Defines a closed set of 22 instances, each pairing a name from decode with an integer code. The
 * constants are built in declaration order through the one-argument constructor, which hands out
 * codes 0 to 21 from the counter swigNext. The static block stores them in swigValues in the same
 * order, so each code matches its array index. swigToEnum uses that match for a direct lookup,
 * with a linear scan and an IllegalArgumentException as fallbacks.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

public final class ConnectionTypeProxy {
  /**
   * Multiplied by each character's position in decode to form the per-position part of the mask.
   */
  private static long xorKey = 2596447108936056373L;
  private static int phaseA = 1;
  private static char[] encodedChars = new char[0];
  /**
   * First constant built, so it takes code 0.
   */
  public final static ConnectionTypeProxy CT_BLUETOOTH = new ConnectionTypeProxy(decode(20, 12, (char) 25248).intern());
  /**
   * Two declarations on one line still initialize left to right, so CT_WIFI gets code 1 and
   * CT_TCPIP gets code 2.
   */
  public final static ConnectionTypeProxy CT_WIFI = new ConnectionTypeProxy(decode(32, 7, (char) 0).intern()); public final static ConnectionTypeProxy CT_TCPIP = new ConnectionTypeProxy(decode(39, 8, (char) 0).intern());
  public final static ConnectionTypeProxy CT_BLUETOOTHRADIO = new ConnectionTypeProxy(decode(47, 17, (char) 0).intern()); public final static ConnectionTypeProxy CT_USB = new ConnectionTypeProxy(decode(64, 6, (char) 0).intern());
  public final static ConnectionTypeProxy CT_SERIAL = new ConnectionTypeProxy(decode(70, 9, (char) 52696).intern()); public final static ConnectionTypeProxy CT_ONBOARD_SERIAL = new ConnectionTypeProxy(decode(79, 17, (char) 1736).intern());
  public final static ConnectionTypeProxy CT_EMPOWER = new ConnectionTypeProxy(decode(96, 10, (char) 33757).intern()); public final static ConnectionTypeProxy CT_RADIO = new ConnectionTypeProxy(decode(106, 8, (char) 60522).intern());
  public final static ConnectionTypeProxy CT_INTERNAL = new ConnectionTypeProxy(decode(114, 11, (char) 62444).intern()); public final static ConnectionTypeProxy CT_INTERNAL_USB = new ConnectionTypeProxy(decode(125, 15, (char) 38478).intern());
  public final static ConnectionTypeProxy CT_INTERNAL_SERIAL = new ConnectionTypeProxy(decode(140, 18, (char) 19011).intern()); public final static ConnectionTypeProxy CT_INTERNAL_BLUETOOTHSOCKET = new ConnectionTypeProxy(decode(158, 27, (char) 7643).intern());
  public final static ConnectionTypeProxy CT_INTERNAL_TCPIP = new ConnectionTypeProxy(decode(185, 17, (char) 0).intern()); public final static ConnectionTypeProxy CT_INTERNAL_BLUETOOTHRADIO = new ConnectionTypeProxy(decode(202, 26, (char) 28624).intern());
  public final static ConnectionTypeProxy CT_INTERNAL_RADIO = new ConnectionTypeProxy(decode(228, 17, (char) 4875).intern()); public final static ConnectionTypeProxy CT_INTERNAL_BLUETOOTHRADIOBASE = new ConnectionTypeProxy(decode(245, 30, (char) 0).intern());
  public final static ConnectionTypeProxy CT_INTERNAL_RADIOBASE = new ConnectionTypeProxy(decode(275, 21, (char) 0).intern()); public final static ConnectionTypeProxy CT_INTERNAL_DEVICESERVER = new ConnectionTypeProxy(decode(296, 24, (char) 0).intern());
  public final static ConnectionTypeProxy CT_INTERNAL_SERIALVIAIP = new ConnectionTypeProxy(decode(320, 23, (char) 0).intern()); public final static ConnectionTypeProxy CT_INTERNAL_EMPOWER = new ConnectionTypeProxy(decode(343, 19, (char) 56969).intern());
  /**
   * Last constant built, so it takes code 21, the highest valid code.
   */
  public final static ConnectionTypeProxy CT_INTERNAL_CMS = new ConnectionTypeProxy(decode(362, 15, (char) 51305).intern());

  /**
   * Returns the code fixed at construction, for example 9 for CT_INTERNAL.
   */
  public final int swigValue() {
    phaseB = (phaseA + 107) % 128;
    if ((phaseB % 2 != 0 ? ':' : 'r') != 'r') {
      ConnectionTypeProxy connectionTypeProxy = null;
      connectionTypeProxy.hashCode();
      return swigValue;
    } 
    return swigValue;
  }

  /**
   * Returns the interned name the instance was built with.
   */
  @Override
  public final String toString() {
    String str;
    phaseA = (phaseB + 59) % 128;
    if ((phaseA % 2 != 0 ? 'B' : ';') != ';') {
      str = swigName;
    } else {
      str = swigName;
      Object object = null;
      object.hashCode();
    } 
    return str;
  }

  /**
   * Maps a code to its constant; swigToEnum(9) returns CT_INTERNAL through the direct slot, while
   * 22 or -1 fail the bounds check.
   */
  public static ConnectionTypeProxy swigToEnum(int i) {
    if (i < swigValues.length && i >= 0) {
      phaseB = (phaseA + 109) % 128;
      // If the slot's code differs from i, control falls through to the scan instead of returning.
      if (swigValues[i].swigValue == i) {
        return swigValues[i];
      }
    } 
    // Compares every entry's code with i; a byte index suffices because the table holds 22
    // entries, well under 127.
    for (byte index = 0; index < swigValues.length; index++) {
      phaseB = (phaseA + 125) % 128;
      if (phaseB % 2 != 0) {
        Object[] objects = null;
        int length = objects.length;
      }
      if (swigValues[index].swigValue == i)
        return swigValues[index]; 
    } 
    // Reached only when no entry has code i; the message joins a decoded prefix, the class, a
    // decoded middle part and the code.
    throw new IllegalArgumentException(new StringBuilder(decode(0, 8, (char) 53079).intern()).append(ConnectionTypeProxy.class).append(decode(8, 12, (char) 48224).intern()).append(i).toString());
  }

  /**
   * Takes the current swigNext and advances it, which yields the sequential codes 0 to 21 during
   * class initialization.
   */
  private ConnectionTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Uses an explicit code and makes later one-argument numbering continue from the code plus one.
   */
  private ConnectionTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Reuses another instance's code, so both report the same swigValue, and numbering then
   * continues after it.
   */
  private ConnectionTypeProxy(String swigName, ConnectionTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  // Decodes a string from encodedChars, xor-ing each char with its index times xorKey and the given key.
  private static String decode(int offset, int length, char key) {
    char[] chars = new char[length];
    phaseA = (phaseB + 29) % 128;
    // Each char is widened to long, xor-ed with index * xorKey and key, and cast back, keeping
    // only the low 16 bits.
    for (byte index = 0; index < length; index++)
      chars[index] = (char)(encodedChars[offset + index] ^ index * xorKey ^ key); 
    String str = new String(chars);
    phaseB = (phaseA + 51) % 128;
    if ((phaseB % 2 != 0 ? '4' : ':') != '4')
      return str; 
    Object[] objects = null;
    int i = objects.length;
    return str;
  }

  /**
   * Has no initializer, so the increments from building the constants above survive until the
   * static block runs.
   */
  private static int swigNext;
  private static int phaseB;
  private final String swigName;
  
  static { swigValues = new ConnectionTypeProxy[] { 
        CT_BLUETOOTH, CT_WIFI, CT_TCPIP, CT_BLUETOOTHRADIO, CT_USB, CT_SERIAL, CT_ONBOARD_SERIAL, CT_EMPOWER, CT_RADIO, CT_INTERNAL, 
        CT_INTERNAL_USB, CT_INTERNAL_SERIAL, CT_INTERNAL_BLUETOOTHSOCKET, CT_INTERNAL_TCPIP, CT_INTERNAL_BLUETOOTHRADIO, CT_INTERNAL_RADIO, CT_INTERNAL_BLUETOOTHRADIOBASE, CT_INTERNAL_RADIOBASE, CT_INTERNAL_DEVICESERVER, CT_INTERNAL_SERIALVIAIP, 
        CT_INTERNAL_EMPOWER, CT_INTERNAL_CMS };
    // Runs after the array is stored, so resetting the counter leaves the existing codes 0 to 21
    // unchanged.
    swigNext = 0;
    phaseB = (phaseA + 71) % 128;
    if (phaseB % 2 != 0) {
      Object[] objects = null;
      int length = objects.length;
    } 
  }
  
  private final int swigValue;
  /**
   * Lookup table for swigToEnum; the static block fills it, and index k holds the constant whose
   * code is k.
   */
  private static ConnectionTypeProxy[] swigValues;
}
