/*
 * Draws and removes gid-keyed polygons and polylines on an AMap, and separately draws dxf lines
 * with dot markers on their nodes. Each ring or line becomes its own map shape. The newest shape
 * per gid sits in mAddPolygons or mAddPolylineList, and any shape it displaces goes through
 * partsOf into a parts list, so removeSingleGeomShape and clearGpkgCover can reach every shape.
 * mIds gains the gid on each draw call and is the very list those methods return. Only
 * clearDxfCover removes dxf items.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap.geomshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.LongSparseArray;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.selrivex.android.surveyor.ui.main.surveyormap.MarkerType;
import com.selrivex.android.surveyor.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** Overlay for geom shapes (lines, polygons) and dxf features */
public class GeomShapeOverlay {

  public static String TAG = "GeomShapeOverlay";

  private final AMap mAMap;
  private final Context mContext;
  private final LongSparseArray<Polygon> mAddPolygons = new LongSparseArray<>();
  private final LongSparseArray<Polyline> mAddPolylineList = new LongSparseArray<>();
  /** Entries replaced in the maps above are kept here, so they can still be removed. */
  private final LongSparseArray<List<Polygon>> mPolygonParts = new LongSparseArray<>();
  private final LongSparseArray<List<Polyline>> mPolylineParts = new LongSparseArray<>();
  /**
   * One entry per draw call, so a gid drawn twice appears twice. Callers get this same instance
   * back, so it changes under them on later calls.
   */
  private final List<Long> mIds = new ArrayList<>();
  /**
   * Shared by every dxf node marker; drawDxfFeature resets its position before each addMarker, so
   * the dot icon is built only once.
   */
  private final MarkerOptions markerOptions;
  private final List<Polyline> mDxfFeatureList = new ArrayList<>();
  private final List<Marker> mDxfNodeList = new ArrayList<>();

