/*
 * Defines six camera kinds as enum-style constants, each with a name and a consecutive int code,
 * and converts between constant and code through swigValue and swigToEnum. Each name is rebuilt at
 * class load by decodeString, which uses the four static keys, so those keys must be declared
 * above the constants.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import welvavex.jssi.internal.CharPairScrambler;

public final class CameraInformationProxy
{
    private static char decodeKeyA = 0xa172;
    private static char decodeKeyB = 0xf6f8;
    private static char decodeKeyC = 0xc9ac;
    private static char decodeKeyD = 0x6235;

    /**
     * Static fields initialise in textual order, so swigNext still holds its default zero here and
     * these six constants get codes 0 through 5; the later swigNext = 0 initialiser runs after
     * them.
     */
    public static final CameraInformationProxy CI_Default = new CameraInformationProxy(decodeString("").intern());
    public static final CameraInformationProxy CI_Tele = new CameraInformationProxy(decodeString("").intern());
    public static final CameraInformationProxy CI_Measure = new CameraInformationProxy(decodeString("").intern());
    public static final CameraInformationProxy CI_Overview = new CameraInformationProxy(decodeString("").intern());
    public static final CameraInformationProxy CI_Panorama = new CameraInformationProxy(decodeString("").intern());
    public static final CameraInformationProxy CI_Plummet = new CameraInformationProxy(decodeString("").intern());

    public final int swigValue()
    {
        return swigValue;
    }

    @Override
    public final String toString()
    {
        return swigName;
    }

    /**
     * The constant at index swigValue is tried first, so 2 returns CI_Measure directly; otherwise
     * all entries are scanned.
     */
    public static CameraInformationProxy swigToEnum(int swigValue)
    {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
        {
            if (swigValues[i].swigValue == swigValue)
            return swigValues[i];
        }
        throw new IllegalArgumentException(decodeString("").intern()+CameraInformationProxy.class+decodeString("").intern()+ swigValue);
    }

    private CameraInformationProxy(String swigName)
    {
        this.swigName = swigName;
        swigValue = swigNext++;
    }

    /**
     * Moving swigNext past an explicit code lets any following one-argument constant continue from
     * it, e.g. 10 then 11.
     */
    private CameraInformationProxy(String swigName, int swigValue)
    {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue+1;
    }

    private CameraInformationProxy(String swigName, CameraInformationProxy swigEnum)
    {
        this.swigName = swigName;
        swigValue = swigEnum.swigValue;
        swigNext = swigValue+1;
    }

    /**
     * Input length must be even because each step reads ret[k+1]; the scrambler's output is read
     * back from decodeArray, with keys passed in the order B, C, A, D.
     */
    private static String decodeString(String encoded)
    {
        char[] ret = encoded.toCharArray();
        char[] arg = new char[ret.length];
        char[] decodeArray = new char[2];
        // characters are decoded two at a time
        for (int k = 0; k < ret.length; )
        {
            decodeArray[0] = ret[k]; decodeArray[1] = ret[k + 1];
            CharPairScrambler.scramblePair( decodeArray, decodeKeyB, decodeKeyC, decodeKeyA, decodeKeyD);
            arg[k] = decodeArray[0]; arg[k + 1] = decodeArray[1];
            k += 2;
        }
        // the first decoded character holds the length of the text
        return new String(arg, 1, arg[0]);
    }

    /**
     * Listed in code order for the index fast path; declared after the constants, since earlier
     * they would still be null.
     */
    private static CameraInformationProxy[] swigValues = {
         CI_Default,
         CI_Tele,
         CI_Measure,
         CI_Overview,
         CI_Panorama,
         CI_Plummet,
    };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
