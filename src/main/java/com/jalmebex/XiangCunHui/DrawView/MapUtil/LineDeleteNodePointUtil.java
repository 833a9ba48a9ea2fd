/*
 * Deletes a vertex from the selected polyline or border line by touch. A drag calls catchPoint,
 * which stores the index and model coordinates of the first vertex within tolerance. A press does
 * nothing. The release catches again at the release position; on a hit that the minimum vertex
 * count allows, it removes that vertex, recomputes the bounds (and area for border lines) and
 * records undo data. A release with nothing caught during the drag leaves the mode and clears the
 * selection.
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
import com.jalmebex.XiangCunHui.Entities.GcDbPolyline;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LineDeleteNodePointUtil {
    /**
     * Set by catchPoint and cleared only on release.
     */
    public static boolean catchingPoint;
    public static GcGePoint3d lastCatchPoint = new GcGePoint3d();
    public static int nodeIndex = 0; //当前选中节点的下标

    public static void deleteNodePoint_touch(int motion, float x, float y) {
        if (!MapDataField.containsEntity(Draw_event.getSelectEntityId()))
            return;

        GcDbEntity entity = MapDataField.getEntityById(Draw_event.getSelectEntityId());
        Drawfun.screenToLocation(x, y);


        if (motion == MotionEvent.ACTION_MOVE) {
            if (entity instanceof GcDbPolyline) {
                GcDbPolyline sPolyline = (GcDbPolyline) entity;
                //方法只需获取被捕捉的节点的下标
                catchPoint(sPolyline.pointList, x, y);
            } else if (entity instanceof GcDbBorderLine) {
                GcDbBorderLine sBorderLine = (GcDbBorderLine) entity;
                //方法只需获取被捕捉的节点的下标
                catchPoint(sBorderLine.pointList, x, y);
            }

        } else if (motion == MotionEvent.ACTION_DOWN) {
            //按下时不处理
        } else if (motion == MotionEvent.ACTION_UP) {
            if (!catchingPoint) {
                GsLibDraw.setCommand(MapView.CommandTypes.moveMap);
                GsLibDraw.clearSelect();
                GsLibDraw.drawAll();
                return;
            }
            if (entity instanceof GcDbPolyline) {
                GcDbPolyline sPolyline = (GcDbPolyline) entity;

                //方法只需获取被捕捉的节点的下标
                if (catchPoint(sPolyline.pointList, x, y)) {

                    //当存在两个点时，不能再被删除变成单点了
                    if (sPolyline.pointList.size() == 2) {
                        Draw_event.myToast("多段线最少一条边，不能再删除点！");
                        // The flag is reset before the early return so a blocked release does not
                        // leave a stale catch.
                        catchingPoint = false;
                        return;
                    }

                    // Coordinates are saved before removal because the undo record needs the
                    // removed vertex.
                    lastCatchPoint.x = sPolyline.pointList.get(nodeIndex).x;
                    lastCatchPoint.y = sPolyline.pointList.get(nodeIndex).y;

                    sPolyline.pointList.remove(nodeIndex);

                    sPolyline.calculateBox();

                    recordDeleteNodePoint(entity);
                }

            } else if (entity instanceof GcDbBorderLine) {
                GcDbBorderLine sBorderLine = (GcDbBorderLine) entity;

                //方法只需获取被捕捉的节点的下标
                if (catchPoint(sBorderLine.pointList, x, y)) {

                    //当存在三个点时，不能再删除点了
                    if (sBorderLine.pointList.size() == 3) {
                        Draw_event.myToast("面最少三条边，不能再删除点！");
                        catchingPoint = false;
                        return;
                    }

                    lastCatchPoint.x = sBorderLine.pointList.get(nodeIndex).x;
                    lastCatchPoint.y = sBorderLine.pointList.get(nodeIndex).y;

                    sBorderLine.pointList.remove(nodeIndex);

                    sBorderLine.calcArea();

                    sBorderLine.calculateBox();

                    recordDeleteNodePoint(entity);
                }

            }

            // Reached on both hit and miss, ending the gesture.
            catchingPoint = false;
        }
    }

    /**
     * 记录删除节点的撤销信息
     */
    public static void recordDeleteNodePoint(GcDbEntity entity) {
        // Reads the static nodeIndex and lastCatchPoint, so it must run after they describe the
        // removed vertex. It stores that index and position, clears the redo list, and posts
        // MoveNotePointAck with the entity uuid.
        entity.setUploaded(false);
        UndoRedoObject undoRedo = new UndoRedoObject(UndoRedoObject.types.lineDeleteNodePoint);
        undoRedo.entityId = entity.m_lId;
        undoRedo.nodeIndex = nodeIndex;
        undoRedo.deletedPoint.x = lastCatchPoint.x;
        undoRedo.deletedPoint.y = lastCatchPoint.y;
        UndoRedoUtil.undoList.add(undoRedo);
        UndoRedoUtil.redoList.clear();

        EventBus.getDefault().post(new MoveNotePointAck(entity.getUuid()));
    }

    public static boolean isCatchPoint() {
        return catchingPoint;
    }


    /**
     * 捕捉节点 (方法只需获取被捕捉的节点的下标)
     */
    public static boolean catchPoint(ArrayList<GcGePoint3d> pointList, double x, double y) {
        // Returns on the first vertex in list order whose larger screen-axis distance is under 30
        // × base draw scale, so with overlapping vertices the lower index wins. Unlike the add
        // tool, lastCatchPoint gets model coordinates. A miss changes no static field, and an
        // empty list returns false.
        for (int i = 0; i < pointList.size(); i++) {
            GcGePoint3d pt = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
            double tv = Math.max(Math.abs(pt.x - x), Math.abs(pt.y - y));
            if (tv < 30 * GsLibDraw.getBaseDrawScale()) {
                catchingPoint = true;
                lastCatchPoint.x = pointList.get(i).x;
                lastCatchPoint.y = pointList.get(i).y;

                nodeIndex = i;

                return true;
            }
        }
        return false;
    }


}
