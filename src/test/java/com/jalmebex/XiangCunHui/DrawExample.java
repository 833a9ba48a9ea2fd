package com.jalmebex.XiangCunHui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.router.OtherInterface;
import com.jalmebex.XiangCunHui.DrawView.DrawFile;
import com.jalmebex.XiangCunHui.DrawView.JniAndroid;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Entities.GcDbLine;
import com.jalmebex.XiangCunHui.MyActivity.AtvShowEntity;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;
import com.jalmebex.XiangCunHui.Osmdroid.OsmdroidMapUtil;
import com.jalmebex.XiangCunHui.VectorOut.SaveDXF;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example host of the drawing module: does the host's part at its start, opens the module's screen
 * from its manifest entry, draws a line by touch and exports DXF to target/draw-example.dxf.
 * Run: mvn -B test -Dtest=DrawExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawExample {
  /** Host start: what a host app calls before any of the module's screens opens. */
  static void hostStart(Application app) {
    ApplicationFun.getInstance().init(app);
    Draw_event.initData(app, null); // first use of Draw_event loads draw_lib
    AppJointUtil_gsMap.setMyOtherInterface(new OtherInterface() {
      @Override public void getLocationPoint() {}
      @Override public void getProjection() {}
      @Override public String getProjectName() { return "example"; }
      @Override public void drawOtherEntitiesInStart() {}
      @Override public void drawOtherEntitiesInEnd() {}
      @Override public void openMarkDistanceActivity(Activity activity, double distance) {}
      @Override public void selectPolygonEdgeTakePicture(Activity activity, long entityId, int edgeIndex) {}
    });
    MapConfigure.setSetFolderPath(app.getFilesDir().getPath());
    JniAndroid.operationCallBack = e -> Draw_event.addEntity(e, true);
  }

  /** When a module screen opens: the host hands over that screen and the osmdroid view the basemap follows. */
  static MapView mapOf(Activity screen, MapView view) {
    Draw_event.initData(screen.getApplication(), screen);
    OsmdroidMapUtil.intData(new org.osmdroid.views.MapView(screen));
    return view;
  }

  @Test
  public void drawALineAndExportDxf() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    hostStart(app);
    Intent intent = new Intent().setClassName(app, AtvShowEntity.class.getName());
    assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));
    AtvShowEntity screen = Robolectric.buildActivity(AtvShowEntity.class, intent).setup().get();
    MapView view = mapOf(screen, screen.mapView);
    MapConfigure.getInstance().setShowTianDiTu(false); // no tile server here: no tile basemap

    GsLibDraw.setCommand(MapView.CommandTypes.line); // as the host's toolbar would
    DrawHost.tap(view, 100, 300);
    DrawHost.tap(view, 400, 500);
    GcDbLine line = DrawHost.entities(GcDbLine.class).get(0);

    File dxf = new File("target/draw-example.dxf").getAbsoluteFile();
    String[] saved = new String[1];
    new SaveDXF().savedxf(DrawFile.getGcDbEntities(), dxf.getPath(), (ok, file) -> saved[0] = ok ? file : "failed");
    for (int i = 0; i < 500 && saved[0] == null; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(dxf.getPath(), saved[0]);
    System.out.println("Line drawn on " + screen.getClass().getSimpleName() + ": (" + line.x1 + ", " + line.y1 + ") to ("
        + line.x2 + ", " + line.y2 + ")\nDXF: " + saved[0]);
  }
}
