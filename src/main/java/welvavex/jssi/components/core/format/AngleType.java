/*
 * Angle unit that builds a format string for a precision and converts values to and from radians.
 */
package welvavex.jssi.components.core.format;

public abstract class AngleType {
    public static final AngleType Degree = new AngleTypeDegree();

    abstract String getFormatString(int precision);

    abstract double toRadians(double value);

    abstract double fromRadians(double value);
}
