/*
 * Represents eight total-station observation types as a typesafe enum over integers, with
 * swigToEnum mapping an int back to its constant. The constants are built by field initializers,
 * which run in textual order: lastState, decodeSeed and decodeTable are set before them, the
 * constants take values 0..7 from swigNext, swigValues is then filled with the finished constants,
 * and swigNext is reset to 0. Each name is decoded from its own slice of decodeTable. The slices
 * run back to back: 0..7 and 8..19 for the error message, then 20..38 up to 195..212 for the
 * constants.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class TSObservationTypeProxy {

  /**
   * Returns the int fixed at construction.
   */
  public final int swigValue() {
    int step = tempState + 93;
    lastState = step % 128;
    int parity = step % 2;
    int swigValue = this.swigValue;
    int nextStep = tempState + 75;
    lastState = nextStep % 128;
    int nextParity = nextStep % 2;
    return swigValue;
  }

  @Override
  public final String toString() {
    // Returns the name given at construction, after advancing the two static counters.
    int step = lastState + 73;
    tempState = step % 128;
    int parity = step % 2;
    String swigName = this.swigName;
    int nextStep = tempState + 47;
    lastState = nextStep % 128;
    int nextParity = nextStep % 2;
    return swigName;
  }

  /**
   * Tries the value as an index into swigValues first; any break out of the labelled block falls
   * through to the linear scan below.
   */
  public static TSObservationTypeProxy swigToEnum(int swigValue) {
    int step = lastState + 113;
    tempState = step % 128;
    direct: {
      if ((step % 2 != 0 ? 67 : 35) != 35) {
        int length = swigValues.length;
        try {
          int trap = 34 / 0;
        } catch (Throwable thrown) {
          throw thrown;
        }
        if (swigValue >= length) {
          break direct;
        }
      } else if ((swigValue < swigValues.length ? 11 : 12) != 11) {
        break direct;
      }
      int checkStep = tempState + 113;
      lastState = checkStep % 128;
      int checkParity = checkStep % 2;
      // A negative value skips the indexed lookup and is resolved by the scan.
      if (swigValue >= 0) {
        int boundStep = tempState + 13;
        lastState = boundStep % 128;
        if ((boundStep % 2 == 0 ? 0 : 1) != 0) {
          // Accepts the slot only if its constant really carries this value; a mismatch goes to
          // the scan.
          if (swigValues[swigValue].swigValue != swigValue) {
            break direct;
          }
        } else {
          int candidate = swigValues[swigValue].swigValue;
          try {
            ((TSObservationTypeProxy) null).baseHashCode();
          } catch (Throwable thrown) {
            throw thrown;
          }
          if (candidate != swigValue) {
            break direct;
          }
        }
        TSObservationTypeProxy proxy = swigValues[swigValue];
        int resultStep = lastState + 93;
        tempState = resultStep % 128;
        if (resultStep % 2 != 0) {
          try {
            ((TSObservationTypeProxy) null).baseHashCode();
            return proxy;
          } catch (Throwable thrown) {
            throw thrown;
          }
        }
        return proxy;
      }
    }
    // Returns the first constant whose value matches, or throws IllegalArgumentException with the
    // class and the value once all eight are checked.
    int index = 0;
    while (true) {
      TSObservationTypeProxy[] values = TSObservationTypeProxy.swigValues;
      if (index >= values.length) {
        throw new IllegalArgumentException(new StringBuilder().append(decryptString(0, 8, '\u4aab').intern())
            .append(TSObservationTypeProxy.class).append(decryptString(8, 12, '\u8877').intern()).append(swigValue).toString());
      }
      if (values[index].swigValue == swigValue) {
        return values[index];
      }
      index++;
    }
  }

  /**
   * Takes the next counter value and advances it; this is how the eight constants get 0..7 in
   * declaration order.
   */
  private TSObservationTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Uses the given value and moves the counter past it.
   */
  private TSObservationTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Copies another constant's value, making an alias, and resumes the counter after it.
   */
  private TSObservationTypeProxy(String swigName, TSObservationTypeProxy proxy) {
    this.swigName = swigName;
    this.swigValue = proxy.swigValue;
    swigNext = proxy.swigValue + 1;
  }

  // Decodes an obfuscated string constant from a slice of the decode table.
  private static String decryptString(int arrayOffset, int cipherLength, char companyEnc) {
    int step = lastState + 93;
    tempState = step % 128;
    int parity = step % 2;
    char[] chars = new char[cipherLength];
    int index = 0;
    int loopStep = lastState + 89;
    tempState = loopStep % 128;
    int loopParity = loopStep % 2;
    while ((index < cipherLength ? 14 : 41) != 41) {
      int charStep = lastState + 117;
      tempState = charStep % 128;
      if ((charStep % 2 != 0 ? 91 : 4) != 4) {
        chars[index] = (char) (int) ((decodeTable[arrayOffset >> index] ^ index + decodeSeed) / companyEnc);
        index += 53;
        continue;
      }
      // Builds each character from decodeTable[arrayOffset + index] XOR (index * decodeSeed) XOR
      // companyEnc, since * binds tighter than ^; the long result is narrowed to char, keeping its
      // low 16 bits.
      chars[index] = (char) (int) (decodeTable[arrayOffset + index] ^ index * decodeSeed ^ companyEnc);
      index++;
    }
    return new String(chars);
  }

  private int baseHashCode() {
    return super.hashCode();
  }

  /**
   * Starts at 1 and is set before any constant is built, because this initializer runs earlier in
   * textual order.
   */
  private static int lastState = 1;
  private static long decodeSeed = 984993470381867887L;
  private static char[] decodeTable = {};
  /**
   * Value 0, the first from the counter; for example, it reads 19 chars of decodeTable starting at
   * offset 20.
   */
  public static final TSObservationTypeProxy OT_AngleObservation = new TSObservationTypeProxy(decryptString(20, 19, '\0').intern());

  public static final TSObservationTypeProxy OT_DistanceObservation = new TSObservationTypeProxy(decryptString(39, 22, '\ufc0a').intern());

  public static final TSObservationTypeProxy OT_AngleObservationPrecision = new TSObservationTypeProxy(decryptString(61, 28, '\0').intern());

  public static final TSObservationTypeProxy OT_DistanceObservationPrecision = new TSObservationTypeProxy(decryptString(89, 31, '\0').intern());

  public static final TSObservationTypeProxy OT_AngleObservationAccuracy = new TSObservationTypeProxy(decryptString(120, 27, '\0').intern());

  public static final TSObservationTypeProxy OT_DistanceObservationAccuracy = new TSObservationTypeProxy(decryptString(147, 30, '\0').intern());

  public static final TSObservationTypeProxy OT_TiltObservation = new TSObservationTypeProxy(decryptString(177, 18, '\u39c3').intern());

  public static final TSObservationTypeProxy OT_TimeObservation = new TSObservationTypeProxy(decryptString(195, 18, '\0').intern());
  /**
   * Declared after the constants, so it is filled with the finished objects, and index i holds the
   * constant with value i.
   */
  private static TSObservationTypeProxy[] swigValues = {OT_AngleObservation, OT_DistanceObservation, OT_AngleObservationPrecision, OT_DistanceObservationPrecision, OT_AngleObservationAccuracy, OT_DistanceObservationAccuracy, OT_TiltObservation, OT_TimeObservation};
  /**
   * Resets the counter after the constants took 0..7.
   */
  private static int swigNext = 0;
  /**
   * Has no initializer, so values written while the constants were built are kept.
   */
  private static int tempState;
  private final String swigName;
  private final int swigValue;

  static {
    int step = lastState + 71;
    tempState = step % 128;
    if ((step % 2 != 0 ? 0 : 1) != 1) {
      try {
        int trap = 10 / 0;
      } catch (Throwable thrown) {
        throw thrown;
      }
    }
  }
}
