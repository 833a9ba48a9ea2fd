/*
 * Static entry points that create, select, move and delete map entities held in MapDataField. The
 * create and measure methods allocate an id, fill in the geometry, compute the bounding box and
 * pass the entity to operationCallBack; they do not store it themselves. Selection works on
 * MapDataField.pickList, and its size is reported to Draw_event after changes. Deleting the
 * selection and moving an entity push an UndoRedoObject onto UndoRedoUtil.undoList and empty
 * redoList, so a new action discards any redo history. Several methods call
 * Draw_event.androidDrawAll to redraw after changing state.
 */
package com.jalmebex.XiangCunHui.DrawView;

import com.jalmebex.XiangCunHui.CallbackAck.MapOperationCallBack;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.MyCanvasClearAck;
import com.jalmebex.XiangCunHui.DrawView.MapUtil.LayerMarkUtil;
import com.jalmebex.XiangCunHui.DrawView.MapUtil.UndoRedoObject;
import com.jalmebex.XiangCunHui.DrawView.MapUtil.UndoRedoUtil;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.Entities.CBox;
import com.jalmebex.XiangCunHui.Entities.GcDbBorderLine;
import com.jalmebex.XiangCunHui.Entities.GcDbCircle;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcDbFreeLine;
import com.jalmebex.XiangCunHui.Entities.GcDbGPSpoint;
import com.jalmebex.XiangCunHui.Entities.GcDbLine;
import com.jalmebex.XiangCunHui.Entities.GcDbLineMark;
import com.jalmebex.XiangCunHui.Entities.GcDbPolyline;
import com.jalmebex.XiangCunHui.Entities.GcDbText;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.BeanUtil;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class JniAndroid {

    /**
     * Receives each entity built by the create and measure methods. While it is null those
     * entities are dropped, but each call still advances MapDataField.lastEntityId.
     */
    public static MapOperationCallBack operationCallBack;

    /**
     * Sets the first label of a stored entity. An unknown handle is ignored.
     */
    public static void androidSetLable(long entityHandle,String label){
        if (MapDataField.containsEntity(entityHandle)){
            MapDataField.getEntityById(entityHandle).setLable1(label);
        }
    }

    /**
     * Returns the direction from start to end in radians, measured from the positive X axis and
     * kept in [0, 2π). A vertical segment gets ±π/2 from the sign of dy, and coincident points
     * give 0. Example: start (0,0) and end (-1,1) give atan(-1) = -π/4, plus π because dx < 0, so
     * 3π/4. End (1,-1) gives -π/4, plus 2π, so 7π/4.
     */
    public static double CAL_fwj(double startX, double startY, double endX, double endY) {
        double dx, dy;
        double fwj = 0.0;
        dx = endX - startX;

        dy = endY - startY;

        //求出方位角
        if (dx == 0) {
            fwj = (Math.PI * Math.signum(dy)) / 2;
        } else {
            //atan得到的结果在-pai/2到pai/2之间，其中，小于0时，加上2*pai
            fwj = Math.atan(dy / dx);
            if (dx < 0) {
                // atan cannot tell opposite quadrants apart, so segments pointing toward negative
                // X are turned by half a circle.
                fwj = fwj + Math.PI;
            }
        }
        if (fwj < 0) {
            fwj = fwj + 2 * Math.PI;
        }
        return fwj;
    }

    //移动要素绘制临时
    public static void moveEntityDrawTemp(double oldX, double oldY, double newX, double newY){
        // Previews a move without changing the stored entity. Only an offset clone of the selected
        // entity is drawn, onto the temporary canvas. Nothing happens when no selected entity is
        // found.
        double offsetX=newX-oldX;
        double offsetY=newY-oldY;
        long eid=Draw_event.getSelectEntityId();
        GcDbEntity entity=MapDataField.getEntityById(eid);
        if (entity!=null){
            GcDbEntity entity1=BeanUtil.cloneTo(entity);//克隆一个新的图形
            entity1.move(offsetX,offsetY);//偏移克隆图元
            entity1.m_lId=0;//还原成默认0
            // The box is recomputed after the shift so that it matches the clone's new position
            // before drawing.
            entity1.calculateBox();//重新计算范围
            entity1.draw(Draw_event.CANVAS_Temp);
        }
    }

    /**
     * 清空所有图元
     */
    public static void clearEntity(){
        // The selection and the undo/redo history are emptied along with the entities because they
        // refer to entities that are about to disappear. lastEntityId is not reset, so later ids
        // keep rising.
        MapDataField.pickList.clear();
        UndoRedoUtil.undoList.clear();
        UndoRedoUtil.redoList.clear();
        MapDataField.clearAllEntity();
    }

    /**
     * 清空所有选择集
     * @return
     */
    public static boolean clearEntitySelect(){
        // Returns true and redraws only when something was selected. An empty selection returns
        // false with no redraw.
        if (MapDataField.pickList.size()!=0){
            MapDataField.pickList.clear();
            Draw_event.selectEntityCount(0);
            Draw_event.androidDrawAll();
            return true;
        }
        return false;
    }

    /**
     * 创建圆图元
     * @param center_x
     * @param center_y
     * @param radis
     */
    public static void createCircle(double center_x, double center_y, double radis) {
        // The circle is not added to MapDataField here. It is only handed to operationCallBack,
        // with colour index 1.
        long newEntityID = MapDataField.getNewEntityID();
        GcDbCircle circle = new GcDbCircle(newEntityID);
        circle.x = center_x;
        circle.y = center_y;
        circle.radius = radis;
        circle.color = 1;
        circle.calculateBox();//计算范围
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(circle);
        }
    }

    /**
     * 创建自由线图元
     * @param entityPointList
     */
    public static void createFreeLine(double[] entityPointList) {
        long newEntityID = MapDataField.getNewEntityID();
        GcDbFreeLine freeLine = new GcDbFreeLine(newEntityID);
        // The array holds interleaved x,y pairs and length / 2 points are read, so a trailing odd
        // value is ignored; for example, five values give two points.
        for (int i = 0; i < entityPointList.length / 2; i++) {
            GcGePoint3d gcGePoint3d = new GcGePoint3d(entityPointList[i * 2], entityPointList[i * 2 + 1]);
            freeLine.pointList.add(gcGePoint3d);
        }
        freeLine.calculateBox();
        freeLine.color = 1;
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(freeLine);
        }
    }


    /**
     * 创建线图元
     * @param start_x
     * @param start_y
     * @param end_x
     * @param end_y
     */
    public static void createLine(double start_x, double start_y, double end_x, double end_y) {
        long newEntityID = MapDataField.getNewEntityID();
        GcDbLine line = new GcDbLine(newEntityID);
        line.x1 = start_x;
        line.y1 = start_y;
        line.x2 = end_x;
        line.y2 = end_y;
        line.calculateBox();
        line.color = 1;
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(line);
        }
    }

    /**
     * Builds a dimension line in colour 5. The supplied distance is stored as given and is not
     * computed from the endpoints here.
     */
    public static void createLineMark(double x1, double y1, double x2, double y2, double distance) {
        long newEntityID = MapDataField.getNewEntityID();//新建标注线
        GcDbLineMark lineMark = new GcDbLineMark(newEntityID);
        lineMark.x1 = x1;
        lineMark.y1 = y1;
        lineMark.x2 = x2;
        lineMark.y2 = y2;
        lineMark.calculateBox();
        lineMark.color = 5;
        lineMark.distance = distance;
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(lineMark);
        }
    }

    /**
     * 创建高斯坐标点
     * @param x
     * @param y
     * @param h
     */
    public static void createPoint(double x, double y, double h) {
        // Sets only the plane coordinates and the height. B and L keep their defaults, unlike in
        // measureGPSpoint.
        long newEntityID = MapDataField.getNewEntityID();
        GcDbGPSpoint gpSpoint = new GcDbGPSpoint(newEntityID);
        gpSpoint.x = x;
        gpSpoint.y = y;
        gpSpoint.h = h;
        gpSpoint.calculateBox();
        gpSpoint.color = 1;
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(gpSpoint);
        }
    }

    /**
     * 创建多边形
     * @param entityPointList
     */
    public static void createPolygon(double[] entityPointList) {
        long newEntityID = MapDataField.getNewEntityID();
        GcDbBorderLine borderLine = new GcDbBorderLine(newEntityID);
        for (int i = 0; i < entityPointList.length / 2; i++) {
            GcGePoint3d gcGePoint3d = new GcGePoint3d(entityPointList[i * 2], entityPointList[i * 2 + 1]);
            borderLine.pointList.add(gcGePoint3d);
        }
        borderLine.calculateBox();
        borderLine.color = 1;
        // Polygons are always closed, whereas createPolyline closes the shape only when polygon is
        // true.
        borderLine.closed = true;
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(borderLine);
        }
    }

    /**
     * 创建多义线
     * @param entityPointList
     * @param polygon
     */
    public static void createPolyline(double[] entityPointList, boolean polygon) {
        long newEntityID = MapDataField.getNewEntityID();
        GcDbPolyline polyline = new GcDbPolyline(newEntityID);
        for (int i = 0; i < entityPointList.length / 2; i++) {
            GcGePoint3d gcGePoint3d = new GcGePoint3d(entityPointList[i * 2], entityPointList[i * 2 + 1]);
            polyline.pointList.add(gcGePoint3d);
        }
        polyline.calculateBox();
        polyline.color = 1;
        // The points are read as interleaved x,y pairs, in the same way as in createFreeLine.
        polyline.closed = polygon;
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(polyline);
        }
    }

    /**
     * 创建文本
     * @param starX
     * @param starY
     * @param starZ
     * @param text
     * @param hight
     * @param color
     * @param angle
     * @return
     */
    public static long createText(double starX, double starY, double starZ, String text, double hight, int color, double angle) {
        // Returns the new id even when no callback is registered. In that case the id refers to an
        // entity that was never stored here.
        long newEntityID = MapDataField.getNewEntityID();
        GcDbText gcDbText = new GcDbText(newEntityID); //文本
        gcDbText.x = starX;//文本的X坐标
        gcDbText.y = starY;//文本的Y坐标
        gcDbText.z = starZ;//文本的Z坐标
        gcDbText.text = text;//文本的内容
        gcDbText.height = hight;//文本的高度
        gcDbText.rotangle = angle;//选择的角度
        gcDbText.calculateBox();//计算边框
        gcDbText.color = color;//颜色
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(gcDbText);
        }
        return gcDbText.m_lId;
    }

    /**
     * 删除图元
     * @param entityHandle
     */
    public static void deleteEntity(long entityHandle) {
        //1、根据图元ID查询图元是否存在
        if (MapDataField.containsEntity(entityHandle)) {
            // This removal records no undo entry, and it clears the whole selection, not only this
            // entity.
            MapDataField.removeEntity(entityHandle);//图元存在删除图元对象
            Draw_event.selectEntityCount(0);//设置当前选择图元数量为0
            MapDataField.pickList.clear();//图元选中集合清空
        }
    }

    /**
     * 删除选中集中的图元
     * @return
     */
    public static boolean deleteSelectEntities() {
        // An empty selection shows a toast and returns false without touching the undo history.
        if (MapDataField.pickList.size() == 0) {
            Draw_event.androidToast("还未选择图元");
            return false;
        }
        //1：保存到撤销回退
        UndoRedoObject undoObject = new UndoRedoObject(UndoRedoObject.types.deleteEntity);//创建一个删除要素
        for (int i = 0; i < MapDataField.pickList.size(); i++) {//遍历所有选中的要素
            GcDbEntity deleteEntity = MapDataField.getEntityById(MapDataField.pickList.get(i));//根据要素id获取需要删除的要素
            // Entities on shp, baseMap, NetBaseMap and serverMap layers stay in the map, but they
            // still leave the selection when it is cleared below.
            if (!deleteEntity.getLayerType().equals("shp") && !deleteEntity.getLayerType().equals("baseMap") && !deleteEntity.getLayerType().equals("NetBaseMap")&& !deleteEntity.getLayerType().equals("serverMap")) {//底图类图层的图元不删除
                undoObject.newEntities.add(deleteEntity);//待删除的要素全部加入
                MapDataField.removeEntity(MapDataField.pickList.get(i));//删除对应的要素
            }
        }
        //2：清空选择集
        Draw_event.selectEntityCount(0);
        // The selection is cleared only after the loop, because the loop reads pickList by index.
        MapDataField.pickList.clear();
        //3：将删除要素的这个动作加入到撤销的集合中，并清空堆栈
        UndoRedoUtil.undoList.add(undoObject);
        UndoRedoUtil.redoList.clear();
        //4：主动触发一次绘图
        Draw_event.androidDrawAll();
        return true;
    }

    /**
     * 获取到所有绘图的要素id
     * @return
     */
    public static long[] getAllEntityID() {
        // The array is sized from the map before iterating. If an exception occurs mid-loop, it is
        // printed and the partly filled array, padded with zeros, is returned.
        long[] entityArrays = new long[MapDataField.getcEntityMap().size()];
        try {
            int i = 0;
            for (GcDbEntity cEntity : MapDataField.getcEntityMap().values()) {
                entityArrays[i] = cEntity.m_lId;
                i++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return entityArrays;
    }

    /**
     * 获取到选择图元的数量
     * @return
     */
    public static int getSelectEntitiesCount() {
        return MapDataField.pickList.size();
    }

    /**
     * 获取被选中图元的ID
     * @return
     */
    public static long[] getSelectedEntityID() {
        // Copies the picked ids in selection order.
        long[] selelctEntityArrays = new long[MapDataField.pickList.size()];
        for (int i = 0; i < MapDataField.pickList.size(); i++) {
            selelctEntityArrays[i] = MapDataField.pickList.get(i);
        }
        return selelctEntityArrays;
    }

    /**
     * 存放测量坐标点
     * @param x
     * @param y
     * @param h
     * @param B
     * @param L
     * @return
     */
    public static long measureGPSpoint(double x, double y, double h, double B, double L) {
        // Like createPoint, but also keeps the B and L values. It returns the id whether or not
        // the callback stored the point.
        long newEntityID = MapDataField.getNewEntityID();
        GcDbGPSpoint gpSpoint = new GcDbGPSpoint(newEntityID);
        gpSpoint.x = x;
        gpSpoint.y = y;
        gpSpoint.h = h;
        gpSpoint.B = B;
        gpSpoint.L = L;
        gpSpoint.calculateBox();
        gpSpoint.color = 1;
        if (operationCallBack!= null){
            operationCallBack.mapOperationCallBack(gpSpoint);
        }
        return gpSpoint.m_lId;
    }

    /**
     * 移动图元
     * @param screenMoveStartPointX
     * @param screenMoveStartPointY
     * @param screenMoveEndPointX
     * @param screenMoveEndPointY
     */
    public static void moveEntity(double screenMoveStartPointX, double screenMoveStartPointY, double screenMoveEndPointX, double screenMoveEndPointY) {
        // The offset is the plain difference of the end and start arguments, applied unchanged to
        // the selected entity. Nothing happens when no selected entity is found.
        double moveX = screenMoveEndPointX - screenMoveStartPointX;
        double moveY = screenMoveEndPointY - screenMoveStartPointY;
        GcDbEntity entity = MapDataField.getEntityById(Draw_event.getSelectEntityId());
        if (entity != null) {
            entity.move(moveX, moveY);

                /*在要素移动的时候，向撤回重做list队列中添加一个新的撤回重做元素*/
            UndoRedoObject undoObject = new UndoRedoObject(UndoRedoObject.types.moveEntity);//创建一个新的撤回重做的元素
            // The undo record keeps only the entity id and the offset, not a copy of the entity.
            undoObject.entityId = entity.m_lId;//记录移动的要素ID
            undoObject.offsetX = moveX;//移动的偏移量
            undoObject.offsetY = moveY;

            UndoRedoUtil.undoList.add(undoObject);//添加一个可撤销的要素
            UndoRedoUtil.redoList.clear();//清空重做
            // After the move the command switches back to map panning, the selection is cleared
            // and a MyCanvasClearAck event is posted. A further move therefore needs a new
            // selection.
            GsLibDraw.setCommand(MapView.CommandTypes.moveMap);//切换移动地图
            GsLibDraw.clearSelect();//清空选择集
            EventBus.getDefault().post(new MyCanvasClearAck());//切换功能后中断绘图
            entity.setUploaded(false);//图元的上传状态为false
        }
    }

    /**
     * 选择线上的点
     * @param x
     * @param y
     */
    public static void pickBorderLineEdge(float x, float y) {
        // Lets each on-screen border line test the point against its own edges. Entities that are
        // off screen or of other types are skipped.
        for (GcDbEntity entity : MapDataField.getcEntityMap().values()) {
            if (entity.inscreen && entity instanceof GcDbBorderLine) {
                ((GcDbBorderLine)entity).pickEdge(x, y);
            }
        }
    }

    /**
     * 选择要素
     * @param clickScreenX
     * @param clickScreenY
     * @param width
     * @param height
     */
    public static void pickEntity(float clickScreenX, float clickScreenY, float width, float height, boolean crossSelect) {
        // Adds to pickList each on-screen entity that is not yet picked and passes the pick test,
        // so repeated picks never add the same id twice.
        for (GcDbEntity entity : MapDataField.getcEntityMap().values()) {
            //如果要素不在屏幕范围或者要素已经包含在选择集之中，跳过这次循环
            if (!entity.inscreen || MapDataField.pickList.contains(entity.m_lId)) {
                continue;
            }
            // A non-empty pickTargetLayerMarkName limits picking to entities whose layer type
            // equals it, and it bypasses the LayerMarkUtil pickEnable check. Otherwise that check
            // decides for each entity.
            if (!GsLibDraw.pickTargetLayerMarkName.equals("")) {
                //是否注册了挑选的目标图层名称
                if (entity.getLayerType().equals(GsLibDraw.pickTargetLayerMarkName)) {
                    //图层名称相同的情况下
                    if (entity.pick(clickScreenX, clickScreenY, width, height, crossSelect)) {
                        MapDataField.pickList.add(entity.m_lId);
                    }
                }
            } else if (LayerMarkUtil.getInstance().pickEnable(entity)) {
                if (entity.pick(clickScreenX, clickScreenY, width, height, crossSelect)) {
                    MapDataField.pickList.add(entity.m_lId);
                }
            }
        }
        // Only the count is reported here; no redraw is triggered, unlike in setSelectedEntity.
        Draw_event.selectEntityCount(MapDataField.pickList.size());
    }

    /**
     * 设置制定的选中集
     * @param entityHandle
     */
    public static void setSelectedEntity(long entityHandle) {
        // Unknown or already selected handles are ignored, with no count update and no redraw.
        if (MapDataField.containsEntity(entityHandle) && !MapDataField.pickList.contains(entityHandle)) {
            MapDataField.pickList.add(entityHandle);
            Draw_event.selectEntityCount(MapDataField.pickList.size());
            Draw_event.androidDrawAll();
        }
    }

    /**
     * 处理最值
     * @param entities
     * @return
     */
    public static CBox getAllEntityBox(ArrayList<GcDbEntity> entities){
        // Merges the boxes of the given entities into one, recomputing each entity's box first.
        // The first entity sets the starting extent and later ones widen it. Example: boxes X
        // 0..2, Y 0..1 and X 1..5, Y -3..0 give max X 5, max Y 1, min X 0, min Y -3. An empty list
        // yields a box of zeros.
        double[] extent = new double[4];//定义范围坐标数组
        boolean first = true;
        for (GcDbEntity entity : entities) {
            entity.calculateBox();
            if (first) {
                extent[0] = entity.getBox().getMax_X();
                extent[1] = entity.getBox().getMax_Y();
                extent[2] = entity.getBox().getMin_X();
                extent[3] = entity.getBox().getMin_Y();
                first = false;
            } else {
                extent[0] = Math.max(entity.getBox().getMax_X(), extent[0]);
                extent[1] = Math.max(entity.getBox().getMax_Y(), extent[1]);
                extent[2] = Math.min(entity.getBox().getMin_X(), extent[2]);
                extent[3] = Math.min(entity.getBox().getMin_Y(), extent[3]);
            }
        }
        double boxMaxx = extent[0];//范围最大值
        double boxMaxy = extent[1];//范围最大值Y
        double boxMinx = extent[2];//范围最小值X
        double boxMiny = extent[3];//范围最小值Y

        CBox box = new CBox();
        box.setMax_X(boxMaxx);
        box.setMax_Y(boxMaxy);
        box.setMin_X(boxMinx);
        box.setMin_Y(boxMiny);
        return box;
    }

}
