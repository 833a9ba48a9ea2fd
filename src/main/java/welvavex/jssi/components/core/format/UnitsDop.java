/*
 * Formats a value with one decimal place under Locale.ROOT, placing the number between a decoded
 * prefix and a decoded suffix, and parses text with Double.parseDouble unchanged. The pattern is
 * built once in the constructor. format, parse and decode all advance the shared static counters
 * index and phase.
 */
package welvavex.jssi.components.core.format;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Locale;

public class UnitsDop extends Units {
    private static long key = -2980311781562583133L;
    // Counters driving the obfuscated control flow
    private static int index = 0;
    private static int phase = 1;
    private final String formatString;

    public UnitsDop() {
        super(Locale.ROOT, 1);

        // Built once per instance, so the precision set by the base-class constructor is fixed
        // into the pattern.
        formatString = new StringBuilder()
                .append(decode("", 37888 - TextUtils.lastIndexOf("", '0')).intern())
                .append(getPrecision())
                .append(decode("", 55837 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())
                .toString();
    }

    @Override
    public String format(double value) {
        int next = phase + 109;
        index = next % 128;
        String result = String.format(getLocale(), formatString, value);
        next = index + 23;
        phase = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw new NullPointerException();
    }

    @Override
    public double parse(String str) {
        int next = phase + 15;
        index = next % 128;
        // No prefix or suffix is stripped here, so the input must be a bare number.
        double result = Double.parseDouble(str);
        next = index + 9;
        phase = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        throw new NullPointerException();
    }

    // Decodes an obfuscated string constant
    private static String decode(String text, int step) {
        char[] chars = null;
        if (text != null) {
            int next = phase + 123;
            index = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            chars = text.toCharArray();
            next = index + 125;
            phase = next % 128;
        }
        char[] result = new char[chars.length];

        for (int i = 0; i < chars.length; i++) {
            int next = index + 69;
            phase = next % 128;
            // Multiplication binds tighter than XOR, so each char is XORed with i times step and
            // with key. The char cast keeps 16 bits, so only the low bits of key matter, and the
            // first char (i = 0) is XORed with key alone.
            result[i] = (char) (chars[i] ^ i * step ^ key);
        }

        String decoded = new String(result);
        int next = phase + 37;
        index = next % 128;
        return decoded;
    }
}
