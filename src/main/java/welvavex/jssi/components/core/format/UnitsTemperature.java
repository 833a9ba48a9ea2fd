/*
 * Formats temperatures with one decimal place under Locale.ROOT, placing the number between a
 * decoded prefix and a decoded suffix. parse never returns a value: it throws a RuntimeException
 * whose message is built from a decoded pattern and the input. Decoding passes key and the input
 * to onUsbTransferFailure.ApplicationId$1, then reworks what that returns and drops its first four
 * chars.
 */
package welvavex.jssi.components.core.format;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Locale;

import welvavex.jssi.internal.onUsbTransferFailure;

public class UnitsTemperature extends Units {
    private final String formatString;
    // Counters driving the obfuscated control flow
    private static int index = 0;
    private static int phase = 1;
    private static long key = -4360876837865690962L;

    public UnitsTemperature() {
        super(Locale.ROOT, 1);

        formatString = new StringBuilder()
                .append(decode("", Color.alpha(0)).intern())
                .append(getPrecision())
                .append(decode("", -1 - TextUtils.lastIndexOf("", '0')).intern())
                .toString();
    }

    @Override
    public String format(double value) {
        int next = phase + 105;
        index = next % 128;
        String result = String.format(getLocale(), formatString, value);
        next = phase + 85;
        index = next % 128;
        // Nothing here assigns phase, so it stays 1 and next is 86, which is even.
        if (next % 2 == 0) {
            return result;
        }
        throw new ArithmeticException("/ by zero");
    }

    @Override
    public double parse(String str) {
        throw new RuntimeException(String.format(decode("", Color.blue(0)).intern(), str));
    }

    // Decodes an obfuscated string constant
    private static String decode(String text, int seed) {
        int next = phase + 25;
        index = next % 128;
        char[] chars = null;
        if (text != null) {
            index = (phase + 39) % 128;
            chars = text.toCharArray();
        }
        char[] result = onUsbTransferFailure.ApplicationId$1(key, chars, seed);
        next = phase + 47;
        index = next % 128;

        int i = 4;
        // Because phase stays 1, next is 122 and the even branch runs for every index from 4. Each
        // char is XORed with one of the first four chars (i % 4) and with the low 16 bits of (i -
        // 4) times key.
        while (i < result.length) {
            next = phase + 121;
            index = next % 128;
            if (next % 2 == 0) {
                result[i] = (char) (result[i] ^ result[i % 4] ^ (i - 4) * key);
                i++;
            } else {
                result[i] = (char) ((result[i] & result[i % 3]) * (i * 3 * key));
                i += 8;
            }
        }
        // The first four chars only feed the loop above and are left out of the result.
        return new String(result, 4, result.length - 4);
    }
}
