/*
 * Carries one entity UUID string, stored exactly as passed, null included, and returned by the
 * getter.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

public class MoveNotePointAck {
    public String entityUUID;

    public MoveNotePointAck(String entityUUID)
    {
        this.entityUUID = entityUUID;
    }

    public String getEntityUUID() {
        return entityUUID;
    }
}
