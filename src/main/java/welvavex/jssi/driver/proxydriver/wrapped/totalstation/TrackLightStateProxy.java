/*
 * Defines the on and off states of the tracking light as two constants, each with a name and an
 * integer code. The static block sets four key chars through initStatics, then decrypts each
 * constant's name with XteaCipher, two chars at a time. The constructor numbers the constants in
 * order, and swigValues maps codes back to constants for swigToEnum. Every method advances the
 * shared counters opCounter and lastOp modulo 128 and branches on their parity.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import welvavex.licensing.internal.XteaCipher;

/**
 * States of the tracking light.
 */
public final class TrackLightStateProxy
{
	/**
	 * The track light is switched on.
	 */
	public final static TrackLightStateProxy TLS_On;
	/**
	 * The track light is switched off.
	 */
	public final static TrackLightStateProxy TLS_Off;

	/**
	 * Returns the constant's code on the branch chosen by the parity of lastOp plus 111.
	 */
	public final int swigValue()
	{
        int j = lastOp + 111;
        opCounter = j % 128;
        if (j % 2 != 0)
        {
            return swigValue;
        } else
        {
            throw null;
        }
	}

	/**
	 * Returns the decrypted name given at construction, after the shared counters are advanced.
	 */
	@Override
	public final String toString()
	{
        int i = opCounter + 41;
        lastOp = i % 128;
        i %= 2;
        String name = swigName;
        i = lastOp + 99;
        opCounter = i % 128;
        if (i % 2 != 0)
        {
            return name;
        } else
        {
            throw null;
        }
	}
	
	/**
	 * Finds the constant for a code. TLS_On holds 0 and TLS_Off holds 1, so swigToEnum(0) succeeds
	 * through the indexed check. Other codes go to the scan, and a code with no match raises
	 * IllegalArgumentException naming the class and the code.
	 */
	public static TrackLightStateProxy swigToEnum(int swigValue)
	{
        int base = lastOp;
        int i = base + 123;
        opCounter = i % 128;
        if (swigValue < swigValues.length)
        {
            base += 109;
            int next = base % 128;
            opCounter = next;
            if (swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            {
                next += 49;
                lastOp = next % 128;
                return swigValues[swigValue];
            }
        }
        for (i = 0; i < swigValues.length;)
        {
            int j = lastOp + 31;
            opCounter = j % 128;
            if (j % 2 != 0)
            {
                if (swigValues[i].swigValue == swigValue)
                {
                    return swigValues[i];
                }
                i++;
            } else
            {
                int current = swigValues[i].swigValue;
                throw null;
            }
        }

        throw new IllegalArgumentException((new StringBuilder()).append(decode("", 8 - View.getDefaultSize(0, 0)).intern()).append(TrackLightStateProxy.class).append(decode("", (ViewConfiguration.getTapTimeout() >> 16) + 12).intern()).append(swigValue).toString());
	}
    // Counters driving the opaque branch conditions.
    private static int opCounter;
    /**
     * Constants in code order, so a code doubles as an index.
     */
    private static TrackLightStateProxy swigValues[];
    private static int swigNext;
    private final String swigName;
    private final int swigValue;
    private static int lastOp;
    private static char keyD;
    private static char keyB;
    private static char keyC;
    private static char keyA;

    static 
    {
        opCounter = 1;
        // The keys must be set before decode runs, since decode passes them to every decrypt call.
        initStatics();
        TLS_On = new TrackLightStateProxy(decode("", 5 - TextUtils.indexOf("", '0', 0)).intern());
        TLS_Off = new TrackLightStateProxy(decode("", 7 - View.getDefaultSize(0, 0)).intern());
        swigValues = (new TrackLightStateProxy[] {
            TLS_On, TLS_Off
        });
        // Resets the sequence after the constants have taken codes 0 and 1.
        swigNext = 0;
        int i = lastOp + 115;
        opCounter = i % 128;
        if (i % 2 == 0) {
            int unused = 82 / 0;
        }
    }

    /**
     * Assigns the next code from swigNext and advances it.
     */
    private TrackLightStateProxy(String s)
    {
        swigName = s;
        int i = swigNext;
        swigNext = i + 1;
        swigValue = i;
    }

    /**
     * Uses the given code and moves the sequence to the value after it.
     */
    private TrackLightStateProxy(String s, int i)
    {
        swigName = s;
        swigValue = i;
        swigNext = i + 1;
    }

    /**
     * Shares an existing constant's code under a new name.
     */
    private TrackLightStateProxy(String s, TrackLightStateProxy tracklightstateproxy)
    {
        swigName = s;
        swigValue = tracklightstateproxy.swigValue;
        swigNext = tracklightstateproxy.swigValue + 1;
    }

    /**
     * Decodes the chars of {@code encoded} pairwise and returns the first {@code length} of them.
     */
    private static String decode(String encoded, int length)
    {
        // Decrypts the chars two at a time with XteaCipher.decrypt, passing the key chars in the
        // order keyB, keyA, keyC, keyD, and writes each pair back to the same positions. The input
        // must have an even length, because the loop reads chars[j + 1].
        char chars[] = null;
        if (encoded != null)
        {
            int sum = opCounter + 63;
            lastOp = sum % 128;
            chars = encoded.toCharArray();
            if (sum % 2 != 0)
            {
                int unused = 7 / 0;
            }
        }
        char result[] = new char[chars.length];
        char pair[] = new char[2];
        int j = 0;
        for (; j < chars.length; j += 2)
        {
            int sum = opCounter + 91;
            lastOp = sum % 128;
            pair[0] = chars[j];
            int next = j + 1;
            pair[1] = chars[next];
            XteaCipher.decrypt(pair, keyB, keyA, keyC, keyD);
            result[j] = pair[0];
            result[next] = pair[1];
        }

        // length must not exceed the decrypted chars. For example, an eight-char input with length
        // 5 returns its first five decrypted chars and drops the rest.
        return new String(result, 0, length);
    }

    /**
     * Sets the four key chars that decode hands to the cipher; the static block calls this first.
     */
    static void initStatics()
    {
        keyB = '\u3BDE';
        keyA = '\u6082';
        keyC = '\uDED3';
        keyD = '\u75E0';
    }

}
