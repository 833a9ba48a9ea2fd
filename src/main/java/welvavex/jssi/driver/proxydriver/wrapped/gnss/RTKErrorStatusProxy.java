/*
 * Represents a fixed set of RTK error status constants as objects, each pairing a name with an int
 * code, and converts codes back to constants. Some constants take their code from a native getter
 * on WelvavexSsiGnssJNI, and the rest take the next number after the previous constant through the
 * shared swigNext counter, so declaration order decides their codes. The constants are built in
 * declaration order during class initialization and then gathered into swigValues for lookup by
 * swigToEnum. Names come from decodeString applied to slices of the shared char table.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class RTKErrorStatusProxy {
  /**
   * lastState and stateCounter are repeatedly rewritten from each other as (value + constant) %
   * 128 across the methods.
   */
  private static int lastState = 1;
  /**
   * Each decoded char is a table entry XORed with its position times xorKey and with a per-call
   * char key; only the low 16 bits survive the cast to char.
   */
  private static long xorKey = 2181611062455837852L; private static char encodedChars[] = {};
  /**
   * A native code here, say 5, sets swigNext to 6, so RTKES_DataNotSynced gets 6 and
   * RTKES_NoBaseStation gets 7, until the next native-coded constant restarts the sequence.
   */
  public static final RTKErrorStatusProxy RTKES_RadioLinkDown = new RTKErrorStatusProxy(decodeString(20, 19, '\uc907').intern(), WelvavexSsiGnssJNI.RTKES_RadioLinkDown_get());
  public static final RTKErrorStatusProxy RTKES_DataNotSynced = new RTKErrorStatusProxy(decodeString(39, 19, '\0').intern());
  public static final RTKErrorStatusProxy RTKES_NoBaseStation = new RTKErrorStatusProxy(decodeString(58, 19, '\u72cf').intern());
  public static final RTKErrorStatusProxy RTKES_LowRefStationSVSignalStrength = new RTKErrorStatusProxy(decodeString(77, 35, '\0').intern(), WelvavexSsiGnssJNI.RTKES_LowRefStationSVSignalStrength_get());
  public static final RTKErrorStatusProxy RTKES_LowRoverSVSignalStrength = new RTKErrorStatusProxy(decodeString(112, 30, '\udad6').intern());
  public static final RTKErrorStatusProxy RTKES_WaitingForL2BaseData = new RTKErrorStatusProxy(decodeString(142, 26, '\0').intern());
  public static final RTKErrorStatusProxy RTKES_WaitingForL2SVsAtRover = new RTKErrorStatusProxy(decodeString(168, 28, '\u4622').intern());
  public static final RTKErrorStatusProxy RTKES_RMSExceedsLimit = new RTKErrorStatusProxy(decodeString(196, 21, '\u7884').intern(), WelvavexSsiGnssJNI.RTKES_RMSExceedsLimit_get());
  public static final RTKErrorStatusProxy RTKES_PDOPExceedsMask = new RTKErrorStatusProxy(decodeString(217, 21, '\0').intern());
  public static final RTKErrorStatusProxy RTKES_RTKUnableToInitialize = new RTKErrorStatusProxy(decodeString(238, 27, '\u6397').intern(), WelvavexSsiGnssJNI.RTKES_RTKUnableToInitialize_get());
  public static final RTKErrorStatusProxy RTKES_LessThan5SVs = new RTKErrorStatusProxy(decodeString(265, 18, '\0').intern(), WelvavexSsiGnssJNI.RTKES_LessThan5SVs_get());
  public static final RTKErrorStatusProxy RTKES_InsufficientAveraging = new RTKErrorStatusProxy(decodeString(283, 27, '\u32e6').intern());
  public static final RTKErrorStatusProxy RTKES_InsufficientL2Measurement = new RTKErrorStatusProxy(decodeString(310, 31, '\u29e4').intern());
  public static final RTKErrorStatusProxy RTKES_NewBaseStationDetectedWait = new RTKErrorStatusProxy(decodeString(341, 32, '\0').intern(), WelvavexSsiGnssJNI.RTKES_NewBaseStationDetectedWait_get());
  public static final RTKErrorStatusProxy RTKES_NoRTXOffshore = new RTKErrorStatusProxy(decodeString(373, 19, '\u4574').intern(), WelvavexSsiGnssJNI.RTKES_NoRTXOffshore_get());
  /**
   * Listed in declaration order; swigToEnum first tries the array index equal to the code, which
   * matches only where codes line up with positions.
   */
  private static RTKErrorStatusProxy[] swigValues = { RTKErrorStatusProxy.RTKES_RadioLinkDown, RTKErrorStatusProxy.RTKES_DataNotSynced, RTKErrorStatusProxy.RTKES_NoBaseStation, RTKErrorStatusProxy.RTKES_LowRefStationSVSignalStrength, RTKErrorStatusProxy.RTKES_LowRoverSVSignalStrength, RTKErrorStatusProxy.RTKES_WaitingForL2BaseData, RTKErrorStatusProxy.RTKES_WaitingForL2SVsAtRover, RTKErrorStatusProxy.RTKES_RMSExceedsLimit, RTKErrorStatusProxy.RTKES_PDOPExceedsMask, RTKErrorStatusProxy.RTKES_RTKUnableToInitialize, RTKErrorStatusProxy.RTKES_LessThan5SVs, RTKErrorStatusProxy.RTKES_InsufficientAveraging, RTKErrorStatusProxy.RTKES_InsufficientL2Measurement, RTKErrorStatusProxy.RTKES_NewBaseStationDetectedWait, RTKErrorStatusProxy.RTKES_NoRTXOffshore };
  /**
   * Static initializers run in textual order, so this reset to 0 happens after all the constants
   * above have advanced swigNext from its default of 0.
   */
  private static int swigNext = 0;
  private static int stateCounter;
  /**
   * The name is returned by toString; the code is returned by swigValue and matched by swigToEnum.
   */
  private final String swigName;
  private final int swigValue;

  static { int j = lastState + 17; stateCounter = j % 128; int k = j % 2; }

  // Decodes j chars of encodedChars starting at offset i, using key c
  private static String decodeString(int i, int j, char c) { int l = stateCounter + 15; lastState = l % 128;
    char ac1[]; int k1;
    if (l % 2 != 0) { ac1 = new char[j]; k1 = 0; } else { ac1 = new char[j]; k1 = 1; }
    // k1 * xorKey is a long, so the XOR is done in 64 bits and the cast keeps the low 16; for k1 =
    // 0 the entry is XORed only with c.
    for (; k1 < j; k1++) { int l1 = stateCounter + 17; lastState = l1 % 128; int i2 = l1 % 2; ac1[k1] = (char)(encodedChars[i + k1] ^ k1 * xorKey ^ c); }
    return new String(ac1); }
  
  /**
   * Returns the code fixed at construction, either a native value or a sequential one.
   */
  public final int swigValue() { {
      int l = lastState + 67; stateCounter = l % 128; int i1 = l % 2;
      int i = swigValue; {
          int j1 = stateCounter + 41; lastState = j1 % 128; if (j1 % 2 == 0) {
              int k = 58 / 0;
              return i;
          }
          return i;
        }
    } }
  
  /**
   * Returns the name given at construction, not a derived string.
   */
  @Override
  public final String toString() { {
      int l = lastState + 99; stateCounter = l % 128; int k2 = l % 2;
      String s = swigName; {
          int j2 = lastState + 77; stateCounter = j2 % 128; int i = j2 % 2;
          return s;
        }
    } }
  public static RTKErrorStatusProxy swigToEnum(int i) { {
      int j1 = lastState + 71; stateCounter = j1 % 128;
      label_0: { {
            if (j1 % 2 != 0) {
                int length = RTKErrorStatusProxy.swigValues.length;
                int k = ((Object[]) null).length;
                if (i >= length) {
                    break label_0;
                }
            } else if (i >= RTKErrorStatusProxy.swigValues.length) {
                break label_0;
            }
            // Fast path: code i sits at index i when codes are positional, e.g. i = 2 returns
            // swigValues[2] if its code is 2; a negative i goes on to the scan.
            if (i >= 0 && RTKErrorStatusProxy.swigValues[i].swigValue == i) {
                return RTKErrorStatusProxy.swigValues[i];
            }
          }
        }
        // A linear scan finds constants whose codes differ from their index, such as the
        // native-coded ones; if two share a code, the first in array order wins.
        for (int l1 = 0; l1 < RTKErrorStatusProxy.swigValues.length; l1++)
          if (RTKErrorStatusProxy.swigValues[l1].swigValue == i) {
              RTKErrorStatusProxy rtkerrorstatusproxy = RTKErrorStatusProxy.swigValues[l1];
              int j2 = lastState + 89; stateCounter = j2 % 128; int i2 = j2 % 2;
              return rtkerrorstatusproxy;
            }
        // No constant has code i, so the message joins decoded text, the class and the rejected
        // value.
        throw new IllegalArgumentException((new StringBuilder(""+decodeString(0, 8, '\0').intern()+RTKErrorStatusProxy.class+decodeString(8, 12, '\0').intern()+i)).toString());
    } }
  /**
   * Sequential constructor: takes the current swigNext and advances it, so the code follows the
   * previous constant's.
   */
  private RTKErrorStatusProxy(String s) { {
      swigName = s;
      swigValue = swigNext++;
    } }
  /**
   * Explicit-code constructor: sequential constants declared after it continue from i + 1.
   */
  private RTKErrorStatusProxy(String s, int i) { {
      swigName = s;
      swigValue = i;
      swigNext = i + 1;
    } }
  /**
   * Alias constructor: shares another constant's code and resumes numbering after it.
   */
  private RTKErrorStatusProxy(String s, RTKErrorStatusProxy rtkerrorstatusproxy) { {
      swigName = s;
      swigValue = rtkerrorstatusproxy.swigValue;
      swigNext = swigValue + 1;
    } }
}
