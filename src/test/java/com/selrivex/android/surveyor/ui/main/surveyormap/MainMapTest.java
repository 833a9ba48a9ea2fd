/*
 * Tests the main screen's map: a simulated phone GPS fix should bring up a my-location marker and
 * move the camera, the layer button's dialog should switch the map type, and a long press should
 * offer navigation. Each test starts the screen through MainScreen with the class-rule server
 * running and reads the map back through the map helper. The navigation test installs a package
 * first so the app finds a navigation app, then checks the started intent's destination against
 * the pressed marker.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.main.views.MapModeDialogFragment;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's map: my location from the phone GPS, map type, long-press navigation. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();

  /**
   * The AMap behind the screen's map view, from which each test reads markers, camera and type.
   */
  private static AMap map(MainActivity main) {
    return ((MapView) main.findViewById(R.id.map)).getMap();
  }

  @Test
  public void phoneFixShowsMyLocationAndTheCameraGoesThere() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager locationManager = app.getSystemService(LocationManager.class);
    // The provider must be enabled before the screen starts, so the screen's location request
    // finds it.
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    MainActivity main = MainScreen.start().get();
    AMap map = map(main);

    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.2);
    fix.setLongitude(121.4);
    fix.setAccuracy(5f);
    fix.setTime(System.currentTimeMillis());
    // The fix is re-sent on each poll, because the screen's listener may only register after the
    // first fix has gone out.
    MainScreen.waitUntil(() -> {
      shadowOf(locationManager).simulateLocation(fix);
      return !map.getMapScreenMarkers().isEmpty();
    });
    Marker me = map.getMapScreenMarkers().get(0);
    // the map datum is offset a few hundred metres from WGS-84 here
    assertEquals(31.2, me.getPosition().latitude, 0.01);
    assertEquals(121.4, me.getPosition().longitude, 0.01);
    // The marker is near the fix but never at its exact longitude, which shows that a datum
    // conversion was applied.
    assertTrue(me.getPosition().longitude != 121.4);
    // The camera is expected at zoom 16 exactly.
    assertEquals(16f, map.getCameraPosition().zoom, 0f);
  }

  @Test
  public void mapTypeDialogSwitchesToSatellite() throws Exception {
    MainActivity main = MainScreen.start().get();
    main.findViewById(R.id.fab_layer).performClick();
    // Lets the dialog fragment attach so it can be found by its tag.
    shadowOf(Looper.getMainLooper()).idle();
    MapModeDialogFragment dialog = (MapModeDialogFragment)
        main.getSupportFragmentManager().findFragmentByTag("MapModeDialog");
    ListView items = ((AlertDialog) dialog.getDialog()).getListView();
    // Position 1 of the list is the entry expected to select the satellite map.
    items.performItemClick(items.getChildAt(1), 1, 1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(AMap.MAP_TYPE_SATELLITE, map(main).getMapType());
  }

  @Test
  public void longPressOffersNavigationInTheInstalledNavigationApp() throws Exception {
    PackageInfo navApp = new PackageInfo();
    navApp.packageName = "com.autonavi.minimap";
    // With this package installed the app sees a navigation app on the device and offers
    // navigation.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(navApp);
    MainActivity main = MainScreen.start().get();
    MapView mapView = main.findViewById(R.id.map);

    long down = SystemClock.uptimeMillis();
    float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
    // Only a down is sent; idling past the long-press timeout with the finger still down makes it
    // a long press.
    mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(
        Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    // a marker marks the pressed place while the sheet asks
    LatLng pressed = map(main).getMapScreenMarkers().get(0).getPosition();

    // findText looks up the view showing the navigation label in the latest dialog; a missing view
    // fails the assertNotNull.
    View navigate = MainScreen.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
        main.getString(R.string.navigation));
    assertNotNull(navigate);
    navigate.performClick();
    Intent route = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, route.getAction());
    assertEquals("androidamap", route.getData().getScheme());
    // The dlat and dlon query parameters must match the pressed marker's position written by
    // String.valueOf.
    assertEquals(String.valueOf(pressed.latitude), route.getData().getQueryParameter("dlat"));
    assertEquals(String.valueOf(pressed.longitude), route.getData().getQueryParameter("dlon"));
    // Picking navigation clears the temporary marker.
    assertTrue(map(main).getMapScreenMarkers().isEmpty());
  }
}
