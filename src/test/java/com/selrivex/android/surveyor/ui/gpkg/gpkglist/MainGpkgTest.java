/*
 * Drives the main screen's GeoPackage drawer, with one server rule shared by the class. Each test
 * first writes parcels_a.gpkg, holding three squares, into the public folder. It then imports the
 * file through the drawer's file chooser, and either deletes it or opens its feature table. click
 * climbs to the nearest clickable ancestor and idles the main looper after each tap. The
 * GeoPackageManager from setUp is queried directly to confirm the import and the deletion.
 */
package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.android.material.chip.ChipGroup;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.testing.GpkgFixture;
import com.selrivex.android.surveyor.ui.main.MainActivity;

import java.time.Duration;

import mil.nga.geopackage.GeoPackageManager;
import mil.nga.geopackage.GeoPackageFactory;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The GeoPackage drawer of the main screen: import, list, delete; the feature table.
 */
@RunWith(RobolectricTestRunner.class)
public class MainGpkgTest {
  /**
   * One server for all tests of the class.
   */
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();

  private GeoPackageManager manager;

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    // The permissions are granted before the screen starts, so the file chooser can list the
    // public folder.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    manager = GeoPackageFactory.getManager(app);
    // p1, p2 and p3 become squares at offsets 0, 0.01 and 0.02 degree from latitude 31, longitude
    // 121.
    GpkgFixture.write(manager, MainScreen.publicDir(), "parcels_a", "p1", "p2", "p3");
  }

  private static void click(View view) {
    // Texts found by findText usually take no clicks themselves; their clickable row or button is
    // an ancestor.
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens the drawer from the menu, taps the add button and picks parcels_a.gpkg. */
  private static RecyclerView importThroughTheDrawer(MainActivity main) throws Exception {
    // The menu item opens the drawer, and its add button opens the file chooser dialog.
    main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_geo_package));
    main.findViewById(R.id.fab_geo_package).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    View file = MainScreen.findText(
        ShadowDialog.getLatestDialog().getWindow().getDecorView(), "parcels_a.gpkg");
    assertNotNull(file);
    click(file);
    RecyclerView list = main.findViewById(R.id.rv_geo_package);
    // One row is expected once the import has finished.
    assertTrue(MainScreen.waitUntil(() -> list.getChildCount() == 1));
    return list;
  }

  @Test
  public void importedGeoPackageIsListedAndDeletedAfterConfirming() throws Exception {
    MainActivity main = MainScreen.start().get();
    RecyclerView list = importThroughTheDrawer(main);
    assertNotNull(MainScreen.findText(list, "parcels_a"));
    assertTrue(manager.exists("parcels_a"));

    // A long press opens a popup menu whose delete entry leads to a confirmation dialog.
    list.getChildAt(0).performLongClick();
    shadowOf(Looper.getMainLooper()).idle();
    View delete = MainScreen.findText(
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
        main.getString(R.string.delete));
    click(delete);
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The package is awaited through the manager, since it is removed only after confirming.
    assertTrue(MainScreen.waitUntil(() -> !manager.exists("parcels_a")));
    assertEquals(0, list.getChildCount());
  }

  /** Opens parcels_a's table, picks the name column, ticks p2 and shows it on the map. */
  @Test
  public void tickedParcelIsShownOnTheMap() throws Exception {
    MainActivity main = MainScreen.start().get();
    // Tapping the imported row opens its feature table, whose chips list the columns.
    click(importThroughTheDrawer(main).getChildAt(0));
    ChipGroup chips = main.findViewById(R.id.choice_chip_group);
    assertTrue(MainScreen.waitUntil(() -> MainScreen.findText(chips, "name") != null));
    // Choosing the name column makes the rows show each feature's name.
    click(MainScreen.findText(chips, "name"));
    RecyclerView rows = main.findViewById(R.id.rv_gpkg_feature);
    assertTrue(MainScreen.waitUntil(() -> MainScreen.findText(rows, "p2") != null));
    // The tick box sits in the same row as the name text, so it is reached through the text's
    // parent.
    click(((View) MainScreen.findText(rows, "p2").getParent())
        .findViewById(R.id.iv_geo_entity_check));
    // The ticked row is bound again on the next frame.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Tapping the row itself opens the info dialog listing the feature's attributes.
    click(MainScreen.findText(rows, "p2"));
    MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertTrue(MainScreen.waitUntil(() -> info.getContentView().getText().toString().contains("name: p2")));

    // The positive button draws the ticked features; exactly one polygon is expected, since only
    // p2 is ticked.
    info.getActionButton(DialogAction.POSITIVE).performClick();
    AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
    assertTrue(MainScreen.waitUntil(() -> map.getPolygons().size() == 1));
    // p2's square, south-west corner (31.01, 121.01) WGS-84, drawn in the map's datum
    LatLng corner = map.getPolygons().get(0).getPoints().get(0);
    // The 0.01 degree tolerance covers the shift onto the map's datum, which in the datum test is
    // about 0.006 degree of longitude.
    assertEquals(31.01, corner.latitude, 0.01);
    assertEquals(121.01, corner.longitude, 0.01);
    // The camera centres on the drawn square, so its target lies within 0.002 degree of the
    // corner's latitude.
    assertEquals(corner.latitude, map.getCameraPosition().target.latitude, 0.002);
  }
}
