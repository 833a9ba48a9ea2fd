package com.selrivex.android.surveyor.businesslogic.model;

import com.amap.api.maps.model.LatLng;

/**
 * A point the user picked on the map for an edit action (area calculation node).
 */
public class MapActionData {
  private final LatLng latLng;

  public MapActionData(LatLng latLng) {
    this.latLng = latLng;
  }

  public LatLng getLatLng() {
    return latLng;
  }
}
