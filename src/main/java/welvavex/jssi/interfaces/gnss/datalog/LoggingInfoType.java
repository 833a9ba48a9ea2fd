/*
 * Defines named constant keys, each a LoggingInfoTypeGeneric typed by a log or memory interface,
 * whose name decode rebuilds from the shared table while the class initialises; toString returns
 * that name.
 */
package welvavex.jssi.interfaces.gnss.datalog;

public class LoggingInfoType {
  /**
   * Declared before the constants because static fields initialise in text order; decode run
   * earlier would see key as 0 and encoded as null.
   */
  private static long key = 1321979787419268106L;
  private static char[] encoded = {};
  /**
   * Slices follow one another: each offset is the previous offset plus its length, for example 0 +
   * 8 = 8 for StaticEpochs, ending at 212 + 24 = 236.
   */
  public static final LoggingInfoTypeGeneric<ILogState> LogState = new LoggingInfoTypeGeneric<>(decode(0, 8, '\u01c7').intern());
  public static final LoggingInfoTypeGeneric<ILogStaticEpochs> StaticEpochs = new LoggingInfoTypeGeneric<>(decode(8, 12, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogTime> LoggingTime = new LoggingInfoTypeGeneric<>(decode(20, 11, '\u2c82').intern());
  public static final LoggingInfoTypeGeneric<ILogTimeFastStatic> LoggingTimeFastStatic = new LoggingInfoTypeGeneric<>(decode(31, 17, '\uf011').intern());
  public static final LoggingInfoTypeGeneric<ILogTimeToGo> LogTimeToGo = new LoggingInfoTypeGeneric<>(decode(48, 11, '\u0ed9').intern());
  public static final LoggingInfoTypeGeneric<ILogStartTime> LogStartTime = new LoggingInfoTypeGeneric<>(decode(59, 12, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogFileInfo> LogFileInfo = new LoggingInfoTypeGeneric<>(decode(71, 11, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogSurveyMotionState> SurveyMotionState = new LoggingInfoTypeGeneric<>(decode(82, 17, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogSurveyMode> SurveyMode = new LoggingInfoTypeGeneric<>(decode(99, 10, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogSessionName> SessionName = new LoggingInfoTypeGeneric<>(decode(109, 11, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogPointName> PointName = new LoggingInfoTypeGeneric<>(decode(120, 9, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogAntennaHeight> AntennaHeight = new LoggingInfoTypeGeneric<>(decode(129, 13, '\u3f4e').intern());
  public static final LoggingInfoTypeGeneric<ILogSessionState> SessionState = new LoggingInfoTypeGeneric<>(decode(142, 12, '\uad7e').intern());
  public static final LoggingInfoTypeGeneric<ILogSurveyType> SurveyType = new LoggingInfoTypeGeneric<>(decode(154, 10, '\uc927').intern());
  public static final LoggingInfoTypeGeneric<IAvailableMemory> AvailableMemory = new LoggingInfoTypeGeneric<>(decode(164, 15, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogElevationMask> ElevationMask = new LoggingInfoTypeGeneric<>(decode(179, 13, '\uf5a4').intern());
  public static final LoggingInfoTypeGeneric<ILogInterval> EpochInterval = new LoggingInfoTypeGeneric<>(decode(192, 13, '\ubca2').intern());
  public static final LoggingInfoTypeGeneric<ILogAntenna> Antenna = new LoggingInfoTypeGeneric<>(decode(205, 7, '\0').intern());
  public static final LoggingInfoTypeGeneric<ILogPostProcessingAssessment> PostProcessingAssessment = new LoggingInfoTypeGeneric<>(decode(212, 24, '\0').intern());
  private final String name;

  /**
   * Only stores the name; the constants here supply one that is already interned.
   */
  protected LoggingInfoType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return this.name;
  }

  // Names are stored XOR-encoded; restores the given slice of the encoded table.
  private static String decode(int offset, int length, char mask) {
    char[] chars = new char[length];
    for (int i = 0; i < length; ++i) {
      // i * key is long multiplication that may wrap; XOR with the entry and mask stays long, and
      // the casts keep the low 16 bits, so 0x10041 becomes 0x0041.
      chars[i] = (char) (int) (encoded[offset + i] ^ i * key ^ mask);
    }

    // Builds a fresh String of exactly length chars; the callers intern it.
    return new String(chars);
  }
}
