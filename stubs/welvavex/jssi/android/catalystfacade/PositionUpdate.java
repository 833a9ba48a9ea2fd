// Stand-in for the receiver maker's SDK position event: one fix read from the receiver.
package welvavex.jssi.android.catalystfacade;

public class PositionUpdate {
    private final double latitude;
    private final double longitude;
    private final double height;
    private final double horizontalAccuracy;
    private final double verticalAccuracy;
    private final long time;
    private final int solution;

    /**
     * @param height    ellipsoidal height of the mark (antenna height taken off), metres
     * @param time      fix time, milliseconds since the epoch (UTC)
     * @param solution  NMEA GGA quality indicator (0 none, 1 single, 2 DGNSS, 4 RTK fixed, 5 RTK float, ...)
     */
    public PositionUpdate(double latitude, double longitude, double height, double horizontalAccuracy,
                          double verticalAccuracy, long time, int solution) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.time = time;
        this.solution = solution;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getHeight() {
        return height;
    }

    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public long getTime() {
        return time;
    }

    public int getSolution() {
        return solution;
    }
}
