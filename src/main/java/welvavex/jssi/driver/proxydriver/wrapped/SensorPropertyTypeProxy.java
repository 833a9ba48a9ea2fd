/*
 * Defines a fixed set of sensor property kinds as an int-backed enumeration. Each constant pairs a
 * name, decoded from a slice of a shared character array, with a value taken from the static
 * counter swigNext, so declaration order fixes the values 0 through 8. swigToEnum maps a number
 * back to its constant, and swigValue and toString return the two stored fields.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

public final class SensorPropertyTypeProxy {

  private static int mixCounter = 1;

  /**
   * Declared ahead of the constants because static fields initialize in textual order, and
   * decodeString reads this key and encodedData while each constant below is built.
   */
  private static long decodeKey = 1196982749495350331L;

  private static char[] encodedData = {};

  /**
   * The name slices sit back to back: Firmware reads 12 chars from offset 20 and ends at 32, where
   * Model starts, and so on up to 142 + 29 = 171; offsets 0 to 20 hold the two parts of the
   * swigToEnum error message.
   */
  public static final SensorPropertyTypeProxy SPT_Firmware = new SensorPropertyTypeProxy(decodeString(20, 12, '\0').intern());

  public static final SensorPropertyTypeProxy SPT_Model = new SensorPropertyTypeProxy(decodeString(32, 9, '\0').intern());

  public static final SensorPropertyTypeProxy SPT_Name = new SensorPropertyTypeProxy(decodeString(41, 8, '\0').intern());

  public static final SensorPropertyTypeProxy SPT_SerialNumber = new SensorPropertyTypeProxy(decodeString(49, 16, '\0').intern());

  public static final SensorPropertyTypeProxy SPT_ReceiverId = new SensorPropertyTypeProxy(decodeString(65, 14, '\u7ad7').intern());

  public static final SensorPropertyTypeProxy SPT_NumberOfChannels = new SensorPropertyTypeProxy(decodeString(79, 20, '\u400d').intern());

  public static final SensorPropertyTypeProxy SPT_InstalledMemory = new SensorPropertyTypeProxy(decodeString(99, 19, '\0').intern());

  public static final SensorPropertyTypeProxy SPT_FirmwareWarrantyDate = new SensorPropertyTypeProxy(decodeString(118, 24, '\0').intern());

  public static final SensorPropertyTypeProxy SPT_FirmwareUpdateRecommended = new SensorPropertyTypeProxy(decodeString(142, 29, '\0').intern());


  public final int swigValue() {
    int i = mixCounter + 1;
    mixState = i % 128;
    int i1 = i % 2;
    int i2 = mixCounter + 75;
    mixState = i2 % 128;
    int i3 = i2 % 2;
    return swigValue;
  }

  @Override
  public final String toString() {
    String str;
    int i = mixCounter + 47;
    mixState = i % 128;
    int i2 = i % 2;
    if (i2 != 0) {
      str = swigName;
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable th) {
        throw th;
      }
    } else {
      str = swigName;
    }
    int i3 = mixState + 27;
    mixCounter = i3 % 128;
    int i4 = i3 % 2;
    return str;
  }

  /**
   * Kept in declaration order, so the constant with value n sits at index n and swigToEnum can try
   * a direct index before it scans.
   */
  private static SensorPropertyTypeProxy[] swigValues = {SPT_Firmware, SPT_Model, SPT_Name, SPT_SerialNumber, SPT_ReceiverId, SPT_NumberOfChannels, SPT_InstalledMemory, SPT_FirmwareWarrantyDate, SPT_FirmwareUpdateRecommended};

  private static int swigNext = 0;

  static {
    int i = mixCounter + 71;
    mixState = i % 128;
    if ((i % 2 != 0 ? 76 : 43) != 43) {
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable th) {
        throw th;
      }
    }
  }

  /**
   * An in-range value is checked at its own index first, and every entry is scanned otherwise; 4
   * returns SPT_ReceiverId, while -1 or 9 matches nothing and raises IllegalArgumentException.
   */
  public static SensorPropertyTypeProxy swigToEnum(int swigValue) {
    int i = mixState + 41;
    mixCounter = i % 128;
    int i2 = i % 2;
    if (swigValue < swigValues.length && (swigValue >= 0 ? '+' : (char) 31) == '+') {
      int i3 = mixState + 15;
      mixCounter = i3 % 128;
      int i4 = i3 % 2;
      if (swigValues[swigValue].swigValue == swigValue) {
        int i5 = mixState + 85;
        mixCounter = i5 % 128;
        int i6 = i5 % 2;
        return swigValues[swigValue];
      }
    }
    for (int i7 = 0; (i7 < swigValues.length ? ':' : (char) 13) != 13; i7++) {
      if (swigValues[i7].swigValue == swigValue) {
        return swigValues[i7];
      }
    }
    throw new IllegalArgumentException(new StringBuilder().append(decodeString(0, 8, '\u88f5').intern()).append(SensorPropertyTypeProxy.class).append(decodeString(8, 12, '\0').intern()).append(swigValue).toString());
  }

  /**
   * Every constant here uses this constructor, which takes the current swigNext and then advances
   * it by one.
   */
  private SensorPropertyTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Moves swigNext past the explicit value, so a later auto-numbered constant continues from
   * swigValue + 1.
   */
  private SensorPropertyTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Copies the value of swigEnum, so both constants stand for the same number.
   */
  private SensorPropertyTypeProxy(String swigName, SensorPropertyTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  private final String swigName;

  private final int swigValue;

  private static int mixState;

  /**
   * Decodes a string from the embedded character data, starting at the given offset.
   */
  private static String decodeString(int offset, int len, char mixKey) {
    int i = mixCounter + 71;
    mixState = i % 128;
    char[] result = new char[len];
    int i2 = 0;
    while (!(i2 >= len)) {
      int i3 = mixState + 15;
      mixCounter = i3 % 128;
      if ((i3 % 2 == 0 ? (char) 23 : (char) 28) != 28) {
        result[i2] = (char) (int) (encodedData[offset << i2] + i2 / decodeKey | mixKey);
        i2 += 24;
      } else {
        // The stored char is XORed with i2 * decodeKey and with mixKey, and the char cast keeps
        // only the low 16 bits of the long result.
        result[i2] = (char) (int) (encodedData[offset + i2] ^ i2 * decodeKey ^ mixKey);
        i2++;
      }
    }
    return new String(result);
  }
}
