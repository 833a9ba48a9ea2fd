/*
 * Formats angles held in radians and parses text back into radians. Unit conversion and the
 * pattern come from an AngleType, which defaults to degrees with eight decimal places under
 * Locale.ROOT. format converts with fromRadians and fills the type's pattern, while parse strips
 * decoded text, reads a double and converts with toRadians. The static counters index and phase
 * are shared by all three methods and advance on each call.
 */
package welvavex.jssi.components.core.format;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Locale;

public class UnitsAngle extends Units {
    /**
     * Set once per instance; every conversion and pattern request goes through it.
     */
    private final AngleType type;
    // Counters driving the obfuscated control flow
    private static int index = 1;
    private static int offset = 126;
    private static int phase = 0;

    public UnitsAngle() {
        super(Locale.ROOT, 8);
        this.type = AngleType.Degree;
    }

    public UnitsAngle(AngleType angleType, int decimalPlaces) {
        super(Locale.ROOT, decimalPlaces);
        this.type = angleType;
    }

    @Override
    public String format(double value) {
        int next = phase + 1;
        index = next % 128;
        // The base-class precision goes into the pattern, and the radian input is converted to the
        // type's unit before it is printed.
        String result = String.format(getLocale(), type.getFormatString(getPrecision()), type.fromRadians(value));
        next = index + 21;
        phase = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw new NullPointerException();
    }

    @Override
    public double parse(String str) {
        str = str.replace(new String().concat(""), "");
        int length = 2 - TextUtils.indexOf("", '0');
        long uptime = SystemClock.uptimeMillis();
        // Adds 2 to the sign of the uptime, so the rotation is 3 for any positive uptime.
        int rotation = (uptime < 0L ? -1 : (uptime == 0L ? 0 : 1)) + 2;
        int charOffset = 234 - (ViewConfiguration.getEdgeSlop() >> 16);
        // The decoded text is removed so that only the number reaches Double.parseDouble, which
        // throws NumberFormatException if anything else remains.
        str = str.replace(transform(length, rotation, "", false, charOffset).intern(), "");
        double result = type.toRadians(Double.parseDouble(str));
        int next = index + 7;
        phase = next % 128;
        return result;
    }

    // Decodes an obfuscated string constant
    private static String transform(int length, int rotation, String text, boolean reverse, int charOffset) {
        char[] chars = null;
        if (text != null) {
            int next = index + 81;
            phase = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            chars = text.toCharArray();
        }
        char[] result = new char[length];
        int next = phase + 17;
        index = next % 128;
        for (int i = 0; i < length; i++) {
            // Each char is shifted by charOffset minus the static offset of 126. text must hold at
            // least length chars.
            result[i] = (char) ((char) (chars[i] + charOffset) - offset);
        }
        if (rotation > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            // Rotates left by rotation places, so the first rotation chars move to the end: "abcd"
            // with rotation 1 gives "bcda". rotation must not exceed length.
            int cut = length - rotation;
            System.arraycopy(temp, 0, result, cut, rotation);
            System.arraycopy(temp, rotation, result, 0, cut);
            next = index + 113;
            phase = next % 128;
        }
        if (reverse) {
            next = phase + 5;
            index = next % 128;
            char[] inversed = new char[length];
            for (int i = 0; i < length; i++) {
                inversed[i] = result[length - i - 1];
            }
            result = inversed;
        }
        return new String(result);
    }
}
