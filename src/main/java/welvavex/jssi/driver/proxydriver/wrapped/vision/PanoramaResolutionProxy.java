/*
 * Models a fixed set of three panorama resolution constants, each pairing a decoded display name
 * with an integer value. The static block builds the constants in order and collects them in
 * values. Afterwards swigToEnum maps an integer back to a constant by searching that array, while
 * swigValue and toString read the two final fields. Constructors share the static nextOrdinal
 * counter to number constants, and most methods also step the shared counter and lastCounter
 * fields modulo 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

public final class PanoramaResolutionProxy {
    public static final PanoramaResolutionProxy PanoramaResolution_Coarse;


    public static final PanoramaResolutionProxy PanoramaResolution_Fine;
    public static final PanoramaResolutionProxy PanoramaResolution_Medium;
    /**
     * Holds the constants in declaration order; swigToEnum searches it, so it must be filled
     * before first use.
     */
    private static PanoramaResolutionProxy[] values = null;

    private static int lastCounter = 0;

    private static int counter = 1;
    private static char[] table = null;
    private static int keyOffset = 0;

    private static boolean useBytes = false;

    private static boolean fromChars = false;
    private final String name;
    private final int value;

    static {
        PanoramaResolutionProxy.counter = 1;

        // Fills table, keyOffset and the branch flags that decode reads, so it has to run before
        // any constant name is decoded.
        initDecoder();

        // The constructor draws values from nextOrdinal, which still holds its default 0 here, so
        // Coarse gets 0, Medium 1 and Fine 2.
        PanoramaResolution_Coarse = new PanoramaResolutionProxy(decode(null, "", null, 127 - View.MeasureSpec.getMode(0)).intern());
        PanoramaResolution_Medium = new PanoramaResolutionProxy(decode(null, "", null, 175 - AndroidCharacter.getMirror('0')).intern());
        PanoramaResolution_Fine = new PanoramaResolutionProxy(decode(null, "", null, -16777089 - Color.rgb(0, 0, 0)).intern());

        values = new PanoramaResolutionProxy[] { PanoramaResolution_Coarse, PanoramaResolution_Medium, PanoramaResolution_Fine };

        nextOrdinal = 0;

        // Counter parity checks deliberately fault on some paths
        int step = lastCounter + 121;
        counter = step % 128;
        if (step % 2 == 0) {
            ((PanoramaResolutionProxy) null).baseHashCode();
        }
    }

    /**
     * This initializer runs after the static block in textual order, so it sets the counter back
     * to 0 once the constants exist.
     */
    private static int nextOrdinal = 0;

    private PanoramaResolutionProxy (String name)
    {
        this.name = name;
        // The post-increment gives this constant the current counter value and advances it for the
        // next one.
        this.value = nextOrdinal++;
    }

    private PanoramaResolutionProxy (String name, int ordinal)
    {
        this.name = name;
        this.value = ordinal;
        // Keeps later implicit numbering going after an explicitly chosen ordinal; for example,
        // ordinal 5 makes the next one-argument constant 6.
        nextOrdinal = ordinal + 1;
    }

    private PanoramaResolutionProxy (String enumName, PanoramaResolutionProxy orig)
    {
        this.name = enumName;
        this.value = orig.value;
        // Reuses another constant's value, so two names map to one integer, and swigToEnum then
        // returns whichever comes first in values.
        nextOrdinal = this.value + 1;
    }

    // Decodes an obfuscated string by reverse lookup in the character table
    private static String decode (String p0, String p1, int[] p2, int key)
    {
        String decoded = null;

        {
            Object binStr = p1;
            if (p1 != null) {
                int step = lastCounter + 55;
                counter = step % 128;
                try {
                    binStr = p1.getBytes("");
                } catch (UnsupportedEncodingException e) {
                    throw sneakyThrow(e);
                }
                if (step % 2 == 0) {
                    int trap = 13 / 0;
                }
            }

            Object encStr = p0 != null ? (Object)p0.toCharArray() : (Object)p0;

            char[] mdbCharTable = table;
            int offset = keyOffset;

            // initDecoder sets useBytes, so this byte branch is checked before fromChars and wins.
            // Output is built back to front: each input code plus key indexes the table, and
            // keyOffset is subtracted from the char found.
            if (useBytes)
            {
                byte[] ma = (byte[])binStr;
                int len = ma.length;
                char[] ca = new char[len];

                lastCounter = (counter + 101) % 128;
                for (int i = 0; i < len; i++) {
                    ca[i] = (char)(mdbCharTable[ma[len - 1 - i] + key] - offset);
                    lastCounter = (counter + 103) % 128;
                }

                decoded = new String(ca);
            }
            else if (fromChars)
            {
                // Same reversed lookup for a char array, except that key is subtracted from the
                // index instead of added.
                char[] sa = (char[])encStr;
                int slen = sa.length;
                char[] ca = new char[slen];

                for (int i = 0; i < slen; i++) {
                    ca[i] = (char)(mdbCharTable[sa[slen - 1 - i] - key] - offset);
                }

                decoded = new String(ca);
                int step = counter + 23;
                lastCounter = step % 128;
                if (step % 2 != 0) {
                    ((PanoramaResolutionProxy) null).baseHashCode();
                }
            }
            else
            {
                int[] sa = p2;
                int slen = sa.length;
                char[] ca = new char[slen];

                for (int i = 0; i < slen; i++) {
                    ca[i] = (char)(mdbCharTable[sa[slen - 1 - i] - key] - offset);
                }

                decoded = new String(ca);
            }
        }

        return decoded;
    }

    public static PanoramaResolutionProxy swigToEnum(int v)
    {
        int step = lastCounter + 51;
        counter = step % 128;
        // Fast path for constants numbered by position, checking values[v] directly; a negative or
        // mismatched v falls through to the scan.
        if (v < values.length) {
            step = lastCounter + 13;
            counter = step % 128;
            if (step % 2 == 0) {
                int trap = ((Object[]) null).length;
            }
            if (v >= 0 && values[v].value == v) {
                step = counter + 75;
                lastCounter = step % 128;
                return values[v];
            }
        }

        // The linear scan covers constants whose value differs from their index, such as those
        // built with an explicit ordinal.
        for (int i = 0; i < values.length; i++)
        {
            if (values[i].value == v)
            {
                step = counter + 9;
                lastCounter = step % 128;
                return values[i];
            }
        }

        // No constant matched, so the message joins decoded text, the class and the rejected
        // value.
        throw new IllegalArgumentException(decode(null, "", null, 127 - Color.alpha(0)).intern() + PanoramaResolutionProxy.class + decode(null, "", null, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127).intern() + v);
    }

    public final int swigValue() {
        int step = counter + 57;
        lastCounter = step % 128;
        if (step % 2 != 0) {
            int trap = ((Object[]) null).length;
        }
        return value;
    }

    @Override
    public final String toString() {
        int step = lastCounter + 77;
        counter = step % 128;
        String result = name;
        if (step % 2 == 0) {
            int trap = 53 / 0;
        }
        step = lastCounter + 111;
        counter = step % 128;
        if (step % 2 == 0) {
            ((PanoramaResolutionProxy) null).baseHashCode();
        }
        return result;
    } static void initDecoder() {  useBytes = true;  keyOffset = 31;  table = new char[] { };  fromChars = true; }

    /**
     * Casting to the unchecked type parameter lets a checked exception escape without a throws
     * clause, because erasure removes the cast check at runtime; the declared return type lets
     * callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash code, bypassing any override.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