  public GeomShapeOverlay(Context context, AMap aMap) {
    mContext = context;
    mAMap = aMap;
    // mContext has to be set before this, because drawDot reads it for the dp conversion.
    markerOptions =
        new MarkerOptions()
            .infoWindowEnable(false)
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromBitmap(drawDot()));
  }

  /**
   * draw polygon by gid
   *
   * @param gid gid
   * @param rings polygon with list of rings
   * @return list of gid rendered
   */
  public List<Long> drawPolygon(long gid, List<List<LatLng>> rings) {
    // If rings is empty, no polygon is added, but the gid is still recorded below.
    for (List<LatLng> ring : rings) {
      PolygonOptions options =
          new PolygonOptions()
              .fillColor(Color.argb(50, 156, 39, 176))
              .strokeColor(Color.RED)
              .strokeWidth(1);
      Polygon polygon = mAMap.addPolygon(options.addAll(ring));
      // Example: gid 7 with three rings gives three polygons. After the loop mAddPolygons holds
      // the third and mPolygonParts holds the first two. Rings are drawn as separate polygons, not
      // as holes.
      Polygon earlier = mAddPolygons.get(gid);
      if (earlier != null) {
        partsOf(mPolygonParts, gid).add(earlier);
      }
      mAddPolygons.put(gid, polygon);
    }
    // Recorded even when rings is empty or the gid was already drawn.
    mIds.add(gid);
    return mIds;
  }

  /**
   * draw line refer to gid.
   *
   * @param gid gid
   * @param lines one list of points per polyline
   * @return list of gid rendered
   */
  public List<Long> drawPolyline(long gid, List<List<LatLng>> lines) {
    for (List<LatLng> line : lines) {
      PolylineOptions options =
          new PolylineOptions().color(Color.argb(255, 156, 39, 176)).width(10);
      Polyline earlier = mAddPolylineList.get(gid);
      if (earlier != null) {
        partsOf(mPolylineParts, gid).add(earlier);
      }
      mAddPolylineList.put(gid, mAMap.addPolyline(options.addAll(line)));
    }
    mIds.add(gid);
    return mIds;
  }

  /**
   * draw dxf feature line and nodes
   *
   * @param latLngs LatLng Polygon or polyline
   * @param spacePointList attach spacepoint onto corresponding nodes of line
   * @param cid cid
   */
  public void drawDxfFeature(
      List<LatLng> latLngs, List<MarkerType.SpacePoint> spacePointList, long cid) {
    // only show the polyline but not calc the rings
    PolylineOptions options = new PolylineOptions().color(Color.argb(255, 156, 39, 176)).width(10);
    mDxfFeatureList.add(mAMap.addPolyline(options.addAll(latLngs)));

    // Markers go on every point but the last; an empty latLngs makes the bound -1, so no marker is
    // added. spacePointList is read by the same index, so it needs at least latLngs.size() - 1
    // entries.
    for (int i = 0; i < latLngs.size() - 1; i++) {
      Marker marker = mAMap.addMarker(markerOptions.position(latLngs.get(i)));
      // The space point rides on the marker and can be read back with getObject.
      marker.setObject(spacePointList.get(i));
      mDxfNodeList.add(marker);
    }
  }

  /**
   * parseColor throws IllegalArgumentException on a colour string it cannot parse, before anything
   * is drawn. Only a line is added here, with no node markers.
   */
  public void drawDxfFeatureV2(List<LatLng> latLngs, String layerName, String layerColor) {
    // only show the polyline but not calc the rings
    PolylineOptions options =
        new PolylineOptions().color(Color.parseColor(layerColor)).width(5);

    Polyline polyline = mAMap.addPolyline(options.addAll(latLngs));
    mDxfFeatureList.add(polyline);
  }

  public void clearDxfCover() {
    if (mDxfNodeList.size() != 0) {
      for (int i = 0; i < mDxfNodeList.size(); i++) {
        mDxfNodeList.get(i).remove();
      }
      mDxfNodeList.clear();
    }

    if (mDxfFeatureList.size() != 0) {
      Timber.d("remove %s features", mDxfFeatureList.size());
      for (int i = 0; i < mDxfFeatureList.size(); i++) {
        mDxfFeatureList.get(i).remove();
      }
      mDxfFeatureList.clear();
    }
  }

  /**
   * Removes the current and displaced shapes of every gid from the map, empties the four maps and
   * mIds, and returns the emptied mIds. Dxf items stay.
   */
  public List<Long> clearGpkgCover() {

    for (int i = 0; i < mAddPolylineList.size(); i++) {
      long key = mAddPolylineList.keyAt(i);
      mAddPolylineList.get(key).remove();
    }
    mAddPolylineList.clear();
    for (int i = 0; i < mPolylineParts.size(); i++) {
      for (Polyline part : mPolylineParts.valueAt(i)) {
        part.remove();
      }
    }
    mPolylineParts.clear();

    for (int i = 0; i < mAddPolygons.size(); i++) {
      long key = mAddPolygons.keyAt(i);
      mAddPolygons.get(key).remove();
    }
    mAddPolygons.clear();
    for (int i = 0; i < mPolygonParts.size(); i++) {
      for (Polygon part : mPolygonParts.valueAt(i)) {
        part.remove();
      }
    }
    mPolygonParts.clear();

    mIds.clear();
    return mIds;
  }

  /**
   * Removes every shape recorded for the gid, whether current or displaced; a gid with nothing
   * drawn leaves everything as it was. removeId is unboxed for the sparse-array lookups, so it
   * must not be null.
   */
  public List<Long> removeSingleGeomShape(Long removeId) {

    Polyline line = mAddPolylineList.get(removeId);
    if (line != null) {
      line.remove();
      mAddPolylineList.remove(removeId);
    }

    Polygon polygon = mAddPolygons.get(removeId);
    if (polygon != null) {
      polygon.remove();
      mAddPolygons.remove(removeId);
    }

    List<Polyline> lineParts = mPolylineParts.get(removeId);
    if (lineParts != null) {
      for (Polyline part : lineParts) {
        part.remove();
      }
      mPolylineParts.remove(removeId);
    }

    List<Polygon> polygonParts = mPolygonParts.get(removeId);
    if (polygonParts != null) {
      for (Polygon part : polygonParts) {
        part.remove();
      }
      mPolygonParts.remove(removeId);
    }

    // With a Long argument this is List.remove(Object), which drops the first equal entry rather
    // than an index. A gid drawn twice therefore keeps one entry.
    mIds.remove(removeId);
    return mIds;
  }

  public boolean isDrew(long gid) {
    return mIds.contains(gid);
  }

  private static <T> List<T> partsOf(LongSparseArray<List<T>> parts, long gid) {
    List<T> list = parts.get(gid);
    if (list == null) {
      list = new ArrayList<>();
      parts.put(gid, list);
    }
    return list;
  }

  /** dot icon for the nodes of dxf features */
  private Bitmap drawDot() {

    // d is the pixel size of 1 dp as AppUtils.dip2px gives it. The bitmap is 8d square, so if d is
    // 3 the dot is 24 by 24 pixels.
    int d = AppUtils.dip2px(mContext, 1);
    Bitmap bitmap = Bitmap.createBitmap(d * 4 * 2, d * 4 * 2, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint p = new Paint();
    p.setStyle(Paint.Style.FILL_AND_STROKE);
    p.setStrokeWidth(d * 2);

    p.setColor(Color.MAGENTA);
    canvas.drawOval(0, 0, d * 4 * 2, d * 4 * 2, p);
    return bitmap;
  }
}
