/*
 * The three states a connection can report: connected, disconnected or link down.
 */
package welvavex.jssi.connection;

public enum ConnectionState {
	Connected,
	Disconnected,
	LinkDown
}
