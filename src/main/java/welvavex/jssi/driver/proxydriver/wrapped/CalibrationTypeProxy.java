/*
 * Defines a fixed set of calibration kinds as singleton instances, each pairing a name with an
 * integer code. Names come from decodeString over the class's character table. Codes come from the
 * swigNext counter as the constants are built in declaration order, so the first gets 0 and
 * CT_None gets 10. swigToEnum maps a code back to its instance through the swigValues array, and
 * toString returns the name.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

@SuppressWarnings("all")
public final class CalibrationTypeProxy {
  private final int swigValue;
  /**
   * xorKey and encodedChars must stay declared above the constants, because static fields
   * initialize in textual order and decodeString reads both while each constant is built.
   */
  private static long xorKey = -8710903670745962402L;
  private static char[] encodedChars = {};

  // Decodes len chars of encodedChars starting at off, XOR-ed with xor and a position-dependent key.
  private static String decodeString(int off, int len, char xor) {
    char[] chars = new char[len];
    for (int index = 0; index < len; index++) {
      // The long product is XOR-ed with the char values and then cast back to char, which keeps
      // only the low 16 bits of the result.
      chars[index] = (char) (encodedChars[off + index] ^ xor ^ index * xorKey);
    }
    return new String(chars);
  }

  /**
   * Each one-argument construction takes the current counter value and increments it, so this
   * constant gets 0, the next 1, and so on in textual order.
   */
  public static final CalibrationTypeProxy CT_CompensatorCalibration = new CalibrationTypeProxy(decodeString(20, 25, '\uE376').intern());
  public static final CalibrationTypeProxy CT_AutolockCalibration = new CalibrationTypeProxy(decodeString(45, 22, '\0').intern());
  public static final CalibrationTypeProxy CT_AutolockAutomaticCalibration = new CalibrationTypeProxy(decodeString(67, 31, '\0').intern());
  public static final CalibrationTypeProxy CT_CollimationErrorCalibration = new CalibrationTypeProxy(decodeString(98, 30, '\u5376').intern());
  public static final CalibrationTypeProxy CT_TrunnionAxisErrorCalibration = new CalibrationTypeProxy(decodeString(128, 31, '\uAA35').intern());
  public static final CalibrationTypeProxy CT_CollimationAndTrunnionAxisErrorCalibration = new CalibrationTypeProxy(decodeString(159, 45, '\0').intern());
  public static final CalibrationTypeProxy CT_GreenHighPowerLaserCalibration = new CalibrationTypeProxy(decodeString(204, 33, '\0').intern());
  public static final CalibrationTypeProxy CT_TiltSensorCalibration = new CalibrationTypeProxy(decodeString(237, 24, '\0').intern());
  public static final CalibrationTypeProxy CT_MagnetometerCalibration = new CalibrationTypeProxy(decodeString(261, 26, '\0').intern());
  public static final CalibrationTypeProxy CT_MagnetometerAllignment = new CalibrationTypeProxy(decodeString(287, 25, '\uB12E').intern());
  public static final CalibrationTypeProxy CT_None = new CalibrationTypeProxy(decodeString(312, 7, '\u836C').intern());

  public final int swigValue() {
    return
    swigValue;}

  @Override
  public final String toString() {
    return
    swigName;}

  public static CalibrationTypeProxy swigToEnum(int swigValue) {
    // Fast path: when a code equals its array position, it indexes directly, so 3 returns
    // CT_CollimationErrorCalibration without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The fallback scan finds codes that do not sit at their own index, as can happen after an
    // explicit-value constructor shifts the numbering.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached for negative or unmatched codes such as 11; the message joins two decoded fragments,
    // the class and the code.
    throw new IllegalArgumentException(new StringBuilder().append(decodeString(0, 8, '\u34EC').intern()).append(CalibrationTypeProxy.class).append(decodeString(8, 12, '\u651D').intern()).append(swigValue).toString());
  }

  private final String swigName;
  private CalibrationTypeProxy(String swigName) {
    this.swigName = swigName;
    // While the constants are built, swigNext's own initializer has not yet run, so it still holds
    // the default 0.
    this.swigValue = swigNext++;
  }
  private CalibrationTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Moves the counter so that a later one-argument constant continues from this value plus one.
    swigNext = swigValue + 1;
  }
  private CalibrationTypeProxy(String swigName, CalibrationTypeProxy swigEnum) {
    this.swigName = swigName;
    // Copies the code of an existing constant, giving two names for one value.
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  private static CalibrationTypeProxy[] swigValues = { CT_CompensatorCalibration, CT_AutolockCalibration, CT_AutolockAutomaticCalibration, CT_CollimationErrorCalibration, CT_TrunnionAxisErrorCalibration, CT_CollimationAndTrunnionAxisErrorCalibration, CT_GreenHighPowerLaserCalibration, CT_TiltSensorCalibration, CT_MagnetometerCalibration, CT_MagnetometerAllignment, CT_None };
  /**
   * This runs after every constant is built, so it only resets the counter to 0 and does not
   * change their codes.
   */
  private static int swigNext = 0;
}
