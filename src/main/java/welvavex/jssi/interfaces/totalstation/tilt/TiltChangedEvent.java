package welvavex.jssi.interfaces.totalstation.tilt;

import java.util.EventObject;

public class TiltChangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private LevelTilt tilt;

    /**
     * Create an event.
     *
     * @param source source.
     * @param tilt   device tilt value.
     */
    public TiltChangedEvent(Object source, LevelTilt tilt) {
        super(source);
        this.tilt = tilt;
    }

    /**
     * Get tilt value from the event.
     *
     * @return tilt value.
     */
    public LevelTilt getTilt() {
        return tilt;
    }
}
