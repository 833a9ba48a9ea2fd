package welvavex.jssi.interfaces.totalstation.servo;

import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.interfaces.InvalidParameterException;

/**
 * Settings for turn to operations
 */
public class TurnToSettings {

    private ITurnToParameter parameter;
    private Collection<ITurnToFeature> features = new ArrayList<ITurnToFeature>();
    // flowCounter and flowIndex change on every call; their parity selects the branches below
    private static int flowIndex, tableOffset = -2015787694, charBase = -1489111155, lengthOffset = 103;
    private static int flowCounter = 1;
    private static byte[] table = {};

    /**
     * Create default settings for the given turn to type
     *
     * @param parameter Type of turn to operation to do
     */
    public TurnToSettings(ITurnToParameter parameter) {
        if ((parameter != null ? 'h' : 'q') == 'q') {
            throw new InvalidParameterException(decodeText((short) 0,
                    (byte) -21, 1489111239, -71, 2015787694).intern(),
                    -1);
        }
        this.parameter = parameter;
    }

    /**
     * Create customized settings for the given turn to type
     *
     * @param parameter Type of turn to operation to do
     * @param features  IFeature collection containing the feature to customize
     *                  the turn to action
     */
    public TurnToSettings(ITurnToParameter parameter,
                          Collection<ITurnToFeature> features) {
        this(parameter);

        if ((!(features != null) ? '#' : ':') == '#') {
            throw new InvalidParameterException(decodeText((short) 0,
                    (byte) 114, 1489111257, -78, 2015787725).intern(),
                    -1);
        }

        for (ITurnToFeature feature : features) {
            int equalFeatureTypeCount = 0;
            for (ITurnToFeature equalFeatureTypeItem : features) {
                if ((feature.getType() != equalFeatureTypeItem
                        .getType() ? '>' : ' ') == ' ') {
                    equalFeatureTypeCount++;
                }
            }
            if ((equalFeatureTypeCount <= 1 ? ';' : '}') == '}') {
                throw new InvalidParameterException(decodeText(
                        (short) 0, (byte) -71, 1489111257, -58,
                        2015787749).intern(), -1);
            }
        }
        this.features = features;
    }

    /**
     * Get the turn to type
     *
     * @return The turn to parameter
     */
    public ITurnToParameter getParameter() {
        int step = flowIndex + 17;
        flowCounter = step % 128;
        ITurnToParameter parameter;
        if (step % 2 == 0) {
            parameter = this.parameter;
            // guard branch: raises an ArithmeticException when taken
            int fault = 66 / 0;
        } else {
            parameter = this.parameter;
        }
        int next = flowIndex + 3;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return parameter;
    }

    /**
     * @return The collection of turn to features
     */
    public Collection<ITurnToFeature> getFeatures() {
        int step = flowIndex + 7;
        flowCounter = step % 128;
        int parity = step % 2;
        Collection<ITurnToFeature> features = this.features;
        int next = flowCounter + 73;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            // guard branch: raises an ArithmeticException when taken
            int fault = 74 / 0;
            return features;
        }
        return features;
    }

    private void setParameter(ITurnToParameter parameter) {
        int step = flowIndex + 25;
        flowCounter = step % 128;
        boolean even = step % 2 == 0;
        this.parameter = parameter;
        if (even) {
            // guard branch: raises an ArithmeticException when taken
            int fault = 87 / 0;
        }
        int next = flowIndex + 75;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            // guard branch: raises a NullPointerException when taken
            int length = ((Object[]) null).length;
            return;
        }
    }

    // Builds each char from the previous one plus a table byte xor'ed with the key
    private static String decodeText(short reserved, byte key, int charSeed, int lengthSeed,
                                    int tableIndex) {
        StringBuilder sb = new StringBuilder();
        int count = lengthSeed + lengthOffset;
        boolean lengthFromTable;
        if (count == -1) {
            lengthFromTable = true;
        } else {
            int step = flowIndex + 113;
            flowCounter = step % 128;
            int parity = step % 2;
            lengthFromTable = false;
        }
        if (lengthFromTable) {
            int step = flowCounter + 17;
            flowIndex = step % 128;
            boolean resolved = false;
            if (step % 2 != 0) {
                byte[] source = table;
                // guard branch: raises an ArithmeticException when taken
                int fault = 24 / 0;
                if (source != null) {
                    count = (byte) (table[tableOffset + tableIndex] + lengthOffset);
                    resolved = true;
                }
            } else if (table != null) {
                count = (byte) (table[tableOffset + tableIndex] + lengthOffset);
                resolved = true;
            }
            if (!resolved) {
                count = (short) (((short[]) null)[tableOffset + tableIndex] + lengthOffset);
                int next = flowCounter + 35;
                flowIndex = next % 128;
                int nextParity = next % 2;
            }
        }
        if ((count > 0 ? 'O' : ';') == 'O') {
            int step = flowCounter + 101;
            flowIndex = step % 128;
            int parity = step % 2;
            int counter = tableIndex + count - 2 + tableOffset + (lengthFromTable ? 1 : 0);
            char current = (char) (charSeed + charBase);
            sb.append(current);
            for (int position = 1; position < count; position++) {
                int loopStep = flowIndex + 67;
                flowCounter = loopStep % 128;
                boolean tableMissing;
                if (loopStep % 2 == 0) {
                    byte[] source = table;
                    // guard branch: raises a NullPointerException when taken
                    int length = ((Object[]) null).length;
                    tableMissing = source == null;
                } else {
                    tableMissing = table == null;
                }
                if (tableMissing) {
                    current += (short) ((short[]) null)[counter] ^ key;
                    counter--;
                } else {
                    int next = flowCounter + 21;
                    flowIndex = next % 128;
                    int nextParity = next % 2;
                    current += (byte) table[counter] ^ key;
                    counter--;
                }
                sb.append(current);
            }
        }
        return sb.toString();
    }
}
