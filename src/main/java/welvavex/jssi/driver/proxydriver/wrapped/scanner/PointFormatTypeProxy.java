/*
 * Defines three fixed point-format constants, each holding a name and an integer code, and
 * converts between a constant and its code. The codes follow construction order, giving 0, 1 and
 * 2. Each name is built by decodeString from a per-constant char key, two key strings and
 * StringCipher.transform. swigToEnum first tries the array slot at the given index, then searches
 * linearly, and throws IllegalArgumentException when no constant matches. The static counters
 * stateToken and stateIndex are updated modulo 128 by most methods, and their parity chooses
 * between branches that read the same field.
 */
package welvavex.jssi.driver.proxydriver.wrapped.scanner;

import welvavex.jssi.internal.StringCipher;

public final class PointFormatTypeProxy 
{

    private static int stateToken = 1;
    private static long spareLong;
    /**
     * XORed into every decoded character, and only its low 16 bits survive the cast to char.
     */
    private static int decodeKey = -318304066;
    private static char spareChar;
    public static final PointFormatTypeProxy PointFormat_CartesianCoordinates = new PointFormatTypeProxy(decodeString(0, '\u659f', "", "", "").intern());
    public static final PointFormatTypeProxy PointFormat_CartesianCoordinatesAndLuminance = new PointFormatTypeProxy(decodeString(0, '\u472d', "", "", "").intern());
    public static final PointFormatTypeProxy PointFormat_CartesianCoordinatesLuminanceRGB = new PointFormatTypeProxy(decodeString(0, '\ud394', "", "", "").intern());
    private static PointFormatTypeProxy[] swigValues = new PointFormatTypeProxy[]{PointFormat_CartesianCoordinates, PointFormat_CartesianCoordinatesAndLuminance, PointFormat_CartesianCoordinatesLuminanceRGB};
    /**
     * Declared after the constants, so their constructors count up from the default 0; this
     * initializer then sets the counter back to 0.
     */
    private static int swigNext = 0;
    private static int stateIndex;

    private final String swigName;
    private final int swigValue;

    static {
        // Runs after the field initializers have built the constants, seeding stateIndex from
        // stateToken.
        int step = stateToken + 37;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final int swigValue() {
        stateIndex = (stateToken + 1) % 128;
        // The counter writes before and after this read do not change the returned code.
        int tmp = swigValue;
        stateIndex = (stateToken + 19) % 128;
        return tmp;
    }

    @Override
    public final String toString() {
        int step = stateToken + 71;
        stateIndex = step % 128;
        String tmp;
        if (step % 2 != 0) {
            tmp = swigName;
            int length = ((Object[]) null).length;
        } else {
            tmp = swigName;
        }

        stateToken = (stateIndex + 91) % 128;
        return tmp;
    }

    public static PointFormatTypeProxy swigToEnum(int value) {
        stateIndex = (stateToken + 5) % 128;
        lookup:
        {
            // Only values 0 to 2 can use the fast path. For example, 2 selects
            // PointFormat_CartesianCoordinatesLuminanceRGB if its code is 2.
            if (value < swigValues.length && value >= 0) {
                int step = stateIndex + 23;
                stateToken = step % 128;
                if (step % 2 == 0) {
                    int current = swigValues[value].swigValue;
                    int quotient = 53 / 0;
                    if (current != value) {
                        break lookup;
                    }
                } else if (swigValues[value].swigValue != value) {
                    break lookup;
                }

                PointFormatTypeProxy proxy = swigValues[value];
                stateToken = (stateIndex + 41) % 128;
                return proxy;
            }
        }

        // Fall back to a linear search when the value is not at its own index
        for (int index = 0; index < swigValues.length; index++) {
            // Every candidate is compared by its stored code rather than its position, so
            // constants whose codes differ from their index are still found.
            stateIndex = (stateToken + 79) % 128;
            if (swigValues[index].swigValue == value) {
                return swigValues[index];
            }
        }

        // Reached for any value that no constant carries, such as a negative one.
        throw new IllegalArgumentException(decodeString(0, '\0', "", "", "").intern() + PointFormatTypeProxy.class + decodeString(0, '\0', "", "", "").intern() + value);
    }

    private PointFormatTypeProxy(String swigName) {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    private PointFormatTypeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // Later constants built with the one-argument constructor continue numbering from this
        // explicit code.
        swigNext = swigValue + 1;
    }

    private PointFormatTypeProxy(String swigName, PointFormatTypeProxy proxy) {
        this.swigName = swigName;
        // Copies another constant's code so that both constants answer to the same value.
        swigValue = proxy.swigValue;
        swigNext = swigValue + 1;
    }

    private static String decodeString(int reserved, char charKey, String str1, String str2, String codedString)
    {
        char mc_carray[] = codedString.toCharArray();
        char tmp_carray[] = str2.toCharArray();
        char tmp2_carray[] = str1.toCharArray();
        char key_carray[] = (char[])tmp2_carray.clone();
        char state_carray[] = (char[])tmp_carray.clone();
        // Mixes charKey into the first key character before the loop, so the same key strings give
        // different output for different char keys.
        key_carray[0x0] ^= charKey;
        // Multiplying by 1 leaves the value unchanged, but this line requires the state string to
        // have at least three characters.
        state_carray[0x2] *= 0x1;
        char tmp_char[] = new char[mc_carray.length];

        int i = 0;
        while (i < tmp_char.length)
        {
            stateIndex = ((stateToken + 15) % 128);
            // Called before each character is produced, with the character's position, so
            // key_carray can differ at every step.
            StringCipher.transform(key_carray, state_carray, i);
            // The key slot rotates through (i + 3) % 4: position 0 uses key index 3 and position 1
            // uses index 0. The key string therefore needs at least four characters.
            tmp_char[i] = ((char)((mc_carray[i] ^ key_carray[((i + 3) % 4)]) ^ PointFormatTypeProxy.decodeKey));
            i++;
            stateIndex = ((stateToken + 75) % 128);
        }
        String decoded = new String(tmp_char);
        return decoded;
    }
}
