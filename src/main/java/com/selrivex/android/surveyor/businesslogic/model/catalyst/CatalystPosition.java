package com.selrivex.android.surveyor.businesslogic.model.catalyst;

/**
 * A fix from the receiver reached through the Catalyst facade. The no-argument form has time 0 and
 * no fix (solution "0").
 */
public class CatalystPosition implements IPosition {
    private final double latitude;
    private final double longitude;
    private final double height;
    private final double horizontalAccuracy;
    private final double verticalAccuracy;
    private final long time;
    private final String solution;

    public CatalystPosition() {
        this(0, 0, 0, Double.NaN, Double.NaN, 0, "0");
    }

    public CatalystPosition(double latitude, double longitude, double height, double horizontalAccuracy,
                            double verticalAccuracy, long time, String solution) {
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

    @Override
    public long getTime() {
        return time;
    }

    /**
     * The solution code as text (GGA quality: 1 single, 2 DGNSS, 4 RTK fixed, 5 RTK float, ...).
     */
    public String getSolution() {
        return solution;
    }
}
