package com.jalmebex.XiangCunHui;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.example.router.OtherInterface;
import com.jalmebex.XiangCunHui.DrawView.JniAndroid;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;
import com.jalmebex.XiangCunHui.Osmdroid.OsmdroidMapUtil;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The host calls the module needs (nothing in the app opens it), and touch input for its MapView. */
final class DrawHost implements OtherInterface {
  static final Application app = RuntimeEnvironment.getApplication();
  final ArrayList<Double> markDistances = new ArrayList<>();

  /** Host start: the calls a host makes before any module screen opens; clears what earlier tests drew. */
  static DrawHost init() {
    DrawHost host = new DrawHost();
    ApplicationFun.getInstance().init(app);
    Draw_event.initData(app, null); // first use of Draw_event loads draw_lib
    AppJointUtil_gsMap.setMyOtherInterface(host);
    MapConfigure.setSetFolderPath(app.getFilesDir().getPath());
    MapConfigure.getInstance().setCatch_offset(false);
    MapConfigure.getInstance().setShowTianDiTu(false);
    com.jalmebex.XiangCunHui.GPS.CooCalculate.setUseWebMercator(false);
    JniAndroid.operationCallBack = e -> Draw_event.addEntity(e, true);
    for (GsLibDraw.catchTypes t : GsLibDraw.catchTypes.values()) GsLibDraw.nsetCatchPoint(false, t.getValue());
    GsLibDraw.clearEntity();
    GsLibDraw.setScaleK(1);
    GsLibDraw.setDraw0(0, 0);
    GsLibDraw.setCommand(MapView.CommandTypes.moveMap);
    return host;
  }

  /** The module's map view, inside the given screen, with the osmdroid view it syncs its basemap to. */
  static MapView mapOf(Activity screen, MapView view) {
    Draw_event.initData(app, screen);
    OsmdroidMapUtil.intData(new org.osmdroid.views.MapView(screen));
    return view;
  }

  static void touch(MapView view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
    view.onTouchEvent(ev);
    ev.recycle();
    ShadowLooper.idleMainLooper();
  }

  static void tap(MapView view, float x, float y) {
    touch(view, MotionEvent.ACTION_DOWN, x, y);
    touch(view, MotionEvent.ACTION_UP, x, y);
  }

  static void drag(MapView view, float x1, float y1, float x2, float y2) {
    touch(view, MotionEvent.ACTION_DOWN, x1, y1);
    touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
    touch(view, MotionEvent.ACTION_MOVE, x2, y2);
    touch(view, MotionEvent.ACTION_UP, x2, y2);
  }

  @SuppressWarnings("unchecked")
  static <T extends GcDbEntity> ArrayList<T> entities(Class<T> type) {
    ArrayList<T> list = new ArrayList<>();
    for (GcDbEntity e : MapDataField.getcEntityMap().values()) {
      if (type.isInstance(e)) list.add((T) e);
    }
    return list;
  }

  @Override public void getLocationPoint() {}
  @Override public void getProjection() {}
  @Override public String getProjectName() { return "test"; }
  @Override public void drawOtherEntitiesInStart() {}
  @Override public void drawOtherEntitiesInEnd() {}
  @Override public void openMarkDistanceActivity(Activity activity, double distance) { markDistances.add(distance); }
  @Override public void selectPolygonEdgeTakePicture(Activity activity, long entityId, int edgeIndex) {}
}
