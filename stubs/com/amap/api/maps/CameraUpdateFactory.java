// Stand-in for the AMap SDK (com.amap.api:3dmap): camera moves in Web Mercator screen pixels.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, projection) -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, projection) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, projection) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((current, projection) ->
                new CameraPosition(current.target, current.zoom + amount, current.tilt, current.bearing));
    }

    /** Zooms by the amount while the point under the focus pixel stays where it is on screen. */
    public static CameraUpdate zoomBy(float amount, Point focus) {
        return new CameraUpdate((current, projection) -> {
            LatLng focusLatLng = projection.fromScreenLocation(focus);
            float zoom = current.zoom + amount;
            double[] f = Projection.toWorld(focusLatLng, zoom);
            double cx = f[0] - (focus.x - projection.getWidth() / 2.0);
            double cy = f[1] - (focus.y - projection.getHeight() / 2.0);
            return new CameraPosition(Projection.fromWorld(cx, cy, zoom), zoom, current.tilt, current.bearing);
        });
    }

    public static CameraUpdate scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate((current, projection) -> {
            double[] c = Projection.toWorld(current.target, current.zoom);
            return new CameraPosition(Projection.fromWorld(c[0] + xPixel, c[1] + yPixel, current.zoom),
                    current.zoom, current.tilt, current.bearing);
        });
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, projection) -> {
            double[] sw = Projection.toWorld(bounds.southwest, 0);
            double[] ne = Projection.toWorld(bounds.northeast, 0);
            double spanX = Math.abs(ne[0] - sw[0]);
            double spanY = Math.abs(sw[1] - ne[1]);
            double w = Math.max(1, projection.getWidth() - 2 * padding);
            double h = Math.max(1, projection.getHeight() - 2 * padding);
            double zoomX = spanX == 0 ? AMap.MAX_ZOOM : Math.log(w / spanX) / Math.log(2);
            double zoomY = spanY == 0 ? AMap.MAX_ZOOM : Math.log(h / spanY) / Math.log(2);
            float zoom = (float) Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, Math.min(zoomX, zoomY)));
            LatLng center = Projection.fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0);
            return new CameraPosition(center, zoom, current.tilt, current.bearing);
        });
    }
}
