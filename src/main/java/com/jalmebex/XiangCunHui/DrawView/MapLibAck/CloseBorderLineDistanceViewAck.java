/*
 * Holds no data; receiving an instance is itself the whole signal.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

public class CloseBorderLineDistanceViewAck {

    public CloseBorderLineDistanceViewAck(){

    }

}
