package welvavex.jssi.connection;

import java.util.EventObject;

public class ConnectionStateChangedEvent extends EventObject {
	
	private static final long serialVersionUID = 1L;
	
	private ConnectionState connectionState;
	
	/**
	 * Public constructor of the class.
	 * @param source The source of the event.
	 * @param connectionState The connection state of the event.
	 */
	public ConnectionStateChangedEvent( Object source, ConnectionState connectionState ) {
		super( source);
		this.connectionState = connectionState;
	}
	
	/**
	 * Gets the connection state.
	 * @return ConnectionState enum indicating the state.
	 */
	public ConnectionState getConnectionState() {
		return this.connectionState;
	}

}
