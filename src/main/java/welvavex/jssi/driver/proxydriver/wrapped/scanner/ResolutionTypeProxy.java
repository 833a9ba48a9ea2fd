/*
 * Defines a closed set of seven resolution-type constants, each pairing a name string built by
 * decodeTable with a sequential integer. Class initialization runs top to bottom: the character
 * table is assigned first, each constant then takes the next swigNext number (0 through 6), and
 * swigValues collects them in that order. swigToEnum maps an integer back to its constant.
 */
package welvavex.jssi.driver.proxydriver.wrapped.scanner;

public final class ResolutionTypeProxy {
    /**
     * Declared before the constants so it is assigned before their initializers call decodeTable.
     */
    private static char[] encodedChars = {};

    public static final ResolutionTypeProxy ResolutionType_Angular =
        new ResolutionTypeProxy(decodeTable(20, 22, '\0').intern());
    public static final ResolutionTypeProxy ResolutionType_Spatial =
        new ResolutionTypeProxy(decodeTable(42, 22, '\u7436').intern());
    public static final ResolutionTypeProxy ResolutionType_PresetAngles =
        new ResolutionTypeProxy(decodeTable(64, 27, '\uf665').intern());
    public static final ResolutionTypeProxy ResolutionType_PresetSpatials =
        new ResolutionTypeProxy(decodeTable(91, 29, '\u6689').intern());
    public static final ResolutionTypeProxy ResolutionType_TimeBased =
        new ResolutionTypeProxy(decodeTable(120, 24, '\0').intern());
    public static final ResolutionTypeProxy ResolutionType_Speed =
        new ResolutionTypeProxy(decodeTable(144, 20, '\u28db').intern());
    public static final ResolutionTypeProxy ResolutionType_PresetSpeed =
        new ResolutionTypeProxy(decodeTable(164, 26, '\0').intern());
    
    public final int swigValue() {
        return swigValue;
    }

    @Override
    public final String toString() {
        return swigName;
    }

    /**
     * Tries the array slot equal to the value first, which works while each constant's position
     * matches its number; e.g. 3 returns ResolutionType_PresetSpatials directly. Otherwise it
     * scans every entry and throws if none matches, e.g. for 7 or -1.
     */
    public static ResolutionTypeProxy swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
        {
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		}
        throw new IllegalArgumentException(decodeTable(0,8,'\ue167').intern()
            + ResolutionTypeProxy.class + decodeTable(8,12,'\u6f70').intern()
            + swigValue);
    }

    private ResolutionTypeProxy(String swigName) {
        this.swigName = swigName;
        // The value comes from the shared counter, so a constant's number depends on its position
        // among the declarations.
        swigValue = swigNext++;
    }

    private ResolutionTypeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // Later constants made without a value continue from here; e.g. a value of 10 makes the
        // next one 11.
        swigNext = swigValue+1;
    }

    private ResolutionTypeProxy(String swigName, ResolutionTypeProxy swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    // Decodes a string from the XOR-encoded character table.
    private static String decodeTable(int start, int len, char key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; ++i) {
            // The XOR result is a long cast to char, so only its low 16 bits count.
            chars[i] = (char)((int)encodedChars[start + i] ^ i * -4876464661233846038L ^ key);
        }
        String res = new String(chars);
        return res;
    }
    
    private final String swigName;
    private final int swigValue;
    private static ResolutionTypeProxy[] swigValues
     = { ResolutionType_Angular, ResolutionType_Spatial, ResolutionType_PresetAngles,
                 ResolutionType_PresetSpatials, ResolutionType_TimeBased, 
                 ResolutionType_Speed, ResolutionType_PresetSpeed };
    /**
     * Its initializer runs after the constants, resetting the counter to 0 once they have taken
     * their numbers.
     */
    private static int swigNext = 0;
}
