/*
 * Defines four motion-sensor states as a type-safe enum, each holding a name and an int code. The
 * static block runs initKeys, then creates the constants with the one-argument constructor, so the
 * shared swigNext counter gives them codes 0 to 3 in order, and lists them in swigValues for
 * swigToEnum. Names come from decode, which splits each int into two 16-bit chars and passes
 * groups of four chars with a copy of keyInts to an external routine.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import welvavex.jssi.internal.onLBandCNoUpdate;

public final class MotionSensorStateProxy {

    /**
     * Updated modulo 128 by most methods, so each stays between 0 and 127 once it has been
     * written; no method returns either of them.
     */
    private static int counter = 1;
    private static int counterB;
    public static final MotionSensorStateProxy MSS_CalibrationExpired;
    public static final MotionSensorStateProxy MSS_NeedsCalibration;
    public static final MotionSensorStateProxy MSS_Ok;
    public static final MotionSensorStateProxy MSS_SensorError;
    private static MotionSensorStateProxy[] swigValues;
    private static int swigNext;
    private final String swigName;
    private final int swigValue;
    /**
     * Assigned by initKeys; decode clones it on every call, so the routine never alters this array
     * itself.
     */
    private static int[] keyInts;

    static {
        // Must run first, because decode clones keyInts and would fail on a null array.
        initKeys();
        // TextUtils.lastIndexOf returns -1 when the char is absent, so this length argument is 6.
        MSS_Ok = new MotionSensorStateProxy(decode(new int[]{}, 5 - TextUtils.lastIndexOf("", '0')).intern());
        MSS_NeedsCalibration = new MotionSensorStateProxy(decode(new int[]{}, 20 + (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
        MSS_CalibrationExpired = new MotionSensorStateProxy(decode(new int[]{}, 22 + Color.alpha(0)).intern());
        MSS_SensorError = new MotionSensorStateProxy(decode(new int[]{}, 15 - (android.os.Process.myTid() >> 22)).intern());
        // Each constant sits at the index equal to its code, e.g. MSS_CalibrationExpired at index
        // 2.
        swigValues = new MotionSensorStateProxy[]{MSS_Ok, MSS_NeedsCalibration, MSS_CalibrationExpired, MSS_SensorError};
        // Resets the counter after all four constants exist.
        swigNext = 0;
        int i = counter + 107;
        counterB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final int swigValue() {
        int i = counter + 51;
        counterB = i % 128;
        int i2 = i % 2;
        int i3 = this.swigValue;
        int i4 = counter + 51;
        counterB = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 88 / 0;
        }
        return i3;
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = counterB + 57;
        counter = i % 128;
        int i2 = i % 2;
        String str = this.swigName;
        int i3 = counter + 59;
        counterB = i3 % 128;
        if (i3 % 2 != 0) {
            ((MotionSensorStateProxy) null).hashCode();
        }
        return str;
    }

    public static MotionSensorStateProxy swigToEnum(int i) {
        boolean z = false;
        int i2 = counterB + 97;
        counter = i2 % 128;
        if ((i2 % 2 == 0 ? (char) 0 : (char) 1) != 1) {
            ((MotionSensorStateProxy) null).hashCode();
        }
        // Direct index lookup applies only to a code from 0 to length-1 whose element carries that
        // same code.
        if (i < swigValues.length) {
            z = true;
        }
        if (z) {
            if ((i >= 0 ? 'W' : ';') != ';') {
                int i3 = counterB + 27;
                counter = i3 % 128;
                int i4 = i3 % 2;
                if (swigValues[i].swigValue == i) {
                    return swigValues[i];
                }
            }
        }
        int i5 = 0;
        while (true) {
            // The scan ends once every element has been checked without a match, e.g. for -1 or 4,
            // and then throws with the class and the requested code in the message.
            if ((i5 < swigValues.length ? 'Y' : ')') == ')') {
                throw new IllegalArgumentException(new StringBuilder().append(decode(new int[]{}, KeyEvent.getDeadChar(0, 0) + 8).intern()).append(MotionSensorStateProxy.class).append(decode(new int[]{}, 12 + Color.green(0)).intern()).append(i).toString());
            }
            if (swigValues[i5].swigValue == i) {
                return swigValues[i5];
            }
            i5++;
            int i6 = counter + 77;
            counterB = i6 % 128;
            int i7 = i6 % 2;
        }
    }

    private MotionSensorStateProxy(String str) {
        this.swigName = str;
        this.swigValue = swigNext;
        swigNext++;
    }

    private MotionSensorStateProxy(String str, int i) {
        this.swigName = str;
        this.swigValue = i;
        swigNext = i + 1;
    }

    /**
     * Gives the new constant the same code as the one passed in; swigToEnum then returns whichever
     * of them appears first in swigValues.
     */
    private MotionSensorStateProxy(String str, MotionSensorStateProxy motionSensorStateProxy) {
        this.swigName = str;
        int i = motionSensorStateProxy.swigValue;
        this.swigValue = i;
        swigNext = i + 1;
    }

    /**
     * Each pair of input ints produces four chars, so the output buffer is twice the input length,
     * and i chooses how many chars are returned.
     */
    private static String decode(int[] iArr, int i) {
        char[] cArr = new char[4];
        char[] cArr2 = new char[iArr.length << 1];
        // A fresh copy for each call, so a routine that writes to the key array starts from the
        // same values every time.
        int[] iArr2 = (int[]) keyInts.clone();
        int i2 = counter + 71;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        for (int i4 = 0; i4 < iArr.length; i4 += 2) {
            // The high 16 bits of an int become one char and the low 16 bits the next, e.g.
            // 0x00010002 gives 0x0001 then 0x0002.
            cArr[0] = (char) (iArr[i4] >> 16);
            cArr[1] = (char) iArr[i4];
            // Reads iArr[i4 + 1], so the input length must be even.
            int i8 = i4 + 1;
            cArr[2] = (char) (iArr[i8] >> 16);
            cArr[3] = (char) iArr[i8];
            onLBandCNoUpdate.describeContents(cArr, iArr2, false);
            // Each input int yields two chars, so output starts at twice the int index: ints 2 and
            // 3 fill chars 4 to 7.
            int i5 = i4 << 1;
            cArr2[i5] = cArr[0];
            cArr2[i5 + 1] = cArr[1];
            cArr2[i5 + 2] = cArr[2];
            cArr2[i5 + 3] = cArr[3];
        }
        // i must not exceed twice the input length, or the String constructor throws
        // IndexOutOfBoundsException.
        String str = new String(cArr2, 0, i);
        int i6 = counter + 77;
        counterB = i6 % 128;
        int i7 = i6 % 2;
        return str;
    }

    static void initKeys() {
        keyInts = new int[]{};
    }
}
