/*
 * Defines the idle and focusing states as enum-style constants with codes 0 and 1, mapped both
 * ways by swigValue and swigToEnum. decodeString cuts each name or message piece from encodedData
 * by start index and length, XORing entries with a position-scaled long key and a per-string char
 * key.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

public final class FocusStateProxy
{
    private static long decodeKey = 188222905757534755L;
    private static char[] encodedData = new char[]{};

    /**
     * Strings fill adjacent table ranges: message pieces 0-7 and 8-19, names 20-26 and 27-37, so
     * changing one length shifts every later skip.
     */
    public static final FocusStateProxy FS_Idle = new FocusStateProxy(decodeString(20, 7, '\0').intern());
    public static final FocusStateProxy FS_Focusing = new FocusStateProxy(decodeString(27, 11, '\u1613').intern());

    public final int swigValue()
    {
        return swigValue;
    }

    @Override
    public final String toString()
    {
        return swigName;
    }

    public static FocusStateProxy swigToEnum(int swigValue)
    {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
        {
            if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        }
        throw new IllegalArgumentException(decodeString(0, 8, '\0').intern()+FocusStateProxy.class+decodeString(8, 12, '\uf06a').intern()+ swigValue);
    }

    private FocusStateProxy(String swigName)
    {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    private FocusStateProxy(String swigName, int swigValue)
    {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private FocusStateProxy(String swigName, FocusStateProxy swigEnum)
    {
        this.swigName = swigName;
        swigValue = swigEnum.swigValue;
        swigNext = swigValue+1;
    }

    /**
     * Requires skip + add to stay within encodedData.length.
     */
    private static String decodeString(int skip, int add, char keyLocal)
    {
        char[] ret = new char[add];

        // each character is xored with its position times the key and with the local key
        for (int k = 0; k < add; k++)
        {
            // Multiplication binds tighter than XOR, so k * decodeKey is a long and only its low
            // 16 bits survive the char cast; at k = 0 that term is zero and only keyLocal applies.
            ret[k] = (char) (encodedData[skip + k] ^ k * decodeKey ^ keyLocal);
        }

        return new String(ret);
    }

    private static FocusStateProxy[] swigValues = {
         FS_Idle,
         FS_Focusing,
    };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
