/*
 * Defines four disconnect-mode constants as a type-safe enum, each holding a name and an int code.
 * The static block runs initKeys, then builds each constant with the one-argument constructor, so
 * the shared swigNext counter gives them codes 0 to 3 in construction order, and stores them in
 * swigValues. swigToEnum maps a code back to its constant. Names are produced at load time by
 * decode, which depends on the keys set by initKeys.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

import android.graphics.Color;
import android.view.ViewConfiguration;

import welvavex.jssi.internal.onUsbBufferOverFlow;

public final class DisconnectModeProxy {
    /**
     * Updated by most methods modulo 128, so each stays between 0 and 127 once it has been
     * written; no method returns either of them.
     */
    private static int counter = 1;
    private static int counterB;
    /**
     * Set only by initKeys and passed to the routine in decode in the order keyD, keyC, keyA,
     * keyB.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    public static final DisconnectModeProxy DM_KeepRunning;
    public static final DisconnectModeProxy DM_Restart;
    public static final DisconnectModeProxy DM_RestartCommunication;
    public static final DisconnectModeProxy DM_ShutDown;
    private static DisconnectModeProxy[] swigValues;
    /**
     * Next code for the one-argument constructor; the other constructors set it to one past the
     * code they assign.
     */
    private static int swigNext;
    private final String swigName;
    private final int swigValue;

    static {
        initKeys();
        DM_KeepRunning = new DisconnectModeProxy(decode("", Color.alpha(0) + 14).intern());
        DM_Restart = new DisconnectModeProxy(decode("", 10 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern());
        DM_ShutDown = new DisconnectModeProxy(decode("", 11 - (ViewConfiguration.getEdgeSlop() >> 16)).intern());
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the length argument here is 23.
        DM_RestartCommunication = new DisconnectModeProxy(decode("", Color.rgb(0, 0, 0) + 16777239).intern());
        // Kept in construction order so each constant sits at the index equal to its code, which
        // the fast path in swigToEnum relies on.
        swigValues = new DisconnectModeProxy[]{DM_KeepRunning, DM_Restart, DM_ShutDown, DM_RestartCommunication};
        swigNext = 0;
        int i = counter + 57;
        counterB = i % 128;
        int i2 = i % 2;
    }

    public final int swigValue() {
        int i = counterB + 23;
        counter = i % 128;
        if (i % 2 == 0) {
            int i2 = 32 / 0;
        }
        return this.swigValue;
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = counter + 89;
        counterB = i % 128;
        int i2 = i % 2;
        String str = this.swigName;
        int i3 = counter + 1;
        counterB = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public static DisconnectModeProxy swigToEnum(int i) {
        int i2 = 0;
        // Fast path: a code from 0 to length-1 whose element carries that code, such as 2, returns
        // that element without scanning.
        if (i < swigValues.length) {
            if ((i >= 0 ? '.' : '4') == '.') {
                int i3 = counterB + 5;
                counter = i3 % 128;
                int i4 = i3 % 2;
                if (swigValues[i].swigValue == i) {
                    return swigValues[i];
                }
            }
        }
        // Otherwise scans every element and returns the first one whose code matches.
        while (i2 < swigValues.length) {
            if ((swigValues[i2].swigValue == i ? 'Z' : 'I') != 'Z') {
                i2++;
            } else {
                int i5 = counter + 79;
                counterB = i5 % 128;
                if (i5 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return swigValues[i2];
            }
        }
        // Reached only when no element matches, for example -1 or 4.
        throw new IllegalArgumentException(new StringBuilder().append(decode("", android.os.Process.getGidForName("") + 9).intern()).append(DisconnectModeProxy.class).append(decode("", Color.blue(0) + 12).intern()).append(i).toString());
    }

    private DisconnectModeProxy(String str) {
        this.swigName = str;
        this.swigValue = swigNext;
        swigNext++;
    }

    private DisconnectModeProxy(String str, int i) {
        this.swigName = str;
        this.swigValue = i;
        swigNext = i + 1;
    }

    /**
     * Copies another constant's code, so swigToEnum returns whichever of the two comes first in
     * swigValues.
     */
    private DisconnectModeProxy(String str, DisconnectModeProxy disconnectModeProxy) {
        this.swigName = str;
        int i = disconnectModeProxy.swigValue;
        this.swigValue = i;
        swigNext = i + 1;
    }

    /**
     * Sends the input through onUsbBufferOverFlow.describeContents two chars at a time, in a
     * shared two-char buffer, and writes each pair back to the same positions. It returns the
     * first i chars, so i must not exceed the input length.
     */
    private static String decode(String str, int i) {
        Object obj = str;
        if (str != null) {
            int i2 = counter + 87;
            counterB = i2 % 128;
            int i3 = i2 % 2;
            obj = str.toCharArray();
        }
        char[] cArr = (char[]) obj;
        char[] cArr2 = new char[cArr.length];
        char[] cArr3 = new char[2];
        int i6 = 0;
        while (true) {
            if (!((i6 < cArr.length ? (char) 0 : (char) 1) != 1)) {
                break;
            }
            int i7 = counterB + 95;
            counter = i7 % 128;
            int i8 = i7 % 2;
            cArr3[0] = cArr[i6];
            // Each step reads a pair, so the input length must be even.
            int i9 = i6 + 1;
            cArr3[1] = cArr[i9];
            onUsbBufferOverFlow.describeContents(cArr3, keyD, keyC, keyA, keyB);
            cArr2[i6] = cArr3[0];
            cArr2[i9] = cArr3[1];
            i6 += 2;
        }
        return new String(cArr2, 0, i);
    }

    static void initKeys() {
        keyA = (char) 46210;
        keyB = (char) 6303;
        keyD = (char) 41237;
        keyC = (char) 45123;
    }
}
