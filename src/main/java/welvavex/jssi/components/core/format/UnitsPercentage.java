/*
 * Formats whole-number percentages under Locale.ROOT (precision 0) and parses them back by
 * removing decoded text before Double.parseDouble. The pattern is built once from two decoded
 * fragments placed around the precision. Decoding walks the input from its end, looks each unit up
 * in the shared table and subtracts key. format, parse and decode all advance the static counters
 * index and phase.
 */
package welvavex.jssi.components.core.format;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class UnitsPercentage extends Units {
    private final String formatString;
    /**
     * Starts true and is not changed here, so decode takes the byte branch. charsMode is checked
     * only when this flag is false.
     */
    private static boolean bytesMode = true;
    private static char[] table = new char[] {};
    private static boolean charsMode = true;
    // Counters driving the obfuscated control flow
    private static int index = 0;
    private static int key = 87;
    private static int phase = 1;

    public UnitsPercentage() {
        super(Locale.ROOT, 0);

        formatString = new StringBuilder()
                .append(decode("", null, null, (ViewConfiguration.getEdgeSlop() >> 16) + 127).intern())
                .append(getPrecision())
                .append(decode("", null, null, 127 - KeyEvent.getDeadChar(0, 0)).intern())
                .toString();
    }

    @Override
    public String format(double value) {
        int next = phase + 41;
        index = next % 128;
        String result = String.format(getLocale(), formatString, value);
        next = phase + 19;
        index = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        throw new NullPointerException();
    }

    @Override
    public double parse(String str) {
        int next = phase + 53;
        index = next % 128;
        double result = Double.parseDouble(
                str.replace(decode("", null, null, TextUtils.lastIndexOf("", '0') + 128).intern(), "")
        );
        next = phase + 25;
        index = next % 128;
        return result;
    }

    // Decodes an obfuscated string constant
    private static String decode(String bytesData, String charsData, int[] intsData, int offset) {
        char[] chars = charsData != null ? charsData.toCharArray() : null;
        byte[] bytes = bytesData != null ? bytesData.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] base = table;
        // This local copy shadows the static field and is subtracted from every table entry read.
        int key = UnitsPercentage.key;
        if (bytesMode) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // ISO-8859-1 bytes are signed (-128 to 127), so an offset of 128 lifts each one
                // into 0 to 255 before indexing: byte -5 reads table[123]. Reading bytes[length -
                // 1 - i] writes the output in reverse input order.
                result[i] = (char) (base[bytes[length - 1 - i] + offset] - key);
            }
            return new String(result);
        }
        if (charsMode) {
            int next = index + 103;
            phase = next % 128;
            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // Here the offset is subtracted rather than added, so each char must be at least
                // offset to give a valid index.
                result[i] = (char) (base[chars[length - 1 - i] - offset] - key);
                next = index + 109;
                phase = next % 128;
            }
            return new String(result);
        }
        int length = intsData.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (base[intsData[length - 1 - i] - offset] - key);
        }
        String decoded = new String(result);
        int next = index + 91;
        phase = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return decoded;
    }
}
