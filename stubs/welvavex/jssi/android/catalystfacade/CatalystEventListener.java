// Stand-in for the receiver maker's SDK event listener: what the facade reports from the receiver it reads.
package welvavex.jssi.android.catalystfacade;

public interface CatalystEventListener {
    void onPositionUpdate(PositionUpdate position);

    void onSatellitesUpdate(int satellitesInUse, int satellitesInView);

    /** Total correction bytes passed to the receiver since the survey started. */
    void onCorrectionDataReceived(long totalBytes);
}
