/*
 * Communicator over TCP that also takes the target IP address and port.
 */
package welvavex.jssi.connection;

public interface ITCPCommunicator extends ICommunicator {
	void setIPAddress(String ipAddress);

	void setPort(int port);
}
