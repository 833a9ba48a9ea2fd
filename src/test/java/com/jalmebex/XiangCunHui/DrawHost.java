/*
 * Shared helpers for the drawing tests. init puts the static drawing state back to a known start:
 * host started, every snap type off, no entities, scale 1 at origin 0,0 and the panning command.
 * touch, tap and drag feed MotionEvents straight into a MapView, and entities filters the global
 * entity map by type. init runs in each @Before, before any screen is built, because that state
 * outlives a test.
 */
package com.jalmebex.XiangCunHui;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The example's host part for the tests, and touch input for the module's MapView. */
final class DrawHost {
  static final Application app = RuntimeEnvironment.getApplication();

  /** Host start (DrawExample.hostStart), then test settings; clears what earlier tests drew. */
  static void init() {
    DrawExample.hostStart(app);
    MapConfigure.getInstance().setCatch_offset(false);
    MapConfigure.getInstance().setShowTianDiTu(false);
    com.jalmebex.XiangCunHui.GPS.CooCalculate.setUseWebMercator(false);
    // Turns every snap type off, so a tap maps exactly to its own point unless a test switches
    // snapping on.
    for (GsLibDraw.catchTypes t : GsLibDraw.catchTypes.values()) GsLibDraw.nsetCatchPoint(false, t.getValue());
    GsLibDraw.clearEntity();
    GsLibDraw.setScaleK(1);
    GsLibDraw.setDraw0(0, 0);
    GsLibDraw.setCommand(MapView.CommandTypes.moveMap);
  }

  static void touch(MapView view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
    view.onTouchEvent(ev);
    ev.recycle();
    // Runs work the view posted to the main looper, such as started screens or toasts, before the
    // caller asserts.
    ShadowLooper.idleMainLooper();
  }

  static void tap(MapView view, float x, float y) {
    touch(view, MotionEvent.ACTION_DOWN, x, y);
    touch(view, MotionEvent.ACTION_UP, x, y);
  }

  static void drag(MapView view, float x1, float y1, float x2, float y2) {
    touch(view, MotionEvent.ACTION_DOWN, x1, y1);
    // Sends four events (down, the midpoint, the end, up), which is why a freehand drag yields
    // four points.
    touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
    touch(view, MotionEvent.ACTION_MOVE, x2, y2);
    touch(view, MotionEvent.ACTION_UP, x2, y2);
  }

  @SuppressWarnings("unchecked")
  static <T extends GcDbEntity> ArrayList<T> entities(Class<T> type) {
    ArrayList<T> list = new ArrayList<>();
    // Order follows the map's iteration, so callers use get(0) only when one entity of that type
    // exists, or sort by id themselves.
    for (GcDbEntity e : MapDataField.getcEntityMap().values()) {
      if (type.isInstance(e)) list.add((T) e);
    }
    return list;
  }
}
