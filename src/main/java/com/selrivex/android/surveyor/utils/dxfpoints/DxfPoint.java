package com.selrivex.android.surveyor.utils.dxfpoints;

/**
 * A surveyed point for the DXF export: x is the easting, y the northing, z the height.
 */
public class DxfPoint {
    private final String name;
    private final double x;
    private final double y;
    private final double z;
    private String layerName = "Point";

    public DxfPoint(String name, double x, double y, double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    String getName() {
        return name;
    }

    double getZ() {
        return z;
    }

    String getLayerName() {
        return layerName;
    }
}
