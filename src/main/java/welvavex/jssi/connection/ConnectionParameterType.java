package welvavex.jssi.connection;

/**
 * Type of the connection parameter
 */
public class ConnectionParameterType {
    private static int stepCount = 1;
    private static long mask = -3425941315795165163L;
    private static char[] table = {};
    /**
     * Connection Parameter with Serial number.
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameterSerialNumber> SerialNumber = new ConnectionParameterTypeGeneric<IConnectionParameterSerialNumber>(decode(13, 0, '\u0000').intern());
    /**
     * Connection Parameter with Pin
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameterPin> Pin = new ConnectionParameterTypeGeneric<IConnectionParameterPin>(decode(3, 13, '\ua3b7').intern());
    /**
     * Connection Parameter with Puk
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameterPuk> Puk = new ConnectionParameterTypeGeneric<IConnectionParameterPuk>(decode(3, 16, '\u0000').intern());
    /**
     * Connection Parameter with Radio Settings.
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameter> RadioSettings = new ConnectionParameterTypeGeneric<IConnectionParameter>(decode(14, 19, '\u4753').intern());
    /**
     * Connection Parameter with Bluetooth Settings
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameterBluetoothSettings> BluetoothSettings = new ConnectionParameterTypeGeneric<IConnectionParameterBluetoothSettings>(decode(18, 33, '\u9af5').intern());
    /**
     * Connection Parameter with Wi-Fi Settings
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameterWifiSettings> WifiSettings = new ConnectionParameterTypeGeneric<IConnectionParameterWifiSettings>(decode(13, 51, '\u1f6c').intern());
    /**
     * Connection Parameter with TCP/IP Settings
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameter> TCPIPSettings = new ConnectionParameterTypeGeneric<IConnectionParameter>(decode(15, 64, '\u0000').intern());
    /**
     * Connection Parameter with USB Settings
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameter> USBSettings = new ConnectionParameterTypeGeneric<IConnectionParameter>(decode(12, 79, '\u0000').intern());
    /**
     * Connection Parameter with Serial Settings
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameter> SerialSettings = new ConnectionParameterTypeGeneric<IConnectionParameter>(decode(15, 91, '\u0000').intern());
    /**
     * Connection Parameter with Android Service Settings
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameter> AndroidServiceSettings = new ConnectionParameterTypeGeneric<IConnectionParameter>(decode(24, 106, '\u7279').intern());
    /**
     * Connection Parameter with Diagnostic Settings
     */
    public static ConnectionParameterTypeGeneric<IConnectionParameter> DiagnosticSettings = new ConnectionParameterTypeGeneric<IConnectionParameter>(decode(19, 130, '\u0000').intern());
    private static int stepMark;

    private String name;

    static {
        int step = stepCount + 21;
        stepMark = step % 128;
        if (step % 2 != 0) {
            int failure = 31 / 0;
        }
    }

    protected ConnectionParameterType(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        int step = stepMark + 53;
        stepCount = step % 128;
        int parity = step % 2;
        int prime = 31;
        int result = name == null ? 0 : name.hashCode();
        result += prime;
        int step2 = stepCount + 53;
        stepMark = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ConnectionParameterType)) {
            return false;
        }
        ConnectionParameterType connectionParameterType = (ConnectionParameterType) obj;
        if (this.name == null) {
            int step = stepCount + 81;
            stepMark = step % 128;
            String otherName = connectionParameterType.name;
            if (step % 2 != 0) {
                int failure = 46 / 0;
                if (otherName == null) {
                    return true;
                }
            } else if (otherName == null) {
                return true;
            }
            int step2 = stepCount + 73;
            stepMark = step2 % 128;
            int parity = step2 % 2;
            return false;
        }
        if (!this.name.equals(connectionParameterType.name)) {
            int step = stepCount + 99;
            stepMark = step % 128;
            int parity = step % 2;
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        int step = stepCount + 55;
        stepMark = step % 128;
        int parity = step % 2;
        String returnValue = name;
        int step2 = stepCount + 21;
        stepMark = step2 % 128;
        int parity2 = step2 % 2;
        return returnValue;
    }

    // Decodes a slice of the table by XOR with the mask and the given key.
    private static String decode(int length, int startNum, char xorKey) {
        int step = stepCount + 61;
        stepMark = step % 128;
        int parity = step % 2;
        int index = 0;
        char[] decoded;
        if (parity == 0) {
            decoded = new char[length];
        } else {
            decoded = new char[length];
            index = 1;
        }
        while (index < length) {
            int loopStep = stepCount + 49;
            stepMark = loopStep % 128;
            if (loopStep % 2 != 0) {
                decoded[index] = (char) (int) ((table[(startNum - index)] ^ index / mask) + xorKey);
                index += 56;
                continue;
            }
            decoded[index] = (char) (int) (table[(startNum + index)] ^ index * mask ^ xorKey);
            index++;
        }
        String result = new String(decoded);
        int endStep = stepCount + 15;
        stepMark = endStep % 128;
        int endParity = endStep % 2;
        return result;
    }
}
