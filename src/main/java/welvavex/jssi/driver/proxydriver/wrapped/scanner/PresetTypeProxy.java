package welvavex.jssi.driver.proxydriver.wrapped.scanner;

public final class PresetTypeProxy 
{
    private static long decodeKey = -4308520889172840951L;
    private static int stateToken = 1;
    private static char[] encodedChars = new char[0];
    public static final PresetTypeProxy PresetType_Coarse = new PresetTypeProxy(decodeSlice(20, 17, '\uba02').intern());
    public static final PresetTypeProxy PresetType_Standard = new PresetTypeProxy(decodeSlice(37, 19, '\uf977').intern());
    public static final PresetTypeProxy PresetType_Fine = new PresetTypeProxy(decodeSlice(56, 15, '\000').intern());
    public static final PresetTypeProxy PresetType_SuperFine = new PresetTypeProxy(decodeSlice(71, 20, '\000').intern());
    private static PresetTypeProxy[] swigValues = new PresetTypeProxy[]{PresetType_Coarse, PresetType_Standard, PresetType_Fine, PresetType_SuperFine};
    private static int swigNext = 0;
    private static int stateIndex;

    private final String swigName;
    private final int swigValue;

    static {
        int step = stateToken + 87;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            ((PresetTypeProxy) null).hashCode();
        }
    }

    public final int swigValue() {
        int step = stateToken + 95;
        stateIndex = step % 128;
        int tmp;
        if (step % 2 == 0) {
            tmp = swigValue;
        } else {
            tmp = swigValue;
            ((PresetTypeProxy) null).hashCode();
        }

        return tmp;
    }

    @Override
    public final String toString() {
        stateToken = (stateIndex + 59) % 128;
        String tmp = swigName;
        stateToken = (stateIndex + 89) % 128;
        return tmp;
    }

    public static PresetTypeProxy swigToEnum(int value) {
        if (value < swigValues.length && value >= 0) {
            int step = stateIndex + 73;
            stateToken = step % 128;
            if (step % 2 != 0) {
                if (swigValues[value].swigValue == value) {
                    return swigValues[value];
                }
            } else {
                int current = swigValues[value].swigValue;
                int length = ((Object[]) null).length;
                if (current == value) {
                    return swigValues[value];
                }
            }
        }

        // Fall back to a linear search when the value is not at its own index
        stateToken = (stateIndex + 93) % 128;
        for (int index = 0; index < swigValues.length; ++index) {
            stateToken = (stateIndex + 91) % 128;
            if (swigValues[index].swigValue == value) {
                return swigValues[index];
            }
        }

        throw new IllegalArgumentException(decodeSlice(0, 8, '\u0000').intern() + PresetTypeProxy.class + decodeSlice(8, 12, '\u0000').intern() + value);
    }

    private PresetTypeProxy(String swigName) {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    private PresetTypeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private PresetTypeProxy(String swigName, PresetTypeProxy proxy) {
        this.swigName = swigName;
        swigValue = proxy.swigValue;
        swigNext = swigValue + 1;
    }

    private static String decodeSlice(int offset, int length, char key)
    {
        stateToken = (stateIndex + 63) % 128;
        char[] decoded = new char[length];

        int index = 0;
        while (index < length)
        {
            decoded[index] = ((char)((encodedChars[(index + offset)] ^ (index * PresetTypeProxy.decodeKey)) ^ key));
            index++;
        }

        String result = new String(decoded);
        int step = stateToken + 113;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            return result;
        }

        int quotient = 73 / 0;
        return result;
    }
}
