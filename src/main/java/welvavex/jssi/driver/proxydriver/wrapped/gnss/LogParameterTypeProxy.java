/*
 * Defines a fixed set of ten log parameter constants, each pairing a name produced by
 * decryptString with an integer value. The values come from a shared counter, swigNext, that each
 * constructor advances. swigToEnum maps an integer back to its constant: it first tries direct
 * array indexing, then falls back to a linear scan. Every method also updates the shared static
 * counters stepCounter and opState, and the parity of these counters chooses which branch each
 * method runs.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class LogParameterTypeProxy {
    private static long key = 4529176039404871444L;
    private static int stepCounter = 1;
    
    
    private static char[] encodedChars = {};

    /**
     * Constants are built in declaration order through the one-argument constructor, so they
     * receive values 0 through 9, matching their positions in swigValues.
     */
    public static final LogParameterTypeProxy
        
        LogParameterType_LogFile = new LogParameterTypeProxy(decryptString(20, 24, '\ue260').intern())
        
        ,LogParameterType_LogDuration = new LogParameterTypeProxy(decryptString(44, 28, '\uf5e4').intern())
        
        ,LogParameterType_LogAntennaHeight = new LogParameterTypeProxy(decryptString(72, 33, (char)0).intern())
        
        
        ,LogParameterType_LogPointName = new LogParameterTypeProxy(decryptString(105, 29, (char)0).intern())
        
        ,LogParameterType_LogPointCode = new LogParameterTypeProxy(decryptString(134, 29, (char)0).intern())
        
        ,LogParameterType_LogInterval = new LogParameterTypeProxy(decryptString(163, 28, (char)0).intern())
        
        ,LogParameterType_LogStartTime = new LogParameterTypeProxy(decryptString(191, 29, '\u0529').intern())
        
        ,LogParameterType_LogFastStaticTime = new LogParameterTypeProxy(decryptString(220, 34, '\u836e').intern())
        
        ,LogParameterType_LogDiagnostic = new LogParameterTypeProxy(decryptString(254, 30, '\ucf5f').intern())
        
        ,LogParameterType_PostProcessingAssessment = new LogParameterTypeProxy(decryptString(284, 41, '\ue426').intern())
    ;

    /**
     * Must list the constants in the same order they are declared so that swigValues[v].swigValue
     * == v holds for the fast path in swigToEnum.
     */
    private static LogParameterTypeProxy[] swigValues = { LogParameterType_LogFile, LogParameterType_LogDuration, LogParameterType_LogAntennaHeight, LogParameterType_LogPointName, LogParameterType_LogPointCode, LogParameterType_LogInterval, LogParameterType_LogStartTime, LogParameterType_LogFastStaticTime, LogParameterType_LogDiagnostic, LogParameterType_PostProcessingAssessment };
    private static int swigNext = 0;
    
    private static int opState;
    
    private final String swigName;
    private final int swigValue;

    static {
        opState = (stepCounter + 59) % 128;
    }

    
    /**
     * The result is the stored value either way; the branch taken depends only on the parity of
     * stepCounter plus 7 and of opState plus 43.
     */
    public final int swigValue() {
        int step = stepCounter + 7;
        opState = step % 128;
        int value;
        if (step % 2 != 0) {
            value = this.swigValue;
            // deliberately throws ArithmeticException
            int trap = 17 / 0;
        } else {
            value = this.swigValue;
        }
        step = opState + 43;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            return value;
        }
        // deliberately throws ArithmeticException
        int trap = 82 / 0;
        return value;
    }

    
    @Override
    public final String toString() {
        int step = stepCounter + 93;
        opState = step % 128;
        String name = this.swigName;
        step = opState + 43;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            return name;
        }
        // deliberately throws ArithmeticException
        int trap = 84 / 0;
        return name;
    }

    
    /**
     * An input of 10 or more, or a negative one, skips the indexed lookup. The scan finds nothing
     * and the method throws IllegalArgumentException naming the class and the rejected value.
     */
    public static LogParameterTypeProxy swigToEnum(int swigValue) {
        if (swigValue < swigValues.length) {
            int step = stepCounter + 61;
            opState = step % 128;
            if (step % 2 != 0) {
                // deliberately throws ArithmeticException
                int trap = 81 / 0;
            }
            // The negative check guards the array access, since the outer test only bounds the
            // value from above.
            if (swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
        }
        for (int i = 0; i < swigValues.length; i++) {
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
            stepCounter = (opState + 39) % 128;
        }
        throw new IllegalArgumentException(decryptString(0, 8, (char)0).intern() + LogParameterTypeProxy.class + decryptString(8, 12, '\ube85').intern() + swigValue);
    }

    
    private LogParameterTypeProxy(String swigName) {
        this.swigName = swigName;
        // Post-increment hands out the current counter, so the first constant gets 0.
        this.swigValue = swigNext++;
    }

    
    private LogParameterTypeProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        // Later auto-numbered constants continue from one past this explicit value.
        swigNext = swigValue+1;
    }

    
    private LogParameterTypeProxy(String swigName, LogParameterTypeProxy swigEnum) {
        this.swigName = swigName;
        // Shares the value of an existing constant, so two names can map to the same integer.
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue+1;
    }

    
    /**
     * Example: with stepCounter at 1, opState becomes 48 and each loop step is 159, which is odd.
     * The XOR branch therefore runs for every character and stepCounter ends at 31. The final step
     * is 31 + 97 = 128, which is even, so the result is returned.
     */
    private static String decryptString(int offset, int length, char xkey) {
        opState = (stepCounter + 47) % 128;
        char[] data = new char[length];
        int i = 0;
        while (i < length) {
            int step = opState + 111;
            stepCounter = step % 128;
            if (step % 2 == 0) {
                data[i] = (char)(int)(encodedChars[offset % i] | i & key | xkey);
                i += 60;
                continue;
            }
            // Each output character is the stored char XORed with the low 16 bits of i * key and
            // with xkey; the char cast drops the higher bits.
            data[i] = (char)(int)(encodedChars[offset+i] ^ ((i * key) ^ xkey));
            i++;
        }
        String result = new String(data);
        int step = stepCounter + 97;
        opState = step % 128;
        if (step % 2 == 0) {
            return result;
        }
        // deliberately throws NullPointerException
        int trap = ((Object[]) null).length;
        return result;
    }
}
