/*
 * Defines two flip modes as enum-style constants with codes 0 and 1, mapped both ways by swigValue
 * and swigToEnum. Names and message pieces come from decodeString, which reads a character count
 * and signed byte deltas from encodedData. The decode fields sit above the constants because
 * static initialisers run in order.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

public final class FlipTypeProxy
{
    private static int decodeOffset = -739999688;
    private static int decodeXorKey = -1009641406;
    private static byte[] encodedData = {};
    private static int decodeShift = 49;

    /**
     * Offset and skip cancel to a table index: -739999688 plus 739999708 gives 20 here, and 33 for
     * the next constant.
     */
    public static final FlipTypeProxy FT_NotFlipped = new FlipTypeProxy(decodeString((short) 0, (byte) 0, 1009641476, -50, 739999708).intern());
    public static final FlipTypeProxy FT_HorizontalAndVertical = new FlipTypeProxy(decodeString((short) 0, (byte) 0, 1009641476, -50, 739999721).intern());

    public final int swigValue()
    {
        return swigValue;
    }

    @Override
    public final String toString()
    {
        return swigName;
    }

    public static FlipTypeProxy swigToEnum(int swigValue)
    {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
        {
            if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        }
        // After adding decodeOffset, these message pieces start at table indexes 0 and 8.
        throw new IllegalArgumentException(decodeString((short) 0, (byte) 0, 1009641484, -50, 739999688).intern()+FlipTypeProxy.class+decodeString((short) 0, (byte) 0, 1009641438, -50, 739999696).intern()+ swigValue);
    }

    private FlipTypeProxy(String swigName)
    {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    private FlipTypeProxy(String swigName, int swigValue)
    {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private FlipTypeProxy(String swigName, FlipTypeProxy swigEnum)
    {
        this.swigName = swigName;
        swigValue = swigEnum.swigValue;
        swigNext = swigValue+1;
    }

    /**
     * decodeShift is 49, so length starts at -1 and fromTable is set; the stored byte plus 49, cut
     * to a byte, becomes the character count.
     */
    private static String decodeString(short i,byte xorLocal, int keyLocal, int add, int skip)
    {
        StringBuilder ret = new StringBuilder();
        int length = decodeShift - 50;
        boolean fromTable = length == -1;
        // the length is read from the table when the shift does not give it directly
        if (fromTable)
            length = (byte) (encodedData[decodeOffset + skip] + decodeShift);
        // A count of zero or less returns an empty string.
        if (length > 0)
        {
            // With fromTable this is start + length - 1, the last delta; the loop walks back to
            // start + 1 and never rereads the count byte at start.
            int j = skip + length - 2 + decodeOffset + (fromTable ? 1 : 0);
            // The int sum wraps before being cut to 16 bits.
            char c = (char) (keyLocal + decodeXorKey);
            ret.append(c);

            // each further character is the previous one plus a delta from the table
            for (int k = 1; k < length; k++)
            {
                // The byte cast sign-extends, so each step moves the character by -128 to 127, and
                // char addition wraps modulo 65536.
                c += (byte) encodedData[j];
                j--;
                ret.append(c);
            }
        }
        return ret.toString();
    }

    private static FlipTypeProxy[] swigValues = {
         FT_NotFlipped,
         FT_HorizontalAndVertical,
    };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
