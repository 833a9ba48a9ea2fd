package welvavex.jssi.components.core.format;

public class AngleTypeGon extends AngleType {
    private static char[] grid = {};
    private static char gridWidth = '\u0003';
    // Control-flow counters
    private static int stepCount;
    private static int stepMark = 1;

    public AngleTypeGon() {
    }

    @Override
    String getFormatString(int precision) {
        StringBuilder localStringBuilder = new StringBuilder().append(key(2, (byte) 43, "").intern());
        localStringBuilder.append(precision);
        localStringBuilder.append(key(5, (byte) 89, "").intern());
        String formatString = localStringBuilder.toString();
        int step = stepCount + 5;
        stepMark = step % 128;
        int parity = step % 2;
        return formatString;
    }

    @Override
    double toRadians(double value) {
        int step = stepCount + 97;
        stepMark = step % 128;
        int parity = step % 2;
        int step2 = stepCount + 63;
        stepMark = step2 % 128;
        int parity2 = step2 % 2;
        return value / 200.0D * 3.141592653589793D;
    }

    @Override
    double fromRadians(double value) {
        int step = stepMark + 79;
        stepCount = step % 128;
        int parity = step % 2;
        value = value * 200.0D / 3.141592653589793D;
        int step2 = stepMark + 83;
        stepCount = step2 % 128;
        if (step2 % 2 != 0) {
            int length = ((Object[]) null).length;
            return value;
        }
        return value;
    }

    // Decodes a string by pairwise substitution on a character grid.
    private static String key(int length, byte offset, String data) {
        char[] chars = data.toCharArray();
        char[] grid = AngleTypeGon.grid;
        char width = AngleTypeGon.gridWidth;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            int step = stepCount + 77;
            stepMark = step % 128;
            int parity = step % 2;
            int step2 = stepCount + 125;
            stepMark = step2 % 128;
            int parity2 = step2 % 2;
            for (int i = 0; i < length; i += 2) {
                char c = chars[i];
                int j = i + 1;
                char c2 = chars[j];
                if (c != c2) {
                    int row = c / width;
                    int column = c % width;
                    int row2 = c2 / width;
                    int column2 = c2 % width;
                    if (column == column2) {
                        int shiftedRow = (row + width - 1) % width;
                        int shiftedRow2 = (row2 + width - 1) % width;
                        decoded[i] = grid[(shiftedRow * width + column)];
                        decoded[j] = grid[(shiftedRow2 * width + column2)];
                    } else if (row != row2) {
                        decoded[i] = grid[(row * width + column2)];
                        decoded[j] = grid[(row2 * width + column)];
                    } else {
                        int shiftedColumn = (column + width - 1) % width;
                        int shiftedColumn2 = (column2 + width - 1) % width;
                        decoded[i] = grid[(row * width + shiftedColumn)];
                        decoded[j] = grid[(row2 * width + shiftedColumn2)];
                        int step3 = stepCount + 53;
                        stepMark = step3 % 128;
                        int parity3 = step3 % 2;
                    }
                } else {
                    decoded[i] = (char) (c - offset);
                    decoded[j] = (char) (c2 - offset);
                }
            }
        }
        return new String(decoded);
    }
}
