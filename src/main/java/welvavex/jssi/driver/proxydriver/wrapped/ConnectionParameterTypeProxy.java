/*
 * Defines a fixed set of connection-parameter kinds as singleton instances, each holding a name
 * and an integer code. Names are decoded from the class's character table by decodeString. Codes
 * are assigned by the swigNext counter in declaration order, from 0 for CPT_BluetoothSettings to 9
 * for CPT_DiagnosticSettings. swigToEnum turns a code back into its instance through swigValues,
 * and toString gives the name.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

@SuppressWarnings("all")
public final class ConnectionParameterTypeProxy {
  private final int swigValue;
  /**
   * Both decoder fields precede the constants because static initialization follows textual order,
   * and each constant calls decodeString.
   */
  private static long xorKey = -5652658134020630657L;
  private static char[] encodedChars = {};

  // Decodes len chars of encodedChars starting at off, XOR-ed with xor and a position-dependent key.
  private static String decodeString(int off, int len, char xor) {
    char[] chars = new char[len];
    for (int index = 0; index < len; index++) {
      // Each output char is the stored char XOR the given char XOR index times xorKey, truncated
      // to 16 bits by the cast.
      chars[index] = (char) (encodedChars[off + index] ^ xor ^ index * xorKey);
    }
    return new String(chars);
  }

  /**
   * The first constant built gets code 0; each later one-argument constant gets one more.
   */
  public static final ConnectionParameterTypeProxy CPT_BluetoothSettings = new ConnectionParameterTypeProxy(decodeString(20, 21, '\0').intern());
  public static final ConnectionParameterTypeProxy CPT_WifiSettings = new ConnectionParameterTypeProxy(decodeString(41, 16, '\u5964').intern());
  public static final ConnectionParameterTypeProxy CPT_TCPIPSettings = new ConnectionParameterTypeProxy(decodeString(57, 17, '\u0396').intern());
  public static final ConnectionParameterTypeProxy CPT_RadioSettings = new ConnectionParameterTypeProxy(decodeString(74, 17, '\u56ED').intern());
  public static final ConnectionParameterTypeProxy CPT_SerialSettings = new ConnectionParameterTypeProxy(decodeString(91, 18, '\u265F').intern());
  public static final ConnectionParameterTypeProxy CPT_USBSettings = new ConnectionParameterTypeProxy(decodeString(109, 15, '\0').intern());
  public static final ConnectionParameterTypeProxy CPT_PukSettings = new ConnectionParameterTypeProxy(decodeString(124, 15, '\0').intern());
  public static final ConnectionParameterTypeProxy CPT_PinSettings = new ConnectionParameterTypeProxy(decodeString(139, 15, '\uDBD2').intern());
  public static final ConnectionParameterTypeProxy CPT_SerialNumberSettings = new ConnectionParameterTypeProxy(decodeString(154, 24, '\0').intern());
  public static final ConnectionParameterTypeProxy CPT_DiagnosticSettings = new ConnectionParameterTypeProxy(decodeString(178, 22, '\0').intern());

  public final int swigValue() {
    return
    swigValue;}

  @Override
  public final String toString() {
    return
    swigName;}

  public static ConnectionParameterTypeProxy swigToEnum(int swigValue) {
    // Direct lookup applies when a code matches its position; for example, 4 yields
    // CPT_SerialSettings.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // A linear search handles codes stored away from their own index.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Codes outside 0 to 9, or otherwise unmatched, end here with a message built from two decoded
    // fragments, the class and the code.
    throw new IllegalArgumentException(new StringBuilder().append(decodeString(0, 8, '\0').intern()).append(ConnectionParameterTypeProxy.class).append(decodeString(8, 12, '\0').intern()).append(swigValue).toString());
  }

  private final String swigName;
  private ConnectionParameterTypeProxy(String swigName) {
    this.swigName = swigName;
    // swigNext is still at its default 0 when the first constant runs this, since its initializer
    // comes later in the class.
    this.swigValue = swigNext++;
  }
  private ConnectionParameterTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Later one-argument constants then number on from this explicit value.
    swigNext = swigValue + 1;
  }
  private ConnectionParameterTypeProxy(String swigName, ConnectionParameterTypeProxy swigEnum) {
    this.swigName = swigName;
    // Reuses another constant's code, so two names map to one value.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  private static ConnectionParameterTypeProxy[] swigValues = { CPT_BluetoothSettings, CPT_WifiSettings, CPT_TCPIPSettings, CPT_RadioSettings, CPT_SerialSettings, CPT_USBSettings, CPT_PukSettings, CPT_PinSettings, CPT_SerialNumberSettings, CPT_DiagnosticSettings };
  /**
   * Because this runs last, it resets the counter to 0 without touching codes already assigned.
   */
  private static int swigNext = 0;
}
