/*
 * Holds one handheld rangefinder reading as a horizontal distance, a slope distance and a height
 * difference that callers pass in directly rather than parse from a reply body.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class HandheldLaserRangefinderAck extends BaseAck {
    private double diff_height;
    private double horizontal_distance;
    private double slope_distance;

    /**
     * The arguments come in the order horizontal, slope, height difference, which differs from the
     * field order. No relation between the three values is checked.
     */
    public HandheldLaserRangefinderAck(double horizontal_distance, double slope_distance, double diff_height) {
        this.diff_height = diff_height;
        this.horizontal_distance = horizontal_distance;
        this.slope_distance = slope_distance;
    }

    public double getDiff_height() {
        return diff_height;
    }

    public double getHorizontal_distance() {
        return horizontal_distance;
    }

    public double getSlope_distance() {
        return slope_distance;
    }

    public void setDiff_height(double diff_height) {
        this.diff_height = diff_height;
    }

    public void setHorizontal_distance(double horizontal_distance) {
        this.horizontal_distance = horizontal_distance;
    }

    public void setSlope_distance(double slope_distance) {
        this.slope_distance = slope_distance;
    }
}
