package com.selrivex.android.surveyor.businesslogic.model;

/**
 * Centroid of a GeoPackage geometry on the map: the feature row id and its position, longitude
 * first.
 */
public class GeomCentroid {
  private final long id;
  private final double lng;
  private final double lat;

  public GeomCentroid(long id, double lng, double lat) {
    this.id = id;
    this.lng = lng;
    this.lat = lat;
  }

  public long getId() {
    return id;
  }
}
