// Stand-in for the AMap SDK (com.amap.api:3dmap): screen pixels <-> LatLng for the current camera,
// in Web Mercator with 256-pixel tiles.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    static double[] toWorld(LatLng latLng, float zoom) {
        double size = 256.0 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latLng.latitude))));
        double x = (latLng.longitude + 180.0) / 360.0 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng fromWorld(double x, double y, float zoom) {
        double size = 256.0 * Math.pow(2, zoom);
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /**
     * Camera tilt and bearing are ignored here, so points map as on a flat north-up view; the
     * SDK's projection follows the rotated and tilted camera.
     */
    public Point toScreenLocation(LatLng latLng) {
        double[] c = toWorld(camera.target, camera.zoom);
        double[] p = toWorld(latLng, camera.zoom);
        return new Point((int) Math.round(p[0] - c[0] + width / 2.0),
                (int) Math.round(p[1] - c[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = toWorld(camera.target, camera.zoom);
        return fromWorld(c[0] + point.x - width / 2.0, c[1] + point.y - height / 2.0, camera.zoom);
    }

}
