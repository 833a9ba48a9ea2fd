// Stand-in for the receiver maker's SDK event listener: what the facade reports from the receiver it reads.
package welvavex.jssi.android.catalystfacade;

public interface CatalystEventListener {
    void onPositionUpdate(PositionUpdate position);

    /** The satellites the receiver reports with each position. */
    void onSatellitesUpdate(SatelliteUpdate update);

    /** Total correction bytes passed to the receiver since the survey started. */
    void onCorrectionDataReceived(long totalBytes);
}
