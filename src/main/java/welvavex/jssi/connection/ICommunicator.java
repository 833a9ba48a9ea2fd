/*
 * Link contract: connect, disconnect or cancel, push bytes out, take incoming bytes through one
 * listener and state changes through several.
 */
package welvavex.jssi.connection;

public interface ICommunicator {
	boolean connect();

	boolean disconnect();

	boolean cancelConnect();

	void pushMessage(byte[] data);

	void setMessageReceivedListener(IMessageReceivedListener listener);

	void addConnectionStateChangedListener(IConnectionStateChangedListener listener);

	void removeConnectionStateChangedListener(IConnectionStateChangedListener listener);

	ConnectionState getConnectionState();
}
