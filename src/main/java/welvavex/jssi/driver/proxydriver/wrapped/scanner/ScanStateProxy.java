/*
 * Defines seven scan-state constants, each pairing a name built by decodeString with a sequential
 * integer from 0 to 6. Static fields initialize in textual order, so shift is set before any name
 * is built, and swigValues is filled only after every constant exists. swigToEnum turns an integer
 * back into its constant, and toString returns the name.
 */
package welvavex.jssi.driver.proxydriver.wrapped.scanner;

public final class ScanStateProxy {
    /**
     * Declared first so it is set before the constants' initializers call decodeString, which
     * subtracts it from every character.
     */
    private static int shift = 192;
    
    public static final ScanStateProxy ScanState_Idle =
        new ScanStateProxy(decodeString(14,14,290,true,"").intern());

    public static final ScanStateProxy ScanState_Starting =
        new ScanStateProxy(decodeString(16,18,294,true,"").intern());

    public static final ScanStateProxy ScanState_Running =
        new ScanStateProxy(decodeString(3,17,294,false,"").intern());

    public static final ScanStateProxy ScanState_Suspending =
        new ScanStateProxy(decodeString(11,20,294,true,"").intern());

    public static final ScanStateProxy ScanState_Suspended =
        new ScanStateProxy(decodeString(14,19,293,false,"").intern());

    public static final ScanStateProxy ScanState_Resuming =
        new ScanStateProxy(decodeString(5,18,294,false,"").intern());

    public static final ScanStateProxy ScanState_Stopping =
        new ScanStateProxy(decodeString(16,18,294,true,"").intern());


    public final int swigValue() {
        return swigValue;
    }

    @Override
    public final String toString() {
        return swigName;
    }

    /**
     * Uses the slot at the value's index when that entry carries the same number, e.g. 4 returns
     * ScanState_Suspended at once; otherwise it scans all entries and throws
     * IllegalArgumentException if none matches.
     */
    public static ScanStateProxy swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        // The message joins two decoded fragments with the class and the rejected value.
        throw new IllegalArgumentException(decodeString(2,8,278,true,"").intern() + ScanStateProxy.class + decodeString(11,12,282,false,"").intern() + swigValue);
    }

    private ScanStateProxy(String swigName) {
        this.swigName = swigName;
        // Numbering follows declaration order through the shared counter.
        this.swigValue = swigNext++;
    }

    private ScanStateProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // Constants made afterwards without a value continue from here, e.g. 10 makes the next one
        // 11.
        swigNext = swigValue+1;
    }

    private ScanStateProxy(String swigName, ScanStateProxy swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }
    private final String swigName;
    private final int swigValue;
    /**
     * Built after all seven constants exist, so it holds them rather than nulls, in the order
     * matching their numbers.
     */
    private static ScanStateProxy[] swigValues
     = { ScanState_Idle, ScanState_Starting, ScanState_Running,
                 ScanState_Suspending, ScanState_Suspended, ScanState_Resuming,
                 ScanState_Stopping };
    /**
     * Runs after the constants, resetting the counter to 0 once they are numbered.
     */
    private static int swigNext = 0;
    
    // Decodes a string by shifting its characters, rotating them and optionally reversing them.
    private static String decodeString(int period, int length, int offset, boolean isNormalized, String charSalt) {
        char[] cs = (char[]) charSalt.toCharArray();
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is the source char plus offset minus shift, wrapping modulo 65536;
            // with offset 294 and shift 192 the net change is +102.
            result[(i)] = (char) (cs[i] + offset);
            result[(i)] -= shift;
        }
        // Rotates left by period: for length 5 and period 2, [a,b,c,d,e] becomes [c,d,e,a,b]; a
        // period above length makes arraycopy throw.
        if (period > 0) {
            // A separate copy is needed because moving chars within result itself would overwrite
            // some before they are moved.
            char[] shifted = new char[length];
            System.arraycopy(result, 0, shifted, 0, length);
            System.arraycopy(shifted, 0, result, length - period, period);
            System.arraycopy(shifted, period, result, 0, length - period);
        }
        // When set, the rotated chars are reversed end to end, so [c,d,e,a,b] becomes [b,a,e,d,c].
        if (isNormalized) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[(i)] = result[(length - i - 1)];
            }
            result = reversed;
        }
        String decoded = new String(result);
        return decoded;
    }
}
