package welvavex.jssi.interfaces.totalstation.tilt;

import java.util.EventObject;

public class TiltStateChangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private TiltState tiltState;

    /**
     * Create an event.
     *
     * @param source source.
     * @param tiltState tilt state.
     */
    public TiltStateChangedEvent(Object source, TiltState tiltState) {
        super(source);
        this.tiltState = tiltState;
    }

    /**
     * Get tilt state.
     *
     * @return The tilt state that has changed.
     */
    public TiltState getTiltState() {
        return tiltState;
    }
}
