/*
 * Holds a closed set of two named int constants in the SWIG type-safe enum pattern, each pairing a
 * name string with a value. The static initializer sets key, builds both constants, lists them in
 * swigValues and resets swigNext. swigToEnum maps an int back to its constant, while swigValue and
 * toString return the stored pair. Most methods also update the static ints counter and lastState
 * modulo 128, and the parity of those results picks between alternative branches.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

import android.text.TextUtils;
import android.view.View;

public final class CalibrationRequirementTypeProxy {

    /**
     * Mixed into every char that decode produces, so initKey must set it before the first decode
     * call.
     */
    private static long key;
    /**
     * Starts at 1 and is then rewritten modulo 128, so after its first update it stays within
     * 0..127.
     */
    private static int counter = 1;
    public static final CalibrationRequirementTypeProxy CalibrationRequirement_VertialAngle;
    public static final CalibrationRequirementTypeProxy CalibrationRequirement_SlopeDistance;
    /**
     * Constants in declaration order, where each index equals its swigValue (VertialAngle 0,
     * SlopeDistance 1), which lets swigToEnum try a direct lookup first.
     */
    private static CalibrationRequirementTypeProxy[] swigValues;
    /**
     * Still at its default 0 while the static initializer builds the constants, so numbering
     * starts at 0.
     */
    private static int swigNext;
    private static int lastState;
    private final String swigName;
    private final int swigValue;

    public final int swigValue() {
        int i = counter;
        int i2 = (i + 63) % 128;
        lastState = i2;
        boolean z = i2 % 2 != 0;
        int i3 = this.swigValue;
        if (!z) {
            lastState = (i + 111) % 128;
            return i3;
        }
        throw null;
    }

    @Override
    public final String toString() {
        String str;
        int i = (lastState + 51) % 128;
        counter = i;
        if (i % 2 == 0) {
            str = this.swigName;
            int i2 = 18 / 0;
        } else {
            str = this.swigName;
        }
        return str;
    }

    /**
     * Returns the constant whose swigValue equals i, trying the slot at index i first and
     * otherwise scanning every entry; for example, i = 1 returns SlopeDistance directly, while i =
     * 5 or i = -1 ends in an IllegalArgumentException whose message joins two decoded strings, the
     * class and i.
     */
    public static CalibrationRequirementTypeProxy swigToEnum(int i) {
        CalibrationRequirementTypeProxy[] calibrationRequirementTypeProxyArr = swigValues;
        if (i < calibrationRequirementTypeProxyArr.length) {
            int i2 = counter + 95;
            int i3 = i2 % 128;
            lastState = i3;
            if (i2 % 2 != 0) {
                throw null;
            }
            // A negative i skips the direct lookup and reaches the scan, which finds no match.
            if (i >= 0) {
                counter = (i3 + 101) % 128;
                CalibrationRequirementTypeProxy calibrationRequirementTypeProxy = calibrationRequirementTypeProxyArr[i];
                if (calibrationRequirementTypeProxy.swigValue == i) {
                    return calibrationRequirementTypeProxy;
                }
            }
        }
        lastState = (counter + 27) % 128;
        int i5 = 0;
        while (true) {
            CalibrationRequirementTypeProxy[] calibrationRequirementTypeProxyArr2 = swigValues;
            if (i5 >= calibrationRequirementTypeProxyArr2.length) {
                throw new IllegalArgumentException(new StringBuilder().append(decode("", 43391 - TextUtils.getOffsetBefore("", 0)).intern()).append(CalibrationRequirementTypeProxy.class).append(decode("", TextUtils.indexOf("", '0', 0, 0) + 65288).intern()).append(i).toString());
            }
            int i6 = counter;
            int i7 = i6 + 31;
            lastState = i7 % 128;
            if (i7 % 2 != 0) {
                int swigValue = calibrationRequirementTypeProxyArr2[i5].swigValue;
                int i8 = 38 / 0;
                if (swigValue == i) {
                    return calibrationRequirementTypeProxyArr2[i5];
                }
            } else if (calibrationRequirementTypeProxyArr2[i5].swigValue == i) {
                return calibrationRequirementTypeProxyArr2[i5];
            }
            i5++;
            lastState = (i6 + 19) % 128;
        }
    }

    /**
     * Takes the current swigNext and advances it, so successive calls yield 0, 1, and so on.
     */
    private CalibrationRequirementTypeProxy(String str) {
        this.swigName = str;
        int i = swigNext;
        swigNext = i + 1;
        this.swigValue = i;
    }

    /**
     * Sets an explicit value, and later auto-numbered constants continue from i + 1.
     */
    private CalibrationRequirementTypeProxy(String str, int i) {
        this.swigName = str;
        this.swigValue = i;
        swigNext = i + 1;
    }

    /**
     * Copies another constant's value so that two names share one int, and numbering continues
     * after it.
     */
    private CalibrationRequirementTypeProxy(String str, CalibrationRequirementTypeProxy calibrationRequirementTypeProxy) {
        this.swigName = str;
        int i = calibrationRequirementTypeProxy.swigValue;
        this.swigValue = i;
        swigNext = i + 1;
    }

    // Decodes an obfuscated string using the static key.
    private static String decode(String str, int i) {
        // Builds an output array the same length as the input, where each char comes from the
        // input char, its index, the int argument and key. The parity of counter + 123 picks the
        // formula and whether the index advances by 1 or by 106.
        Object obj = str;
        if (str != null) {
            lastState = (counter + 83) % 128;
            obj = str.toCharArray();
        }
        char[] charArray = (char[]) obj;
        char[] cArr = new char[charArray.length];
        int i2 = 0;
        while (i2 < charArray.length) {
            int i3 = counter + 123;
            lastState = i3 % 128;
            if (i3 % 2 == 0) {
                cArr[i2] = (char) (int) (charArray[i2] ^ i2 * i ^ key);
                i2++;
                continue;
            }
            cArr[i2] = (char) (int) ((charArray[i2] ^ i2 - i) + key);
            i2 += 106;
        }
        return new String(cArr);
    }

    static void initKey() {
        key = 5418298422110003764L;
    }

    static {
        initKey();
        // Both constants use the auto-numbering constructor, so their order here fixes their
        // values.
        CalibrationRequirement_VertialAngle = new CalibrationRequirementTypeProxy(decode("", 35279 - View.resolveSize(0, 0)).intern());
        CalibrationRequirement_SlopeDistance = new CalibrationRequirementTypeProxy(decode("", TextUtils.indexOf("", "", 0) + 20533).intern());
        swigValues = new CalibrationRequirementTypeProxy[]{CalibrationRequirement_VertialAngle, CalibrationRequirement_SlopeDistance};
        // Resets numbering once the constants exist.
        swigNext = 0;
        lastState = (counter + 67) % 128;
    }
}
