/*
 * Draws area-calculation nodes on an AMap as small green dots, plus the filled polygon through
 * them. Each addMarker call appends one marker, in the order the nodes were added. drawPolygon
 * always redraws from the node list the caller passes, so the caller keeps that list and the
 * markers in step. After an undo it should call removePreviousMarker and then drawPolygon with the
 * shortened list.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap.areacalc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the nodes of an area calculation and the polygon they enclose. The polygon is replaced on
 * every update; the nodes are removed last-first by undo, and all at once when the nodes are
 * cleared.
 */
public class AreaCalcOverlay {

    private final AMap mAMap;
    private final BitmapDescriptor mNodeIcon;
    private final List<Marker> mNodeMarkers = new ArrayList<>();
    private Polygon mPolygon;

    public AreaCalcOverlay(Context context, AMap aMap) {
        mAMap = aMap;
        // The dot is 12 dp in pixels, e.g. density 3 gives 36 px with radius 18, drawn once and
        // shared by all markers.
        int side = Math.round(12 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0, 202, 132));
        new Canvas(bitmap).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        mNodeIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public void addMarker(LatLng latLng) {
        // The 0.5/0.5 anchor centres the dot on the node.
        mNodeMarkers.add(mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .infoWindowEnable(false)
                .icon(mNodeIcon)
                .position(latLng)));
    }

    public void drawPolygon(List<LatLng> nodes) {
        // The old polygon goes first, so at most one is ever on the map.
        if (mPolygon != null) {
            mPolygon.remove();
            mPolygon = null;
        }
        if (nodes.isEmpty()) {
            // The nodes were cleared (the mode ended): their markers go too
            for (Marker marker : mNodeMarkers) {
                marker.remove();
            }
            mNodeMarkers.clear();
            return;
        }
        // A single node shows only its marker, with no polygon.
        if (nodes.size() < 2) {
            return;
        }
        mPolygon = mAMap.addPolygon(new PolygonOptions()
                .addAll(nodes)
                .fillColor(Color.argb(60, 0, 202, 132))
                .strokeColor(Color.rgb(0, 202, 132))
                .strokeWidth(4));
    }

    public void removePreviousMarker() {
        if (!mNodeMarkers.isEmpty()) {
            // Takes the newest marker off both the list and the map; an empty list is left alone.
            mNodeMarkers.remove(mNodeMarkers.size() - 1).remove();
        }
    }
}
