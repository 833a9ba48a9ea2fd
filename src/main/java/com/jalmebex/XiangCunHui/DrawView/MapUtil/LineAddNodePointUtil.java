/*
 * Adds a vertex to the selected polyline or border line by touch. A drag that comes near an open
 * line's end vertex, or near the midpoint of an edge, catches that spot. The release inserts the
 * touch location as a new vertex right after the caught index. Static fields carry state between
 * touch phases: catchingPoint, nodeIndex and lastCatchPoint are set while catching and read by
 * later events, and editingPolyline/editingBorderLine hold cloned preview copies that a press
 * moves and draws on the temporary canvas. On release the real entity is changed and marked not
 * uploaded, an undo record is pushed, and the redo list is cleared.
 */
package com.jalmebex.XiangCunHui.DrawView.MapUtil;

import android.view.MotionEvent;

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

public class LineAddNodePointUtil {


    /**
     * Preview copy only; the stored entity is not touched until release.
     */
    public static GcDbPolyline editingPolyline = new GcDbPolyline(0L);//正在编辑的多段线
    public static GcDbBorderLine editingBorderLine = new GcDbBorderLine(0L); //正在编辑的边界

    static {
        new GcDbGPSpoint(0L);
    }

    /**
     * Holds screen coordinates after catchAtPoint but model coordinates after insertPoint or
     * movePoint; the release path reads it only after movePoint, so the undo record gets model
     * coordinates.
     */
    public static GcGePoint3d lastCatchPoint = new GcGePoint3d();
    public static boolean catchingPoint;
    /**
     * Index of the vertex before the insertion slot: the new vertex goes at nodeIndex + 1, so -1
     * means prepend and the last index means append.
     */
    public static int nodeIndex = 0; //当前选中节点的下标


    /**
     * 增加顶点(模型坐标)
     */
    public static void addNodePoint_touch(int motion, float x, float y) {
        // With no selected entity in the map data, no touch phase does anything.
        if (!MapDataField.containsEntity(Draw_event.getSelectEntityId()))
            return;

        GcDbEntity entity = MapDataField.getEntityById(Draw_event.getSelectEntityId());
        // Model coordinates of the touch, used as the new vertex position.
        GcGePoint3d pt = Drawfun.screenToLocation(x, y);
        if (motion == MotionEvent.ACTION_MOVE) {
            if (entity instanceof GcDbPolyline) {
                GcDbPolyline sPolyline = (GcDbPolyline) entity;
                //方法只需获取被捕捉的节点的下标
                if (catchPolyline(sPolyline.pointList, sPolyline.closed, x, y)) {
                    // Each catch clones the stored line afresh, so the preview holds one extra
                    // vertex instead of gaining one per move event.
                    GcDbPolyline polyline = BeanUtil.cloneTo(sPolyline);
                    editingPolyline = polyline;
                    editingPolyline.m_lId = 0;

                    insertPoint(polyline.pointList, nodeIndex + 1, pt.x, pt.y);

                }

            } else if (entity instanceof GcDbBorderLine) {
                GcDbBorderLine sBorderLine = (GcDbBorderLine) entity;
                //方法只需获取被捕捉的节点的下标
                if (catchPolyline(sBorderLine.pointList, sBorderLine.closed, x, y)) {
                    GcDbBorderLine polyline = BeanUtil.cloneTo(sBorderLine);
                    editingBorderLine = polyline;
                    editingBorderLine.m_lId = 0;

                    insertPoint(polyline.pointList, nodeIndex + 1, pt.x, pt.y);

                }
            }

        } else if (motion == MotionEvent.ACTION_DOWN) {

            // Acts only after an earlier move caught a spot; the preview vertex at nodeIndex + 1
            // then follows the finger.
            if (catchingPoint) {

                if (entity instanceof GcDbPolyline) {
                    GcDbPolyline sPolyline = (GcDbPolyline) entity;

                    movePoint(editingPolyline.pointList, nodeIndex + 1, pt.x, pt.y);
                    editingPolyline.calculateBox();
                    editingPolyline.draw(Draw_event.CANVAS_Temp);

                } else if (entity instanceof GcDbBorderLine) {
                    GcDbBorderLine sBorderLine = (GcDbBorderLine) entity;

                    movePoint(editingBorderLine.pointList, nodeIndex + 1, pt.x, pt.y);
                    editingBorderLine.calcArea();
                    editingBorderLine.calculateBox();
                    editingBorderLine.draw(Draw_event.CANVAS_Temp);

                }

            }


        } else if (motion == MotionEvent.ACTION_UP) {
            // A release with nothing caught leaves add-vertex mode and clears the selection.
            if (!catchingPoint) {
                GsLibDraw.setCommand(MapView.CommandTypes.moveMap);
                GsLibDraw.clearSelect();
                GsLibDraw.drawAll();
                return;
            }
            if (entity instanceof GcDbPolyline) {
                GcDbPolyline sPolyline = (GcDbPolyline) entity;

                // Inserting and then moving to the same spot rewrites the new vertex with equal
                // coordinates and leaves lastCatchPoint in model coordinates for the undo record.
                insertPoint(sPolyline.pointList, nodeIndex + 1, pt.x, pt.y);

                movePoint(sPolyline.pointList, nodeIndex + 1, pt.x, pt.y);

                sPolyline.calculateBox();


            } else if (entity instanceof GcDbBorderLine) {
                GcDbBorderLine sBorderLine = (GcDbBorderLine) entity;

                insertPoint(sBorderLine.pointList, nodeIndex + 1, pt.x, pt.y);

                movePoint(sBorderLine.pointList, nodeIndex + 1, pt.x, pt.y);

                sBorderLine.calcArea();

                sBorderLine.calculateBox();

            }
            entity.setUploaded(false);
            UndoRedoObject undoRedo = new UndoRedoObject(UndoRedoObject.types.lineAddNodePoint);
            undoRedo.entityId = entity.m_lId;
            // Index the new vertex now occupies.
            undoRedo.nodeIndex = nodeIndex + 1;
            undoRedo.addedPoint.x = lastCatchPoint.x;
            undoRedo.addedPoint.y = lastCatchPoint.y;
            UndoRedoUtil.undoList.add(undoRedo);
            UndoRedoUtil.redoList.clear();

            EventBus.getDefault().post(new MoveNotePointAck(entity.getUuid()));

            // Reset so the next gesture must catch again.
            catchingPoint = false;
        }
    }


