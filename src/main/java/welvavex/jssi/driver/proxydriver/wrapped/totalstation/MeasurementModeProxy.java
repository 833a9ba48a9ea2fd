/*
 * Defines two measurement-mode constants in the SWIG typesafe-enum style, taking names from
 * decodeString and numbers 0 and 1 from a shared counter in declaration order. decodeSeed precedes
 * the constants so it is set when they are built, and swigValues follows them so it collects the
 * finished constants.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.jssi.internal.CharCipher;

// This class represents the states of measurementmode proxy.
public final class MeasurementModeProxy {
  private static long decodeSeed = 7152641928361397361L;

  public final static MeasurementModeProxy MM_Fine = new MeasurementModeProxy(decodeString("").intern());
  public final static MeasurementModeProxy MM_Coarse = new MeasurementModeProxy(decodeString("").intern());

  public final int swigValue() {
    return swigValue;
  }

  public final String toString() {
    return swigName;
  }

  public static MeasurementModeProxy swigToEnum(int swigValue) {
    // Direct index when the value matches its position, else a linear scan, else
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].swigValue == swigValue) {
        return swigValues[i];
      }
    }

    throw new IllegalArgumentException(decodeString("").intern() + MeasurementModeProxy.class + decodeString("").intern() + swigValue);
  }

  // Decodes with the seed; the first four characters are a key for the rest and are dropped
  private static String decodeString(String encoded) {
    char[] seedArray = (char[]) encoded.toCharArray();
    long seed = decodeSeed;

    char[] result = CharCipher.decode(seed, seedArray);
    for (int i = 4; (i < result.length); i++) {
      // The long product is XORed in and the char cast keeps only its low 16 bits; at index 4 the
      // product is 0, so only result[0] applies, while index 5 mixes in result[1] and the low bits
      // of the seed.
      result[i] = (char)( result[i] ^ result[i % 4] ^ ((i - 4) * seed));
    }

    return new String(result, 4, result.length - 4);
  }

  private final String swigName;
  private final int swigValue;
  private static MeasurementModeProxy[] swigValues = { MM_Fine, MM_Coarse };
  private static int swigNext = 0;

  private MeasurementModeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private MeasurementModeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  private MeasurementModeProxy(String swigName, MeasurementModeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

}
