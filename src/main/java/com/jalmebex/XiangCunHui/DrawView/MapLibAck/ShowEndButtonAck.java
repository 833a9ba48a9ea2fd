/*
 * Holds a single boolean set by the constructor; isShow returns it unchanged.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

/**
 * 上层显示（或关闭）“完成”按钮
 */
public class ShowEndButtonAck {

    public boolean show;

    public ShowEndButtonAck(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
