/*
 * Represents three tilt-rate settings as a type-safe enum whose names decrypt rebuilds at class
 * load from a byte table, seeds and a mask. TiltRate_OneHz takes its int from WelvavexSsiGnssJNI,
 * and the next two constants are numbered one and two above it through swigNext, so static field
 * order fixes their values. swigToEnum maps an int back to its constant, and swigValue, toString,
 * swigToEnum and decrypt each step the stateSeed and stateIndex counters modulo 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class TiltRateProxy {
    // Obfuscation counters: stateSeed stays odd and stateIndex even, so the faulting branches never run.
    private static int stateIndex = 0;
    private static int stateSeed = 1;
    /**
     * Added to decrypt's charSeed and dataIndex arguments to give the first character and the
     * table base position.
     */
    private static int charBase = -1778109758;
    private static int dataOffset = -2096002923;
    private static byte[] data = new byte[0];
    private static int lengthBias = 40;
    public static final TiltRateProxy TiltRate_OneHz = new TiltRateProxy(decrypt((short)0, (byte)113, 1778109842, -26, 2096002941).intern(), WelvavexSsiGnssJNI.TiltRate_OneHz_get());
    /**
     * Auto-numbered: if the JNI getter returned 0 for OneHz, swigNext is 1 here, so this constant
     * gets 1 and TenHz gets 2.
     */
    public static final TiltRateProxy TiltRate_FiveHz = new TiltRateProxy(decrypt((short)0, (byte)81, 1778109842, -25, 2096002954).intern());
    public static final TiltRateProxy TiltRate_TenHz = new TiltRateProxy(decrypt((short)0, (byte)-66, 1778109842, -26, 2096002968).intern());
    private static TiltRateProxy[] swigValues = new TiltRateProxy[]{TiltRate_OneHz, TiltRate_FiveHz, TiltRate_TenHz};
    /**
     * This initializer runs after the three constants are built, so resetting swigNext to 0 leaves
     * their values unchanged.
     */
    private static int swigNext = 0;
    private final String swigName;
    private final int swigValue;

    static {
        stateSeed = (stateIndex + 105) % 128;
    }

    public final int swigValue() {
        // With stateSeed 1, stateIndex becomes 14 and next becomes 53, which is odd, so the even
        // test below is false.
        stateIndex = (stateSeed + 13) % 128;
        int value = this.swigValue;
        int next = stateIndex + 39;
        stateSeed = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[])null).length;
        }
        return value;
    }

    @Override
    public final String toString() {
        int next = stateSeed + 23;
        stateIndex = next % 128;
        String name = this.swigName;
        if (next % 2 != 0) {
            ((TiltRateProxy) null).superHashCode();
        }
        return name;
    }

    public static TiltRateProxy swigToEnum(int value) {
        if (value < swigValues.length) {
            int next = stateSeed + 41;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[])null).length;
            }
            // value >= 0 is checked before the array read, so negative input skips the shortcut
            // instead of indexing out of range.
            if (value >= 0 && swigValues[value].swigValue == value) {
                stateIndex = (stateSeed + 103) % 128;
                return swigValues[value];
            }
        }

        stateSeed = (stateIndex + 17) % 128;
        for (int index = 0; index < swigValues.length; ++index) {
            if (swigValues[index].swigValue == value) {
                stateSeed = (stateIndex + 95) % 128;
                return swigValues[index];
            }
        }

        throw new IllegalArgumentException(decrypt((short)0, (byte)-36, 1778109836, -32, 2096002923).intern() + TiltRateProxy.class + decrypt((short)0, (byte)64, 1778109790, -28, 2096002930).intern() + value);
    }

    private TiltRateProxy(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private TiltRateProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private TiltRateProxy(String swigName, TiltRateProxy proxy) {
        this.swigName = swigName;
        this.swigValue = proxy.swigValue;
        swigNext = this.swigValue + 1;
    }

    private static String decrypt(short ignored, byte mask, int charSeed, int lengthSeed, int dataIndex) {
        StringBuilder builder = new StringBuilder();
        // A lengthSeed of -41 with lengthBias 40 gives -1, the marker that switches to reading the
        // length from data.
        int length = lengthSeed + lengthBias;
        boolean lengthFromData;
        if (length == -1) {
            stateIndex = (stateSeed + 111) % 128;
            lengthFromData = true;
        } else {
            lengthFromData = false;
        }

        // A length of -1 means the real length is stored in the data table.
        if (lengthFromData) {
            stateSeed = (stateIndex + 111) % 128;
            if (data != null) {
                // The entry plus lengthBias is narrowed to a byte, so the length lies between -128
                // and 127; zero or less yields an empty string.
                length = (byte) (data[dataOffset + dataIndex] + lengthBias);
            } else {
                length = (short) (((short[])null)[dataOffset + dataIndex] + lengthBias);
            }
        }

        if (length > 0) {
            // Reads run backwards from the base dataIndex + dataOffset: with length 3 they hit
            // base + 1, then base; when the length came from data, the increment shifts them to
            // base + 2 and base + 1, skipping the length entry.
            int position = dataIndex + length - 2 + dataOffset;
            if (lengthFromData) {
                stateSeed = (stateIndex + 105) % 128;
                position++;
            }

            // The first character comes from the seeds alone; each later one is the previous
            // character plus a masked entry, so changing one entry alters every character after
            // it.
            char current = (char) (charSeed + charBase);
            builder.append(current);

            for (int count = 1; count < length; count++) {
                int next = stateSeed + 109;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    int nullLength = ((Object[])null).length;
                }
                if (data != null) {
                    // The byte cast binds before the XOR, so the sign-extended entry is XORed with
                    // the sign-extended mask, and the compound assignment wraps the sum back to 16
                    // bits.
                    current += (byte) data[position] ^ mask;
                    position--;
                } else {
                    current += (short) ((short[])null)[position] ^ mask;
                    position--;
                }
                builder.append(current);
            }
        }

        return builder.toString();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
