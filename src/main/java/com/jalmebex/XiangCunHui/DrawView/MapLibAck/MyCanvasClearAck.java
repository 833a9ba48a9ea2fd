/*
 * Has no fields, so the type alone is the message.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

/**
 * 画布清空
 */
public class MyCanvasClearAck {

    public MyCanvasClearAck(){

    }
}
