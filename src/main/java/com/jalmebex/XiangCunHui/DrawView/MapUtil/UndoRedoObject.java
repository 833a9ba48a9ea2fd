/*
 * Holds one undo/redo step. Its type decides which fields matter: for moveNodePoint,
 * MoveNodePointUtil fills entityId, nodeIndex and originalPoint. The records are kept in
 * UndoRedoUtil's undo and redo lists.
 */
package com.jalmebex.XiangCunHui.DrawView.MapUtil;

import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;

import java.util.ArrayList;

//撤销重做的操作类
public class UndoRedoObject {
    public GcDbEntity entity;
    public types type = types.draw;
    public long entityId = 0;
    public ArrayList<Long> entityIds = new ArrayList<>();
    public ArrayList<GcDbEntity> oldEntities = new ArrayList<>();
    public ArrayList<GcDbEntity> newEntities = new ArrayList<>();
    public int nodeIndex = 0;//节点数组的位置
    public GcGePoint3d originalPoint = new GcGePoint3d();//修改前位置
    public GcGePoint3d endPoint = new GcGePoint3d();
    public GcGePoint3d startPoint = new GcGePoint3d();
    public GcGePoint3d currentPoint = new GcGePoint3d();
    public GcGePoint3d addedPoint = new GcGePoint3d();
    public GcGePoint3d deletedPoint = new GcGePoint3d();
    public double offsetX = 0.0d;
    public double offsetY = 0.0d;

    /**
     * The type field's default of draw is always replaced here, since this is the only
     * constructor.
     */
    public UndoRedoObject(types type) {
        this.type = type;
    }

    public enum types {
        draw,
        copyEntity,
        deleteEntity,
        moveEntity,
        polylineReverse,
        lineExtend,
        moveNodePoint,
        lineAddNodePoint,
        lineDeleteNodePoint
    }
}
