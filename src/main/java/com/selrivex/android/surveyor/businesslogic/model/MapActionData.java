package com.selrivex.android.surveyor.businesslogic.model;

import com.amap.api.maps.model.LatLng;

/**
 * A point the user tapped on the map.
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
