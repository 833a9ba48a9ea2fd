/*
 * Converts between map coordinates and screen pixels using the drawing origin and scale from
 * GsLibDraw, and offers two geometry tests. Its static Canvas fields are shared drawing surfaces;
 * EntityBoxMark paints on dynamicTagCanvas.
 */
package com.jalmebex.XiangCunHui.DrawView;

import android.graphics.Canvas;

import com.jalmebex.XiangCunHui.Entities.Cpoint;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.ArrayList;

public class Drawfun {
    public static Canvas scaleCanvas;
    public static Canvas mCanvas;
   public static     Canvas mCanvas_temp;
    public static Canvas otherCanvas;
    public static Canvas myCanvas;
    public static Canvas dynamicTagCanvas;
    public static Canvas meaCanvas;



    public static GcGePoint3d GeoToScreen(double x, double y) {
        GcGePoint3d VertexPoint = new GcGePoint3d();
        double[] drawObj = GsLibDraw.getDraw0();
        // Screen y grows downward, so y is negated. Example: with origin (100,200) and scale 0.5,
        // point (110,190) maps to (20,20), and screenToLocation reverses this.
        VertexPoint.x = (x - drawObj[0]) / GsLibDraw.getScaleK();
        VertexPoint.y = -(y - drawObj[1]) / GsLibDraw.getScaleK();
        return VertexPoint;
    }

    public static boolean pointInBoundary(GcGePoint3d p, ArrayList<GcGePoint3d> pl) {

        boolean isIn = false;
        // 计算向右射线与多边形的交点数目
        int i, j;
        int sum = 0;
        // Casts a ray to the right and counts crossings. Horizontal edges are skipped, and each
        // edge counts over the half-open y range [min,max), so a vertex shared by two edges counts
        // once. The modulo closes the polygon, and an empty list gives false.
        for (i = 0; i < pl.size(); i++) {
            j = (i + 1) % pl.size();
            if ((pl.get(i).y == pl.get(j).y))

                continue; // 如果线段的点重合,或者线段和射线平行
            // 点的y坐标在射线点的之下或之上
            if ((p.y < Math.min(pl.get(i).y, pl.get(j).y)))
                continue;
            if (p.y >= Math.max(pl.get(i).y, pl.get(j).y))
                continue;
            // 线段延长后交于射线上的点的坐标
            double cx = (p.y - pl.get(i).y) * (pl.get(j).x - pl.get(i).x)
                    / (pl.get(j).y - pl.get(i).y) + pl.get(i).x;
            if (cx > p.x) {
                sum++;
            }
        }
        if (sum % 2 == 1)
            isIn = true;

        return isIn;
    }

    // 计算点在线段上的垂足，垂足落在线段内部时返回true并写入pt
    public static boolean pointToSegDist(double x, double y, double x1, double y1, double x2, double y2, Cpoint pt) {

        // Dot product of the segment vector and the point vector. Both bounds are strict, so the
        // endpoints themselves return false. Example: point (1,3) on segment (0,0)-(4,0) gives 4
        // against a squared length of 16, so r is 0.25 and the foot is (1,0).
        double cross = (x2 - x1) * (x - x1) + (y2 - y1) * (y - y1);
        if (cross <= 0)
            return false;

        double d2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
        if (cross >= d2)
            return false;
        double r = cross / d2;
        double px = x1 + (x2 - x1) * r;
        double py = y1 + (y2 - y1) * r;
        if (null == pt) {
            pt = new Cpoint();
        }
        pt.x = px;
        pt.y = py;
        return true;
    }


    //屏幕转平面
    public static GcGePoint3d screenToLocation(float x, float y) {
        GcGePoint3d point = new GcGePoint3d();
        double[] draw0 = GsLibDraw.getDraw0();
        // 绘制原点计算
        point.x = draw0[0] + x * GsLibDraw.getScaleK();
        point.y = draw0[1] - y * GsLibDraw.getScaleK();
        return point;
    }


}