    /**
     * 是否已经捕捉到点
     */
    public static boolean isCatchPoint() {
        return catchingPoint;
    }


    /**
     * 移动多段线节点 到 指定的 世界坐标 点
     */
    public static void movePoint(ArrayList<GcGePoint3d> pointList, int nodeIndex, double x, double y) {
        // An out-of-range index throws before any write; the exception is printed and swallowed,
        // leaving the list and lastCatchPoint unchanged.
        try {

            pointList.get(nodeIndex).x = x;
            pointList.get(nodeIndex).y = y;

            lastCatchPoint.x = x;
            lastCatchPoint.y = y;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在多段线中添加 指定世界坐标 点
     */
    public static void insertPoint(ArrayList<GcGePoint3d> pointList, int nodeIndex, double x, double y) {
        try {

            // Valid indices run from 0 to size; anything else throws, is swallowed, and inserts
            // nothing.
            pointList.add(nodeIndex, new GcGePoint3d(x, y));

            lastCatchPoint.x = x;
            lastCatchPoint.y = y;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 捕捉多段线 (方法只需获取被捕捉的节点的下标)
     */
    public static boolean catchPolyline(ArrayList<GcGePoint3d> pointList, boolean closed, double x, double y) {
        // Stops at the first hit in this order for an open line with points A, B, C: A, mid AB,
        // mid BC, C. Hitting mid BC gives nodeIndex 1, so the vertex goes in at index 2. A closed
        // line skips the end checks and also tests the edge wrapping from the last point back to
        // point 0. An empty list returns false.
        for (int i = 0; i <= pointList.size() - 1; i++) {
            if (!closed) {
                if (i == 0) {
                    GcGePoint3d pt = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
                    if (catchAtPoint(pt.x, pt.y, x, y, i)) {
                        // catchAtPoint has just set nodeIndex to 0; -1 makes the insert index 0,
                        // so the point goes before the first vertex.
                        nodeIndex = -1;
                        return true;
                    }
                } else if (i == pointList.size() - 1) {
                    GcGePoint3d pt = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
                    if (catchAtPoint(pt.x, pt.y, x, y, i)) {
                        // Insert index i + 1 equals the size, so the point is appended after the
                        // last vertex.
                        nodeIndex = i;
                        return true;
                    }
                }
            }
            if (i == pointList.size() - 1 && !closed)//非闭合时，最后一个点没有后续边的中点
                break;
            GcGePoint3d pt1 = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
            // The modulo wraps the last edge of a closed line back to point 0.
            GcGePoint3d pt2 = Drawfun.GeoToScreen(pointList.get((i + 1) % pointList.size()).x, pointList.get((i + 1) % pointList.size()).y);

            double midx = (pt1.x + pt2.x) / 2;
            double midy = (pt1.y + pt2.y) / 2;
            if (catchAtPoint(midx, midy, x, y, i)) {
                return true;
            }

        }
        return false;
    }


    //选择离屏幕坐标 内 30像素范围
    public static boolean catchAtPoint(double midx, double midy, double x, double y, int index) {
        // Tolerance is a square, not a circle: with scale 1, a touch at (110, 205) against (100,
        // 200) gives max(10, 5) = 10, below 30, so it catches.
        double tv = Math.max(Math.abs(midx - x), Math.abs(midy - y));
        if (tv < 30 * GsLibDraw.getBaseDrawScale()) {
            catchingPoint = true;
            lastCatchPoint.x = midx;
            lastCatchPoint.y = midy;

            nodeIndex = index;
            return true;
        } else
            return false;
    }


}
