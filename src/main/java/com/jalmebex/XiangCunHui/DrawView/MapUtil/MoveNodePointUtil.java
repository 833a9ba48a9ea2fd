/*
 * Lets a touch gesture move one vertex of the selected polyline or border line, or the position of
 * a selected GPS point. Action 2 catches a node near the touch and records its index and original
 * map position in static fields, then clones the entity as a preview. Action 0 moves the preview's
 * node and draws it on the temporary canvas. Action 1 writes the final position into the stored
 * entity and records an undo step. All state is static and shared, so one gesture must run through
 * catch, drag and release in that order.
 */
package com.jalmebex.XiangCunHui.DrawView.MapUtil;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.MoveNotePointAck;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.Entities.GcDbBorderLine;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcDbGPSpoint;
import com.jalmebex.XiangCunHui.Entities.GcDbPolyline;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.BeanUtil;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MoveNodePointUtil {
    /**
     * Set to true by either findCatchPoint overload. Set back to false by any release that passes
     * the selection check.
     */
    public static boolean isCatching = false;
    /**
     * Map coordinates of the caught node before the move. They are copied into the undo record as
     * originalPoint.
     */
    public static GcGePoint3d catchLocation = new GcGePoint3d();
    /**
     * Position of the caught vertex in pointList. Only the list overload of findCatchPoint sets
     * it.
     */
    public static int nodeIndex = 0;
    /**
     * Preview copies are made on catch with m_lId set to 0. For line types, dragging edits and
     * draws only these copies, so the stored vertices change only on release.
     */
    public static GcDbPolyline movingPolyline = new GcDbPolyline(0L);
    public static GcDbBorderLine movingBorderLine = new GcDbBorderLine(0L);
    public static GcDbGPSpoint movingGPSpoint = new GcDbGPSpoint(0L);

    public static boolean isCatchPoint() {
        return isCatching;
    }

    // action: 2 = try to catch a node, 0 = drag the caught node, 1 = release it
    public static void moveNotePont_touch(int action, float x, float y) {
        // With no selected entity in MapDataField, every action returns here. This includes
        // release, so isCatching is not reset in that case.
        if (!MapDataField.containsEntity(Draw_event.getSelectEntityId())) {
            return;
        }
        GcDbEntity ent = MapDataField.getEntityById(Draw_event.getSelectEntityId());
        // Converts the touch from screen to map coordinates for drag and release. Catching
        // compares in screen space instead.
        GcGePoint3d nodePoint = Drawfun.screenToLocation(x, y);
        if (action == 2) {
            if (ent instanceof GcDbPolyline) {
                GcDbPolyline polyline = (GcDbPolyline) ent;
                // The entity is cloned only when a node is hit. On a miss, the earlier preview
                // object and isCatching are left as they were.
                if (findCatchPoint(polyline.pointList, x, y)) {
                    movingPolyline = BeanUtil.cloneTo(polyline);
                    movingPolyline.m_lId = 0;
                }
            } else if (ent instanceof GcDbBorderLine) {
                GcDbBorderLine borderLine = (GcDbBorderLine) ent;
                if (findCatchPoint(borderLine.pointList, x, y)) {
                    movingBorderLine = BeanUtil.cloneTo(borderLine);
                    movingBorderLine.m_lId = 0;
                }
            } else if (ent instanceof GcDbGPSpoint) {
                GcDbGPSpoint gpSpoint = (GcDbGPSpoint) ent;
                if (findCatchPoint(gpSpoint, x, y)) {
                    movingGPSpoint = BeanUtil.cloneTo(gpSpoint);
                    movingGPSpoint.m_lId = 0;
                }
            }
        } else if (action == 0) {
            // A drag with nothing caught does nothing.
            if (isCatching) {
                if (ent instanceof GcDbPolyline) {
                    GcDbPolyline polyline = (GcDbPolyline) ent;
                    updatePoint(movingPolyline.pointList, nodeIndex, nodePoint.x, nodePoint.y);
                    movingPolyline.calculateBox();
                    movingPolyline.draw(Draw_event.CANVAS_Temp);
                } else if (ent instanceof GcDbBorderLine) {
                    GcDbBorderLine borderLine = (GcDbBorderLine) ent;
                    updatePoint(movingBorderLine.pointList, nodeIndex, nodePoint.x, nodePoint.y);
                    // A border line recomputes its area before its bounds, because moving a vertex
                    // changes both.
                    movingBorderLine.calcArea();
                    movingBorderLine.calculateBox();
                    movingBorderLine.draw(Draw_event.CANVAS_Temp);
                } else if (ent instanceof GcDbGPSpoint) {
                    GcDbGPSpoint gpSpoint = (GcDbGPSpoint) ent;
                    // Unlike the line types, a GPS point drag also moves the stored entity itself,
                    // not just the preview.
                    gpSpoint.x = nodePoint.x;
                    gpSpoint.y = nodePoint.y;
                    movingGPSpoint.x = nodePoint.x;
                    movingGPSpoint.y = nodePoint.y;
                    movingGPSpoint.calculateBox();
                    movingGPSpoint.draw(Draw_event.CANVAS_Temp);
                }
            }
        } else if (action == 1) {
            if (!isCatching) {
                // Releasing without a caught node leaves node editing: it switches to the moveMap
                // command, clears the selection and redraws.
                GsLibDraw.setCommand(MapView.CommandTypes.moveMap);
                GsLibDraw.clearSelect();
                GsLibDraw.drawAll();
            } else {
                if (ent instanceof GcDbPolyline) {
                    GcDbPolyline polyline = (GcDbPolyline) ent;
                    updatePoint(polyline.pointList, nodeIndex, nodePoint.x, nodePoint.y);
                    polyline.calculateBox();
                } else if (ent instanceof GcDbBorderLine) {
                    GcDbBorderLine borderLine = (GcDbBorderLine) ent;
                    updatePoint(borderLine.pointList, nodeIndex, nodePoint.x, nodePoint.y);
                    borderLine.calcArea();
                    borderLine.calculateBox();
                } else if (ent instanceof GcDbGPSpoint) {
                    GcDbGPSpoint gpSpoint = (GcDbGPSpoint) ent;
                    gpSpoint.x = nodePoint.x;
                    gpSpoint.y = nodePoint.y;
                    gpSpoint.calculateBox();
                }
                // Flags the entity as changed since its last upload.
                ent.setUploaded(false);
                // The undo step stores the entity id, the node index and the position before the
                // move. Because this is a new action, the redo list is cleared.
                UndoRedoObject undoObj = new UndoRedoObject(UndoRedoObject.types.moveNodePoint);
                undoObj.entityId = ent.m_lId;
                undoObj.nodeIndex = nodeIndex;
                undoObj.originalPoint.x = catchLocation.x;
                undoObj.originalPoint.y = catchLocation.y;
                UndoRedoUtil.undoList.add(undoObj);
                UndoRedoUtil.redoList.clear();
                EventBus.getDefault().post(new MoveNotePointAck(ent.getUuid()));
            }
            isCatching = false;
        }
    }

    /**
     * Scans the vertices in list order and catches the first one whose screen position is within
     * the tolerance on both axes, not the nearest one. For example, with base draw scale 1 the
     * tolerance is 30. A vertex at screen (100,200) touched at (120,225) gives max(20,25)=25,
     * which is caught. A touch at (100,231) gives 31, which is not caught, since the test is
     * strictly less than.
     */
    public static boolean findCatchPoint(ArrayList<GcGePoint3d> pointList, double x, double y) {
        for (int i = 0; i < pointList.size(); i++) {
            GcGePoint3d xyPoint = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
            double xLen = Math.abs(xyPoint.x - x);
            double yLen = Math.abs(xyPoint.y - y);
            if (Math.max(xLen, yLen) < GsLibDraw.getBaseDrawScale() * 30) {
                isCatching = true;
                catchLocation.x = pointList.get(i).x;
                catchLocation.y = pointList.get(i).y;
                nodeIndex = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same square tolerance test for a single GPS point. nodeIndex is not touched.
     */
    public static boolean findCatchPoint(GcDbGPSpoint gpsPoint, double x, double y) {
        GcGePoint3d xyPoint = Drawfun.GeoToScreen(gpsPoint.x, gpsPoint.y);
        double xLen = Math.abs(xyPoint.x - x);
        double yLen = Math.abs(xyPoint.y - y);
        if (Math.max(xLen, yLen) < GsLibDraw.getBaseDrawScale() * 30) {
            isCatching = true;
            catchLocation.x = gpsPoint.x;
            catchLocation.y = gpsPoint.y;
            return true;
        }
        return false;
    }

    /**
     * Changes the point object in place, so the caller's list sees the change. An invalid index or
     * list throws, the exception is printed and swallowed, and nothing changes.
     */
    public static void updatePoint(ArrayList<GcGePoint3d> list, int i, double x, double y) {
        try {
            list.get(i).x = x;
            list.get(i).y = y;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
