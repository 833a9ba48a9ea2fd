/*
 * Defines seven radio-protocol constants, each pairing a name string with an integer ordinal, and
 * converts between the two. The one-argument constructor numbers constants from the shared counter
 * swigNext in declaration order, so RP_TrimTalk450S gets 0 and RP_Satel gets 6. swigValues lists
 * the constants in that same order, which lets swigToEnum index it directly before it falls back
 * to a scan. Names are built by decodeString from slices of keyChars. The static counters stateA
 * and stateB are shared by all instances, and nearly every method rewrites one of them from the
 * other.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class RadioProtocolTypeProxy {
    // Counters that drive the opaque branch conditions below.
    private static int stateA = 1;
    /**
     * Source characters that decodeString copies from, at the offset and length given in its
     * parameter array.
     */
    private static char[] keyChars = {};
    /**
     * Constants are built in textual order, and each one takes the next swigNext value as its
     * ordinal.
     */
    public static final RadioProtocolTypeProxy RP_TrimTalk450S = new RadioProtocolTypeProxy(decodeString(new int[]{},
            false, "").intern());
    public static final RadioProtocolTypeProxy RP_TrimMark3 = new RadioProtocolTypeProxy(decodeString(new int[]{},
            true, "").intern());
    public static final RadioProtocolTypeProxy RP_TrimMark2 = new RadioProtocolTypeProxy(decodeString(new int[]{},
            false, "").intern());
    public static final RadioProtocolTypeProxy RP_TT450S_HW = new RadioProtocolTypeProxy(decodeString(new int[]{},
            true, "").intern());
    public static final RadioProtocolTypeProxy RP_Transparent = new RadioProtocolTypeProxy(decodeString(new int[]{},
            true, "").intern());
    public static final RadioProtocolTypeProxy RP_TransparentFST = new RadioProtocolTypeProxy(decodeString(new int[]{},
            true, "").intern());
    public static final RadioProtocolTypeProxy RP_Satel = new RadioProtocolTypeProxy(decodeString(new int[]{},
            true, "").intern());
    /**
     * Position i must hold the constant whose ordinal is i, or the direct-index path in swigToEnum
     * misses and the linear scan has to find it.
     */
    private static RadioProtocolTypeProxy[] swigValues = {RadioProtocolTypeProxy.RP_TrimTalk450S,
            RadioProtocolTypeProxy.RP_TrimMark3, RadioProtocolTypeProxy.RP_TrimMark2,
            RadioProtocolTypeProxy.RP_TT450S_HW, RadioProtocolTypeProxy.RP_Transparent,
            RadioProtocolTypeProxy.RP_TransparentFST, RadioProtocolTypeProxy.RP_Satel};
    /**
     * Static initializers run in textual order, so the constants above saw the default 0 and
     * numbered themselves 0 to 6; this reset to 0 affects only constants created later.
     */
    private static int swigNext = 0;
    /**
     * Partner of stateA; each update takes the other counter plus a constant, modulo 128, so the
     * value stays in 0..127.
     */
    private static int stateB;
    private final String swigName;
    private final int swigValue;

    static {
        // With stateA at its initial 1, step is 16 and stateB starts at 16.
        int step = stateA + 15;
        stateB = step % 128;
        int parity = step % 2;
    }

    /**
     * Returns the ordinal fixed at construction; the counter updates around the read do not change
     * the result.
     */
    public final int swigValue() {
        int step = stateB + 53;
        stateA = step % 128;
        int parity = step % 2;
        int zero = 0;
        int value;
        if ((parity == 0 ? 1 : 0) != 0) {
            value = this.swigValue;
            try {
                int trap = 45 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            value = this.swigValue;
        }
        int nextStep = stateA + 79;
        stateB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : zero) != 1) {
            return value;
        }
        try {
            ((RadioProtocolTypeProxy) null).baseHashCode();
            return value;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String toString() {
        int step = stateA + 25;
        stateB = step % 128;
        int parity = step % 2;
        String name = this.swigName;
        int nextStep = stateB + 115;
        stateA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 57 : 2) != 2) {
            try {
                int trap = 83 / 0;
                return name;
            } catch (Throwable e) {
                throw e;
            }
        }
        return name;
    }

    /**
     * Maps an ordinal back to its constant. For example, 3 hits RP_TT450S_HW by direct index,
     * while -1 or 7 skips the direct path, finds no match in the scan and throws.
     */
    public static RadioProtocolTypeProxy swigToEnum(int value) {
        int step = stateB + 105;
        stateA = step % 128;
        int parity = step % 2;
        // The ternary yields 81 only when value is below the array length, so together with value
        // >= 0 this keeps the index in bounds.
        if ((value < RadioProtocolTypeProxy.swigValues.length ? 81 : 92) != 92 && value >= 0) {
            RadioProtocolTypeProxy[] values = RadioProtocolTypeProxy.swigValues;
            if (values[value].swigValue == value) {
                return values[value];
            }
        }
        // The scan handles ordinals that do not equal their array position, which the
        // explicit-value and alias constructors can produce.
        int index = 0;
        while (index < RadioProtocolTypeProxy.swigValues.length) {
            int loopStep = stateA + 117;
            stateB = loopStep % 128;
            if ((loopStep % 2 != 0 ? 89 : 88) != 89) {
                if ((RadioProtocolTypeProxy.swigValues[index].swigValue == value ? 1 : 0) == 1) {
                    return RadioProtocolTypeProxy.swigValues[index];
                }
            } else {
                int candidate = RadioProtocolTypeProxy.swigValues[index].swigValue;
                int matches;
                try {
                    ((RadioProtocolTypeProxy) null).baseHashCode();
                    matches = candidate == value ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (matches == 1) {
                    return RadioProtocolTypeProxy.swigValues[index];
                }
            }
            index++;
            int tailStep = stateB + 1;
            stateA = tailStep % 128;
            int tailParity = tailStep % 2;
        }
        // The message joins two decoded strings, the class object's toString and the rejected
        // value.
        throw new IllegalArgumentException(new StringBuilder()
                .append(decodeString(new int[]{}, false, "").intern())
                .append(RadioProtocolTypeProxy.class)
                .append(decodeString(new int[]{}, false, "").intern())
                .append(value).toString());
    }

    /**
     * Post-increment gives this constant the current counter value and leaves the counter ready
     * for the next one.
     */
    private RadioProtocolTypeProxy(String swigName) {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    /**
     * Lets a constant carry an explicit ordinal and continues numbering after it; value 10 makes
     * the next constant 11.
     */
    private RadioProtocolTypeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    /**
     * Gives this name the same ordinal as another constant, so swigToEnum returns whichever of
     * them it matches first.
     */
    private RadioProtocolTypeProxy(String swigName, RadioProtocolTypeProxy proxy) {
        this.swigName = swigName;
        swigValue = proxy.swigValue;
        swigNext = swigValue + 1;
    }

    // Decodes an obfuscated string literal from keyChars.
    private static String decodeString(int[] params, boolean reverse, String flags) {
        try {
            // Bytes of the flags string act as per-position switches in the loop below, and a null
            // result skips that stage.
            byte[] flagBytes = flags.getBytes("");
            int index = 0;
            // The parameter array holds, in order, offset, length, shift and rotation.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = RadioProtocolTypeProxy.keyChars;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            if (flagBytes != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int i = 0; i < length; i++) {
                    int step = stateB + 35;
                    stateA = step % 128;
                    // For either parity of step the condition reduces to flagBytes[i] == 1, so
                    // that flag alone adds the extra 1.
                    if ((step % 2 == 0 ? 1 : 0) != 1 ? (flagBytes[i] == 1 ? 0 : 1) != 1 : (flagBytes[i] == 1 ? 1 : 0) != 0) {
                        // Each output character is twice the source minus the previous output; for
                        // example, source 5 after previous 3 gives 7, or 8 when the flag is 1.
                        decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    } else {
                        decoded[i] = (char) ((chars[i] << 1) - previous);
                    }
                    previous = decoded[i];
                }
                chars = decoded;
            }
            // Left-rotates by rotation positions; with length 5 and rotation 2, abcde becomes
            // cdeab.
            if (rotation > 0) {
                int step = stateA + 69;
                stateB = step % 128;
                int parity = step % 2;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int rest = length - rotation;
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            // The expression is true only when reverse is true; reversal runs after rotation, so
            // swapping these stages changes the result.
            if ((reverse ? 0 : 1) != 1) {
                char[] reversed = new char[length];
                for (int i = 0; (i < length ? 1 : 0) == 1; i++) {
                    reversed[i] = chars[length - i - 1];
                }
                chars = reversed;
            }
            // The shift is subtracted last, after unmasking, rotation and reversal.
            if (shift > 0) {
                for (; index < length; index++) {
                    chars[index] -= params[2];
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            // Any failure, including the checked exception that getBytes declares, leaves
            // unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable propagates unchanged; the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash code and skips any override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
