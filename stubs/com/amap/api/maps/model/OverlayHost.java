// Stand-in for the AMap SDK (com.amap.api:3dmap): what a marker, polyline or polygon tells the map
// that holds it (the stand-in's own joint; the SDK keeps this inside its renderer).
package com.amap.api.maps.model;

public interface OverlayHost {
    void removeOverlay(Object overlay);

    void overlayChanged();
}
