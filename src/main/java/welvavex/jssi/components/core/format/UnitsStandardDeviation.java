/*
 * Formats standard deviations with four decimal places under Locale.ROOT, placing the number
 * between a decoded prefix and a decoded suffix, and parses text as a bare double. Decoding passes
 * the input to XteaCipher.decrypt two chars at a time with four fixed char keys, then keeps only
 * the requested number of leading chars. All methods advance the shared static counters index and
 * phase.
 */
package welvavex.jssi.components.core.format;

import android.view.ViewConfiguration;

import java.util.Locale;

import welvavex.licensing.internal.XteaCipher;

public class UnitsStandardDeviation extends Units {
    /**
     * The four key parts go to every decrypt call in the order keyA, keyB, keyC, keyD.
     */
    private static char keyD = '\u4811';
    private static char keyC = '\uabe1';
    private static char keyB = '\u9c05';
    private static char keyA = '\u0ba2';
    private final String formatString;
    // Counters driving the obfuscated control flow
    private static int index = 0;
    private static int phase = 1;

    public UnitsStandardDeviation() {
        super(Locale.ROOT, 4);
        formatString = new StringBuilder()
                .append(decode("", 2 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())
                .append(getPrecision())
                .append(decode("", 1 + (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())
                .toString();
    }

    @Override
    public String format(double value) {
        int next = phase + 23;
        index = next % 128;
        String result;
        if (next % 2 == 0) {
            result = String.format(getLocale(), formatString, value);
        } else {
            Object[] args = new Object[1];
            args[1] = value;
            result = String.format(getLocale(), formatString, args);
        }
        return result;
    }

    @Override
    public double parse(String str) {
        int next = index + 15;
        phase = next % 128;
        if (next % 2 != 0) {
            return Double.parseDouble(str);
        }
        Double.parseDouble(str);
        throw new NullPointerException();
    }

    // Decodes an obfuscated string constant
    private static String decode(String text, int length) {
        int next = index + 57;
        phase = next % 128;
        char[] chars = text != null ? text.toCharArray() : null;
        char[] result = new char[chars.length];

        char[] pair = new char[2];
        next = phase + 63;
        index = next % 128;

        // Steps by two and reads chars[i + 1], so the input length must be even. Each pair is
        // decrypted in the reused buffer and copied out.
        for (int i = 0; i < chars.length; i += 2) {
            next = phase + 3;
            index = next % 128;
            pair[0] = chars[i];
            pair[1] = chars[i + 1];

            XteaCipher.decrypt(pair, keyA, keyB, keyC, keyD);

            result[i] = pair[0];
            result[i + 1] = pair[1];
        }
        // Keeps only the first length chars: six decrypted chars with length 5 give five. length
        // must not exceed the input length.
        return new String(result, 0, length);
    }
}
