/*
 * Bundles the details of one photo: name, file path, angle, owning entity id and edge index, all
 * set together in the constructor and read through getters.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

/**
 * 拍照
 */
public class TakePhotoBackAck {

    public String photoName; //照片名称
    public String filePath; //照片的路径
    public double direction;//拍照的角度
    public long entityId;
    /**
     * edgeIndex and entityId are stored as given; nothing here checks that they match each other.
     */
    public int edgeIndex;


    public TakePhotoBackAck(String photoName, String filePath, double direction, long entityId, int edgeIndex) {
        this.photoName = photoName;
        this.filePath = filePath;
        this.direction = direction;
        this.entityId = entityId;
        this.edgeIndex = edgeIndex;
    }

    public double getDirection() {
        return direction;
    }

    public int getEdgeIndex() {
        return edgeIndex;
    }

    public long getEntityId() {
        return entityId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPhotoName() {
        return photoName;
    }
}
