/*
 * Keeps two static stacks of UndoRedoObject records for map edits and replays them against the
 * shared entity store in MapDataField. Callers push a record onto undoList, usually through
 * prepareForUndo, which also empties redoList. undo_Operate reverses the newest undo record and
 * moves it to redoList, and redo_Operate re-applies the newest redo record and moves it back. The
 * node and move branches look up the entity by id, change its geometry, and post
 * UndoRedoMoveNodePointAck with its uuid. Most paths end with a full map redraw.
 */
package com.jalmebex.XiangCunHui.DrawView.MapUtil;

import android.util.Log;

import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.UndoRedoMoveNodePointAck;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.Entities.GcDbBorderLine;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcDbGPSpoint;
import com.jalmebex.XiangCunHui.Entities.GcDbPolyline;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UndoRedoUtil {
    /**
     * The last element of each list is the next record to act on, and both lists are shared static
     * state read by every caller.
     */
    public static ArrayList<UndoRedoObject> undoList = new ArrayList<>();
    public static ArrayList<UndoRedoObject> redoList = new ArrayList<>();

    /**
     * Mirrors undo_Operate case by case, taking the top of redoList and moving it back onto
     * undoList once it has been applied.
     */
    public static void redo_Operate()
    {
        // If any entities are selected, this call only clears the selection and returns, so a
        // second call is needed to actually redo.
        if(!clearPickList()) {
            if (redoList.size()>0) {
                UndoRedoObject object = redoList.get(redoList.size() - 1);
                if (object.type == UndoRedoObject.types.draw) {
                    // A draw record can be redone only if the matching undo stored its entity, or
                    // if it holds old entities for the batch case.
                    if (object.entity != null || object.oldEntities.size() != 0) {
                        if (object.entityId != 0) {
                            // Re-adds the entity captured at undo time under its id, then reads it
                            // back so the record points at the instance now held by the map.
                            MapDataField.addEntity(object.entityId, object.entity);
                            object.entity = MapDataField.getEntityById(object.entityId);
                        } else {
                            if (object.entityIds.size() > 0) {
                                for (int i = 0; i < object.entityIds.size(); i++) {
                                    // entityIds and oldEntities are read as parallel lists, so
                                    // index i pairs an id with its entity, and oldEntities is
                                    // cleared afterwards so the next undo can refill it.
                                    MapDataField.addEntity(object.entityIds.get(i), object.oldEntities.get(i));
                                }
                                object.oldEntities.clear();
                            }
                        }
                        // The record moves only when something was restored; otherwise it stays on
                        // top of redoList, though a toast is still skipped and the map is still
                        // redrawn.
                        redoList.remove(redoList.size() - 1);
                        undoList.add(object);
                        Draw_event.androidToast("重做绘制图元");
                    }
                }
                else  if (object.type == UndoRedoObject.types.deleteEntity) {

                    // The record's newEntities are the entities that the delete removed, so redo
                    // removes them again by their m_lId.
                    for (int i = 0; i < object.newEntities.size(); i++) {
                        MapDataField.removeEntity(object.newEntities.get(i).m_lId);
                    }
                    redoList.remove(redoList.size() - 1);
                    undoList.add(object);
                    Draw_event.androidToast("重做删除图元");
                }
                else if (object.type == UndoRedoObject.types.moveNodePoint) {


                    // 节点回到新位置
                    GcDbEntity entity = MapDataField.getEntityById(object.entityId);
                    // If the entity no longer exists, the record stays on redoList and nothing
                    // changes except the redraw at the end.
                    if (entity != null) {
                        if (entity instanceof GcDbPolyline) {
                            GcDbPolyline cur_line = (GcDbPolyline) entity;
                            // endPoint was filled by the matching undo with the node's position
                            // just before it was restored, so this puts the node back where the
                            // user left it.
                            cur_line.pointList.get(object.nodeIndex).x = object.endPoint.x;
                            cur_line.pointList.get(object.nodeIndex).y = object.endPoint.y;
                            // The area is recomputed after the coordinates change so it matches
                            // the edited outline.
                            cur_line.calcArea();
                        } else if (entity instanceof GcDbBorderLine) {
                            GcDbBorderLine cur_line = (GcDbBorderLine) entity;
                            cur_line.pointList.get(object.nodeIndex).x = object.endPoint.x;
                            cur_line.pointList.get(object.nodeIndex).y = object.endPoint.y;
                            cur_line.calcArea();
                        } else if (entity instanceof GcDbGPSpoint) {
                            GcDbGPSpoint cur_point = (GcDbGPSpoint) entity;
                            cur_point.x = object.endPoint.x;
                            cur_point.y = object.endPoint.y;
                        }
                        // Each geometry change refreshes the bounding box and clears the uploaded
                        // flag.
                        entity.calculateBox();
                        entity.setUploaded(false);


                        redoList.remove(redoList.size() - 1);
                        undoList.add(object);
                        Draw_event.androidToast("重做编辑节点");
                        EventBus.getDefault().post(new UndoRedoMoveNodePointAck(entity.getUuid()));
                    }
                }
                else if (object.type == UndoRedoObject.types.lineAddNodePoint) {

                    GcDbEntity entity = MapDataField.getEntityById(object.entityId);
                    if (entity != null) {
                        if (entity instanceof GcDbPolyline) {
                            GcDbPolyline cur_line = (GcDbPolyline) entity;
                            // Inserting at nodeIndex shifts later nodes up by one, e.g. four
                            // points with nodeIndex 2 leave the added point at 2 and the old
                            // points 2 and 3 at 3 and 4.
                            cur_line.pointList.add(object.nodeIndex,object.addedPoint);
                            cur_line.calcArea();
                        } else if (entity instanceof GcDbBorderLine) {
                            GcDbBorderLine cur_line = (GcDbBorderLine) entity;
                            cur_line.pointList.add(object.nodeIndex,object.addedPoint);
                            cur_line.calcArea();
                        }
                        entity.calculateBox();
                        entity.setUploaded(false);


                        redoList.remove(redoList.size() - 1);
                        undoList.add(object);
                        Draw_event.androidToast("重做增加节点");
                        EventBus.getDefault().post(new UndoRedoMoveNodePointAck(entity.getUuid()));
                    }
                }
                else if (object.type == UndoRedoObject.types.lineDeleteNodePoint) {


                    GcDbEntity entity = MapDataField.getEntityById(object.entityId);
                    if (entity != null) {
                        if (entity instanceof GcDbPolyline) {
                            GcDbPolyline cur_line = (GcDbPolyline) entity;
                            // Removes the node again, reversing the insert of deletedPoint done by
                            // undo_Operate.
                            cur_line.pointList.remove(object.nodeIndex);
                            cur_line.calcArea();
                        } else if (entity instanceof GcDbBorderLine) {
                            GcDbBorderLine cur_line = (GcDbBorderLine) entity;
                            cur_line.pointList.remove(object.nodeIndex);
                            cur_line.calcArea();
                        }
                        entity.calculateBox();
                        entity.setUploaded(false);


                        redoList.remove(redoList.size() - 1);
                        undoList.add(object);
                        Draw_event.androidToast("重做删除节点");
                        EventBus.getDefault().post(new UndoRedoMoveNodePointAck(entity.getUuid()));
                    }
                }
                else if (object.type == UndoRedoObject.types.moveEntity) {


                    GcDbEntity entity = MapDataField.getEntityById(object.entityId);
                    if (entity != null) {
                        // Re-applies the stored offset, the exact inverse of the negated move in
                        // undo, e.g. offset (5,-3) is undone by (-5,3) and redone by (5,-3).
                        entity.move(object.offsetX, object.offsetY);

                        redoList.remove(redoList.size() - 1);
                        undoList.add(object);
                        Draw_event.androidToast("重做移动图元");
                        EventBus.getDefault().post(new UndoRedoMoveNodePointAck(entity.getUuid()));
                    }
                }
            }
            else
            {
                // Returns before the redraw because no state has changed.
                Draw_event.androidToast("已经无法重做");
                return;
            }
            // Runs after every branch of a non-empty redo stack, even when the record could not be
            // applied.
            Draw_event.androidDrawAll();
        }
    }

    /**
     * Returns true when a selection existed and was cleared, redrawn and reported as zero
     * selected, and false when the selection was already empty, in which case nothing happens.
     */
    public static boolean clearPickList()
    {
        if (MapDataField.pickList.size() != 0) {
            MapDataField.pickList.clear();
            Draw_event.androidDrawAll();
            Draw_event.selectEntityCount(0);
            return true;
        }
        return false;
    }
    /**
     * Records a single drawn entity by id only, because the entity object is captured later by
     * undo_Operate when it removes it.
     */
    public static void prepareForUndo(long entityId)
    {
        UndoRedoObject object = new UndoRedoObject(UndoRedoObject.types.draw);
        object.entityId = entityId;
        UndoRedoUtil.undoList.add(object);
        // A new action discards the redo history, so redo can never replay records made before
        // this edit.
        UndoRedoUtil.redoList.clear();
    }

    /**
     * Scans from newest to oldest and removes only the most recent record with this id; if none
     * match, the list is unchanged.
     */
    public static void removeUndo(long entityId)
    {
        for (int i=UndoRedoUtil.undoList.size()-1;i>=0;i--) {
            if (UndoRedoUtil.undoList.get(i).entityId == entityId) {
                UndoRedoUtil.undoList.remove(i);
                return;
            }
        }
    }



    /**
     * For a draw record, passing true only asks the user through androidUndoAsk and leaves both
     * stacks untouched, so the removal happens only on a call with false.
     */
    public static void undo_Operate(boolean bUserConfirmed)
    {
        Log.d("ddd","撤销");

        if (UndoRedoUtil.undoList.size() > 0) {
            // Switches out of node-move mode to moveMap before any record is reversed.
            if (GsLibDraw.getCommand() == MapView.CommandTypes.moveNodePoint) {
                GsLibDraw.setCommand(MapView.CommandTypes.moveMap);
            }
            UndoRedoObject object = UndoRedoUtil.undoList.get(UndoRedoUtil.undoList.size() - 1);
            if (object.type == UndoRedoObject.types.draw) {
                if (bUserConfirmed) {
                    Draw_event.androidUndoAsk();
                }
                else {
                    if (object.entityId != 0) {
                        // Captures the live entity before removing it so that redo can add the
                        // same object back.
                        object.entity = MapDataField.getEntityById(object.entityId);
                        MapDataField.removeEntity(object.entityId);
                        UndoRedoUtil.undoList.remove(undoList.size() - 1);
                        UndoRedoUtil.redoList.add(object);
                    } else {
                        // In the batch case, each current entity is saved into oldEntities before
                        // removal. With no ids, the record stays on undoList although the toast
                        // still shows.
                        if (object.entityIds.size() > 0) {
                            for (int i = 0; i < object.entityIds.size(); i++) {
                                GcDbEntity existDe = MapDataField.getEntityById(object.entityIds.get(i));
                                object.oldEntities.add(existDe);
                                MapDataField.removeEntity(object.entityIds.get(i));
                            }
                            undoList.remove(undoList.size() - 1);
                            redoList.add(object);
                        }
                    }
                    Draw_event.androidToast("撤销绘制图元");
                }

            }
            else  if (object.type == UndoRedoObject.types.deleteEntity) {

                // Each deleted entity goes back into the map under its own m_lId.
                for (int i = 0; i < object.newEntities.size(); i++) {
                    GcDbEntity newEntity = object.newEntities.get(i);
                    MapDataField.addEntity(newEntity.m_lId, newEntity);
                }
                undoList.remove(undoList.size() - 1);
                redoList.add(object);
                Draw_event.androidToast("撤销删除图元");
            }
            else if (object.type == UndoRedoObject.types.moveNodePoint) {


                // 节点回到原位置
                GcDbEntity entity = MapDataField.getEntityById(object.entityId);
                if (entity != null) {
                    if (entity instanceof GcDbPolyline) {
                        GcDbPolyline cur_line = (GcDbPolyline) entity;
                        // Saves the node's current position into endPoint before restoring
                        // originalPoint. For example, with originalPoint (10,20) and the node now
                        // at (15,25), endPoint becomes (15,25) and the node returns to (10,20).
                        object.endPoint.x = cur_line.pointList.get(object.nodeIndex).x;
                        object.endPoint.y = cur_line.pointList.get(object.nodeIndex).y;
                        cur_line.pointList.get(object.nodeIndex).x = object.originalPoint.x;
                        cur_line.pointList.get(object.nodeIndex).y = object.originalPoint.y;
                        cur_line.calcArea();
                    } else if (entity instanceof GcDbBorderLine) {
                        GcDbBorderLine cur_line = (GcDbBorderLine) entity;
                        object.endPoint.x = cur_line.pointList.get(object.nodeIndex).x;
                        object.endPoint.y = cur_line.pointList.get(object.nodeIndex).y;
                        cur_line.pointList.get(object.nodeIndex).x = object.originalPoint.x;
                        cur_line.pointList.get(object.nodeIndex).y = object.originalPoint.y;
                        cur_line.calcArea();
                    }  else if (entity instanceof GcDbGPSpoint) {
                        GcDbGPSpoint cur_point = (GcDbGPSpoint) entity;
                        object.endPoint.x = cur_point.x;
                        object.endPoint.y = cur_point.y;
                        cur_point.x = object.originalPoint.x;
                        cur_point.y = object.originalPoint.y;
                    }
                    entity.calculateBox();
                    entity.setUploaded(false);


                    undoList.remove(undoList.size() - 1);
                    redoList.add(object);
                    Draw_event.androidToast("撤销编辑节点");
                    EventBus.getDefault().post(new UndoRedoMoveNodePointAck(entity.getUuid()));
                }
            }
            else if (object.type == UndoRedoObject.types.lineAddNodePoint) {

                GcDbEntity entity = MapDataField.getEntityById(object.entityId);
                if (entity != null) {
                    if (entity instanceof GcDbPolyline) {
                        GcDbPolyline cur_line = (GcDbPolyline) entity;
                        // Removes the node that the edit inserted at nodeIndex.
                        cur_line.pointList.remove(object.nodeIndex);
                        cur_line.calcArea();
                    } else if (entity instanceof GcDbBorderLine) {
                        GcDbBorderLine cur_line = (GcDbBorderLine) entity;
                        cur_line.pointList.remove(object.nodeIndex);
                        cur_line.calcArea();
                    }
                    entity.calculateBox();
                    entity.setUploaded(false);


                    undoList.remove(undoList.size() - 1);
                    redoList.add(object);
                    Draw_event.androidToast("撤销增加节点");
                    EventBus.getDefault().post(new UndoRedoMoveNodePointAck(entity.getUuid()));
                }
            }
            else if (object.type == UndoRedoObject.types.lineDeleteNodePoint) {


                // 节点回到原位置
                GcDbEntity entity = MapDataField.getEntityById(object.entityId);
                if (entity != null) {
                    if (entity instanceof GcDbPolyline) {
                        GcDbPolyline cur_line = (GcDbPolyline) entity;
                        // Reinserts the deleted point at its former index, pushing later nodes
                        // back by one.
                        cur_line.pointList.add(object.nodeIndex,object.deletedPoint);
                        cur_line.calcArea();
                    } else if (entity instanceof GcDbBorderLine) {
                        GcDbBorderLine cur_line = (GcDbBorderLine) entity;
                        cur_line.pointList.add(object.nodeIndex,object.deletedPoint);
                        cur_line.calcArea();
                    }
                    entity.calculateBox();
                    entity.setUploaded(false);


                    undoList.remove(undoList.size() - 1);
                    redoList.add(object);
                    Draw_event.androidToast("撤销删除节点");
                    EventBus.getDefault().post(new UndoRedoMoveNodePointAck(entity.getUuid()));
                }

            }
            else if (object.type == UndoRedoObject.types.moveEntity) {


                // 移动回到原位置
                GcDbEntity entity = MapDataField.getEntityById(object.entityId);
                if (entity != null) {

                    // Moves the entity by the negated offset to cancel the original move; the
                    // bounding box is not recomputed here.
                    entity.move(-object.offsetX, -object.offsetY);

                    undoList.remove(undoList.size() - 1);
                    redoList.add(object);
                    Draw_event.androidToast("撤销移动图元");
                    EventBus.getDefault().post(new UndoRedoMoveNodePointAck(entity.getUuid()));
                }
            }
        }
        else
        {
            // Returns before the redraw because there was nothing to undo.
            Draw_event.androidToast("已经无法撤销");
            return;
        }
        // Redraws after every branch, including a draw record that only asked for confirmation.
        Draw_event.androidDrawAll();
    }

    /**
     * Builds one draw-type record covering several entities, pairing ids and entities by index, so
     * a single undo removes them all and a redo restores them. An empty list yields a record that
     * undo_Operate never pops.
     */
    public static void prepareForUndo(ArrayList<GcDbEntity> deletingEntitys) {
        UndoRedoObject object = new UndoRedoObject(UndoRedoObject.types.draw);
        for (int i = 0; i < deletingEntitys.size(); i++) {
            object.entityIds.add(deletingEntitys.get(i).m_lId);
            object.oldEntities.add(deletingEntitys.get(i));
        }
        undoList.add(object);
        redoList.clear();
    }
}
