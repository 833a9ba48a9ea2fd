/*
 * Marker for connection parameters holding Bluetooth settings; it adds no members.
 */
package welvavex.jssi.connection;

public interface IConnectionParameterBluetoothSettings extends IConnectionParameter {
}
