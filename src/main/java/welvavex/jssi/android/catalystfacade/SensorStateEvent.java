/*
 * An event that carries a connection state from a source. The state is a public field as well as a
 * getter, so it can be changed after construction.
 */
package welvavex.jssi.android.catalystfacade;

import java.util.EventObject;

import welvavex.jssi.connection.ConnectionState;

public class SensorStateEvent extends EventObject
{
    private static final long serialVersionUID = 1L;
    public ConnectionState sensorState;

    public SensorStateEvent(Object source, ConnectionState sensorState)
    {
        super(source);
        this.sensorState = sensorState;
    }

    public ConnectionState getSensorState()
    {
        return sensorState;
    }
}
