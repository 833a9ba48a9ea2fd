package com.selrivex.android.surveyor.businesslogic.model;

/**
 * The centroid of a drawn geometry: its row id in the feature table and its position.
 */
public class GeomCentroid {
    private final long id;
    private final double longitude;
    private final double latitude;

    public GeomCentroid(long id, double longitude, double latitude) {
        this.id = id;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public long getId() {
        return id;
    }
}
