/*
 * Carries one show flag, fixed at construction because the class has no setter, and read through
 * isShow.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

/**
 * 上层显示（或关闭）“关闭”按钮
 */
public class ShowCloseButtonAck {

    public boolean show;

    public ShowCloseButtonAck(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
