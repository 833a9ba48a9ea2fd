/*
 * Defines ten satellite-mask constants, MinElevation through TrackIRNSS, with ordinals 0 to 9
 * assigned by swigNext in declaration order, and looks them up by ordinal. Every name is a slice
 * of keyChars decoded by decodeSegment, and the slices lie end to end. Offsets 0 and 8 feed the
 * error message, and 20 onward feed the constants, each starting where the previous one ends.
 * swigToEnum tries a direct index into swigValues, then a linear scan. The static counters stateA
 * and stateB are rewritten on each call.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class SatelliteMaskParameterTypeProxy {
    // Counters that drive the opaque branch conditions below.
    private static int stateA = 1;
    /**
     * Multiplied by the character position in decodeSegment, so equal source characters decode
     * differently at different positions.
     */
    private static long keySeed = -7335613198183327L;
    /**
     * Holds every encoded name in one array; the offset and length pairs below select each name's
     * slice.
     */
    private static char[] keyChars = {};
    /**
     * Offsets chain by length: 20 + 12 = 32 for TrackGLONASS, then 44, 56, 67, 76, 84, 91, 99 and
     * 108, ending at 118.
     */
    public static final SatelliteMaskParameterTypeProxy MinElevation = new SatelliteMaskParameterTypeProxy(decodeSegment(20, 12,
            '\u2e1d').intern());
    public static final SatelliteMaskParameterTypeProxy TrackGLONASS = new SatelliteMaskParameterTypeProxy(decodeSegment(32, 12,
            '\u7ea4').intern());
    public static final SatelliteMaskParameterTypeProxy TrackGalileo = new SatelliteMaskParameterTypeProxy(decodeSegment(44, 12,
            '\u4f6e').intern());
    public static final SatelliteMaskParameterTypeProxy TrackBeiDou = new SatelliteMaskParameterTypeProxy(decodeSegment(56, 11,
            '\0').intern());
    public static final SatelliteMaskParameterTypeProxy TrackQZSS = new SatelliteMaskParameterTypeProxy(decodeSegment(67, 9,
            '\u2e26').intern());
    public static final SatelliteMaskParameterTypeProxy TrackL2C = new SatelliteMaskParameterTypeProxy(decodeSegment(76, 8,
            '\u683b').intern());
    public static final SatelliteMaskParameterTypeProxy TrackL5 = new SatelliteMaskParameterTypeProxy(decodeSegment(84, 7, '\0')
            .intern());
    public static final SatelliteMaskParameterTypeProxy TrackGPS = new SatelliteMaskParameterTypeProxy(decodeSegment(91, 8,
            '\ue82d').intern());
    public static final SatelliteMaskParameterTypeProxy TrackSBAS = new SatelliteMaskParameterTypeProxy(decodeSegment(99, 9, '\0')
            .intern());
    public static final SatelliteMaskParameterTypeProxy TrackIRNSS = new SatelliteMaskParameterTypeProxy(decodeSegment(108, 10,
            '\0').intern());
    /**
     * Listed in ordinal order so that swigValues[i].swigValue == i.
     */
    private static SatelliteMaskParameterTypeProxy[] swigValues = {SatelliteMaskParameterTypeProxy.MinElevation,
            SatelliteMaskParameterTypeProxy.TrackGLONASS, SatelliteMaskParameterTypeProxy.TrackGalileo,
            SatelliteMaskParameterTypeProxy.TrackBeiDou, SatelliteMaskParameterTypeProxy.TrackQZSS,
            SatelliteMaskParameterTypeProxy.TrackL2C, SatelliteMaskParameterTypeProxy.TrackL5,
            SatelliteMaskParameterTypeProxy.TrackGPS, SatelliteMaskParameterTypeProxy.TrackSBAS,
            SatelliteMaskParameterTypeProxy.TrackIRNSS};
    private static int swigNext = 0;
    private static int stateB;
    private final String swigName;
    private final int swigValue;

    static {
        // Starting from stateA = 1, step is 30, so stateB begins at 30.
        int step = stateA + 29;
        stateB = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns the ordinal set by the constructor; the counter updates do not affect it.
     */
    public final int swigValue() {
        int step = stateA + 71;
        stateB = step % 128;
        int parity = step % 2;
        int value = this.swigValue;
        int nextStep = stateB + 87;
        stateA = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    @Override
    public final String toString() {
        int step = stateA + 57;
        stateB = step % 128;
        int parity = step % 2;
        String name = this.swigName;
        int nextStep = stateA + 3;
        stateB = nextStep % 128;
        int nextParity = nextStep % 2;
        return name;
    }

    /**
     * Each ternary yields 0 for the passing case, so the direct path runs only when 0 <= value <
     * 10 and the slot's ordinal matches; value 7 gives TrackGPS.
     */
    public static SatelliteMaskParameterTypeProxy swigToEnum(int value) {
        if ((value < SatelliteMaskParameterTypeProxy.swigValues.length ? 0 : 1) == 0 && (value >= 0 ? 0 : 1) != 1) {
            SatelliteMaskParameterTypeProxy[] values = SatelliteMaskParameterTypeProxy.swigValues;
            if (values[value].swigValue == value) {
                int step = stateB + 13;
                stateA = step % 128;
                if (step % 2 == 0) {
                    SatelliteMaskParameterTypeProxy proxy = values[value];
                    try {
                        int trap = 58 / 0;
                        return proxy;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return values[value];
            }
        }
        int step = stateA + 67;
        stateB = step % 128;
        int parity = step % 2;
        // The scan finds constants whose ordinal is not their array index.
        int index = 0;
        while (index < SatelliteMaskParameterTypeProxy.swigValues.length) {
            int loopStep = stateA + 103;
            stateB = loopStep % 128;
            int loopParity = loopStep % 2;
            // 2 marks a match and ends the search at the first constant with that ordinal.
            if ((SatelliteMaskParameterTypeProxy.swigValues[index].swigValue == value ? 2 : 99) != 99) {
                return SatelliteMaskParameterTypeProxy.swigValues[index];
            }
            index++;
            int tailStep = stateB + 39;
            stateA = tailStep % 128;
            int tailParity = tailStep % 2;
        }
        // The message combines slices 0..8 and 8..20 of keyChars around the class object and the
        // rejected value.
        throw new IllegalArgumentException(new StringBuilder().append(decodeSegment(0, 8, '\0').intern())
                .append(SatelliteMaskParameterTypeProxy.class).append(decodeSegment(8, 12, '\u9bea').intern()).append(value).toString());
    }

    /**
     * Takes the current counter as the ordinal and advances it.
     */
    private SatelliteMaskParameterTypeProxy(String swigName) {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    /**
     * Resets numbering so that the next implicit ordinal is swigValue + 1.
     */
    private SatelliteMaskParameterTypeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    /**
     * Shares an existing constant's ordinal and continues numbering after it.
     */
    private SatelliteMaskParameterTypeProxy(String swigName, SatelliteMaskParameterTypeProxy proxy) {
        this.swigName = swigName;
        swigValue = proxy.swigValue;
        swigNext = swigValue + 1;
    }

    // Decodes an obfuscated string literal from a segment of keyChars.
    private static String decodeSegment(int offset, int length, char mask) {
        int step = stateB + 117;
        stateA = step % 128;
        char[] chars;
        int start;
        if ((step % 2 == 0 ? 40 : 35) != 35) {
            chars = new char[length];
            start = 1;
        } else {
            chars = new char[length];
            start = 0;
        }
        int nextStep = stateA + 79;
        stateB = nextStep % 128;
        int parity = nextStep % 2;
        for (int i = start; (i < length ? 1 : 0) != 0; i++) {
            // Each character is the source XOR position times keySeed XOR mask, cut to 16 bits; at
            // position 0 the product is 0, and a mask of '\0' leaves only the position term.
            chars[i] = (char) (int) (keyChars[offset + i] ^ i * keySeed ^ mask);
        }
        return new String(chars);
    }
}
