/*
 * Receives the point picked on the map, with x, y and altitude.
 */
package com.jalmebex.XiangCunHui.MyActivity;

import com.jalmebex.XiangCunHui.GPS.CEpoint;

/**
 * 从图上选点的回调事件
 * */
public interface GetPointFromMapCallback {
    void getPoint(CEpoint cEpoint);
}
