/*
 * Checks area calculation through the full main screen: the menu item enters the mode, four
 * simulated taps on the MapView place the corners, and the map is expected to hold one polygon.
 * The expected area is computed from the polygon's own points on a sphere, and the text in the
 * area-calc bar is parsed back into square metres for comparison. tap and shownArea are the
 * helpers the single test builds on.
 */
package com.selrivex.android.surveyor.ui.main.mapedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.main.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Area calculation from the main menu: four taps on the map enclose the area shown. */
@RunWith(RobolectricTestRunner.class)
public class MainAreaCalcTest {
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();

  /**
   * Sends a down and an up at one point 50 ms apart, then idles so the map's click handling runs
   * before the next tap.
   */
  private static void tap(MapView mapView, float x, float y) {
    // apart enough not to make a double tap
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    long t = SystemClock.uptimeMillis();
    mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The area the bar shows, in square metres; NaN while it still asks for nodes. */
  private static double shownArea(TextView title) {
    // Expects text such as "12392.0 m²" or "1.239 km²"; a prompt has no numeric first word.
    String[] shown = title.getText().toString().split(" ");
    if (!shown[0].matches("[0-9.]+")) {
      return Double.NaN;
    }
    // km² values are scaled by 1e6, e.g. "1.239 km²" gives 1239000.
    return Double.parseDouble(shown[0]) * (shown[1].startsWith("km") ? 1e6 : 1);
  }

  @Test
  public void tappedCornersShowTheAreaTheyEnclose() throws Exception {
    MainActivity main = MainScreen.start().get();
    main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_area_calc));
    shadowOf(Looper.getMainLooper()).idle();
    MapView mapView = main.findViewById(R.id.map);
    // The four taps lie 100 px from the centre in each direction, clockwise from the top-left, so
    // corner 0 is top-left, 1 top-right and 2 bottom-right.
    float cx = mapView.getWidth() / 2f, cy = mapView.getHeight() / 2f;
    tap(mapView, cx - 100, cy - 100);
    tap(mapView, cx + 100, cy - 100);
    tap(mapView, cx + 100, cy + 100);
    tap(mapView, cx - 100, cy + 100);

    AMap map = mapView.getMap();
    List<Polygon> polygons = map.getPolygons();
    // The bar's text is the failure message, so a failed count shows what the bar said.
    assertEquals(((TextView) main.findViewById(R.id.text_area_calc_title)).getText().toString(),
        1, polygons.size());
    List<LatLng> corners = polygons.get(0).getPoints();
    assertTrue(corners.size() >= 4);
    // the enclosed rectangle, in square metres on the sphere
    double north = Math.toRadians(corners.get(0).latitude - corners.get(2).latitude) * 6378137;
    // The east-west side is scaled by cos(latitude), since meridians converge away from the
    // equator.
    double east = Math.toRadians(corners.get(1).longitude - corners.get(0).longitude) * 6378137
        * Math.cos(Math.toRadians(corners.get(0).latitude));
    double expected = Math.abs(north * east);
    TextView title = main.findViewById(R.id.text_area_calc_title);
    // Waits for the bar to come within 1%; the following assert then gives a clear failure if it
    // never did.
    MainScreen.waitUntil(() -> Math.abs(shownArea(title) - expected) < expected * 0.01);
    assertEquals(expected, shownArea(title), expected * 0.01);
  }
}
