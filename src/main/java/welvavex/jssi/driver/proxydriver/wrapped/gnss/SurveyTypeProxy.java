/*
 * Models a closed set of four survey-type constants as a type-safe enum: each instance pairs a
 * name string, produced by decrypt and interned, with an int taken from the matching
 * WelvavexSsiGnssJNI getter. swigValue and toString return those two fields, and swigToEnum maps
 * an int from native code back to the shared instance. swigValue, toString, swigToEnum and decrypt
 * each also advance the shared counters stateSeed and stateIndex modulo 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

import welvavex.jssi.internal.CharPairScrambler;

public final class SurveyTypeProxy {
    /**
     * The keys go to CharPairScrambler.decodePair in the order keyTwo, keyOne, keyThree, keyFour,
     * not in declaration order.
     */
    private static char keyOne = 0xB7A6;
    private static char keyTwo = 0x3F3B;
    private static char keyThree = 0xE696;
    private static char keyFour = 0x637C;
    // Obfuscation counters: stateSeed stays odd and stateIndex even, so the faulting branches never run.
    private static int stateSeed = 1;

    public static final SurveyTypeProxy SurveyType_NoSurvey = new SurveyTypeProxy(decrypt("").intern(), WelvavexSsiGnssJNI.SurveyType_NoSurvey_get());
    public static final SurveyTypeProxy SurveyType_Static = new SurveyTypeProxy(decrypt("").intern(), WelvavexSsiGnssJNI.SurveyType_Static_get());
    public static final SurveyTypeProxy SurveyType_FastStatic = new SurveyTypeProxy(decrypt("").intern(), WelvavexSsiGnssJNI.SurveyType_FastStatic_get());
    public static final SurveyTypeProxy SurveyType_ContKinematic = new SurveyTypeProxy(decrypt("").intern(), WelvavexSsiGnssJNI.SurveyType_ContKinematic_get());

    /**
     * Lists the constants in declaration order; swigToEnum's index shortcut relies on that order.
     */
    private static SurveyTypeProxy[] swigValues = {SurveyType_NoSurvey, SurveyType_Static, SurveyType_FastStatic, SurveyType_ContKinematic};
    private static int swigNext = 0;
    private static int stateIndex;
    private final int swigValue;
    private final String swigName;

    static {
        stateIndex = (stateSeed + 73) % 128;
    }

    public final int swigValue() {
        // Worked example: with stateIndex 74, stateSeed becomes 185 % 128 = 57 and then stateIndex
        // becomes 60, so both parities survive the call.
        stateSeed = (stateIndex + 111) % 128;
        int value = this.swigValue;
        stateIndex = (stateSeed + 3) % 128;
        return value;
    }

    @Override
    public final String toString() {
        int next = stateSeed + 69;
        stateIndex = next % 128;
        String name = this.swigName;
        if (next % 2 != 0) {
            ((SurveyTypeProxy) null).superHashCode();
        }
        next = stateSeed + 73;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int fault = 97 / 0;
        }
        return name;
    }

    public static SurveyTypeProxy swigToEnum(int value) {
        // Covers the usual case where a constant's value equals its array position; both bounds
        // are tested before indexing, so a negative value falls through to the scan.
        if (value < swigValues.length && value >= 0) {
            int next = stateIndex + 123;
            stateSeed = next % 128;
            if (next % 2 == 0) {
                ((SurveyTypeProxy) null).superHashCode();
            }
            if (swigValues[value].swigValue == value) {
                return swigValues[value];
            }
        }

        stateIndex = (stateSeed + 3) % 128;
        // Linear scan for values that differ from their positions, such as non-consecutive numbers
        // from the native getters.
        for (int index = 0; index < swigValues.length; ++index) {
            if (swigValues[index].swigValue == value) {
                int next = stateSeed + 25;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    int fault = 48 / 0;
                }
                return swigValues[index];
            }
        }

        // The message joins two decoded fragments, the class as rendered by Class.toString, and
        // the rejected value.
        throw new IllegalArgumentException(decrypt("").intern() + SurveyTypeProxy.class + decrypt("").intern() + value);
    }

    private SurveyTypeProxy(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    /**
     * Every constant here uses this constructor; it leaves swigNext one past the value so an
     * auto-numbered constant declared next would follow on.
     */
    private SurveyTypeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private SurveyTypeProxy(String swigName, SurveyTypeProxy proxy) {
        this.swigName = swigName;
        this.swigValue = proxy.swigValue;
        swigNext = this.swigValue + 1;
    }

    private static String decrypt(String s) {
        stateSeed = (stateIndex + 125) % 128;
        char[] source = s.toCharArray();
        char[] decoded = new char[source.length];
        char[] pair = new char[2];

        // Consumes two chars per step, so the input length must be even; decodePair rewrites the
        // pair in place.
        for (int index = 0; index < source.length; index += 2) {
            pair[0] = source[index];
            pair[1] = source[index + 1];
            CharPairScrambler.decodePair(pair, keyTwo, keyOne, keyThree, keyFour);
            decoded[index] = pair[0];
            decoded[index + 1] = pair[1];
            stateIndex = (stateSeed + 9) % 128;
        }

        // The first decoded char holds the length of the text that follows it.
        return new String(decoded, 1, decoded[0]);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
