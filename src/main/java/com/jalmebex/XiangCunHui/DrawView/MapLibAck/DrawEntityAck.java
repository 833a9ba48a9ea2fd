/*
 * Carries an entity id and a type string; the constructor turns a null type into an empty string,
 * so getType never returns null.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

public class DrawEntityAck {
    public long entityId;
    public String type = "";

    public DrawEntityAck(long entityId, String type) {
        this.entityId = entityId;
        if(type == null){
            this.type = "";
        }else{
            this.type = type;
        }
    }

    public long getEntityId() {
        return entityId;
    }

    public String getType() {
        return type;
    }
}
