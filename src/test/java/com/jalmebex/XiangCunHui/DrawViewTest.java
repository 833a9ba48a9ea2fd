/*
 * Builds the map screen after a host reset, selects a command through GsLibDraw, feeds taps and
 * drags, and inspects the entities the command created. Expected coordinates come from
 * Drawfun.screenToLocation for the same screen points, so the assertions hold whatever the view's
 * scale is. Commands, entities and the undo stack are static, which is why init clears them before
 * each screen is built.
 */
package com.jalmebex.XiangCunHui;

import static com.jalmebex.XiangCunHui.DrawHost.drag;
import static com.jalmebex.XiangCunHui.DrawHost.entities;
import static com.jalmebex.XiangCunHui.DrawHost.tap;
import static org.junit.Assert.assertEquals;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.DrawView.MapView.CommandTypes;
import com.jalmebex.XiangCunHui.Entities.GcDbBorderLine;
import com.jalmebex.XiangCunHui.Entities.GcDbFreeLine;
import com.jalmebex.XiangCunHui.Entities.GcDbGPSpoint;
import com.jalmebex.XiangCunHui.Entities.GcDbLine;
import com.jalmebex.XiangCunHui.Entities.GcDbPolyline;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.MyActivity.AtvShowEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The drawing view turns touch input into entities through draw_lib's commands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawViewTest {
  MapView view;

  @Before
  public void start() {
    DrawHost.init();
    AtvShowEntity screen = Robolectric.buildActivity(AtvShowEntity.class).setup().get();
    // The MapView used by every tap and drag in this class comes from this screen.
    view = DrawExample.mapOf(screen, screen.mapView);
  }

  @Test
  public void touchesDrawLinePolylineBoundaryFreehandAndPoint() {
    GsLibDraw.setCommand(CommandTypes.line);
    // Two taps give the line's two end points: (40,60) becomes x1,y1 and (200,160) becomes x2,y2.
    tap(view, 40, 60);
    tap(view, 200, 160);
    GcDbLine line = entities(GcDbLine.class).get(0);
    GcGePoint3d start = Drawfun.screenToLocation(40, 60);
    GcGePoint3d end = Drawfun.screenToLocation(200, 160);
    assertEquals(start.x, line.x1, 1e-9);
    assertEquals(start.y, line.y1, 1e-9);
    assertEquals(end.x, line.x2, 1e-9);
    assertEquals(end.y, line.y2, 1e-9);

    GsLibDraw.setCommand(CommandTypes.polyLine);
    tap(view, 20, 300);
    tap(view, 100, 300);
    tap(view, 100, 380);
    // Passing true closes the polyline; the three taps become its three vertices.
    GsLibDraw.endPolyline(true);
    GcDbPolyline polyline = entities(GcDbPolyline.class).get(0);
    assertEquals(3, polyline.pointList.size());
    assertEquals(true, polyline.closed);

    GsLibDraw.setCommand(CommandTypes.borderLine);
    tap(view, 150, 250);
    tap(view, 250, 250);
    tap(view, 250, 350);
    GsLibDraw.endBorderline(true, false);
    assertEquals(3, entities(GcDbBorderLine.class).get(0).pointList.size());

    GsLibDraw.setCommand(CommandTypes.freeLine);
    // Down at (10,10), moves to (50,25) and (90,40), then up, which gives the four points asserted
    // below.
    drag(view, 10, 10, 90, 40);
    assertEquals(4, entities(GcDbFreeLine.class).get(0).pointList.size());

    GsLibDraw.setCommand(CommandTypes.drawPoint);
    tap(view, 60, 420);
    assertEquals(Drawfun.screenToLocation(60, 420).x, entities(GcDbGPSpoint.class).get(0).x, 1e-9);
    assertEquals("drawing a point returns to panning", CommandTypes.moveMap, GsLibDraw.getCommand());
    // One entity each for the line, polyline, boundary, freehand line and point drawn above.
    assertEquals(5, GsLibDraw.getEntityCount());
  }

  @Test
  public void boxSelectMoveThenUndoAndRedo() {
    GsLibDraw.setCommand(CommandTypes.line);
    tap(view, 40, 60);
    tap(view, 200, 160);
    GcDbLine line = entities(GcDbLine.class).get(0);
    double x1 = line.x1;

    GsLibDraw.setCommand(CommandTypes.select);
    // The box from (30,50) to (210,170) encloses both end points (40,60) and (200,160), so exactly
    // the line is selected.
    drag(view, 30, 50, 210, 170);
    assertEquals(1, GsLibDraw.getSelectedEntityCount());

    GsLibDraw.setCommand(CommandTypes.moveEntity);
    drag(view, 100, 100, 130, 100);
    // A 30 px horizontal drag is converted to map units the same way the view converts it.
    double dx = Drawfun.screenToLocation(130, 100).x - Drawfun.screenToLocation(100, 100).x;
    assertEquals(x1 + dx, line.x1, 1e-9);
    assertEquals("a move ends in panning", CommandTypes.moveMap, GsLibDraw.getCommand());

    // The first undo reverts the move and the second removes the line, so the move sits above the
    // creation on the undo stack; redo restores the line.
    GsLibDraw.undo(false);
    assertEquals(x1, line.x1, 1e-9);
    GsLibDraw.undo(false);
    assertEquals(0, GsLibDraw.getEntityCount());
    GsLibDraw.redo();
    assertEquals(1, GsLibDraw.getEntityCount());
  }

  @Test
  public void boundaryNeedsThreePointsAndEmptyStacksRefuse() {
    GsLibDraw.setCommand(CommandTypes.borderLine);
    tap(view, 150, 250);
    tap(view, 250, 250);
    // Only two points are tapped, so no boundary is stored and a toast reports it.
    GsLibDraw.endBorderline(true, false);
    assertEquals(0, GsLibDraw.getEntityCount());
    assertEquals("边界线至少需要三个点", ShadowToast.getTextOfLatestToast());

    // Nothing is selected and the undo stack is empty, so each call only shows a toast.
    GsLibDraw.deleteSelectedEntity();
    assertEquals("还未选择图元", ShadowToast.getTextOfLatestToast());
    GsLibDraw.undo(false);
    assertEquals("已经无法撤销", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void draggingANodeMovesThatPolylineVertex() {
    GsLibDraw.setCommand(CommandTypes.polyLine);
    tap(view, 20, 300);
    tap(view, 100, 300);
    tap(view, 100, 380);
    GsLibDraw.endPolyline(false);
    GcDbPolyline polyline = entities(GcDbPolyline.class).get(0);

    // The polyline is selected by its id, and the drag starts exactly on the second vertex
    // (100,300), so vertex index 1 follows the drag to (130,330).
    GsLibDraw.setSelectedEntity(polyline.m_lId);
    GsLibDraw.setCommand(CommandTypes.moveNodePoint);
    drag(view, 100, 300, 130, 330);
    GcGePoint3d moved = Drawfun.screenToLocation(130, 330);
    assertEquals(moved.x, polyline.pointList.get(1).x, 1e-9);
    assertEquals(moved.y, polyline.pointList.get(1).y, 1e-9);
  }
}
