/*
 * Defines a fixed set of link parameter type constants as instances of a final class with a
 * private constructor, each holding a name and an int value. The name-only constructor numbers the
 * constants in declaration order through the shared counter swigNext, so they get values 0 through
 * 9. swigToEnum maps an int back to its constant through the swigValues array. Each name is built
 * by decode from a static character table and then interned.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

/**
 * Link parameter type
 */

public final class LinkParameterTypeProxy {
    private static long xorKey = -4806144236865290119L;

    private static char[] encodedChars = new char[] {};

    /**
     * The constants are built in this order, so the counter assigns 0 to InternalInternet and 9 to
     * Satellite.
     */
    public final static LinkParameterTypeProxy LinkParameterType_InternalInternet = new LinkParameterTypeProxy(decode(20, 34, '\0').intern());
    public final static LinkParameterTypeProxy LinkParameterType_ControllerInternet = new LinkParameterTypeProxy(decode(54, 36, '\0').intern());
    public final static LinkParameterTypeProxy LinkParameterType_InternalModem = new LinkParameterTypeProxy(decode(90, 31, '\0').intern());
    public final static LinkParameterTypeProxy LinkParameterType_ControllerModem = new LinkParameterTypeProxy(decode(121, 33, '\0').intern());
    public final static LinkParameterTypeProxy LinkParameterType_BluetoothModem = new LinkParameterTypeProxy(decode(154, 32, '\ue7ad').intern());
    public final static LinkParameterTypeProxy LinkParameterType_InternalRadio = new LinkParameterTypeProxy(decode(186, 31, '\0').intern());
    public final static LinkParameterTypeProxy LinkParameterType_ExternalRadio = new LinkParameterTypeProxy(decode(217, 31, '\u1c1c').intern());
    public final static LinkParameterTypeProxy LinkParameterType_InternalBluetooth = new LinkParameterTypeProxy(decode(248, 35, '\0').intern());
    public final static LinkParameterTypeProxy LinkParameterType_RTXSatellite = new LinkParameterTypeProxy(decode(283, 30, '\u3a65').intern());
    public final static LinkParameterTypeProxy LinkParameterType_Satellite = new LinkParameterTypeProxy(decode(313, 27, '\0').intern());

    public final int swigValue() {
        return swigValue;
    }

    @Override
    public final String toString() {
        return swigName;
    }

    public static LinkParameterTypeProxy swigToEnum(int swigValue) {
        // This check only works when array position equals value: swigToEnum(3) returns
        // swigValues[3], ControllerModem, without scanning.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];

        // The scan covers values that are not at their own index; an out-of-range input such as 12
        // falls through to the exception.
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        throw new IllegalArgumentException(decode(0, 8, '\0').intern() + LinkParameterTypeProxy.class + decode(8, 12, '\ue433').intern() + swigValue);
    }

    private LinkParameterTypeProxy(String swigName) {
        this.swigName = swigName;
        // Post-increment stores the current counter and then advances it, so the first constant
        // gets 0.
        this.swigValue = swigNext++;
    }

    private LinkParameterTypeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // Numbering continues from an explicit value, so a later name-only constant gets swigValue
        // + 1.
        swigNext = swigValue + 1;
    }

    private LinkParameterTypeProxy(String swigName, LinkParameterTypeProxy swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    private final String swigName;
    private final int swigValue;
    /**
     * Declared after the constants so each element is already constructed; its order must match
     * their values for the fast lookup.
     */
    private static LinkParameterTypeProxy[] swigValues = { LinkParameterType_InternalInternet,
                                                   LinkParameterType_ControllerInternet,
                                                   LinkParameterType_InternalModem,
                                                   LinkParameterType_ControllerModem,
                                                   LinkParameterType_BluetoothModem,
                                                   LinkParameterType_InternalRadio,
                                                   LinkParameterType_ExternalRadio,
                                                   LinkParameterType_InternalBluetooth,
                                                   LinkParameterType_RTXSatellite,
                                                   LinkParameterType_Satellite };


    /**
     * This initializer runs after the constants, so they are counted from the field's default 0,
     * and the counter is then reset to 0.
     */
    private static int swigNext = 0;

    // Decodes a string from the encoded character table using the XOR key.
    private static String decode(int start, int length, char decodeKey) {
        char[] chars = new char[length];

        int i = 0;
        while (i < length) {
            // The mask for position i is i times xorKey combined with decodeKey, narrowed to 16
            // bits; at i = 0 it reduces to decodeKey alone, so with '\0' the first character is
            // copied unchanged.
            chars[i] = (char)(encodedChars[start + i] ^ ((i * xorKey) ^ decodeKey));
            i++;
        }

        return new String(chars);
    }
}
