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

  public DxfPoint(String name, double north, double east, double h) {
    this.name = name;
    this.x = east;
    this.y = north;
    this.z = h;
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
