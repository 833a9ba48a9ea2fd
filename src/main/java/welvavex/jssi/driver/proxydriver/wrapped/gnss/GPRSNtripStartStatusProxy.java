package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class GPRSNtripStartStatusProxy {
    private static long decryptKey = -8085667796325261683L;
    private static int callIndex = 1;
    private static int lastIndex;
    private static char[] decodeTable = {};
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_Prepare;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_CheckPPP;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_InitPPP;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_CheckPin;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_StartPPP;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_PPPRunning;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_InitNTRIP;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_StartNTRIP;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_WaitCorrectiondata;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_NTRIPRunning;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_GetSourceTable;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_GetSourceTableCount;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_StartRTXViaIP;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_RTXViaIPRunning;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_StartRTXViaSatellite;
    public static final GPRSNtripStartStatusProxy GPRSNTRIP_RTXViaSatelliteRunning;
    private final String swigName;
    private final int swigValue;
    private static GPRSNtripStartStatusProxy[] swigValues;
    private static int swigNext;

    static {
        int zero = 0;
        GPRSNTRIP_Prepare = new GPRSNtripStartStatusProxy(decodeString(20, 17, '\u0000').intern(), WelvavexSsiGnssJNI.GPRSNTRIP_Prepare_get());
        GPRSNTRIP_CheckPPP = new GPRSNtripStartStatusProxy(decodeString(37, 18, '\u0000').intern());
        GPRSNTRIP_InitPPP = new GPRSNtripStartStatusProxy(decodeString(55, 17, '\u0000').intern());
        GPRSNTRIP_CheckPin = new GPRSNtripStartStatusProxy(decodeString(72, 18, '\u0000').intern());
        GPRSNTRIP_StartPPP = new GPRSNtripStartStatusProxy(decodeString(90, 18, '\u0000').intern());
        GPRSNTRIP_PPPRunning = new GPRSNtripStartStatusProxy(decodeString(108, 20, '\u0000').intern());
        GPRSNTRIP_InitNTRIP = new GPRSNtripStartStatusProxy(decodeString(128, 19, '\u0000').intern());
        GPRSNTRIP_StartNTRIP = new GPRSNtripStartStatusProxy(decodeString(147, 20, '\u191a').intern());
        GPRSNTRIP_WaitCorrectiondata = new GPRSNtripStartStatusProxy(decodeString(167, 28, '\u0000').intern());
        GPRSNTRIP_NTRIPRunning = new GPRSNtripStartStatusProxy(decodeString(195, 22, '\u0000').intern());
        GPRSNTRIP_GetSourceTable = new GPRSNtripStartStatusProxy(decodeString(217, 24, '\uc82c').intern());
        GPRSNTRIP_GetSourceTableCount = new GPRSNtripStartStatusProxy(decodeString(241, 29, '\u97f8').intern());
        GPRSNTRIP_StartRTXViaIP = new GPRSNtripStartStatusProxy(decodeString(270, 23, '\u0000').intern());
        GPRSNTRIP_RTXViaIPRunning = new GPRSNtripStartStatusProxy(decodeString(293, 25, '\u4f1a').intern());
        GPRSNTRIP_StartRTXViaSatellite = new GPRSNtripStartStatusProxy(decodeString(318, 30, '\u6235').intern());
        GPRSNTRIP_RTXViaSatelliteRunning = new GPRSNtripStartStatusProxy(decodeString(348, 32, '\u0000').intern());
        swigValues = new GPRSNtripStartStatusProxy[]{GPRSNTRIP_Prepare, GPRSNTRIP_CheckPPP, GPRSNTRIP_InitPPP,
                GPRSNTRIP_CheckPin, GPRSNTRIP_StartPPP, GPRSNTRIP_PPPRunning, GPRSNTRIP_InitNTRIP, GPRSNTRIP_StartNTRIP,
                GPRSNTRIP_WaitCorrectiondata, GPRSNTRIP_NTRIPRunning, GPRSNTRIP_GetSourceTable,
                GPRSNTRIP_GetSourceTableCount, GPRSNTRIP_StartRTXViaIP, GPRSNTRIP_RTXViaIPRunning,
                GPRSNTRIP_StartRTXViaSatellite, GPRSNTRIP_RTXViaSatelliteRunning};
        swigNext = 0;
        int step = GPRSNtripStartStatusProxy.callIndex + 69;
        lastIndex = step % 128;
        if ((step % 2 == 0 ? 1 : zero) == 0) {
            try {
                ((GPRSNtripStartStatusProxy) null).superHashCode();
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    public final int swigValue() {
        int step = callIndex + 109;
        lastIndex = step % 128;
        int parity = step % 2;
        int value = this.swigValue;
        int nextStep = callIndex + 29;
        lastIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    @Override
    public final String toString() {
        int step = lastIndex + 67;
        callIndex = step % 128;
        int parity = step % 2;
        String name = this.swigName;
        int nextStep = callIndex + 105;
        lastIndex = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            try {
                int trap = 53 / 0;
                return name;
            } catch (Throwable t) {
                throw t;
            }
        }
        return name;
    }

    public static GPRSNtripStartStatusProxy swigToEnum(int swigValue) {
        int step = callIndex + 115;
        lastIndex = step % 128;
        directLookup: {
            if (step % 2 != 0) {
                int length = swigValues.length;
                try {
                    int trapLength = ((Object[]) null).length;
                } catch (Throwable t) {
                    throw t;
                }
                if (swigValue >= length) {
                    break directLookup;
                }
            } else if (swigValue >= swigValues.length) {
                break directLookup;
            }
            if (swigValue >= 0) {
                int checkStep = callIndex + 105;
                lastIndex = checkStep % 128;
                int checkParity = checkStep % 2;
                if (swigValues[swigValue].swigValue == swigValue) {
                    int foundStep = lastIndex + 15;
                    callIndex = foundStep % 128;
                    int foundParity = foundStep % 2;
                    GPRSNtripStartStatusProxy proxy = swigValues[swigValue];
                    int returnStep = callIndex + 93;
                    lastIndex = returnStep % 128;
                    int returnParity = returnStep % 2;
                    return proxy;
                }
            }
        }
        // Fall back to a linear search over all values
        int searchStep = lastIndex + 69;
        callIndex = searchStep % 128;
        int searchParity = searchStep % 2;
        for (int index = 0; (index < swigValues.length ? 1 : 0) != 0; index++) {
            int loopStep = lastIndex + 55;
            callIndex = loopStep % 128;
            int loopParity = loopStep % 2;
            if ((swigValues[index].swigValue == swigValue ? 79 : 59) != 59) {
                int matchStep = callIndex + 73;
                lastIndex = matchStep % 128;
                int matchParity = matchStep % 2;
                return swigValues[index];
            }
        }
        throw new IllegalArgumentException(new StringBuilder().append(decodeString(0, 8, '\u66eb').intern())
                .append(GPRSNtripStartStatusProxy.class).append(decodeString(8, 12, '\u0000').intern()).append(swigValue).toString());
    }

    private GPRSNtripStartStatusProxy(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private GPRSNtripStartStatusProxy(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private GPRSNtripStartStatusProxy(String swigName, GPRSNtripStartStatusProxy swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    // Decodes a string of the given length from the encoded table, starting at offset
    private static String decodeString(int offset, int length, char key) {
        int step = callIndex + 3;
        lastIndex = step % 128;
        int parity = step % 2;
        char[] chars = new char[length];
        int index = 0;
        while (true) {
            int evenStep = 1;
            if ((index < length ? 0 : 1) != 0) {
                return new String(chars);
            }
            int loopStep = lastIndex + 43;
            callIndex = loopStep % 128;
            if (loopStep % 2 != 0) {
                evenStep = 0;
            }
            if (evenStep != 0) {
                chars[index] = (char) (int) (decodeTable[offset >>> index] + index * decryptKey + key);
                index += 6;
                continue;
            }
            chars[index] = (char) (int) (decodeTable[offset + index] ^ index * decryptKey ^ key);
            index++;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
