/*
 * Installs an option code on the wrapped sensor by making two reflective calls on it: the first
 * takes no arguments and the second passes the code. A null or empty code is rejected with an
 * IllegalArgumentException whose message comes from rotateChars. Exceptions the sensor throws are
 * unwrapped from their reflection wrapper and passed on unchanged through the unchecked rethrow
 * helper.
 */
package welvavex.jssi.driver.androidservice.catalyst.features.optioncode;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import welvavex.jssi.driver.androidservice.catalyst.describeContents;
import welvavex.jssi.drivercommon.interfaces.gnss.optioncode.SsiOptionCodeBase;
import welvavex.jssi.interfaces.ISensor;

public class SsiOptionCode extends SsiOptionCodeBase {
    /**
     * Receiver of both reflective calls; the constructor sets it once.
     */
    private final ISensor sensor;
    private static int key = 89;
    private static int stateB = 1;
    private static int stateA;

    /**
     * Precondition: optionCode must be non-null and non-empty. Both failing cases fall past the if
     * blocks to the throw at the end of the try.
     */
    @Override
    public void installOptionCode(String optionCode) {
        try {
            if (optionCode != null) {
                stateA = (stateB + 37) % 128;
                if (!optionCode.isEmpty()) {
                    // Both sensor calls are resolved reflectively through a decoded class
                    try {
                        ((Class) describeContents.writeToParcel((char) TextUtils.getOffsetAfter("", 0),
                                60 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                TextUtils.indexOf("", "") + 174)).getMethod("", null)
                                .invoke(this.sensor, null);
                    } catch (Throwable e) {
                        // Unwraps the cause so the sensor's own exception reaches the caller
                        // instead of the reflection wrapper. A throwable with no cause, such as a
                        // failed method lookup, is rethrown as it is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Reached only when the first call returned normally, so the code is passed to
                    // the sensor only after that call succeeded.
                    try {
                        Object[] args = {optionCode};
                        ((Class) describeContents.writeToParcel((char) (android.os.Process.getThreadPriority(0) + 20
                                >> 6), 59 - TextUtils.lastIndexOf("", '0', 0),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 174))
                                .getMethod("describeContents", String.class).invoke(this.sensor, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    stateB = (stateA + 35) % 128;
                    return;
                }
            }
            throw new IllegalArgumentException(rotateChars(TextUtils.indexOf("", '0') + 17,
                    183 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                    38 - ExpandableListView.getPackedPositionType(0L), false,
                    "")
                    .intern());
        } catch (Throwable thrown) {
            // Lets checked throwables, including the causes unwrapped above, leave a method that
            // declares none.
            throw rethrow(thrown);
        }
    }

    // Decodes a string: shifts each char, optionally rotates the array and optionally reverses it
    private static String rotateChars(int rotateBy, int adjustment, int keyIndex, boolean reverse, String str) {
        Object chars = str;
        stateA = (stateB + 63) % 128;
        if (str != null) {
            chars = str.toCharArray();
            stateA = (stateB + 87) % 128;
        }
        // Precondition: str is non-null and has at least keyIndex chars, or the loop fails with a
        // NullPointerException or ArrayIndexOutOfBoundsException. Only the first keyIndex chars
        // are used.
        char[] chars2 = (char[]) chars;
        char[] chars3 = new char[keyIndex];
        for (int i = 0; i < keyIndex; i++) {
            // Each output char is input plus adjustment minus key, and the char cast wraps the
            // result modulo 65536.
            chars3[i] = (char) (chars2[i] + adjustment);
            chars3[i] = (char) (chars3[i] - key);
        }
        if (rotateBy > 0) {
            stateA = (stateB + 107) % 128;
            char[] dst = new char[keyIndex];
            System.arraycopy(chars3, 0, dst, 0, keyIndex);
            // Rotates left by rotateBy, which must not exceed keyIndex: with keyIndex 4 and
            // rotateBy 1, chars a b c d become b c d a.
            System.arraycopy(dst, 0, chars3, keyIndex - rotateBy, rotateBy);
            System.arraycopy(dst, rotateBy, chars3, 0, keyIndex - rotateBy);
        }
        if (reverse) {
            stateB = (stateA + 91) % 128;
            char[] buffer = new char[keyIndex];
            for (int i2 = 0; i2 < keyIndex; i2++) {
                // Reversal runs after rotation, so setting both flags reverses the already rotated
                // array.
                buffer[i2] = chars3[(keyIndex - i2) - 1];
            }
            chars3 = buffer;
        }
        return new String(chars3);
    }

    public SsiOptionCode(ISensor sensor2) {
        this.sensor = sensor2;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type only lets callers write throw
        // rethrow(...), and the unchecked cast to T lets a checked throwable escape without a
        // throws clause.
        throw (T) thrown;
    }
}
