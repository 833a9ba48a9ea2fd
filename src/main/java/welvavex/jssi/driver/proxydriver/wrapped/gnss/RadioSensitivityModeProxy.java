/*
 * Defines four radio-sensitivity constants, RS_High through RS_Off, with ordinals 0 to 3 taken
 * from swigNext in declaration order, and maps ordinals back to constants. Each name comes from
 * decodeName, which passes its input through CharCipher.decode under keySeed and then unmasks the
 * result. swigValues keeps the constants in ordinal order for the direct lookup in swigToEnum. The
 * static counters stateA and stateB are shared by all calls, and each method updates them modulo
 * 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

import welvavex.jssi.internal.CharCipher;

public final class RadioSensitivityModeProxy {
    // Counters that drive the opaque branch conditions below.
    private static int stateA = 1;
    /**
     * Used twice: as the CharCipher key and as the per-position multiplier in decodeName.
     */
    private static long keySeed = -2912666240705903145L;
    public static final RadioSensitivityModeProxy RS_High = new RadioSensitivityModeProxy(decodeName("")
            .intern());
    public static final RadioSensitivityModeProxy RS_Medium = new RadioSensitivityModeProxy(decodeName("")
            .intern());
    public static final RadioSensitivityModeProxy RS_Low = new RadioSensitivityModeProxy(decodeName("")
            .intern());
    public static final RadioSensitivityModeProxy RS_Off = new RadioSensitivityModeProxy(decodeName("")
            .intern());
    /**
     * Array position must equal ordinal for the direct lookup in swigToEnum to succeed.
     */
    private static RadioSensitivityModeProxy[] swigValues = {RadioSensitivityModeProxy.RS_High,
            RadioSensitivityModeProxy.RS_Medium, RadioSensitivityModeProxy.RS_Low, RadioSensitivityModeProxy.RS_Off};
    private static int swigNext = 0;
    private static int stateB;
    private final String swigName;
    private final int swigValue;

    static {
        // From stateA = 1 the step is 64, so stateB starts at 64.
        int step = stateA + 63;
        stateB = step % 128;
        int parity = step % 2;
    }

    /**
     * Returns the stored ordinal; the surrounding updates touch only the shared counters.
     */
    public final int swigValue() {
        int step = stateA + 111;
        stateB = step % 128;
        int value;
        if ((step % 2 != 0 ? 5 : 99) != 99) {
            value = this.swigValue;
            try {
                int trap = 36 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.swigValue;
        }
        int nextStep = stateA + 9;
        stateB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 64 : 34) != 64) {
            return value;
        }
        try {
            int length = ((Object[]) null).length;
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        int step = stateB + 57;
        stateA = step % 128;
        int parity = step % 2;
        String name = this.swigName;
        int nextStep = stateA + 121;
        stateB = nextStep % 128;
        int nextParity = nextStep % 2;
        return name;
    }

    public static RadioSensitivityModeProxy swigToEnum(int value) {
        // The upper bound is checked before value >= 0 and both come before indexing, so a
        // negative or too-large value never reaches the array; value 2 returns RS_Low here.
        if (value < RadioSensitivityModeProxy.swigValues.length && (value >= 0 ? 73 : 7) != 7
                && RadioSensitivityModeProxy.swigValues[value].swigValue == value) {
            int step = stateB + 55;
            stateA = step % 128;
            int parity = step % 2;
            return RadioSensitivityModeProxy.swigValues[value];
        }
        // The linear scan catches constants whose ordinal differs from their array position.
        int index = 0;
        while (true) {
            RadioSensitivityModeProxy[] values = RadioSensitivityModeProxy.swigValues;
            if (index >= values.length) {
                // Reached only after every element has been compared without a match, for example
                // with value 4.
                throw new IllegalArgumentException(new StringBuilder()
                        .append(decodeName("").intern())
                        .append(RadioSensitivityModeProxy.class)
                        .append(decodeName("")
                        .intern()).append(value).toString());
            }
            int candidate = values[index].swigValue;
            int one = 1;
            // The ternary gives 82 only on a match, so any other candidate advances the index.
            if ((candidate == value ? 82 : 1) != 82) {
                index++;
                continue;
            }
            int step = stateA + 63;
            stateB = step % 128;
            int trapFlag = step % 2 == 0 ? 0 : one;
            RadioSensitivityModeProxy[] found = RadioSensitivityModeProxy.swigValues;
            if (trapFlag != 0) {
                RadioSensitivityModeProxy proxy = found[index];
                try {
                    int trap = 46 / 0;
                    return proxy;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return found[index];
        }
    }

    private RadioSensitivityModeProxy(String swigName) {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    /**
     * Fixes an explicit ordinal and makes later constants continue from value + 1.
     */
    private RadioSensitivityModeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    /**
     * Copies another constant's ordinal, so two names share one value.
     */
    private RadioSensitivityModeProxy(String swigName, RadioSensitivityModeProxy proxy) {
        this.swigName = swigName;
        swigValue = proxy.swigValue;
        swigNext = swigValue + 1;
    }

    // Decodes an obfuscated string literal; the first four chars are the key.
    private static String decodeName(String encoded) {
        // The characters returned by CharCipher.decode are unmasked in place below.
        char[] chars = encoded.toCharArray();
        char[] decoded = CharCipher.decode(keySeed, chars);
        int step = stateB + 59;
        stateA = step % 128;
        int parity = step % 2;
        for (int i = 4; (i < decoded.length ? 86 : 59) == 86; i++) {
            int loopStep = stateA + 59;
            stateB = loopStep % 128;
            int loopParity = loopStep % 2;
            // For i = 4 the position term is 0, so only decoded[0] is XORed in; for i = 5 the low
            // bits of keySeed are added. The long result is cut to its low 16 bits by the casts.
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * keySeed);
        }
        // Drops the four leading key characters; fewer than four decoded characters would give a
        // negative count and make the String constructor throw.
        return new String(decoded, 4, decoded.length - 4);
    }
}
