/*
 * Represents five tilt-sensor calibration states as a type-safe enum numbered 0 to 4 in
 * declaration order, each name produced by decrypt from a slice of the char table data. Every
 * constant uses the auto-numbering constructor and swigValues lists them in the same order, so
 * swigToEnum finds any valid value through its index shortcut and throws for the rest. swigValue,
 * toString, swigToEnum and decrypt each step the shared stateSeed and stateIndex counters modulo
 * 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class TiltSensorCalibrationStateProxy {
    // Obfuscation counters: stateSeed stays odd and stateIndex even, so the faulting branches never run.
    private static int stateSeed = 1;
    private static char[] data = new char[0];
    /**
     * Multiplied by the char index in decrypt; only the low 16 bits of each product survive the
     * final char cast.
     */
    private static long charKey = -1474710866106254079L;
    private static int stateIndex = 0;
    /**
     * The (offset, length) pairs tile data end to end: 20+14=34, 34+24=58, 58+32=90 and 90+30=120,
     * while the two exception-message slices cover 0 to 8 and 8 to 20.
     */
    public static final TiltSensorCalibrationStateProxy TSC_Calibrated = new TiltSensorCalibrationStateProxy(decrypt(20, 14, (char)0).intern());
    public static final TiltSensorCalibrationStateProxy TSC_NeedsTiltCalibration = new TiltSensorCalibrationStateProxy(decrypt(34, 24, (char)46135).intern());
    public static final TiltSensorCalibrationStateProxy TSC_NeedsMagnetometerCalibration = new TiltSensorCalibrationStateProxy(decrypt(58, 32, (char)0).intern());
    public static final TiltSensorCalibrationStateProxy TSC_NeedsMagnetometerAlignment = new TiltSensorCalibrationStateProxy(decrypt(90, 30, (char)0).intern());
    public static final TiltSensorCalibrationStateProxy TSC_CalibrationExpired = new TiltSensorCalibrationStateProxy(decrypt(120, 22, (char)51771).intern());
    private static TiltSensorCalibrationStateProxy[] swigValues = new TiltSensorCalibrationStateProxy[]{TSC_Calibrated, TSC_NeedsTiltCalibration, TSC_NeedsMagnetometerCalibration, TSC_NeedsMagnetometerAlignment, TSC_CalibrationExpired};
    /**
     * The constants already took 0 to 4 from swigNext's default of 0, so this later reset does not
     * change them.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;

    static {
        int next = stateIndex + 51;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[])null).length;
        }
    }

    public final int swigValue() {
        // With stateIndex 0, stateSeed becomes 103 and next becomes 194, which is even, so the odd
        // test below is false.
        stateSeed = (stateIndex + 103) % 128;
        int value = this.swigValue;
        int next = stateSeed + 91;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[])null).length;
        }
        return value;
    }

    @Override
    public final String toString() {
        stateIndex = (stateSeed + 113) % 128;
        String name = this.swigName;
        int next = stateIndex + 39;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            ((TiltSensorCalibrationStateProxy) null).superHashCode();
        }
        return name;
    }

    public static TiltSensorCalibrationStateProxy swigToEnum(int value) {
        stateIndex = (stateSeed + 19) % 128;
        if (value < swigValues.length) {
            stateIndex = (stateSeed + 29) % 128;
            // Example: value 3 passes both bounds and swigValues[3] is
            // TSC_NeedsMagnetometerAlignment with value 3, so it is returned without scanning.
            if (value >= 0 && swigValues[value].swigValue == value) {
                int next = stateIndex + 97;
                stateSeed = next % 128;
                if (next % 2 == 0) {
                    ((TiltSensorCalibrationStateProxy) null).superHashCode();
                }
                return swigValues[value];
            }
        }

        // Only negative or too-large values get here; values 0 to 4 all take the shortcut, so this
        // scan finds no match and the call throws.
        for (int index = 0; index < swigValues.length; ++index) {
            stateSeed = (stateIndex + 51) % 128;
            if (swigValues[index].swigValue == value) {
                int next = stateIndex + 37;
                stateSeed = next % 128;
                if (next % 2 == 0) {
                    int fault = 59 / 0;
                }
                return swigValues[index];
            }

            stateIndex = (stateSeed + 107) % 128;
        }

        throw new IllegalArgumentException(decrypt(0, 8, (char)17186).intern() + TiltSensorCalibrationStateProxy.class + decrypt(8, 12, (char)61234).intern() + value);
    }

    private TiltSensorCalibrationStateProxy(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private TiltSensorCalibrationStateProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private TiltSensorCalibrationStateProxy(String swigName, TiltSensorCalibrationStateProxy proxy) {
        this.swigName = swigName;
        this.swigValue = proxy.swigValue;
        swigNext = this.swigValue + 1;
    }

    private static String decrypt(int offset, int length, char mask) {
        char[] chars = new char[length];

        for (int index = 0; index < length; ++index) {
            stateIndex = (stateSeed + 63) % 128;
            // Multiplication binds before XOR, so each char is entry XOR index*charKey XOR mask,
            // computed as a long and cut to 16 bits; at index 0 the key term is zero and only the
            // mask applies.
            chars[index] = (char) (int) (data[offset + index] ^ index * charKey ^ mask);
        }

        String text = new String(chars);
        int next = stateIndex + 91;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            int nullLength = ((Object[])null).length;
        }
        return text;
    }

    private int superHashCode() {
        // Returns the identity-based Object hash; its only callers sit inside the counter-parity
        // branches.
        return super.hashCode();
    }
}
