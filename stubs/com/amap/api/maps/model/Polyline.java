// Stand-in for the AMap SDK (com.amap.api:3dmap): a polyline the map holds until it is removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final OverlayHost host;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /** Created by AMap.addPolyline only. */
    public Polyline(OverlayHost host, PolylineOptions options) {
        this.host = host;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public void remove() {
        host.removeOverlay(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
