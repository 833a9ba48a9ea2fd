/*
 * Defines a fixed set of named GNSS observation-type constants, each holding a display name and an
 * integer value, in the style of a SWIG-generated Java enum wrapper. Each name is rebuilt at class
 * load by decodeString from the shared encodedChars table and xorKey, then interned. The
 * one-argument constructor numbers the constants 0 to 26 in declaration order from the shared
 * swigNext counter. swigToEnum maps an integer back to its constant through the swigValues array,
 * and toString returns the name.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

/** Enum-like set of GNSS observation types. */
public final class GNSSObservationTypeProxy {
  /**
   * Declared before the constants so it is already set when their initializers call decodeString.
   */
  private static long xorKey = -8777922385559644118L;
  /**
   * Shared character table that decodeString reads by offset; like xorKey, it must be initialized
   * before the constants.
   */
  private static char[] encodedChars = {};
  /**
   * Each constant reads its own slice of encodedChars, given as a start offset and a length. Here
   * the slice is 13 characters starting at offset 0x14, which comes right after the two slices
   * used by swigToEnum's error message.
   */
  public static final GNSSObservationTypeProxy OT_Coordinate = new GNSSObservationTypeProxy(decodeString(0x0014, 0x000D, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_SolutionType = new GNSSObservationTypeProxy(decodeString(0x0021, 0x000F, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_RMS = new GNSSObservationTypeProxy(decodeString(0x0030, 0x0006, (char) 0xE7B5).intern());
  public static final GNSSObservationTypeProxy OT_Precision = new GNSSObservationTypeProxy(decodeString(0x0036, 0x000C, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_Satellites = new GNSSObservationTypeProxy(decodeString(0x0042, 0x000D, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_DilutionOfPrecision = new GNSSObservationTypeProxy(decodeString(0x004F, 0x0016, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_Epoch = new GNSSObservationTypeProxy(decodeString(0x0065, 0x0008, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_GPSTime = new GNSSObservationTypeProxy(decodeString(0x006D, 0x000A, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_CorrectionAge = new GNSSObservationTypeProxy(decodeString(0x0077, 0x0010, (char) 0xc3aa).intern());
  public static final GNSSObservationTypeProxy OT_RTKStatus = new GNSSObservationTypeProxy(decodeString(0x0087, 0x000C, (char) 0x5D71).intern());
  public static final GNSSObservationTypeProxy OT_ReferenceSystem = new GNSSObservationTypeProxy(decodeString(0x0093, 0x0012, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_ExtendedDilutionOfPrecision = new GNSSObservationTypeProxy(decodeString(0x00A5, 0x001E, (char) 0x4d1f).intern());
  public static final GNSSObservationTypeProxy OT_GNSSTilt = new GNSSObservationTypeProxy(decodeString(0x00C3, 0x000B, (char) 0x1162).intern());
  public static final GNSSObservationTypeProxy OT_GroundCoordinate = new GNSSObservationTypeProxy(decodeString(0x00CE, 0x0013, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_GroundPrecision = new GNSSObservationTypeProxy(decodeString(0x00E1, 0x0012, (char) 0xe770).intern());
  public static final GNSSObservationTypeProxy OT_TiltPrecision = new GNSSObservationTypeProxy(decodeString(0x00F3, 0x0010, (char) 0x554d).intern());
  public static final GNSSObservationTypeProxy OT_MagneticDisturbance = new GNSSObservationTypeProxy(decodeString(0x0103, 0x0016, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_Velocity = new GNSSObservationTypeProxy(decodeString(0x0119, 0x000B, (char) 0x2576).intern());
  public static final GNSSObservationTypeProxy OT_VCV = new GNSSObservationTypeProxy(decodeString(0x0124, 0x0006, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_RatioAtInitialization = new GNSSObservationTypeProxy(decodeString(0x012A, 0x0018, (char) 0x5031).intern());
  public static final GNSSObservationTypeProxy OT_PositionSigma = new GNSSObservationTypeProxy(decodeString(0x0142, 0x0010, (char) 0xa807).intern());
  public static final GNSSObservationTypeProxy OT_RTXPositionType = new GNSSObservationTypeProxy(decodeString(0x0152, 0x0012, (char) 0xab48).intern());
  public static final GNSSObservationTypeProxy OT_RTXVelocity = new GNSSObservationTypeProxy(decodeString(0x0164, 0x000E, (char) 0x2965).intern());
  public static final GNSSObservationTypeProxy OT_GeoidUndulation = new GNSSObservationTypeProxy(decodeString(0x0172, 0x0012, (char) 0xd01c).intern());
  public static final GNSSObservationTypeProxy OT_IMUAlignmentStatus = new GNSSObservationTypeProxy(decodeString(0x0184, 0x0015, (char) 0xfc42).intern());
  public static final GNSSObservationTypeProxy OT_MotionState = new GNSSObservationTypeProxy(decodeString(0x0199, 0x000E, (char) 0x0000).intern());
  public static final GNSSObservationTypeProxy OT_ReferenceSource = new GNSSObservationTypeProxy(decodeString(0x01A7, 0x0012, (char) 0x33cc).intern());

  /** Decodes an obfuscated string stored in encodedChars. */
  private static String decodeString(int i, int length, char mask) {
    // The key stream at position x is the low 16 bits of (x * xorKey) ^ mask. At x = 0 the product
    // is 0, so the first output char is simply encodedChars[i] ^ mask.
    char[] data = new char[length];
    for (int x = 0; x < length; x++) {
      data[x] = (char) (encodedChars[i + x] ^ (char) ((x * xorKey) ^ mask));
    }
    return new String(data);
  }

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public final String toString() {
    return swigName;
  }

  public static GNSSObservationTypeProxy swigToEnum(int swigValue) {
    // Fast path: because the constants are numbered 0 to 26 in the same order as swigValues, an
    // index lookup usually succeeds. For example, swigToEnum(2) returns swigValues[2], which is
    // OT_RMS. The bounds check runs before the array access, so negative or too-large values skip
    // straight to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    // Fallback linear scan for a value that is not at its own index. An input such as -1 or 27
    // matches nothing here and falls through to the throw.
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].swigValue == swigValue) {
        return swigValues[i];
      }
    }
    // The message is built from two decoded slices of encodedChars, the class object and the
    // rejected value.
    throw new IllegalArgumentException(decodeString(0, 8, (char) 0x0000).intern() + GNSSObservationTypeProxy.class + decodeString(8, 12, (char) 0x8363).intern() + swigValue);
  }

  /**
   * Array order must match declaration order, or the fast path in swigToEnum misses and lookups
   * fall back to the slower scan.
   */
  private static GNSSObservationTypeProxy[] swigValues = {OT_Coordinate, OT_SolutionType, OT_RMS, OT_Precision, OT_Satellites, OT_DilutionOfPrecision, OT_Epoch, OT_GPSTime, OT_CorrectionAge, OT_RTKStatus, OT_ReferenceSystem, OT_ExtendedDilutionOfPrecision, OT_GNSSTilt, OT_GroundCoordinate, OT_GroundPrecision, OT_TiltPrecision, OT_MagneticDisturbance, OT_Velocity, OT_VCV, OT_RatioAtInitialization, OT_PositionSigma, OT_RTXPositionType, OT_RTXVelocity, OT_GeoidUndulation, OT_IMUAlignmentStatus, OT_MotionState, OT_ReferenceSource};
  private final String swigName;
  private final int swigValue;
  /**
   * Static initializers run in textual order. The constants above were therefore built while
   * swigNext still had its default value of 0, and this explicit assignment runs only after them.
   */
  private static int swigNext = 0;

  private GNSSObservationTypeProxy(String swigName) {
    this.swigName = swigName;
    // Post-increment gives each new instance the current counter value and advances the counter by
    // one.
    this.swigValue = swigNext++;
  }

  private GNSSObservationTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Moves the counter past an explicitly assigned value, so later one-argument instances
    // continue the numbering from there.
    swigNext = swigValue + 1;
  }

  private GNSSObservationTypeProxy(String swigName, GNSSObservationTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Copies another constant's value and advances the counter the same way, so two names can
    // share one value.
    swigNext = this.swigValue + 1;
  }

}
