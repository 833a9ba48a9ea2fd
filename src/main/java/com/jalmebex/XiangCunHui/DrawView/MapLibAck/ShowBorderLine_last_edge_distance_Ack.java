/*
 * Pairs a distance with a point index; both fields also have setters, so a receiver can change
 * them after construction.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

public class ShowBorderLine_last_edge_distance_Ack {

    public double distance ;
    /**
     * Stored as given; nothing here checks that it is a valid index.
     */
    public int pointIndex;

    public ShowBorderLine_last_edge_distance_Ack(double distance,int pointIndex){
        this.distance = distance;
        this.pointIndex = pointIndex;
    }

    public double getDistance() {
        return distance;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }
}
