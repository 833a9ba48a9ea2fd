package welvavex.jssi.components.core.format;

import java.util.Locale;

public class UnitsSpeed extends Units {
    private static char[] table = {};
    // Control-flow counters
    private static int stepCount;
    private static int stepMark = 1;
    private final String formatString;

    public UnitsSpeed() {
        super(Locale.ROOT, 4);
        String prefix = key(new int[]{}, "\u0001\u0001", false);
        prefix = prefix.intern();
        StringBuilder localStringBuilder = new StringBuilder().append(prefix);
        localStringBuilder.append(this.getPrecision());
        localStringBuilder.append(key(new int[]{}, "", false).intern());
        this.formatString = localStringBuilder.toString();
    }

    @Override
    public String format(double value) {
        int step = stepCount + 83;
        stepMark = step % 128;
        String result;
        if (step % 2 == 0) {
            Object[] args = new Object[0];
            args[1] = value;
            result = String.format(this.getLocale(), this.formatString, args);
        } else {
            result = String.format(this.getLocale(), this.formatString, value);
        }
        int step2 = stepMark + 49;
        stepCount = step2 % 128;
        int parity = step2 % 2;
        return result;
    }

    @Override
    public double parse(String value) {
        int step = stepMark + 17;
        stepCount = step % 128;
        String unitText = ((step % 2 != 0) ? key(new int[]{}, "", true) : key(new int[]{}, "", true)).intern();
        String numberText = value.replace(unitText, "");
        double result = Double.parseDouble(numberText);
        int step2 = stepMark + 65;
        stepCount = step2 % 128;
        if (step2 % 2 != 0) {
            ((UnitsSpeed) null).superHashCode();
            return result;
        }
        return result;
    }

    // Decodes a slice of the table using bit flags, rotation, reversal and a subtraction.
    private static String key(int[] params, String bits, boolean reverse) {
        try {
            byte[] flags = bits.getBytes("ISO-8859-1");
            int start = params[0];
            int length = params[1];
            int subtract = params[2];
            int rotation = params[3];
            char[] table = UnitsSpeed.table;
            char[] chars = new char[length];
            System.arraycopy(table, start, chars, 0, length);
            if (flags != null) {
                int step = stepCount + 71;
                stepMark = step % 128;
                char[] shifted;
                int index;
                char previous;
                if (step % 2 == 0) {
                    shifted = new char[length];
                    index = 0;
                    previous = '\u0001';
                } else {
                    shifted = new char[length];
                    index = 0;
                    previous = '\0';
                }
                for (; index < length; index++) {
                    if (flags[index] == 1) {
                        shifted[index] = (char) ((chars[index] << 1) + 1 - previous);
                    } else {
                        shifted[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = shifted[index];
                }
                chars = shifted;
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                int index = 0;
                while (index < length) {
                    reversed[index] = chars[(length - index - 1)];
                    index++;
                    int step = stepCount + 39;
                    stepMark = step % 128;
                    int parity = step % 2;
                }
                chars = reversed;
            }
            if (subtract > 0) {
                int index = 0;
                while (index < length) {
                    int step = stepCount + 17;
                    stepMark = step % 128;
                    if (step % 2 == 0) {
                        chars[index] %= params[5];
                        index += 86;
                        continue;
                    }
                    chars[index] -= params[2];
                    index++;
                }
            }
            return new String(chars);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
