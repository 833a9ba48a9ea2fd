/*
 * Holds a GeoPackage BoundingBox for a map click together with a numeric query id. Both are set at
 * construction and only exposed through getters.
 */
package com.selrivex.android.surveyor.businesslogic.model;

import mil.nga.geopackage.BoundingBox;

public class MapClickQuery {
    private BoundingBox boundingBox;
    private long queryId;

    public MapClickQuery(BoundingBox boundingBox, long queryId) {
        this.boundingBox = boundingBox;
        this.queryId = queryId;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public long getQueryId() {
        return queryId;
    }
}
