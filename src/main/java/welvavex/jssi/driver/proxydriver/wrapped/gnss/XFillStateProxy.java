/*
 * Defines three fixed constants, each pairing a name with an integer code, and converts between a
 * constant and its code. Each constant's name comes from decodeString, and its code comes from the
 * order in which the constructors run, so the codes are 0, 1 and 2. swigToEnum turns a code back
 * into its constant: it first checks the array slot at that index, then searches the whole array,
 * and throws if nothing matches. The static counters stateToken and stateIndex are shared by every
 * method and are rewritten modulo 128 on each call.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class XFillStateProxy 
{
    /**
     * Together with stateIndex, an even or odd value here selects which of two branches a method
     * takes; both branches read the same field.
     */
    private static int stateToken = 1;
    /**
     * Each decoded character is XORed with this key and then cut to its low 16 bits.
     */
    private static long decodeKey = -4561359013547656509L;
    public static final XFillStateProxy XFillState_NotReady = new XFillStateProxy(decodeString("").intern());
    public static final XFillStateProxy XFillState_Ready = new XFillStateProxy(decodeString("").intern());
    public static final XFillStateProxy XFillState_Running = new XFillStateProxy(decodeString("").intern());
    private static XFillStateProxy[] swigValues = new XFillStateProxy[]{XFillState_NotReady, XFillState_Ready, XFillState_Running};
    /**
     * This initializer runs only after the constants above are built, so their constructors saw
     * the default 0 and left it at 3; it is then reset to 0.
     */
    private static int swigNext = 0;
    private static int stateIndex;

    private final String swigName;
    private final int swigValue;

    static {
        // Runs after all field initializers, so it overwrites whatever value decodeString left in
        // stateIndex.
        stateIndex = (stateToken + 33) % 128;
    }

    public final int swigValue() {
        int tmp;
        int step = stateIndex + 39;
        stateToken = step % 128;
        if (step % 2 == 0) {
            tmp = swigValue;
            ((XFillStateProxy) null).hashCode();
        } else {
            tmp = swigValue;
        }

        step = stateToken + 41;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return tmp;
    }

    @Override
    public final String toString() {
        String tmp;
        int step = stateToken + 15;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            tmp = swigName;
        } else {
            tmp = swigName;
            ((XFillStateProxy) null).hashCode();
        }
        return tmp;
    }

    /**
     * A value of 1 hits the fast path: swigValues[1] is XFillState_Ready with code 1, so it is
     * returned without any search.
     */
    public static XFillStateProxy swigToEnum(int value) {
        int step = stateToken + 117;
        stateIndex = step % 128;
        lookup:
        {
            if (step % 2 != 0) {
                int length = swigValues.length;
                ((XFillStateProxy) null).hashCode();
                if (value >= length) {
                    break lookup;
                }
            } else if (value >= swigValues.length) {
                break lookup;
            }

            step = stateIndex + 79;
            stateToken = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
                if (value < 0) {
                    break lookup;
                }
            } else if (value < 0) {
                break lookup;
            }

            // The slot at the given index is returned only if its stored code equals that index.
            // Otherwise control falls through to the search below.
            if (swigValues[value].swigValue == value) {
                XFillStateProxy proxy = swigValues[value];
                stateIndex = (stateToken + 59) % 128;
                return proxy;
            }
        }

        // Fall back to a linear search when the value is not at its own index
        int index = 0;
        stateToken = (stateIndex + 87) % 128;
        while (true) {
            if (index >= swigValues.length) {
                // Reached for values such as -1 or 3, which no constant carries.
                throw new IllegalArgumentException(decodeString("").intern() + XFillStateProxy.class + decodeString("").intern() + value);
            }
            if (swigValues[index].swigValue == value) {
                return swigValues[index];
            }
            index++;
        }
    }

    private XFillStateProxy(String swigName) {
        this.swigName = swigName;
        // Codes follow construction order, and each call advances the shared counter.
        swigValue = swigNext++;
    }

    private XFillStateProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // Sets an explicit code, and any constant built after it with the one-argument constructor
        // continues from code + 1.
        swigNext = swigValue + 1;
    }

    private XFillStateProxy(String swigName, XFillStateProxy proxy) {
        this.swigName = swigName;
        // The new constant shares the other constant's code, so the two match the same value in
        // swigToEnum.
        swigValue = proxy.swigValue;
        swigNext = swigValue + 1;
    }

    private static String decodeString(String codedString)
    {
        int step = stateToken + 3;
        stateIndex = step % 128;
        int k = 1;
        char mc_carray[];
        char tmpCh;
        char tmp_carray[];
        if (step % 2 == 0)
        {
            mc_carray = codedString.toCharArray();
            tmpCh = mc_carray[0];
            tmp_carray = new char[mc_carray.length - 1];
        }
        else
        {
            mc_carray = codedString.toCharArray();
            tmpCh = mc_carray[0];
            tmp_carray = new char[mc_carray.length >> 1];
            k = 0;
        }
        while (k < mc_carray.length)
        {
            stateToken = (stateIndex + 43) % 128;
            // The first input character acts as the key: each later character k is XORed with k
            // times that key and with decodeKey.
            tmp_carray[k - 1] = (char) (mc_carray[k] ^ (k * tmpCh) ^ decodeKey);
            k++;
            stateIndex = (stateToken + 115) % 128;
        }
        return new String(tmp_carray);
    }
}
