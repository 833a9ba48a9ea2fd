package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polygon;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.testing.GpkgFixture;
import com.selrivex.android.surveyor.ui.main.MainActivity;

import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.GeoPackageFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SurveyorApiServer;

/**
 * The GeoPackage drawer of the main screen: import, list, delete (S13).
 */
@RunWith(RobolectricTestRunner.class)
public class MainGpkgTest {
  private static SurveyorApiServer server;
  private GeoPackageManager manager;

  @BeforeClass
  public static void startServer() throws Exception {
    server = MainScreen.startServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    manager = GeoPackageFactory.getManager(app);
    GpkgFixture.write(manager, MainScreen.publicDir(), "parcels_a", "p1", "p2", "p3");
  }

  private static void click(View view) {
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens the drawer from the menu, taps the add button and picks parcels_a.gpkg. */
  private static RecyclerView importThroughTheDrawer(MainActivity main) throws Exception {
    main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_geo_package));
    main.findViewById(R.id.fab_geo_package).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View file = MainScreen.findText(
        ShadowDialog.getLatestDialog().getWindow().getDecorView(), "parcels_a.gpkg");
    assertNotNull(file);
    click(file);
    RecyclerView list = main.findViewById(R.id.rv_geo_package);
    assertTrue(MainScreen.waitUntil(() -> list.getChildCount() == 1));
    return list;
  }

  @Test
  public void importedGeoPackageIsListedAndDeletedAfterConfirming() throws Exception {
    MainActivity main = MainScreen.start().get();
    RecyclerView list = importThroughTheDrawer(main);
    assertNotNull(MainScreen.findText(list, "parcels_a"));
    assertTrue(manager.exists("parcels_a"));

    list.getChildAt(0).performLongClick();
    shadowOf(Looper.getMainLooper()).idle();
    View delete = MainScreen.findText(
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
        main.getString(R.string.delete));
    click(delete);
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(MainScreen.waitUntil(() -> !manager.exists("parcels_a")));
    assertEquals(0, list.getChildCount());
  }
}
