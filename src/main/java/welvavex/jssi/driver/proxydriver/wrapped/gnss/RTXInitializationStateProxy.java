/*
 * Holds four constants, RIS_NotInitializable as 0 through RIS_Initialized as 3, each named by a
 * decode call that builds a keystream with BlockMixer.mixBlock. The static initializer creates the
 * constants in order from swigNext and records them in swigValues at matching positions.
 * swigToEnum relies on that match for direct lookup and falls back to a scan. swigValue and
 * toString return the instance fields, while the public methods and decode also rewrite the shared
 * static counters state and guard.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

import welvavex.licensing.internal.BlockMixer;

public final class RTXInitializationStateProxy {
    private static long decryptKey;
    private static char mask = '\u109d';
    private static int counter;
    private static int guard;
    public static final RTXInitializationStateProxy RIS_NotInitializable;
    public static final RTXInitializationStateProxy RIS_Initializable;
    public static final RTXInitializationStateProxy RIS_Initializing;
    public static final RTXInitializationStateProxy RIS_Initialized;
    private static RTXInitializationStateProxy[] swigValues;
    private static int swigNext;
    private static int state;
    private final String swigName;
    private final int swigValue;

    static {
        // decode, called next, reads guard rather than state, so the first decode call sees guard
        // at its default of 0.
        state = 1;
        // Each constant passes its own adjust and xorKey pair, which alter the starting key and
        // step chars and so give each name its own keystream.
        RIS_NotInitializable = new RTXInitializationStateProxy(decode(0, '\0', "", "", "").intern());
        RIS_Initializable = new RTXInitializationStateProxy(decode(-470329475, '\u3658', "", "", "").intern());
        RIS_Initializing = new RTXInitializationStateProxy(decode(0, '\uae22', "", "", "").intern());
        RIS_Initialized = new RTXInitializationStateProxy(decode(-1913524237, '\u358e', "", "", "").intern());
        // Order here must match construction order so that index i holds the constant numbered i.
        swigValues = new RTXInitializationStateProxy[]{RIS_NotInitializable, RIS_Initializable, RIS_Initializing, RIS_Initialized};
        // The one-argument constructor has moved swigNext to 4; it is set back to 0 here.
        swigNext = 0;
        int i = guard + 73;
        state = i % 128;
        int i1 = i % 2;
    }

    public final int swigValue() {
        int i = state + 79;
        guard = i % 128;
        if (i % 2 != 0) {
            RTXInitializationStateProxy proxy = null;
            proxy.super$hashCode();
        }
        int i2 = this.swigValue;
        int i3 = state + 45;
        guard = i3 % 128;
        int i4 = i3 % 2;
        return i2;
    }

    @Override
    public final String toString() {
        int i = state + 7;
        guard = i % 128;
        int i1 = i % 2;
        String str = this.swigName;
        int i2 = state + 37;
        guard = i2 % 128;
        if (i2 % 2 == 0) {
            return str;
        }
        RTXInitializationStateProxy proxy = null;
        proxy.super$hashCode();
        return str;
    }

    public static RTXInitializationStateProxy swigToEnum(int swigValue) {
        int i = state + 121;
        guard = i % 128;
        int i1 = i % 2;
        RTXInitializationStateProxy[] values = RTXInitializationStateProxy.swigValues;
        // && short-circuits left to right, so a negative or too-large value is rejected before
        // values[swigValue] is read; e.g. 3 returns RIS_Initialized directly.
        if (swigValue < values.length && swigValue >= 0 && values[swigValue].swigValue == swigValue) {
            int i2 = guard + 9;
            state = i2 % 128;
            RTXInitializationStateProxy result = RTXInitializationStateProxy.swigValues[swigValue];
            if (i2 % 2 == 0) {
                RTXInitializationStateProxy proxy = null;
                proxy.super$hashCode();
            }
            return result;
        }
        // The scan finds constants whose number differs from their position, which the two- and
        // proxy-argument constructors can produce.
        int i3 = 0;
        while (true) {
            if (!(i3 < RTXInitializationStateProxy.swigValues.length)) {
                // Thrown when no constant matches, e.g. -1 or 4; the message joins decoded text,
                // the class and the requested value.
                throw new IllegalArgumentException(new StringBuilder().append(decode(0, '\0', "", "", "").intern()).append(RTXInitializationStateProxy.class).append(decode(0, '\0', "", "", "").intern()).append(swigValue).toString());
            }
            int i4 = guard + 107;
            state = i4 % 128;
            int i5 = i4 % 2;
            if (RTXInitializationStateProxy.swigValues[i3].swigValue == swigValue) {
                int i6 = guard + 17;
                state = i6 % 128;
                int i7 = i6 % 2;
                return RTXInitializationStateProxy.swigValues[i3];
            }
            i3++;
        }
    }

    /**
     * Numbers the constant from swigNext and advances it, so sequential constants get 0, 1, 2, 3.
     */
    private RTXInitializationStateProxy(String name) {
        this.swigName = name;
        int i = swigNext;
        swigNext = i + 1;
        this.swigValue = i;
    }

    /**
     * Sets an explicit number and lets later sequential constants continue from value + 1.
     */
    private RTXInitializationStateProxy(String name, int value) {
        this.swigName = name;
        this.swigValue = value;
        swigNext = value + 1;
    }

    /**
     * Shares another constant's number, so swigToEnum returns whichever of the two is listed
     * first.
     */
    private RTXInitializationStateProxy(String name, RTXInitializationStateProxy proxy) {
        this.swigName = name;
        this.swigValue = proxy.swigValue;
        swigNext = this.swigValue + 1;
    }

    // Decodes an obfuscated string constant using a rolling four-char key.
    private static String decode(int adjust, char xorKey, String first, String second, String source) {
        int i = guard + 23;
        state = i % 128;
        int i1 = i % 2;
        char[] sourceChars = source.toCharArray();
        char[] secondChars = second.toCharArray();
        char[] keyChars = (char[]) first.toCharArray().clone();
        char[] stepChars = (char[]) secondChars.clone();
        // xorKey changes only key char 0 and adjust only step char 2.
        keyChars[0] = (char) (xorKey ^ keyChars[0]);
        stepChars[2] += (char) adjust;
        int length = sourceChars.length;
        char[] result = new char[length];
        // For each index, mixBlock is called with the key, step and index before that position's
        // output is computed.
        for (int index = 0; index < length; index++) {
            int i2 = guard + 73;
            state = i2 % 128;
            int i3 = i2 % 2;
            BlockMixer.mixBlock(keyChars, stepChars, index);
            // The key char used is (index + 3) % 4, so index 0 reads key char 3 and index 1 reads
            // key char 0; the result is then XORed with mask.
            result[index] = (char) ((long) (sourceChars[index] ^ keyChars[(index + 3) % 4]) ^ mask);
        }
        return new String(result);
    }

    /**
     * Gives the class a private route to Object.hashCode.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
