/*
 * Defines named constant keys for logging parameters, each a LogParameterTypeGeneric whose name
 * decode rebuilds while the class initialises and toString returns.
 */
package welvavex.jssi.interfaces.gnss.datalog;

public class LogParameterType {
  /**
   * key and encoded must stay declared above the constants: static initialisers run in text order,
   * so decode would otherwise read 0 and null.
   */
  private static long key = -7832281802337829514L;
  private static char[] encoded = new char[]{};
  /**
   * intern makes each name the pooled String instance, so equal names are the same object.
   */
  public static final LogParameterTypeGeneric<ILogDurationParameter> LogDuration = new LogParameterTypeGeneric<>(decode(0, 11, '\u0bb3').intern());
  public static final LogParameterTypeGeneric<ILogAntennaHeightParameter> LogAntennaHeight = new LogParameterTypeGeneric<>(decode(11, 16, '\u92d6').intern());
  public static final LogParameterTypeGeneric<ILogPointNameParameter> LogPointName = new LogParameterTypeGeneric<>(decode(27, 12, '\u4ca3').intern());
  public static final LogParameterTypeGeneric<ILogPointCodeParameter> LogPointCode = new LogParameterTypeGeneric<>(decode(39, 12, '\u754c').intern());
  public static final LogParameterTypeGeneric<ILogIntervalParameter> LogInterval = new LogParameterTypeGeneric<>(decode(51, 11, '\u71c6').intern());
  public static final LogParameterTypeGeneric<ILogStartTimeParameter> LogStartTime = new LogParameterTypeGeneric<>(decode(62, 12, '\0').intern());
  public static final LogParameterTypeGeneric<ILogFastStaticTimeParameter> LogFastStaticTime = new LogParameterTypeGeneric<>(decode(74, 17, '\ua7df').intern());
  public static final LogParameterTypeGeneric<ILogDiagnosticParameter> LogDiagnostic = new LogParameterTypeGeneric<>(decode(91, 13, '\u7466').intern());
  public static final LogParameterTypeGeneric<ILogFileParameter> LogFile = new LogParameterTypeGeneric<>(decode(104, 7, '\u65df').intern());
  public static final LogParameterTypeGeneric<ILogPostProcessingAssessmentParameter> LogPPA = new LogParameterTypeGeneric<>(decode(111, 6, '\u9a46').intern());
  private final String name;

  protected LogParameterType(String name) {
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
      // Each char mixes the table entry with its position times key and with the mask, and the
      // long result keeps its low 16 bits. At i = 0 the product is 0, so only the mask applies.
      chars[i] = (char) (int) (encoded[offset + i] ^ i * key ^ mask);
    }

    return new String(chars);
  }
}
