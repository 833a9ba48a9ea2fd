/*
 * Carries a screen centre as two doubles, set once in the constructor and read back through the
 * two getters.
 */
package com.jalmebex.XiangCunHui.DrawView.MapLibAck;

public class DownLoadTileAck {
    public double screenCenterX;//屏幕中心经纬度
    public double screenCenterY;

    public DownLoadTileAck(double screenCenterX,double screenCenterY){
        this.screenCenterX = screenCenterX;
        this.screenCenterY = screenCenterY;
    }

    public double getScreenCenterX() {
        return screenCenterX;
    }

    public double getScreenCenterY() {
        return screenCenterY;
    }
}
