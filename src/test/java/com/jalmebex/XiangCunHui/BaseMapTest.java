/*
 * Writes basemap inputs into storage and checks that the drawing module loads and renders them
 * with native graphics. Before each test, DrawHost.init runs, AtvShowEntity is built, and mapOf
 * hands the screen and a new osmdroid view to the module. One test opens an image with a world
 * file and reads a pixel of the drawn map. The other builds a zip of tiles, loads it as a tile
 * source and polls until the captured basemap shows the tile colour.
 */
package com.jalmebex.XiangCunHui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.jalmebex.XiangCunHui.DrawView.CImage;
import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.MyActivity.AtvShowEntity;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;
import com.jalmebex.XiangCunHui.Osmdroid.OsmdroidMapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Basemaps under the drawing: an image with its world file and offline osmdroid tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseMapTest {
  /**
   * Both fields are rebuilt for every test in start.
   */
  AtvShowEntity screen;
  MapView view;

  @Before
  public void start() {
    DrawHost.init();
    screen = Robolectric.buildActivity(AtvShowEntity.class).setup().get();
    view = DrawExample.mapOf(screen, screen.mapView);
  }

  /**
   * Encodes a w×h bitmap filled with one colour at quality 100. JPEG is lossy, so callers check
   * colour ranges instead of exact values.
   */
  static byte[] solid(int w, int h, int color, Bitmap.CompressFormat format) {
    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    b.eraseColor(color);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    b.compress(format, 100, out);
    return out.toByteArray();
  }

  @Test
  public void jpgWithWorldFileIsZoomedToAndDrawn() throws Exception {
    File dir = DrawHost.app.getFilesDir();
    try (FileOutputStream out = new FileOutputStream(new File(dir, "底图.jpg"))) {
      out.write(solid(40, 30, Color.RED, Bitmap.CompressFormat.JPEG));
    }
    try (FileWriter w = new FileWriter(new File(dir, "底图.jgw"))) {
      // The six lines give x pixel size 1, two zero rotations, y pixel size -1, and the centre of
      // the top-left pixel. With 40×30 pixels, the left edge is 1000.5 - 0.5 = 1000 and the bottom
      // edge is 2029.5 + 0.5 - 30 = 2000.
      w.write("1.0\n0.0\n0.0\n-1.0\n1000.5\n2029.5\n");
    }
    GsMapModuleUtil.openJPGfile(DrawHost.app, new File(dir, "底图.jpg").getPath());
    assertEquals(1000, CImage.myCImage.box.min_X, 1e-9);
    assertEquals(2000, CImage.myCImage.box.min_Y, 1e-9);

    GsLibDraw.zoomAllMap();
    MapView.lastDrawTime = new Date(0);
    view.drawAll();
    // (1020, 2015) is the middle of the image box, which spans 1000 to 1040 and 2000 to 2030.
    GcGePoint3d centre = Drawfun.GeoToScreen(1020, 2015);
    int pixel = MapView.mapBitmap.getPixel((int) centre.x, (int) centre.y);
    // JPEG encoding shifts the channels slightly, so this uses thresholds rather than exact 255
    // and 0.
    assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
  }

  @Test
  public void offlineTileArchiveBecomesTheTileBasemap() throws Exception {
    File osm = new File(Environment.getExternalStorageDirectory(), "osmdroid");
    osm.mkdirs();
    byte[] tile = solid(256, 256, Color.BLUE, Bitmap.CompressFormat.PNG);
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(osm, "tiles.zip")))) {
      // Zoom levels 0 to 2 hold 2^z by 2^z tiles each, 1 + 4 + 16 = 21 entries in all, stored as
      // Blue/z/x/y.png.
      for (int z = 0; z <= 2; z++) {
        for (int x = 0; x < (1 << z); x++) {
          for (int y = 0; y < (1 << z); y++) {
            zip.putNextEntry(new ZipEntry("Blue/" + z + "/" + x + "/" + y + ".png"));
            zip.write(tile);
            zip.closeEntry();
          }
        }
      }
    }
    OsmdroidMapUtil tiles = OsmdroidMapUtil.getInstance();
    // The name is resolved inside the osmdroid folder, and the source is named after the archive's
    // top folder.
    ITileSource source = tiles.readFile(screen, "tiles.zip");
    assertEquals("Blue", source.name());
    tiles.getmMapView().setTileSource(source);
    // The osmdroid view is not attached to a window, so it is measured and laid out to the drawing
    // view's screen size by hand.
    tiles.getmMapView().measure(
        android.view.View.MeasureSpec.makeMeasureSpec((int) MapView.screenWidth, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec((int) MapView.screenHeight, android.view.View.MeasureSpec.EXACTLY));
    tiles.getmMapView().layout(0, 0, (int) MapView.screenWidth, (int) MapView.screenHeight);

    CooCalculate.setUseWebMercator(true);
    MapConfigure.getInstance().setShowTianDiTu(true);
    GsLibDraw.setScaleK(60000);
    MapView.lastZoomTime = 0;
    // In Web Mercator the origin is the middle of the tile grid, and every tile there is blue.
    view.centerWithPoint(0, 0);
    Bitmap basemap = null;
    // Tiles load in the background, so this makes up to 300 rounds: idle the main looper, read the
    // captured bitmap, stop if its centre is blue, otherwise wait and request another capture.
    for (int i = 0; i < 300; i++) {
      ShadowLooper.idleMainLooper();
      basemap = tiles.getBitmap_arGIS();
      if (basemap != null && Color.blue(basemap.getPixel(basemap.getWidth() / 2, basemap.getHeight() / 2)) > 200) break;
      Thread.sleep(20);
      tiles.captureTianDiTuBitmap(0, 0, GsLibDraw.getScaleK(), view, false);
    }
    // These assertions check the bitmap from the last round, which covers the case where the loop
    // ran out.
    assertNotNull(basemap);
    assertTrue(Color.blue(basemap.getPixel(basemap.getWidth() / 2, basemap.getHeight() / 2)) > 200);
  }
}
