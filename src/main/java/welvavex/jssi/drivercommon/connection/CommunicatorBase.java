/*
 * Provides a default stream-based communicator: subclasses install the input and output streams
 * and drive the connection state, while this base writes outgoing bytes to the output stream and
 * tells registered listeners of each state change. connect and disconnect return false here, and
 * cancelConnect delegates to disconnect, so a subclass that overrides disconnect changes
 * cancelling too. The IP address and port setters do nothing.
 */
package welvavex.jssi.drivercommon.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import welvavex.jssi.connection.ConnectionState;
import welvavex.jssi.connection.ConnectionStateChangedEvent;
import welvavex.jssi.connection.ICommunicator;
import welvavex.jssi.connection.IConnectionStateChangedListener;
import welvavex.jssi.connection.IMessageReceivedListener;
import welvavex.jssi.connection.ITCPCommunicator;

public class CommunicatorBase implements ICommunicator, ITCPCommunicator {

	/**
	 * Only stored by setMessageReceivedListener; nothing in this class calls it, so delivering
	 * received bytes is up to subclasses.
	 */
	@SuppressWarnings({"WeakerAccess"})
	protected IMessageReceivedListener byteArrayReceivedListener;

	private InputStream inputStream = null;
	private OutputStream outputStream = null;
	private List<IConnectionStateChangedListener> connectionStateChangedListeners = new ArrayList<>();
	/**
	 * Starts as Disconnected and changes only through setConnectionState, which also notifies
	 * listeners.
	 */
	private ConnectionState connectionState = ConnectionState.Disconnected;

	public CommunicatorBase (){
	}

	@Override
	public boolean connect() {
		return false;
	}

	@Override
	public boolean disconnect() {
		return false;
	}

	@Override
	public boolean cancelConnect() {
		return disconnect();
	}

	/**
	 *
	 * @param data data to push
	 */
	@Override
	public void pushMessage(byte[] data){
		// If no output stream has been set, the bytes are dropped without error; write or flush
		// failures are printed and swallowed, so the caller never learns that a push failed.
		try {
			OutputStream outputStream = getOutputStream();
			if (null != outputStream) {
				outputStream.write(data);
				outputStream.flush();
			}
		} catch (IOException e) {
			// could not write or flush data.
			e.printStackTrace();
		}
	}

	@Override
	public void setMessageReceivedListener(IMessageReceivedListener byteArrayReceivedListener)
	{
		this.byteArrayReceivedListener = byteArrayReceivedListener;
	}

	@Override
	public void setIPAddress(String ipAddress) {
	}

	@Override
	public void setPort(int port) {
	}

	@Override
	public void addConnectionStateChangedListener(IConnectionStateChangedListener connectionStateChangeListener){
		// Duplicates are not checked, so a listener added twice is called twice per change.
		connectionStateChangedListeners.add(connectionStateChangeListener);
	}

	@Override
	public void removeConnectionStateChangedListener(IConnectionStateChangedListener connectionStateChangeListener){
		// ArrayList.remove drops only the first matching occurrence, so a listener added twice
		// needs two removals.
		connectionStateChangedListeners.remove(connectionStateChangeListener);
	}

	protected void notifyConnectionStateChangedListeners(ConnectionStateChangedEvent connectionStateChanged){
		// Listeners run on the caller's thread in registration order. Iteration runs over a
		// snapshot, so adding or removing a listener from inside a callback takes effect on the
		// next notification.
		for(IConnectionStateChangedListener listener : new ArrayList<>(connectionStateChangedListeners))
			listener.connectionStateChanged(connectionStateChanged);
	}

	@Override
	public ConnectionState getConnectionState() {
		return connectionState;
	}

	protected void setConnectionState(ConnectionState connectionState){
		// Assigned before notifying so a listener that calls getConnectionState sees the new
		// value; listeners are notified even when the state did not change.
		this.connectionState = connectionState;
		notifyConnectionStateChangedListeners(new ConnectionStateChangedEvent(
				this,
				this.connectionState)
		);
	}

	protected void setInputStream(InputStream inputStream){
		this.inputStream = inputStream;
	}

	public InputStream getInputStream(){
		return this.inputStream;
	}

	protected void setOutputStream(OutputStream outputStream){
		this.outputStream = outputStream;
	}

	/**
	 * pushMessage writes through this getter, so a subclass overriding it changes where pushed
	 * bytes go.
	 */
	public OutputStream getOutputStream(){
		return this.outputStream;
	}
}
