/*
 * Models a four-value enumeration as a final class with private constructors, where each constant
 * pairs a name built by decode with an ordinal taken from swigNext. The static initializer creates
 * the constants in declaration order, so RTXAUTO gets 0, RTXIP 1, RTXEU 2 and RTXNA 3. It then
 * lists them in swigValues in the same order, which is what lets swigToEnum find a constant by
 * index. swigValue and toString return the per-instance fields, and the public methods and decode
 * also rewrite the shared static counters guard and state.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

import welvavex.jssi.internal.CharCipher;

public final class RTXDataStreamProxy {
    private static long decryptKey = 1030765463975525341L;
    private static int state;
    public static final RTXDataStreamProxy RTXDataStream_RTXAUTO;
    public static final RTXDataStreamProxy RTXDataStream_RTXIP;
    public static final RTXDataStreamProxy RTXDataStream_RTXEU;
    public static final RTXDataStreamProxy RTXDataStream_RTXNA;
    private static RTXDataStreamProxy[] swigValues;
    private static int swigNext;
    private static int guard;
    private final String swigName;
    private final int swigValue;

    static {
        // guard is set before any constant is built because decode reads it to choose its starting
        // index.
        guard = 1;
        RTXDataStream_RTXAUTO = new RTXDataStreamProxy(decode("").intern());
        RTXDataStream_RTXIP = new RTXDataStreamProxy(decode("").intern());
        RTXDataStream_RTXEU = new RTXDataStreamProxy(decode("").intern());
        RTXDataStream_RTXNA = new RTXDataStreamProxy(decode("").intern());
        // Position in this array must equal each constant's swigValue for the swigToEnum fast path
        // to hit.
        swigValues = new RTXDataStreamProxy[]{RTXDataStream_RTXAUTO, RTXDataStream_RTXIP, RTXDataStream_RTXEU, RTXDataStream_RTXNA};
        // The one-argument constructor has advanced swigNext to 4 by this point; it is set back to
        // 0 here.
        swigNext = 0;
        int i = state + 101;
        guard = i % 128;
        int i1 = i % 2;
    }

    public final int swigValue() {
        int i = guard + 79;
        state = i % 128;
        int i1 = i % 2;
        int swigValue = this.swigValue;
        int i2 = state + 17;
        guard = i2 % 128;
        if (!(i2 % 2 == 0)) {
            return swigValue;
        }
        RTXDataStreamProxy proxy = null;
        proxy.super$hashCode();
        return swigValue;
    }

    @Override
    public final String toString() {
        int i = guard + 35;
        state = i % 128;
        int i1 = i % 2;
        String str = this.swigName;
        int i2 = guard + 11;
        state = i2 % 128;
        int i3 = i2 % 2;
        return str;
    }

    public static RTXDataStreamProxy swigToEnum(int swigValue) {
        int i = guard + 49;
        state = i % 128;
        int i1 = i % 2;
        // Fast path: a value in range whose constant at that index carries the same number is
        // returned without a scan, e.g. 2 returns RTXDataStream_RTXEU.
        if (swigValue < RTXDataStreamProxy.swigValues.length && swigValue >= 0) {
            RTXDataStreamProxy[] values = RTXDataStreamProxy.swigValues;
            if (values[swigValue].swigValue == swigValue) {
                return values[swigValue];
            }
        }
        // The linear scan handles tables where numbers and positions differ, as the two- and
        // proxy-argument constructors allow.
        int i2 = 0;
        while (true) {
            if (i2 < RTXDataStreamProxy.swigValues.length) {
                if (RTXDataStreamProxy.swigValues[i2].swigValue == swigValue) {
                    int i3 = guard + 13;
                    state = i3 % 128;
                    int i4 = i3 % 2;
                    return RTXDataStreamProxy.swigValues[i2];
                }
                i2++;
            } else {
                // Reached only when no constant carries the number, e.g. -1 or 4; the message
                // joins two decoded pieces, the class and the requested value.
                throw new IllegalArgumentException(new StringBuilder().append(decode("").intern()).append(RTXDataStreamProxy.class).append(decode("").intern()).append(swigValue).toString());
            }
        }
    }

    /**
     * Takes the next sequential number and advances swigNext, so constants built this way number
     * on from wherever the counter stands.
     */
    private RTXDataStreamProxy(String name) {
        this.swigName = name;
        int i = swigNext;
        swigNext = i + 1;
        this.swigValue = i;
    }

    /**
     * Uses an explicit number; a later sequential constant continues from value + 1.
     */
    private RTXDataStreamProxy(String name, int value) {
        this.swigName = name;
        this.swigValue = value;
        swigNext = value + 1;
    }

    /**
     * Copies another constant's number, so two names can share one value; swigToEnum then returns
     * whichever comes first in swigValues.
     */
    private RTXDataStreamProxy(String name, RTXDataStreamProxy proxy) {
        this.swigName = name;
        this.swigValue = proxy.swigValue;
        swigNext = this.swigValue + 1;
    }

    // Decodes an obfuscated string constant; the first four decoded chars act as the key.
    private static String decode(String str) {
        char[] chars;
        int index;
        int i = guard + 51;
        state = i % 128;
        // The start index depends on the parity of guard + 51: an odd sum starts at 5 and leaves
        // char 4 as decrypted, an even sum starts at 4.
        if (i % 2 != 0) {
            chars = CharCipher.decrypt(decryptKey, str.toCharArray());
            index = 5;
        } else {
            chars = CharCipher.decrypt(decryptKey, str.toCharArray());
            index = 4;
        }

        // Each char is XORed with key char index % 4 and with (index - 4) times decryptKey,
        // narrowed to char.
        for (; index < chars.length; index++) {
            chars[index] = (char) (chars[index] ^ chars[index % 4] ^ (index - 4) * decryptKey);
        }

        // The four key chars are not part of the returned text.
        String result = new String(chars, 4, chars.length - 4);
        int i1 = guard + 29;
        state = i1 % 128;
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Gives the class a private route to Object.hashCode.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
