/*
 * Holds a closed set of four named int constants in the SWIG type-safe enum pattern, whose names
 * are produced at class load by decode using four char keys. The static initializer must set those
 * keys first, then builds the constants through the auto-numbering constructor, so they receive 0
 * to 3, and lists them in swigValues. swigToEnum maps an int back to a constant, while swigValue
 * and toString return the stored pair. The static ints counter and lastState are updated modulo
 * 128 across methods, and their parity selects branches.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import welvavex.licensing.internal.XteaCipher;

public final class CalibrationResultTypeProxy {

    public static final CalibrationResultTypeProxy CRT_CollimationError;
    /**
     * One of four 16-bit keys passed to XteaCipher.decrypt, all of which are set by initKeys.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int lastState;
    public static final CalibrationResultTypeProxy CRT_TrunnionAxisError;
    public static final CalibrationResultTypeProxy CRT_GreenHighPowerLaserCollimationError;
    public static final CalibrationResultTypeProxy CRT_ImuCenteringAlignmentError;
    /**
     * Lists the four constants in value order, so each index equals its swigValue.
     */
    private static CalibrationResultTypeProxy[] swigValues;
    private static int swigNext;
    private static int counter = 1;
    private final String swigName;
    private final int swigValue;

    /**
     * Returns the value fixed at construction, updating lastState and counter on the way.
     */
    public final int swigValue() {
        int i = counter;
        int i2 = (i + 71) % 128;
        lastState = i2;
        boolean z = i2 % 2 != 0;
        int i3 = this.swigValue;
        if (z) {
            int i4 = 9 / 0;
        }
        counter = (i2 + 71) % 128;
        return i3;
    }

    @Override
    public final String toString() {
        int i = counter;
        int i2 = (i + 95) % 128;
        lastState = i2;
        if (i2 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        String str = this.swigName;
        lastState = (i + 87) % 128;
        return str;
    }

    /**
     * Tries the slot at index i first and returns it only if its swigValue equals i, otherwise it
     * scans every entry. For example, i = 2 returns CRT_GreenHighPowerLaserCollimationError
     * directly, while i = 4 or any negative i reaches the IllegalArgumentException.
     */
    public static CalibrationResultTypeProxy swigToEnum(int i) {
        int i1 = counter;
        lastState = (i1 + 37) % 128;
        CalibrationResultTypeProxy[] calibrationResultTypeProxyArr = swigValues;
        if (i < calibrationResultTypeProxyArr.length) {
            int i2 = i1 + 43;
            int i3 = i2 % 128;
            lastState = i3;
            if (i2 % 2 != 0) {
                throw null;
            }
            if (i >= 0) {
                int i4 = i3 + 61;
                counter = i4 % 128;
                if (i4 % 2 == 0) {
                    int swigValue = calibrationResultTypeProxyArr[i].swigValue;
                    throw null;
                }
                CalibrationResultTypeProxy calibrationResultTypeProxy = calibrationResultTypeProxyArr[i];
                if (calibrationResultTypeProxy.swigValue == i) {
                    return calibrationResultTypeProxy;
                }
            }
        }
        // This scan finds constants whose value differs from their index, as the explicit-value
        // and copying constructors allow.
        int i8 = 0;
        while (i8 < swigValues.length) {
            CalibrationResultTypeProxy calibrationResultTypeProxy2 = swigValues[i8];
            if (calibrationResultTypeProxy2.swigValue == i) {
                return calibrationResultTypeProxy2;
            }
            i8++;
        }
        throw new IllegalArgumentException(new StringBuilder().append(decode("", TextUtils.indexOf("", '0') + 9).intern()).append(CalibrationResultTypeProxy.class).append(decode("", 12 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern()).append(i).toString());
    }

    /**
     * Takes the current swigNext and then advances it, so the four constants built in order get 0,
     * 1, 2 and 3.
     */
    private CalibrationResultTypeProxy(String str) {
        this.swigName = str;
        int i = swigNext;
        swigNext = i + 1;
        this.swigValue = i;
    }

    /**
     * Sets an explicit value, and numbering resumes at i + 1.
     */
    private CalibrationResultTypeProxy(String str, int i) {
        this.swigName = str;
        this.swigValue = i;
        swigNext = i + 1;
    }

    /**
     * Shares the other constant's value, and numbering resumes after it.
     */
    private CalibrationResultTypeProxy(String str, CalibrationResultTypeProxy calibrationResultTypeProxy) {
        this.swigName = str;
        int i = calibrationResultTypeProxy.swigValue;
        this.swigValue = i;
        swigNext = i + 1;
    }

    // Decodes an obfuscated string two chars at a time using the static keys.
    private static String decode(String str, int i) {
        // Handles the input two chars at a time: each pair is copied into cArr2, passed with the
        // keys in the order A, C, B, D, and then read back from cArr2 into the same positions.
        // Each step reads index i4 + 1, so the input length must be even.
        Object obj = str;
        int i2 = counter + 23;
        lastState = i2 % 128;
        if (i2 % 2 == 0) {
            if (str != null) {
                obj = str.toCharArray();
            }
        } else {
            int i3 = 39 / 0;
            if (str != null) {
                obj = str.toCharArray();
            }
        }
        char[] charArray = (char[]) obj;
        char[] cArr = new char[charArray.length];
        char[] cArr2 = new char[2];
        for (int i4 = 0; i4 < charArray.length; i4 += 2) {
            lastState = (counter + 15) % 128;
            cArr2[0] = charArray[i4];
            int i6 = i4 + 1;
            cArr2[1] = charArray[i6];
            XteaCipher.decrypt(cArr2, keyA, keyC, keyB, keyD);
            cArr[i4] = cArr2[0];
            cArr[i6] = cArr2[1];
        }
        // The int argument sets how many leading chars are kept and must not exceed the input
        // length; for example, a 24-char input with i = 20 drops the last 4.
        return new String(cArr, 0, i);
    }

    /**
     * Must run before any decode call, because every pair depends on these keys.
     */
    static void initKeys() {
        keyA = (char) 6363;
        keyB = (char) 48627;
        keyC = (char) 64265;
        keyD = (char) 33867;
    }

    static {
        initKeys();
        // Declaration order here decides the values 0 to 3, which swigValues mirrors.
        CRT_CollimationError = new CalibrationResultTypeProxy(decode("", TextUtils.getOffsetBefore("", 0) + 20).intern());
        CRT_TrunnionAxisError = new CalibrationResultTypeProxy(decode("", 21 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
        CRT_GreenHighPowerLaserCollimationError = new CalibrationResultTypeProxy(decode("", 39 - (Process.getThreadPriority(0) + 20 >> 6)).intern());
        CRT_ImuCenteringAlignmentError = new CalibrationResultTypeProxy(decode("", (Process.myPid() >> 22) + 30).intern());
        swigValues = new CalibrationResultTypeProxy[]{CRT_CollimationError, CRT_TrunnionAxisError, CRT_GreenHighPowerLaserCollimationError, CRT_ImuCenteringAlignmentError};
        // Resets numbering after all four constants are built.
        swigNext = 0;
        counter = (lastState + 53) % 128;
    }
}
