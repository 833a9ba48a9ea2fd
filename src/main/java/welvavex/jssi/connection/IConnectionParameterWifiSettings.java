/*
 * Marker for connection parameters holding Wifi settings; it adds no members.
 */
package welvavex.jssi.connection;

public interface IConnectionParameterWifiSettings extends IConnectionParameter {
}
