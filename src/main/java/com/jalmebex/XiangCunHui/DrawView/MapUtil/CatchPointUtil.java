/*
 * Finds a snap point near a screen position by asking entities one at a time. catchEntityPoint
 * searches the map from MapDataField and, on a hit, passes the x, y and type left in the shared
 * static catchPoint to GsLibDraw. catchPointFromMap skips hidden, non-catchable and currently
 * edited entities, and stops at the first one that reports a catch, so iteration order decides the
 * winner when several are in range.
 */
package com.jalmebex.XiangCunHui.DrawView.MapUtil;

import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.Entities.CatchPoint;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.Map;

//捕捉实体

public class CatchPointUtil {

    /**
     * Shared result holder handed to each entity's catchPoint; catchEntityPoint reads it right
     * after a hit.
     */
    public static CatchPoint catchPoint = new CatchPoint();

    public static final int CATCH_FILTER_normalPoint = 0;//只捕捉普通点
    public static final int CATCH_FILTER_crossPoint = 1; //捕捉交点
    public static final int CATCH_FILTER_NearestPoint = 2;//捕捉最近点

    /**
     * 捕捉实体
     * @param screenX 捕捉点坐标
     * @param screenY
     * @param minDis 最小距离（像素：不是世界坐标）
     * @param filter 捕捉过滤器
     * @return true 表示有捕捉，false 表示无捕捉
     */
    public static boolean catchEntityPoint(float screenX,float screenY,float minDis,int filter){
        boolean catchRes = false;
        catchRes = catchPointFromMap(MapDataField.getcEntityMap(),screenX,screenY,minDis,filter);

        if (catchRes){
            //修改捕捉之后返回
            GsLibDraw.setCatchPointData(catchPoint.x,catchPoint.y,catchPoint.type.getValue());

        }
        return catchRes;

    }

    /**
     * 从一个实体列表中捕捉
     */
    public static boolean catchPointFromMap(Map<Long, GcDbEntity> map,float screenX,float screenY,float minDis,int filter){
        boolean catchRes = false ;

        // Scales the pixel radius by the base draw scale; for example, 10 with a scale of 2 gives
        // 20.
        minDis = minDis * GsLibDraw.getBaseDrawScale();

        for (GcDbEntity e: map.values()) {

            if (!LayerMarkUtil.getInstance().isShow(e)){
                continue;
            }
            if (!LayerMarkUtil.getInstance().catchEnable(e)){
                continue;
            }

            if (isEditingEntity(e))
            {
                continue;
            }

            catchRes = e.catchPoint(screenX,screenY,catchPoint,minDis,filter);
            if (catchRes){
                return true;
            }
        }

        return catchRes;
    }

    /**
     * True only for the selected entity during a move-node or add-point command that has already
     * caught a point.
     */
    public static boolean isEditingEntity(GcDbEntity e) {
        if ((GsLibDraw.getCommand() == MapView.CommandTypes.moveNodePoint && MoveNodePointUtil.isCatchPoint())
                || (GsLibDraw.getCommand() == MapView.CommandTypes.lineAddPoint && LineAddNodePointUtil.isCatchPoint())) {
            if (Draw_event.getSelectEntityId() == e.m_lId) {
                return true;
            }
        }
        return false;
    }

}
