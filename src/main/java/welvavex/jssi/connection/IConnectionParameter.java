/*
 * A connection parameter identifies itself by its ConnectionParameterType.
 */
package welvavex.jssi.connection;

public interface IConnectionParameter {
	ConnectionParameterType getConnectionParameterType();
}
