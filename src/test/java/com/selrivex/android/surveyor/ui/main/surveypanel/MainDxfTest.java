/*
 * Tests loading a DXF drawing in local Gauss coordinates through the main menu. setUp turns on the
 * Gauss coordinate system with a transform model and writes the drawing into the public folder;
 * loadDxf then opens the chosen menu item's file chooser, hands it the file and waits for the web
 * API's converted result to appear as a polyline. The tests then check the converted geometry, the
 * layer legend of the V2 item and its colours, and stake out the drawn point against a simulated
 * phone fix, ending in a guide line to it.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.main.pipeinfo.PipeTypeFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A DXF drawing in local Gauss coordinates picked from the main menu: the web API converts
 * it and the map draws it; the DXF V2 menu item adds the layer legend. A drawn point is then staked out.` ("V2" is the app's own menu item `menu_item_dxf_v2
 */
@RunWith(RobolectricTestRunner.class)
public class MainDxfTest {
  /** A red pipe line on layer "Pipe" and a point on layer "Well", local metres. */
  private static final String DXF = String.join("\n", "0", "SECTION", "2", "ENTITIES",
      "0", "LINE", "5", "1A", "8", "Pipe", "62", "1",
      "10", "1000.0", "20", "2000.0", "30", "0.0", "11", "1050.0", "21", "2000.0", "31", "0.0",
      "0", "POINT", "5", "1B", "8", "Well", "62", "3", "10", "1020.0", "20", "2010.0", "30", "4.0",
      "0", "ENDSEC", "0", "EOF", "");
  /**
   * Serves the web API that converts the drawing's coordinates.
   */
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();

  @Before
  public void setUp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Storage permissions let the chooser and app read the file; location is granted for the
    // stake-out test.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("pref_switch_gauss_coordinate_system", true)
        .putString("pref_model_of_coordinate_tran", "SH-2000-3D").commit();
    // DXF group codes: 0 starts an entity, 5 is its handle, 8 its layer, 62 its colour index,
    // 10/20/30 the first point and 11/21/31 the line's end; the line runs from x 1000 to 1050 at y
    // 2000, and the point sits at 1020, 2010, height 4.
    Files.write(new File(MainScreen.publicDir(), "pipes.dxf").toPath(),
        DXF.getBytes(StandardCharsets.US_ASCII));
  }

  private static AMap map(MainActivity main) {
    return ((MapView) main.findViewById(R.id.map)).getMap();
  }

  /** Picks pipes.dxf in the chooser the menu item opens; waits until the map shows it. */
  private static MainActivity loadDxf(int menuItem) throws Exception {
    MainActivity main = MainScreen.start().get();
    main.onOptionsItemSelected(new RoboMenuItem(menuItem));
    shadowOf(Looper.getMainLooper()).idle();
    // the chooser hands the picked file to the screen
    FileChooserDialog chooser = null;
    // Takes the last FileChooserDialog among the attached fragments.
    for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
      if (shown instanceof FileChooserDialog) {
        chooser = (FileChooserDialog) shown;
      }
    }
    assertNotNull(chooser);
    // Calls the screen's file-selection callback directly, as the chooser would after a pick.
    main.onFileSelection(chooser, new File(MainScreen.publicDir(), "pipes.dxf"));
    MainScreen.waitUntil(() -> !map(main).getPolylines().isEmpty());
    // The parsed toast must be the latest one by the time the polyline shows.
    assertEquals(main.getString(R.string.msg_dxf_parsed), ShadowToast.getTextOfLatestToast());
    assertTrue(MainScreen.waitUntil(() -> !map(main).getPolylines().isEmpty()));
    return main;
  }

  @Test
  public void dxfIsConvertedByTheWebApiAndDrawnNearShanghai() throws Exception {
    MainActivity main = loadDxf(R.id.menu_item_dxf);
    Polyline pipe = map(main).getPolylines().get(0);
    // The LINE becomes a polyline with its two end points.
    assertEquals(2, pipe.getPoints().size());
    assertEquals(31.2, pipe.getPoints().get(0).latitude, 0.2);
    assertEquals(121.4, pipe.getPoints().get(0).longitude, 0.2);
    // 50 m east
    assertEquals(50, 111319.49 * Math.cos(Math.toRadians(31.2))
        * (pipe.getPoints().get(1).longitude - pipe.getPoints().get(0).longitude), 0.5);
  }

  @Test
  public void dxfV2ShowsTheLayerLegendInTheDrawingsColours() throws Exception {
    MainActivity main = loadDxf(R.id.menu_item_dxf_v2);
    assertTrue(MainScreen.waitUntil(() ->
        main.getSupportFragmentManager().findFragmentByTag("pipe_type") != null));
    PipeTypeFragment legend =
        (PipeTypeFragment) main.getSupportFragmentManager().findFragmentByTag("pipe_type");
    assertEquals("Pipe", legend.getItems().get(0).getLayer());
    // DXF colour index 1 is red, so the legend and the drawn line are both expected as opaque red.
    assertEquals(0xFFFF0000, legend.getItems().get(0).getColor());
    assertEquals(0xFFFF0000, map(main).getPolylines().get(0).getColor());

    // a turned screen restores the legend, as the framework rebuilds each fragment
    main.recreate();
    // The test passes as long as recreating and idling throw nothing.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aDrawnPointIsStakedOutFromThePhoneFix() throws Exception {
    LocationManager locationManager =
        RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    // GPS must be on before the screen starts so the stake-out gets fixes; the permission came
    // from setUp.
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    MainActivity main = loadDxf(R.id.menu_item_dxf);
    AMap map = map(main);
    Marker well = null;
    for (Marker marker : map.getMapScreenMarkers()) {
      // Drawn entities carry an attached object while the my-location marker does not; the last
      // such marker is the Well point.
      if (marker.getObject() != null) {
        well = marker;
      }
    }
    assertNotNull(well);
    // Projects the point's position to screen pixels so the tap lands on its marker.
    Point at = map.getProjection().toScreenLocation(well.getPosition());
    MapView mapView = main.findViewById(R.id.map);
    long t = SystemClock.uptimeMillis();
    mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
    mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
    shadowOf(Looper.getMainLooper()).idle();
    // side_menu_3 is the dialog entry that starts stake-out for the tapped point.
    MainScreen.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
        main.getString(R.string.side_menu_3)).performClick();
    TextView stakeOut = main.findViewById(R.id.tv_panel_stick_out);
    assertEquals(main.getString(R.string.text_stick_out_waiting), stakeOut.getText().toString());

    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.2);
    fix.setLongitude(121.4);
    fix.setAltitude(4.0);
    fix.setAccuracy(5f);
    fix.setTime(System.currentTimeMillis());
    String waiting = main.getString(R.string.text_stick_out_waiting);
    // Fixes are sent on each poll until the panel leaves its waiting text.
    MainScreen.waitUntil(() -> {
      shadowOf(locationManager).simulateLocation(fix);
      return !waiting.equals(stakeOut.getText().toString());
    });
    String shown = stakeOut.getText().toString();
    assertNotEquals(main.getString(R.string.text_stick_out_waiting), shown);
    // With the Gauss system on, the panel must not ask for it and must show a result.
    assertNotEquals(main.getString(R.string.text_stick_out_needs_gauss), shown);
    // the map guides from my location to the staked-out point
    Polyline guide = map.getPolylines().get(map.getPolylines().size() - 1);
    // The newest polyline ends at the staked-out point.
    assertEquals(well.getPosition(), guide.getPoints().get(1));
  }
}
