/*
 * An event that carries a satellite list from a source, with a helper that counts used and visible
 * satellites.
 */
package welvavex.jssi.android.catalystfacade;

import java.util.EventObject;
import java.util.List;

import welvavex.jssi.interfaces.gnss.satellites.ISatellite;

public class SatelliteUpdate extends EventObject {
    private static final long serialVersionUID = 1L;
    /**
     * Stored exactly as passed in; a null list makes getSatellitesStatus throw.
     */
    private List<ISatellite> satellites;

    public SatelliteUpdate(Object source, List<ISatellite> satellites) {
        super(source);
        this.satellites = satellites;
    }

    public List<ISatellite> getSatellites() {
        return satellites;
    }

    /**
     * Returns {used, visible}. Visible means enabled with SNR1 above zero, and used also needs
     * getUsed(). Three enabled satellites with SNR1 30, 0 and 25, where only the first is used,
     * give {1, 2}.
     */
    public int[] getSatellitesStatus() {
        int countUsed = 0;
        for (ISatellite satellite : this.satellites) {
            if (satellite.getEnabled()) {
                if (satellite.getSNR1() > 0) {
                    if (satellite.getUsed()) {
                        countUsed++;
                    }
                }
            }
        }
        int countVisible = 0;
        for (ISatellite satellite : this.satellites) {
            if (satellite.getEnabled()) {
                if (satellite.getSNR1() > 0) {
                    countVisible++;
                }
            }
        }
        return new int[] { countUsed, countVisible };
    }
}
