package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

public class UndoRedoMoveNodePointAck {
    public String entityUUID;
    /**
     * Same shape as MoveNotePointAck; entityUUID is stored as given, null included.
     */
    public UndoRedoMoveNodePointAck(String entityUUID){
        this.entityUUID = entityUUID;
    }

    public String getEntityUUID() {
        return entityUUID;
    }
}
