package com.jalmebex.XiangCunHui.CallbackAck;

/**
 * Point picked on the map (map x, y and height), posted on EventBus by
 * Draw_event.androidGetPointFormMapBack.
 */
public class GetPointFromMapAck {
    public double x;
    public double y;
    public double h;

    public GetPointFromMapAck(double x, double y, double h) {
        this.x = x;
        this.y = y;
        this.h = h;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getH() {
        return h;
    }
}
