/*
 * Geometry helpers backed by native code: a point-in-rectangle test, a line-line intersection code
 * and a style name lookup.
 */
package com.jalmebex.XiangCunHui;

import com.jalmebex.XiangCunHui.Entities.Cpoint;

public class GsFunction {



    /**
     * 判断点是否在矩形框范围中
     */
    public native static boolean pointToPick(float point_x, float point_y,
                                             double x1, double y1, double x2, double y2);



    public native static short nLineLine(double startX_1, double startY_1,
                                         double endX_1, double endY_1, double startX_2, double startY_2,
                                         double endX_2, double endY_2, boolean only_lineSeg);

    /**
     * 风格名称
     */
    public native static String getTypeName(long typeindex);

    /**
     * Unpacks four points into plain coordinates: p1 to p2 is the first line and p3 to p4 the
     * second, and onlyLineSeg is passed through unchanged to the native routine.
     */
    public static short lineLineIntersect(Cpoint p1, Cpoint p2, Cpoint p3,
                                          Cpoint p4, boolean onlyLineSeg) {
        return nLineLine(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, p4.x, p4.y,
                onlyLineSeg);
    }

}
