// Stand-in for the AMap SDK (com.amap.api:3dmap): a polygon the map holds until it is removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final OverlayHost host;
    private final List<LatLng> points;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    /** Created by AMap.addPolygon only. */
    public Polygon(OverlayHost host, PolygonOptions options) {
        this.host = host;
        this.points = new ArrayList<>(options.getPoints());
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
    }

    public void remove() {
        host.removeOverlay(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
