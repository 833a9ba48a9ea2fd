/*
 * Each test resets the static drawing state, then builds the module's screens with Robolectric and
 * drives them as a user would. The drawing command is global: screens switch it on start and
 * restore it on close, and the tests check both. Screens that start others are followed through
 * the started intent. Snapping is enabled only through the catch settings screen, and its effect
 * is checked on two lines drawn by taps.
 */
package com.jalmebex.XiangCunHui;

import static com.jalmebex.XiangCunHui.DrawHost.entities;
import static com.jalmebex.XiangCunHui.DrawHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.DrawView.MapView.CommandTypes;
import com.jalmebex.XiangCunHui.Entities.GcDbLine;
import com.jalmebex.XiangCunHui.Entities.GcDbText;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.MyActivity.AtvAddText;
import com.jalmebex.XiangCunHui.MyActivity.AtvGetPointFromMap;
import com.jalmebex.XiangCunHui.MyActivity.AtvShowEntity;
import com.jalmebex.XiangCunHui.MySetting.AtvDrawCatchSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The module's screens, started by the host from the manifest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
  @Before
  public void start() {
    DrawHost.init();
  }

  @Test
  public void getPointFromMapHandsTheTappedPointBack() {
    CEpoint[] got = new CEpoint[1];
    // The callback is static and is set before the screen is built; the one-slot array lets the
    // lambda store the point it receives.
    AtvGetPointFromMap.setGetPointFromMapCallback(p -> got[0] = p);
    AtvGetPointFromMap screen = Robolectric.buildActivity(AtvGetPointFromMap.class).setup().get();
    MapView view = DrawExample.mapOf(screen, screen.mapView);
    // Opening the screen switches the command to getPoint.
    assertEquals(CommandTypes.getPoint, GsLibDraw.getCommand());

    tap(view, 120, 90);
    GcGePoint3d tapped = Drawfun.screenToLocation(120, 90);
    // The point handed back is the tapped screen position in map coordinates, and the screen then
    // finishes.
    assertEquals(tapped.x, got[0].x, 1e-9);
    assertEquals(tapped.y, got[0].y, 1e-9);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void tapWithTextCommandOpensAddTextWhichCreatesTheNote() {
    AtvShowEntity map = Robolectric.buildActivity(AtvShowEntity.class).setup().get();
    MapView view = DrawExample.mapOf(map, map.mapView);
    GsLibDraw.setCommand(CommandTypes.text);
    tap(view, 80, 140);
    // The tap with the text command starts AtvAddText. Its intent is taken from the map screen's
    // shadow and used to build that screen, so the screen receives whatever the intent carries.
    Intent intent = shadowOf(map).getNextStartedActivity();
    assertEquals(AtvAddText.class.getName(), intent.getComponent().getClassName());

    // a stored colour that matches no swatch, as 0 does, leaves the swatches untagged
    com.jalmebex.XiangCunHui.MySetting.MapConfigure.getInstance().setTextColorIndex(0);
    AtvAddText screen = Robolectric.buildActivity(AtvAddText.class, intent).setup().get();
    // An empty text only shows a toast and creates no note.
    screen.etText.setText("");
    screen.btnOk.performClick();
    assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    assertTrue(entities(GcDbText.class).isEmpty());

    screen.etText.setText("水井");
    screen.etTextHeight.setText("3.5");
    // The note gets the typed text, the 3.5 height and the position tapped on the map.
    screen.btnOk.performClick();
    GcDbText text = entities(GcDbText.class).get(0);
    assertEquals("水井", text.text);
    assertEquals(3.5, text.height, 1e-9);
    assertEquals(Drawfun.screenToLocation(80, 140).x, text.x, 1e-9);
  }

  @Test
  public void browseScreenPansUntilClosedThenRestoresTheCommandAndReleasesTheCompass() {
    SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    // An orientation sensor is added so the screen has a compass to register a listener with.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    // freeLine is set before the screen opens, so the switch to moveMap and the later restore are
    // both visible.
    GsLibDraw.setCommand(CommandTypes.freeLine);
    ActivityController<AtvShowEntity> screen = Robolectric.buildActivity(AtvShowEntity.class).setup();
    assertEquals(CommandTypes.moveMap, GsLibDraw.getCommand());
    assertFalse(shadowOf(sensors).getListeners().isEmpty());

    // Two pause and resume rounds, then stop and destroy; afterwards the command is freeLine again
    // and no sensor listener remains.
    screen.pause().resume().pause().stop().destroy();
    assertEquals(CommandTypes.freeLine, GsLibDraw.getCommand());
    assertTrue(shadowOf(sensors).getListeners().isEmpty());
  }

  @Test
  public void catchSettingsTurnSnappingToEndPointsOn() {
    AtvDrawCatchSet settings = Robolectric.buildActivity(AtvDrawCatchSet.class).setup().get();
    // init turned every snap type off, so opening the settings screen is what turns snapping to
    // end points on.
    assertTrue(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.EndPoint.getValue()));
    // Offset snapping is switched off only if it is on, because a click toggles it.
    if (settings.offsetSwitch.isChecked()) settings.offsetSwitch.performClick();
    assertFalse(com.jalmebex.XiangCunHui.MySetting.MapConfigure.getInstance().isCatch_offset());

    AtvShowEntity map = Robolectric.buildActivity(AtvShowEntity.class).setup().get();
    MapView view = DrawExample.mapOf(map, map.mapView);
    GsLibDraw.setCommand(CommandTypes.line);
    tap(view, 40, 60);
    tap(view, 200, 160);
    // (202,162) is 2 px from the first line's end at (200,160).
    tap(view, 202, 162); // near the end point: the new line starts exactly there
    tap(view, 260, 300);
    GcDbLine first = null, second = null;
    // Entity order follows the map, so the two lines are ordered by id. The lower id is the first
    // line; with exactly two lines, either arrival order fills first and second correctly.
    for (GcDbLine l : entities(GcDbLine.class)) {
      if (first == null || l.m_lId < first.m_lId) { second = first; first = l; } else second = l;
    }
    // Delta 0: snapping copies the end point exactly.
    assertEquals(first.x2, second.x1, 0);
    assertEquals(first.y2, second.y1, 0);

    // A click toggles end-point snapping back off.
    settings.endPointSwitch.performClick();
    assertFalse(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.EndPoint.getValue()));
  }
}
