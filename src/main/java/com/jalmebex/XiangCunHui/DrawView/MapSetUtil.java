/*
 * Static display settings for the map view: whether a vertical scale ruler is shown, which is off
 * by default, and the colour index used for pinch points, each with a getter and a setter.
 */
package com.jalmebex.XiangCunHui.DrawView;

public class MapSetUtil {

    //是否显示垂直刻度尺，默认不显示
    public static boolean showVerticalScale = false;

    //捏合点颜色
    public static int pinchPointColor = 2;


    public static boolean isShowVerticalScale() {
        return showVerticalScale;
    }

    public static void setShowVerticalScale(boolean showVerticalScale) {
        MapSetUtil.showVerticalScale = showVerticalScale;
    }

    public static int getPinchPointColor() {
        return pinchPointColor;
    }

    public static void setPinchPointColor(int pinchPointColor) {
        MapSetUtil.pinchPointColor = pinchPointColor;
    }
}
