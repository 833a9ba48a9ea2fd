package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class LoggingInfoTypeProxy {
    private static int rollingSeed = 1;
    private static char[] encodedChars = new char[0];
    private static long xorKey = 2749158997665217358L;
    public static final LoggingInfoTypeProxy LogInfo_LogState = new LoggingInfoTypeProxy(decodeString(20, 16, '\u3ade').intern());
    public static final LoggingInfoTypeProxy LogInfo_LoggingTime = new LoggingInfoTypeProxy(decodeString(36, 19, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_LogTimeToGo = new LoggingInfoTypeProxy(decodeString(55, 19, '\u8fb9').intern());
    public static final LoggingInfoTypeProxy LogInfo_LogStartTime = new LoggingInfoTypeProxy(decodeString(74, 20, '\uae40').intern());
    public static final LoggingInfoTypeProxy LogInfo_LogFileInfo = new LoggingInfoTypeProxy(decodeString(94, 19, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_SurveyMotionState = new LoggingInfoTypeProxy(decodeString(113, 25, '\u3370').intern());
    public static final LoggingInfoTypeProxy LogInfo_SurveyMode = new LoggingInfoTypeProxy(decodeString(138, 18, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_SessionState = new LoggingInfoTypeProxy(decodeString(156, 20, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_SurveyType = new LoggingInfoTypeProxy(decodeString(176, 18, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_AvailableMemory = new LoggingInfoTypeProxy(decodeString(194, 23, '\u4d97').intern());
    public static final LoggingInfoTypeProxy LogInfo_LoggingTimeFastStatic = new LoggingInfoTypeProxy(decodeString(217, 29, '\ub630').intern());
    public static final LoggingInfoTypeProxy LogInfo_SessionName = new LoggingInfoTypeProxy(decodeString(246, 19, '\uf51d').intern());
    public static final LoggingInfoTypeProxy LogInfo_PointName = new LoggingInfoTypeProxy(decodeString(265, 17, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_AntennaHeight = new LoggingInfoTypeProxy(decodeString(282, 21, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_ElevationMask = new LoggingInfoTypeProxy(decodeString(303, 21, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_StaticEpochs = new LoggingInfoTypeProxy(decodeString(324, 20, '\ud0ec').intern());
    public static final LoggingInfoTypeProxy LogInfo_EpochInterval = new LoggingInfoTypeProxy(decodeString(344, 21, '\ub7b9').intern());
    public static final LoggingInfoTypeProxy LogInfo_Antenna = new LoggingInfoTypeProxy(decodeString(365, 15, '\u0000').intern());
    public static final LoggingInfoTypeProxy LogInfo_PostProcessingAssessment = new LoggingInfoTypeProxy(decodeString(380, 32, '\u06a1').intern());
    private static LoggingInfoTypeProxy[] swigValues = new LoggingInfoTypeProxy[] { LogInfo_LogState, LogInfo_LoggingTime, LogInfo_LogTimeToGo, LogInfo_LogStartTime, LogInfo_LogFileInfo, LogInfo_SurveyMotionState, LogInfo_SurveyMode, LogInfo_SessionState, LogInfo_SurveyType, LogInfo_AvailableMemory, LogInfo_LoggingTimeFastStatic, LogInfo_SessionName, LogInfo_PointName, LogInfo_AntennaHeight, LogInfo_ElevationMask, LogInfo_StaticEpochs, LogInfo_EpochInterval, LogInfo_Antenna, LogInfo_PostProcessingAssessment };
    private static int swigNext = 0;
    private static int rollingIndex;
    private final String swigName;
    private final int swigValue;

    static {
        // Counter parity check: an even result aborts class initialization.
        rollingSeed = (rollingIndex + 91) % 128;
        if (rollingSeed % 2 == 0) {
            int trap = 70 / 0;
        }
    }

    public final int swigValue() {
        rollingSeed = (rollingIndex + 105) % 128;
        int i = this.swigValue;
        rollingSeed = (rollingIndex + 73) % 128;
        return i;
    }

    @Override
    public final String toString() {
        rollingIndex = (rollingSeed + 25) % 128;
        String str = this.swigName;
        rollingSeed = (rollingIndex + 29) % 128;
        return str;
    }

    public static LoggingInfoTypeProxy swigToEnum(int i) {
        if (i < swigValues.length && i >= 0 && swigValues[i].swigValue == i) {
            rollingIndex = (rollingSeed + 105) % 128;
            return swigValues[i];
        }
        for (int i2 = 0; i2 < swigValues.length; i2++) {
            if (swigValues[i2].swigValue == i) {
                rollingSeed = (rollingIndex + 55) % 128;
                return swigValues[i2];
            }
        }
        throw new IllegalArgumentException(decodeString(0, 8, '\u0000').intern() + LoggingInfoTypeProxy.class + decodeString(8, 12, '\u0000').intern() + i);
    }

    private LoggingInfoTypeProxy(String str) {
        this.swigName = str;
        int i = swigNext;
        swigNext = i + 1;
        this.swigValue = i;
    }

    private LoggingInfoTypeProxy(String str, int i) {
        this.swigName = str;
        this.swigValue = i;
        swigNext = i + 1;
    }

    private LoggingInfoTypeProxy(String str, LoggingInfoTypeProxy loggingInfoTypeProxy) {
        this.swigName = str;
        this.swigValue = loggingInfoTypeProxy.swigValue;
        swigNext = this.swigValue + 1;
    }

    private static String decodeString(int i, int i2, char c) {
        char[] cArr = new char[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            rollingIndex = (rollingSeed + 53) % 128;
            cArr[i3] = (char) (((int) (((long) encodedChars[i + i3]) ^ (xorKey * ((long) i3)))) ^ c);
        }
        String str = new String(cArr);
        rollingSeed = (rollingIndex + 9) % 128;
        return str;
    }
}
