// Stand-in for the AMap SDK (com.amap.api:3dmap), whose map view is a native renderer: a plain view
// that paints a background by map type (no tiles) and the polygons, polylines and markers its AMap
// holds; taps and long presses go to the AMap listeners.
package com.amap.api.maps;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            com.amap.api.maps.model.BitmapDescriptorFactory.init((Application) app);
        }
        map = new AMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.tap(new Point((int) e.getX(), (int) e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.longPress(new Point((int) e.getX(), (int) e.getY()));
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /**
     * All five lifecycle hooks are empty and the map draws without them, whereas the SDK's MapView
     * expects the activity to forward onCreate, onResume, onPause, onDestroy and
     * onSaveInstanceState to it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    int mapWidth() {
        int w = getWidth();
        return w > 0 ? w : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        int h = getHeight();
        return h > 0 ? h : getResources().getDisplayMetrics().heightPixels;
    }

    static boolean hitsMarker(Marker marker, Point at, Point tap) {
        BitmapDescriptor icon = marker.getIcon();
        int w = Math.max(icon == null ? 0 : icon.getWidth(), 48);
        int h = Math.max(icon == null ? 0 : icon.getHeight(), 48);
        float left = at.x - marker.getAnchorU() * w;
        float top = at.y - marker.getAnchorV() * h;
        return tap.x >= left && tap.x <= left + w && tap.y >= top && tap.y <= top + h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps and long presses are recognised; drags and pinches leave the camera where it
        // is, unlike the SDK's view, which pans and zooms on those gestures.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (map.getMapType()) {
            case AMap.MAP_TYPE_SATELLITE:
                canvas.drawColor(Color.rgb(58, 74, 52));
                break;
            case AMap.MAP_TYPE_NIGHT:
                canvas.drawColor(Color.rgb(27, 35, 50));
                break;
            default:
                canvas.drawColor(Color.rgb(242, 239, 233));
                break;
        }
        Projection projection = map.getProjection();
        for (Polygon polygon : map.polygons()) {
            Path path = path(projection, polygon.getPoints(), true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        for (Polyline polyline : map.polylines()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyline.getWidth());
            paint.setColor(polyline.getColor());
            canvas.drawPath(path(projection, polyline.getPoints(), false), paint);
        }
        for (Marker marker : map.markers()) {
            if (!marker.isVisible() || marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            BitmapDescriptor icon = marker.getIcon();
            if (icon != null && icon.getBitmap() != null) {
                canvas.drawBitmap(icon.getBitmap(), p.x - marker.getAnchorU() * icon.getWidth(),
                        p.y - marker.getAnchorV() * icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 8, paint);
            }
        }
    }

    private static Path path(Projection projection, java.util.List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) path.close();
        return path;
    }
}
