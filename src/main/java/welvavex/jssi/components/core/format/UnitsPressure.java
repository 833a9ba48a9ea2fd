/*
 * UnitsPressure formats a number with a format string built once in the constructor: a decoded
 * prefix, the precision from the superclass, and a decoded suffix. format applies that string with
 * the superclass locale. parse converts nothing and instead throws a RuntimeException whose
 * message is built from a decoded pattern and the input text. The static counters stepCount and
 * stepMark are shared by every instance and are rewritten by format and key, but the value format
 * returns does not depend on them.
 */
package welvavex.jssi.components.core.format;

import java.util.Locale;

public class UnitsPressure extends Units {
    /**
     * key looks up each byte at its value plus 127, so a signed byte from -128 to 127 maps to
     * index 0 through 254.
     */
    private static char[] table = {};
    /**
     * Subtracted from each looked-up table char to give the output char.
     */
    private static int shift = 109;
    /**
     * While true, key takes the byte path and returns before decodeInts is ever read.
     */
    private static boolean decodeBytes = true;
    private static boolean decodeInts = true;
    // Control-flow counters
    private static int stepCount;
    private static int stepMark = 1;
    /**
     * Final and set only in the constructor, so every format call reuses the same pattern.
     */
    private final String formatString;

    public UnitsPressure() {
        // Passes the root locale and a precision of 0 to the superclass.
        super(Locale.ROOT, 0);
        StringBuilder localStringBuilder = new StringBuilder().append(key(null, "", null, 127).intern());
        localStringBuilder.append(getPrecision());
        localStringBuilder.append(key(null, "", null, 127).intern());
        this.formatString = localStringBuilder.toString();
    }

    @Override
    public String format(double value) {
        int step = stepMark + 79;
        stepCount = step % 128;
        int parity = step % 2;
        String result = String.format(getLocale(), this.formatString, new Object[]{Double.valueOf(value)});
        int step2 = stepCount + 93;
        stepMark = step2 % 128;
        int parity2 = step2 % 2;
        return result;
    }

    @Override
    public double parse(String key) {
        // The input fills the decoded pattern, and the result is the exception message.
        key = String.format(key(null, "", null, 127).intern(), new Object[]{key});
        throw new RuntimeException(key);
    }

    // Decodes the bytes in reverse order through the lookup table.
    private static String key(String longKey, String key, int[] startIndex, int base) {
        try {
            byte[] data = key.getBytes("");
            char[] table = UnitsPressure.table;
            int shift = UnitsPressure.shift;
            boolean decodeBytes = UnitsPressure.decodeBytes;
            int index = 0;
            int byteIndex = 1;
            if (decodeBytes) {
                int step = stepCount + 109;
                stepMark = step % 128;
                int dataLength;
                char[] temp;
                if (step % 2 == 0) {
                    dataLength = data.length;
                    temp = new char[dataLength];
                } else {
                    dataLength = data.length;
                    temp = new char[dataLength];
                    byteIndex = 0;
                }
                for (; byteIndex < dataLength; byteIndex++) {
                    // The bytes are read back to front, so with 3 bytes temp[0] comes from data[2]
                    // and temp[2] from data[0].
                    temp[byteIndex] = (char) (table[data[dataLength - 1 - byteIndex] + 127] - shift);
                }
                return new String(temp);
            }
            if (!decodeInts) {
                int dataLength = ((Object[]) null).length;
                char[] temp = new char[dataLength];
                for (; index < dataLength; index++) {
                    temp[index] = (char) (table[((int[]) null)[dataLength - 1 - index] - 127] - shift);
                }
                return new String(temp);
            }
            int step = stepMark + 21;
            stepCount = step % 128;
            int dataLength;
            char[] temp;
            if (step % 2 != 0) {
                dataLength = ((Object[]) null).length;
                temp = new char[dataLength];
                index = 1;
            } else {
                dataLength = ((Object[]) null).length;
                temp = new char[dataLength];
            }
            while (index < dataLength) {
                int loopStep = stepMark + 61;
                stepCount = loopStep % 128;
                if (loopStep % 2 != 0) {
                    temp[index] = (char) (table[((char[]) null)[dataLength * 1 % index] >>> 35] + shift);
                    index += 70;
                    continue;
                }
                temp[index] = (char) (table[((char[]) null)[dataLength - 1 - index] - 127] - shift);
                index++;
            }
            return new String(temp);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked exception passes through
     * undeclared, and the return type lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
