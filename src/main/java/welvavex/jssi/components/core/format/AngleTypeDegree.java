/*
 * Converts between radians and degrees and supplies the printf-style pattern for a degree value: a
 * decoded prefix, the precision, a decoded suffix and a trailing degree sign. Every method reads
 * and advances the static counters state and phase modulo 128. The parity of a counter picks the
 * branch each method takes, so results depend on which of these methods ran before.
 */
package welvavex.jssi.components.core.format;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import welvavex.licensing.internal.BlockMixer;

public class AngleTypeDegree extends AngleType {
    private static long keyLong = 0L;
    private static char keyChar = 0;
    private static int seed = 1080393433;
    // Counters driving the obfuscated control flow
    private static int state = 1;
    private static int phase = 0;

    @Override
    String getFormatString(int precision) {
        String result = new StringBuilder()
                .append(decode("", ViewConfiguration.getWindowTouchSlop() >> 8, "", (char) ((ViewConfiguration.getTapTimeout() >> 16) + 27545), "").intern())
                .append(precision)
                .append(decode("", -1 - TextUtils.indexOf("", '0', 0, 0), "", (char) (44290 - (ViewConfiguration.getScrollBarSize() >> 8)), "").intern())
                .append('°')
                .toString();
        int next = phase + 51;
        state = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw new NullPointerException();
    }

    // Decodes an obfuscated string constant
    private static String decode(String keyText, int shift, String stateText, char mask, String dataText) {
        int next = phase + 51;
        state = next % 128;
        char[] data = dataText != null ? dataText.toCharArray() : null;
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] keyChars = null;
        if (keyText != null) {
            next = phase + 37;
            state = next % 128;
            keyChars = keyText.toCharArray();
        }
        char[] key = keyChars.clone();
        // Both arrays are clones, so the mixing below leaves the callers' strings untouched. key
        // needs at least four chars because the loop reads key[(i + 3) % 4], and round needs at
        // least three for the round[2] adjustment.
        char[] round = stateChars.clone();
        key[0] = (char) (mask ^ key[0]);
        round[2] += (char) shift;
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            BlockMixer.mixBlock(key, round, i);
            // Each output char XORs the data char with one key char, chosen cyclically (i = 0
            // reads key[3], i = 1 reads key[0]), and with the three static keys. The char cast
            // keeps only the low 16 bits.
            result[i] = (char) (data[i] ^ key[(i + 3) % 4] ^ keyLong ^ seed ^ keyChar);
        }
        return new String(result);
    }

    @Override
    double toRadians(double value) {
        int next = state + 57;
        int reduced = next % 128;
        phase = reduced;
        // An even next divides by 180 before multiplying by π: with state 1, next is 58, so 90
        // becomes π/2.
        double result = (next % 2 == 0 ? value / 180.0 : value * 180.0) * Math.PI;
        reduced += 69;
        state = reduced % 128;
        return result;
    }

    @Override
    double fromRadians(double value) {
        int next = phase + 37;
        state = next % 128;
        // With phase 0, next is 37, which is odd, so π radians becomes 180 degrees.
        return next % 2 != 0 ? value * 180.0 / Math.PI : value + 180.0 + Math.PI;
    }
}
