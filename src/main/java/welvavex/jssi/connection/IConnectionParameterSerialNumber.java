/*
 * Marker connection parameter for a serial number; it adds no members.
 */
package welvavex.jssi.connection;

public interface IConnectionParameterSerialNumber extends IConnectionParameter {
}
