/*
 * Connection parameter type named by a string, with type parameter T.
 */
package welvavex.jssi.connection;

public class ConnectionParameterTypeGeneric<T> extends ConnectionParameterType {
	public ConnectionParameterTypeGeneric(String name) {
		super(name);
	}
}
