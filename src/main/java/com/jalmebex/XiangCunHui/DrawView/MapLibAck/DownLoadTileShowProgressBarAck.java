/*
 * Carries a single show or hide flag, fixed at construction and read through isShow.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

public class DownLoadTileShowProgressBarAck {
    public boolean show;

    public DownLoadTileShowProgressBarAck(boolean show){
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
