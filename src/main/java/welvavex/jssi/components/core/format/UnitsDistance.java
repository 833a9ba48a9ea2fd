package welvavex.jssi.components.core.format;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class UnitsDistance extends Units {
    private static char[] table = new char[] {};
    // Counters driving the obfuscated control flow
    private static int index = 0;
    private static int phase = 1;
    private final String formatString;

    public UnitsDistance() {
        super(Locale.ROOT, 4);

        formatString = new StringBuilder()
                .append(decode("", new int[] {}, false).intern())
                .append(getPrecision())
                .append(decode("\u0001\u0001\u0001", new int[] {}, true).intern())
                .toString();
    }

    @Override
    public String format(double value) {
        int next = index + 19;
        phase = next % 128;
        String result;
        if (next % 2 == 0) {
            Object[] args = new Object[0];
            args[0] = value;
            result = String.format(getLocale(), formatString, args);
        } else {
            result = String.format(getLocale(), formatString, value);
        }
        return result;
    }

    @Override
    public double parse(String str) {
        int next = index + 77;
        phase = next % 128;
        double result = Double.parseDouble(str.replace(decode("", new int[] {}, true).intern(), ""));
        next = phase + 37;
        index = next % 128;
        return result;
    }

    // Decodes an obfuscated string constant
    private static String decode(String flags, int[] params, boolean reverse) {
        byte[] bits = flags != null ? flags.getBytes(StandardCharsets.ISO_8859_1) : null;
        int start = params[0];
        int length = params[1];
        int subtract = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(table, start, chars, 0, length);

        if (bits != null) {
            char[] decoded = new char[length];
            char previous = 0;
            for (int i = 0; i < length; i++) {
                if (bits[i] == 1) {
                    int next = index + 107;
                    phase = next % 128;
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                    next = phase + 19;
                    index = next % 128;
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] temp = new char[length];
            System.arraycopy(chars, 0, temp, 0, length);
            System.arraycopy(temp, 0, chars, length - rotation, rotation);
            System.arraycopy(temp, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            int next = index + 19;
            phase = next % 128;
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        if (subtract > 0) {
            for (int i = 0; i < length; i++) {
                int next = phase + 107;
                index = next % 128;
                chars[i] -= subtract;
            }
        }
        return new String(chars);
    }
}
