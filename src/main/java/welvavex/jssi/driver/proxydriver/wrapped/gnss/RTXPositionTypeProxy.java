/*
 * Holds five constants whose names are produced by decode, which reads fixed slices of the shared
 * data table. Static fields initialize in textual order: the constants are built before swigValues
 * and swigNext are assigned, so swigNext still holds its default 0 while they are constructed and
 * is set back to 0 afterward. PT_CenterPointFastInit takes its number from a native call, and the
 * four constants after it number on from there. swigToEnum tries a direct index first and
 * otherwise scans swigValues.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class RTXPositionTypeProxy {
    private static int counter = 1;
    private static long decryptKey = -5819789290438474826L;
    private static char[] data = {};
    /**
     * The two-argument constructor sets swigNext to the native value + 1, so if the call returns
     * 10 the next four constants get 11, 12, 13 and 14.
     */
    public static final RTXPositionTypeProxy PT_CenterPointFastInit = new RTXPositionTypeProxy(decode(20, 22, '\0').intern(), WelvavexSsiGnssJNI.PT_CenterPointFastInit_get());
    public static final RTXPositionTypeProxy PT_CenterPoint = new RTXPositionTypeProxy(decode(42, 14, '\u36a7').intern());
    public static final RTXPositionTypeProxy PT_RangePoint = new RTXPositionTypeProxy(decode(56, 13, '\0').intern());
    public static final RTXPositionTypeProxy PT_FieldPoint = new RTXPositionTypeProxy(decode(69, 13, '\u605b').intern());
    public static final RTXPositionTypeProxy PT_ViewPoint = new RTXPositionTypeProxy(decode(82, 12, '\0').intern());
    /**
     * Order matches construction order; positions equal numbers only when the native value is 0.
     */
    private static RTXPositionTypeProxy[] swigValues = {PT_CenterPointFastInit, PT_CenterPoint, PT_RangePoint, PT_FieldPoint, PT_ViewPoint};
    /**
     * Runs after all five constants exist, so it resets the counter without changing their
     * numbers.
     */
    private static int swigNext = 0;
    private static int state;
    private final String swigName;
    private final int swigValue;

    static {
        int i = counter + 7;
        state = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final int swigValue() {
        int i = counter + 119;
        state = i % 128;
        int i2 = this.swigValue;
        if (i % 2 != 0) {
            int i1 = 42 / 0;
        }
        int i3 = state + 109;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return i2;
    }

    @Override
    public final String toString() {
        int i = counter + 19;
        state = i % 128;
        if (i % 2 == 0) {
            return this.swigName;
        }
        String str = this.swigName;
        int i1 = 34 / 0;
        return str;
    }

    public static RTXPositionTypeProxy swigToEnum(int swigValue) {
        int i = counter + 29;
        state = i % 128;
        if (i % 2 != 0) {
            int i1 = 92 / 0;
        }
        // With a native base of 10, a request for 11 fails the length check and falls through to
        // the scan.
        if (swigValue < swigValues.length) {
            int i2 = state + 85;
            counter = i2 % 128;
            if (i2 % 2 == 0) {
                RTXPositionTypeProxy proxy = null;
                proxy.super$hashCode();
            }
            if (swigValue >= 0) {
                RTXPositionTypeProxy[] values = swigValues;
                if (values[swigValue].swigValue == swigValue) {
                    return values[swigValue];
                }
            }
        }
        // The scan finds constants whose number is not their position, as in the case of a nonzero
        // native base.
        int i4 = 0;
        while (true) {
            if (!(i4 < swigValues.length)) {
                // Thrown when no constant carries the number; the two decoded pieces occupy table
                // slices 0 to 7 and 8 to 19.
                throw new IllegalArgumentException(new StringBuilder().append(decode(0, 8, '\ue46d').intern()).append(RTXPositionTypeProxy.class).append(decode(8, 12, '\0').intern()).append(swigValue).toString());
            }
            int i5 = counter + 49;
            state = i5 % 128;
            if (i5 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (swigValues[i4].swigValue == swigValue) {
                return swigValues[i4];
            }
            i4++;
            int i6 = counter + 121;
            state = i6 % 128;
            int i7 = i6 % 2;
        }
    }

    /**
     * Numbers the constant from swigNext and advances it.
     */
    private RTXPositionTypeProxy(String name) {
        this.swigName = name;
        int i = swigNext;
        swigNext = i + 1;
        this.swigValue = i;
    }

    /**
     * Sets an explicit number and lets sequential constants continue from value + 1.
     */
    private RTXPositionTypeProxy(String name, int value) {
        this.swigName = name;
        this.swigValue = value;
        swigNext = value + 1;
    }

    /**
     * Shares another constant's number, so swigToEnum returns whichever of the two is listed
     * first.
     */
    private RTXPositionTypeProxy(String name, RTXPositionTypeProxy proxy) {
        this.swigName = name;
        this.swigValue = proxy.swigValue;
        swigNext = this.swigValue + 1;
    }

    // Decodes an obfuscated string constant from a slice of the shared data table.
    private static String decode(int offset, int length, char key) {
        // Slices passed by the callers are contiguous: 20 plus 22 gives 42, 42 plus 14 gives 56,
        // 56 plus 13 gives 69, and 69 plus 13 gives 82.
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            int i = state + 49;
            counter = i % 128;
            if (i % 2 == 0) {
                chars[index] = (char) ((data[offset - index] ^ (index | decryptKey)) % key);
                index += 76;
                continue;
            }
            // Char index is data[offset + index] XORed with index times decryptKey and with key,
            // narrowed to char.
            chars[index] = (char) (data[offset + index] ^ index * decryptKey ^ key);
            index++;
        }
        String result = new String(chars);
        int i1 = counter + 81;
        state = i1 % 128;
        int i2 = i1 % 2;
        return result;
    }

    /**
     * Gives the class a private route to Object.hashCode.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
