/*
 * Callback given a ConnectionStateChangedEvent when a connection's state changes.
 */
package welvavex.jssi.connection;

public interface IConnectionStateChangedListener {
	void connectionStateChanged(ConnectionStateChangedEvent event);
}
