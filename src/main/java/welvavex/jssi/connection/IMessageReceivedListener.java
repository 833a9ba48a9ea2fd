/*
 * Callback for a received message, given as a byte array and a length.
 */
package welvavex.jssi.connection;

public interface IMessageReceivedListener {
	void onMessageReceived(byte[] data, int length);
}
