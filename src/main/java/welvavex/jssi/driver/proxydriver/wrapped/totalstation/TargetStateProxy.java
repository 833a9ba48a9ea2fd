/*
 * Defines the two locking states of a target as fixed constants, each pairing a name with an
 * integer code. The static block first calls initStatics to set the lookup table, key and flags,
 * then builds each name with decode. The constructor numbers the constants in order from swigNext,
 * and swigValues keeps them in code order so that swigToEnum can turn a code back into its
 * constant. Each method also moves the shared static counters opCounter and lastOp on by fixed
 * steps modulo 128, and the parity of those counters picks which branch runs.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Locking states of a target.
 */
public final class TargetStateProxy
{
	public final static TargetStateProxy TS_Locked;
	public final static TargetStateProxy TS_Unlocked;

	/**
	 * Returns the integer code the constant was built with. Before and after reading it, the
	 * method moves lastOp and opCounter on by fixed steps modulo 128 and branches on their parity.
	 */
	public final int swigValue()
	{
        int sum = lastOp + 41;
        int next = sum % 128;
        opCounter = next;
        int value;
        if (sum % 2 == 0)
        {
            value = swigValue;
            int unused = 13 / 0;
        } else
        {
            value = swigValue;
        }
        next += 35;
        lastOp = next % 128;
        if (next % 2 != 0)
        {
            int unused = 76 / 0;
        }
        return value;
	}

	/**
	 * Returns the decoded name stored at construction, reached after two counter updates whose
	 * parity picks the branch.
	 */
	@Override
	public final String toString()
    {
        int counter = opCounter;
        int i = counter + 65;
        lastOp = i % 128;
        if (i % 2 == 0)
        {
            String name = swigName;
            counter += 95;
            lastOp = counter % 128;
            if (counter % 2 == 0)
            {
                return name;
            }
            throw null;
        } else
        {
            throw null;
        }
    }

    /**
     * Maps an integer code back to its constant. Here the codes equal array positions (TS_Locked
     * 0, TS_Unlocked 1), so swigToEnum(1) is answered by the indexed check. A code whose slot
     * holds another value falls to the linear scan, and a code matching no constant, such as 7 or
     * -1, raises IllegalArgumentException whose message joins two decoded strings, the class and
     * the code.
     */
    public static TargetStateProxy swigToEnum(int swigValue)
    {
        int i = lastOp + 79;
        opCounter = i % 128;
        // The bounds tests run before the array access, so a negative or too large code goes to
        // the scan instead of throwing ArrayIndexOutOfBoundsException.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        {
            return swigValues[swigValue];
        }
        for (i = 0; i < swigValues.length;)
        {
            int j = lastOp + 113;
            opCounter = j % 128;
            if (swigValues[i].swigValue == swigValue)
            {
                j = opCounter + 65;
                lastOp = j % 128;
                return swigValues[i];
            }
            j = opCounter + 101;
            lastOp = j % 128;
            i++;
        }

        throw new IllegalArgumentException((new StringBuilder()).append(decode(null, null, "", View.MeasureSpec.getSize(0) + 127).intern()).append(TargetStateProxy.class).append(decode(null, null, "", ImageFormat.getBitsPerPixel(0) + 128).intern()).append(swigValue).toString());
    }

    /**
     * Takes the next sequential code from swigNext and advances it; the static block uses only
     * this form, so TS_Locked gets 0 and TS_Unlocked gets 1.
     */
    private TargetStateProxy(String s)
    {
        swigName = s;
        int i = swigNext;
        swigNext = i + 1;
        swigValue = i;
    }

    /**
     * Uses an explicit code and moves the sequence past it, so a later sequential constant would
     * get i + 1.
     */
    private TargetStateProxy(String s, int i)
    {
        swigName = s;
        swigValue = i;
        swigNext = i + 1;
    }

    /**
     * Gives the new name the same code as an existing constant, so the two compare equal by code.
     */
    private TargetStateProxy(String s, TargetStateProxy targetstateproxy)
    {
        swigName = s;
        swigValue = targetstateproxy.swigValue;
        swigNext = targetstateproxy.swigValue + 1;
    }

    // Counters driving the opaque branch conditions.
    private static int opCounter;
    /**
     * Lookup table in code order, filled once both constants exist; swigToEnum reads it.
     */
    private static TargetStateProxy swigValues[];
    private static int swigNext;
    private final String swigName;
    private final int swigValue;
    private static int lastOp;
    private static boolean useBytes;
    private static char decodeTable[];
    private static int subtractKey;
    private static boolean useChars;

    static 
    {
        opCounter = 1;
        // Must run before the first decode call, because decode reads the table, key and flags
        // that initStatics sets.
        initStatics();
        TS_Locked = new TargetStateProxy(decode(null, null, "", 127 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern());
        TS_Unlocked = new TargetStateProxy(decode(null, null, "", (ViewConfiguration.getEdgeSlop() >> 16) + 127).intern());
        swigValues = (new TargetStateProxy[] {TS_Locked, TS_Unlocked});
        // Resets the sequence once the constants have taken codes 0 and 1.
        swigNext = 0;
        int i = opCounter + 3;
        lastOp = i % 128;
        if (i % 2 != 0) {
            int unused = 79 / 0;
        }
    }

    /**
     * Decodes a string from the bytes of {@code byteSource}, the chars of {@code charSource}
     * or {@code ints}, looked up in the decode table.
     */
    private static String decode(String charSource, int ints[], String byteSource, int offset)
    {
        // With useBytes set, which is how initStatics leaves it, only the byte path runs. That
        // path walks the input from its last byte to its first, so for a three-byte input
        // result[0] comes from bytes[2], and each char is the table entry at that byte plus
        // offset, minus subtractKey.
        try
        {
            int index = 0;
            // getBytes with a charset name can throw the checked UnsupportedEncodingException,
            // which the catch passes on through rethrow.
            byte bytes[] = byteSource != null ? byteSource.getBytes("") : null;
            char chars[] = charSource != null ? charSource.toCharArray() : null;
            char table[] = decodeTable;
            int key = subtractKey;
            if (!useBytes)
            {
                if (useChars)
                {
                    int sum = lastOp + 105;
                    opCounter = sum % 128;
                    int length = chars.length;
                    char result[] = new char[length];
                    if (sum % 2 == 0)
                    {
                        index = 1;
                    }
                    for (; index < length; index++)
                    {
                        result[index] = (char)(table[chars[length - 1 - index] - offset] - key);
                    }
                    return new String(result);
                }
                int length = ints.length;
                char result[] = new char[length];
                while (index < length)
                {
                    int sum = opCounter + 21;
                    lastOp = sum % 128;
                    if (sum % 2 != 0)
                    {
                        result[index] = (char)(table[ints[(length >> 1) + index] * offset] / key);
                        index += 74;
                        continue;
                    }
                    result[index] = (char)(table[ints[length - 1 - index] - offset] - key);
                    index++;
                }
                return new String(result);
            }
            int length = bytes.length;
            char result[] = new char[length];
            for (int j = 0; j < length; j++)
            {
                result[j] = (char)(table[bytes[length - 1 - j] + offset] - key);
            }
            return new String(result);
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the table, the subtracted key and the path flags that decode reads; the static block
     * calls it first.
     */
    static void initStatics()
    {
        decodeTable = new char[0];
        subtractKey = 97;
        useBytes = true;
        useChars = true;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Because T is erased, this cast is not checked at runtime and the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

}
