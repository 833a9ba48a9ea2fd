/*
 * Models a fixed set of positioning parameter types as a type-safe enumeration, each constant
 * pairing a display name with an integer code. Constants get their codes in declaration order from
 * swigNext through the one-argument constructor, so PPT_MotionState gets 0 and PPT_PositionRate
 * gets 1. swigToEnum maps a code back to its constant, and decodeString builds each name using the
 * class-wide decodeKey.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

/**
 * Specifies a position parameter type */
public final class PositioningParameterTypeProxy {
  /**
   * Declared ahead of the constants so it is already set when their static initializers call
   * decodeString.
   */
  private static long decodeKey = 7047081097560273759L;


  /**
   * Motion state */
  public final static PositioningParameterTypeProxy PPT_MotionState = new PositioningParameterTypeProxy(decodeString("").intern());

  /**
   * Position rate */
  public final static PositioningParameterTypeProxy PPT_PositionRate = new PositioningParameterTypeProxy(decodeString("").intern());

  /**
   * Get the integer value of this enum value.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Get a representation of this enum value.
   */
  @Override
  public final String toString() {
    return swigName;
  }

  /**
   * Get the enum value corresponding to the specified integer value.
   */
  public static PositioningParameterTypeProxy swigToEnum(int swigValue) {
    // The bounds checks come before indexing, so a negative or too-large code falls through
    // instead of throwing; with sequential codes, 1 indexes PPT_PositionRate directly.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
    {
      PositioningParameterTypeProxy symbol = swigValues[swigValue];
      return symbol;
    }
    // The scan finds constants whose code differs from their array index, as the explicit-value
    // constructors can produce.
    for (int i = 0; i < swigValues.length; i++)
    {
      if ( swigValues[i].swigValue == swigValue ){
        return swigValues[i];
      }
    }

    // Reached only when no constant carries the code, for example 5 or -1.
    throw new IllegalArgumentException(new StringBuilder().append(decodeString("").intern()).append(PositioningParameterTypeProxy.class).append(decodeString("").intern()).append(swigValue).toString());
  }

  private final String swigName;
  private final int swigValue;
  /**
   * The fast path in swigToEnum hits only while this order matches the codes.
   */
  private static PositioningParameterTypeProxy[] swigValues = { PPT_MotionState, PPT_PositionRate };
  private static int swigNext = 0;
  private PositioningParameterTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  /**
   * Constants made later by the one-argument constructor continue numbering after this explicit
   * value.
   */
  private PositioningParameterTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  private PositioningParameterTypeProxy(String swigName, PositioningParameterTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static String decodeString(String s) {
    char[] data = s.toCharArray();
    // the first character is the mask for the rest
    char mask = data[0];
    char[] dataNew = new char[data.length - 1];
    for (int i = 1; i < data.length; ++i)
    {
      // The result is cast to char, so only the low 16 bits of the position-times-mask term and of
      // decodeKey affect each character.
      dataNew[i - 1] = (char) (data[i] ^ (i * mask) ^ decodeKey);
    }
    return new String(dataNew);
  }
}
