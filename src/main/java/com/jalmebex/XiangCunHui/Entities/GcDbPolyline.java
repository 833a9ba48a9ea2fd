/*
 * Holds a map polyline as a list of vertices and provides its area, length, screen drawing,
 * snapping and hit-testing. calculateBox caches the vertex extent through setBox, and draw,
 * catchPoint and pick each convert that cached box to screen coordinates before doing any
 * per-vertex work. draw writes the inherited inscreen flag, and catchPoint reads it first, so
 * snapping is refused while the last draw found the polyline off-screen. Area, length and
 * side-length labels branch on CooCalculate.useWebMercator, converting vertices to Gaussian
 * coordinates about a central meridian computed from the first vertex. Code that edits pointList
 * directly must call calculateBox again, while move does this itself.
 */
package com.jalmebex.XiangCunHui.Entities;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapSetUtil;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GPS.Datatype;
import com.jalmebex.XiangCunHui.GsFunction;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;
import java.util.ArrayList;

import drawing.drawing.drawing.drawing.nodes.PointDrawer;

public class GcDbPolyline extends GcDbEntity implements Serializable {
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
    /**
     * When true, length, drawing, snapping and picking add a segment from the last vertex back to
     * the first; calcArea wraps to the first vertex whether or not this is set.
     */
    public boolean closed;
    /**
     * Width in map terms, turned into a screen width by MapDataField.SetLineWidth in draw, and
     * only used while fixWidth is 0.
     */
    public double width;
    public boolean isShowSideDistance = false;
    /**
     * Screen line width that overrides width whenever it is non-zero; draw raises any value below
     * 1, negatives included, to 1.
     */
    public float fixWidth = 0;
    public String linetype="";
    /**
     * Last result of calcArea, kept so it can be read without recomputing; it is not refreshed
     * when points change.
     */
    public double area = 0;
    /**
     * Fills the drawn path, and lowers the default line width from 5 to 1 when width is also 0.
     */
    public boolean drawFill = false;

    /**
     * Shoelace area: sums y_i times (x_{i-1} - x_{i+1}) over every vertex with indices wrapping,
     * then halves the absolute value, so the last vertex always joins the first. For the square
     * (0,0),(1,0),(1,1),(0,1) the terms are 0, 0, 1, 1, giving s = 2 and area 1. Vertex order can
     * be clockwise or counter-clockwise because of the absolute value.
     */
    public double calcArea() {
        // Fewer than three vertices enclose nothing, so the cached area is reset to 0 as well as
        // returned.
        if (pointList.size() < 3) {
            area = 0;
            return 0;
        }
        // In Web Mercator mode the raw coordinates are not metric, so each vertex is projected to
        // Gaussian coordinates about one central meridian, taken from the first vertex so all
        // points share a single projection.
        if (CooCalculate.useWebMercator) {
            GcGePoint3d startPoint = pointList.get(0);
            GcGePoint3d startPoint1 = pointList.get(1);
            GcGePoint3d endPoint = pointList.get(pointList.size() - 1);

            double m = Draw_event.androidCalculateCentralMeridian(startPoint.x, startPoint.y);
            double[] xy0 = Draw_event.androidWebMercator2Gaussian(m, startPoint.x, startPoint.y);
            double[] xy1 = Draw_event.androidWebMercator2Gaussian(m, startPoint1.x, startPoint1.y);
            double[] xy2 = Draw_event.androidWebMercator2Gaussian(m, endPoint.x, endPoint.y);
            // Term for vertex 0, whose previous vertex is the last one; the loop below covers
            // indices 1 to n-1.
            double s = xy0[1]*(xy2[0]-xy1[0]);
            for (int i = 1; i <= pointList.size()-1; i++) {
                GcGePoint3d point = pointList.get(i);
                GcGePoint3d pre = pointList.get(i-1);
                // The modulo makes the last vertex's next neighbour vertex 0, which closes the
                // ring.
                GcGePoint3d next = pointList.get((i+1) % pointList.size());
                // Each vertex is projected up to three times per pass, once as current, once as
                // previous and once as next.
                double[] xy3 = Draw_event.androidWebMercator2Gaussian(m, point.x, point.y);
                double[] xy4 = Draw_event.androidWebMercator2Gaussian(m, pre.x, pre.y);
                double[] xy5 = Draw_event.androidWebMercator2Gaussian(m, next.x, next.y);
                s += xy3[1]*(xy4[0]-xy5[0]);
            }
            area = Math.abs(s / 2.0);
        }
        else {
            GcGePoint3d startPoint = pointList.get(0);
            GcGePoint3d startPoint1 = pointList.get(1);
            GcGePoint3d endPoint = pointList.get(pointList.size() - 1);

            // Planar branch: the same formula applied directly to the stored x and y.
            double s = startPoint.y*(endPoint.x-startPoint1.x);
            for (int i = 1; i <= pointList.size()-1; i++) {
                GcGePoint3d point = pointList.get(i);
                GcGePoint3d pre = pointList.get(i-1);
                GcGePoint3d next = pointList.get((i+1) % pointList.size());
                s += point.y*(pre.x-next.x);
            }
            area = Math.abs(s / 2.0);
        }
        return area;
    }

    /**
     * Ordered vertices in map coordinates; the constructor creates it empty, and most methods here
     * index it without a null check.
     */
    public ArrayList<GcGePoint3d> pointList;

    /**
     * Static native accessors that take a long handle like the one given to the constructor; none
     * of the shown methods call them.
     */
    public static native int nnumVerts(long ptr);

    public static native double ngetConstantWidth(long ptr);

    public static native void nsetConstantWidth(long ptr, double width);

    public static native boolean nisClosed(long ptr);

    public static native void nsetClosed(long ptr, boolean closed);

    public static native double[] ngetPointAt(long ptr, int index);

    public static native boolean naddVertexAt(long ptr, double[] point, double bulge,
                                              double startWidth, double endWidth);

    /**
     * Hands the handle to the superclass and starts with no vertices, so the box and area stay
     * empty until points are added.
     */
    public GcDbPolyline(long ptr) {
        super(ptr);
        pointList = new ArrayList<>();

    }

    @Override
    public void setData() {
    }

    @Override
    public CBox calculateBox() {
        CBox box = new CBox();
        // 计算多段线的包围盒
        if (pointList.size() != 0) {
            box.setMin_X(pointList.get(0).x);
            box.setMin_Y(pointList.get(0).y);
            box.setMax_X(pointList.get(0).x);
            box.setMax_Y(pointList.get(0).y);
        }

        // Index 0 is compared again here, which is harmless because it equals the seed.
        for (int idx = 0; idx < pointList.size(); idx++) {
            box.setMin_X(Math.min(box.getMin_X(), pointList.get(idx).x));
            box.setMin_Y(Math.min(box.getMin_Y(), pointList.get(idx).y));
            box.setMax_X(Math.max(box.getMax_X(), pointList.get(idx).x));
            box.setMax_Y(Math.max(box.getMax_Y(), pointList.get(idx).y));
        }

        // Stores the box so getBox returns it; draw, pick and catchPoint all depend on this cached
        // value.
        setBox(box);
        return box;
    }


    @Override
    public boolean catchPoint(float x, float y, CatchPoint pt, float snap,
                              int mode) {
        // inscreen is set by draw, so a polyline skipped by the last draw never snaps.
        if (inscreen == false) {
            return false;
        }

        // Quick reject: the touch point must lie within the screen-space box grown by snap on
        // every side before any vertex is examined.
        CBox screenBox = MapDataField.GeoBox_screenBox(getBox());

        if (screenBox.getMax_X() + snap < x) {
            return false;
        }
        if (screenBox.getMax_Y() + snap < y) {
            return false;
        }
        if (screenBox.getMin_Y() - snap > y) {
            return false;
        }
        if (screenBox.getMin_X() - snap > x) {
            return false;
        }

        // Mode 0 tests, for each vertex i in order, its endpoint, then the midpoint of segment i,
        // then the foot point on segment i, and returns the first hit, which is not necessarily
        // the nearest one. Returned coordinates are map coordinates from pointList, not screen
        // pixels.
        if (mode == 0) {
            Cpoint startPoint = new Cpoint();
            Cpoint endPoint = new Cpoint();
            for (int i = 0; i <= pointList.size() - 1; i++) {

                GcGePoint3d point1 = Drawfun.GeoToScreen(pointList.get(i).x,
                        pointList.get(i).y);
                // Distance is the larger of |dx| and |dy|, so the catch area is a square: with
                // snap 10, a vertex drawn at (100,100) and a touch at (105,92) give max(5,8) = 8,
                // which is caught.
                double dis = Math.max(Math.abs(point1.x - x),
                        Math.abs(point1.y - y));

                // 是否捕捉端点
                if (GsLibDraw
                        .isCatchPointEnable(GsLibDraw.catchTypes.EndPoint
                                .getValue())) {
                    if (dis < snap) {
                        pt.x = pointList.get(i).x;
                        pt.y = pointList.get(i).y;
                        pt.type = CatchPoint.catchTypes.端点;
                        return true;
                    }
                }

                int nextIndex;
                // Every vertex but the last starts a segment to the next one; the last vertex
                // wraps to 0 only when closed, otherwise the loop ends after its endpoint check.
                if (i != pointList.size() - 1) {
                    nextIndex = i + 1;
                } else if (i == pointList.size() - 1) {
                    if (closed) {
                        nextIndex = 0;
                    } else {
                        break;
                    }
                } else {
                    break;
                }

                // 是否捕捉中点
                if (GsLibDraw
                        .isCatchPointEnable(GsLibDraw.catchTypes.MidPoint
                                .getValue())) {
                    // Midpoint is averaged in map coordinates and then converted to screen for the
                    // snap test.
                    double midx = (pointList.get(i).x + pointList
                            .get(nextIndex).x) / 2.0;
                    double midy = (pointList.get(i).y + pointList
                            .get(nextIndex).y) / 2.0;

                    GcGePoint3d point2 = Drawfun.GeoToScreen(midx, midy);
                    dis = Math.max(Math.abs(point2.x - x), Math.abs(point2.y - y));
                    if (dis < snap) {
                        pt.x = midx;
                        pt.y = midy;
                        pt.type = CatchPoint.catchTypes.中点;
                        return true;
                    }
                }

                // 是否捕捉垂足
                if (GsLibDraw
                        .isCatchPointEnable(GsLibDraw.catchTypes.FootPoint
                                .getValue())) {
                    // A foot point needs a reference point from CatchPoint.catchFootPoint(); when
                    // it is null this check is skipped, and because it is the last check, continue
                    // simply moves on to the next vertex.
                    if (CatchPoint.catchFootPoint() == null) {
                        continue;
                    }
                    startPoint.x = pointList.get(i).x;
                    startPoint.y = pointList.get(i).y;

                    endPoint.x = pointList.get(nextIndex).x;
                    endPoint.y = pointList.get(nextIndex).y;

                    Cpoint tmpPt = new Cpoint();

                    // Only when pointToSegDist returns true is the point it wrote into tmpPt
                    // converted to screen and compared with snap.
                    if (Drawfun.pointToSegDist(
                            CatchPoint.catchFootPoint().x,
                            CatchPoint.catchFootPoint().y, startPoint.x,
                            startPoint.y, endPoint.x, endPoint.y, tmpPt)) {
                        GcGePoint3d point2 = Drawfun.GeoToScreen(tmpPt.x, tmpPt.y);
                        dis = Math.max(Math.abs(point2.x - x),
                                Math.abs(point2.y - y));

                        if (dis < snap) {
                            pt.type = CatchPoint.catchTypes.垂足;
                            pt.x = tmpPt.x;
                            pt.y = tmpPt.y;
                            return true;
                        }
                    }
                }
            }
            return false;
        } else if (mode == 1) {
            // Mode 1 never snaps on a polyline.
            return false;
        } else if (mode == 2) {
            // Mode 2 snaps to the nearest point on any segment, if NearestPoint catching is
            // enabled.
            if (!GsLibDraw
                    .isCatchPointEnable(GsLibDraw.catchTypes.NearestPoint
                            .getValue())) {
                return false;
            }

            // The touch is turned into map coordinates because pointToSegDist works on the stored
            // vertices.
            GcGePoint3d point1 = Drawfun.screenToLocation(x, y);
            Cpoint startPoint = new Cpoint();
            Cpoint endPoint = new Cpoint();
            for (int i = 0; i <= pointList.size() - 1; i++) {
                // For an open polyline the wrap to index 0 marks the end of the last real segment,
                // so the search ends there with no hit; with a single vertex this happens on the
                // first pass.
                int nextIndex = (i + 1) % pointList.size();
                if (!closed && nextIndex == 0) {
                    return false;
                }

                startPoint.x = pointList.get(i).x;
                startPoint.y = pointList.get(i).y;
                endPoint.x = pointList.get(nextIndex).x;

                endPoint.y = pointList.get(nextIndex).y;

                Cpoint tmpPt = new Cpoint();
                if (Drawfun.pointToSegDist(point1.x, point1.y, startPoint.x, startPoint.y, endPoint.x,
                        endPoint.y, tmpPt)) {
                    GcGePoint3d point2 = Drawfun.GeoToScreen(tmpPt.x, tmpPt.y);
                    double dis = Math.max(Math.abs(point2.x - x),
                            Math.abs(point2.y - y));

                    if (dis < snap) {
                        pt.type = CatchPoint.catchTypes.最近点;
                        pt.x = tmpPt.x;
                        pt.y = tmpPt.y;
                        return true;
                    }
                }
            }

            return false;
        }

        return false;
    }

    /**
     * Perimeter of the polyline: the sum of segment lengths, adding the closing segment when
     * closed. For (0,0),(3,4) this gives 5 when open and 10 when closed.
     */
    public double getLenth(){
        try {
            // With zero or one vertex there is no segment, so the length is 0.
            if (pointList.size() < 2) {
                return 0;
            }
            double s = 0;
            // Each segment is measured between Gaussian projections that all use the central
            // meridian of the first vertex.
            if (CooCalculate.useWebMercator){
                GcGePoint3d startPoint = pointList.get(0);
                double m = Draw_event.androidCalculateCentralMeridian(startPoint.x, startPoint.y);
                for (int i = 0; i <= pointList.size() - 1; i++) {
                    GcGePoint3d point1;
                    GcGePoint3d point2;
                    // Same segment walk as catchPoint: the last vertex joins vertex 0 only when
                    // closed.
                    if (i != pointList.size() - 1) {
                        point1 = pointList.get(i);
                        point2 = pointList.get((i + 1) % pointList.size());
                    } else if (i == pointList.size() - 1) {
                        if (closed) {
                            point1 = pointList.get(i);
                            point2 = pointList.get((i + 1) % pointList.size());
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                    double[] xy1 = Draw_event.androidWebMercator2Gaussian(m, point1.x, point1.y);
                    double[] xy2 = Draw_event.androidWebMercator2Gaussian(m, point2.x, point2.y);

                    double dx = xy1[0] - xy2[0];
                    double dy = xy1[1] - xy2[1];
                    double dis = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                    s += dis;
                }
            }
            else {
                // Planar branch: consecutive segments first, then the closing segment from the
                // last vertex to the first, added separately.
                for (int i = 0; i < pointList.size()-1; i++) {
                    GcGePoint3d point1 = pointList.get(i);
                    GcGePoint3d point2 = pointList.get(i+1);

                    double dx = point1.x - point2.x;
                    double dy = point1.y - point2.y;

                    double dis = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                    s += dis;
                }
                if (closed) {
                    GcGePoint3d point1 = pointList.get(0);
                    GcGePoint3d point2 = pointList.get(pointList.size()-1);
                    double dx = point1.x - point2.x;
                    double dy = point1.y - point2.y;
                    double dis = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
                    s += dis;
                }
            }

            return s;
        }catch (Exception e){
            // Any exception is printed and the method falls through to return 0 rather than
            // passing the error on.
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void move(double xoffset, double yoffset) {
        // Moves the base entity and then shifts each vertex object in place. It then recomputes
        // the box so later culling and picking use the new position.
        super.move(xoffset, yoffset);
        for (int i = 0; i < pointList.size(); i++) {
            GcGePoint3d pt = pointList.get(i);
            pt.x += xoffset;
            pt.y += yoffset;
        }
        // 重新计算对象的包围盒
        calculateBox();
    }


    // 多段线的实际绘制函数
    @Override
    public void draw(int canvasID) {
        // inscreen starts true and is cleared only by the cull below; catchPoint reads it.
        inscreen = true;
        // The box is computed lazily on first draw if nothing has set it yet.
        if (getBox() == null)
            calculateBox();
        if (MapDataField.isInScreen(getBox()) == false) {
            inscreen = false;
            return;
        }
        // An empty list can pass the cull only with a box from elsewhere, so it is checked again
        // here before any vertex is read.
        if (pointList.size() == 0)
            return;

        // 判断是否处于选择状态
        boolean ifPick = MapDataField.isPicked(m_lId);

        CBox box = MapDataField.GeoBox_screenBox(getBox());
        // If the whole polyline spans under 3 pixels both ways, only a 2-pixel circle is drawn at
        // the box's max corner. When picked, a square marker of half-size 5 times the base draw
        // scale is drawn there too.
        if (Math.max(box.getMax_X() - box.getMin_X(), box.getMax_Y() - box.getMin_Y()) < 3) {
            if (ifPick) {
                float pinchPointSize = GsLibDraw.getBaseDrawScale() * 5f;
                Draw_event.androidDrawRect(canvasID, (float)(box.getMax_X()-pinchPointSize), (float)(box.getMax_Y()-pinchPointSize),
                        (float)(box.getMax_X()+pinchPointSize), (float)(box.getMax_Y()+pinchPointSize), MapSetUtil.getPinchPointColor(),
                        false, 1, false);
            }
            Draw_event.androidDrawCircle(canvasID, box.getMax_X(),
                    box.getMax_Y(), 2, color, false,
                    MapDataField.SetLineWidth(0), false);
            return;
        }

        // gap is the vertex stride used for drawing; 1 draws every vertex.
        int gap = 1;
        if (pointList.size() > 20) {

            // For more than 20 vertices, a screen extent d below 100 pixels sets gap to
            // (int)(100/d): d = 25 gives 4, d = 60 gives 1. d is at least 3 here because of the
            // early return above.
            if (Math.max(box.getMax_X() - box.getMin_X(), box.getMax_Y() - box.getMin_Y())< 100
                    &&Math.max(box.getMax_X() - box.getMin_X(), box.getMax_Y() - box.getMin_Y()) !=0) {
                gap = (int) (100/Math.max(box.getMax_X() - box.getMin_X(), box.getMax_Y() - box.getMin_Y()));
            }
            // If the stride would jump past every vertex but the first, nothing is drawn: 25
            // vertices with gap 25 skip the whole polyline.
            if(gap>pointList.size()-1){return;}

        }
        if (pointList.size() > 1000) {
            // Above 1000 vertices the stride is replaced so about two thirds of the pixel extent
            // in vertices are drawn. The cast applies before the integer *2/3, so n is at least 2
            // here. Example: 3000 vertices over 300 pixels gives n = 200 and gap = 15.
            int n = (int) Math.max(box.getMax_X() - box.getMin_X(), box.getMax_Y() - box.getMin_Y()) * 2 / 3;
            gap = pointList.size() / n;
            if (gap == 0) {
                gap = 1;
            }
            if(gap>pointList.size()-1){return;}
        }

        // 绘制端点
        if (ifPick) {
            // Vertex handles are drawn only for a picked polyline, using the same stride.
            PointDrawer.drawNodes(canvasID, closed, pointList, gap);
        }

        // 绘制多段线
        Draw_event.androidSetPaint(color, true, ifPick);

        float drawWidth;
        // Width priority: fixWidth when non-zero, else width converted to screen, else 5 for an
        // outline or 1 for a fill.
        if (fixWidth == 0) {
            if (width != 0) {
                // 判断是否启用 Web 墨卡托
                if (CooCalculate.useWebMercator) {
                    // 用包围盒最大角点的坐标算
                    double x = getBox().max_X;
                    double y = getBox().max_Y;
                    drawWidth = MapDataField.SetLineWidth(width, x, y);
                } else {
                    drawWidth = MapDataField.SetLineWidth(width);
                }
            } else {
                if (!isDrawFill()) {
                    drawWidth = 5;
                } else {
                    drawWidth = 1;
                }
            }
        } else {
            drawWidth = fixWidth;
            // 设置看到的线宽最小值为1
            if (drawWidth < 1) {
                drawWidth = 1;
            }
        }

        ArrayList<GcGePoint3d> vpoint = new ArrayList<>();
        // Vertices are sampled every gap steps, so the last vertex is dropped when the stride does
        // not land on it.
        for (int i = 0; i < pointList.size(); i = i + gap) {
            vpoint.add(Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y));
        }

        // A closed polyline repeats its first vertex so the path returns to the start.
        if (closed) {
            vpoint.add(Drawfun.GeoToScreen(pointList.get(0).x,
                    pointList.get(0).y));
        }

        // Flattens the screen points into x,y pairs, the layout androidDrawPath takes.
        float[] points = new float[vpoint.size() * 2];
        for (int i = 0; i < vpoint.size(); i++) {
            points[i * 2] = (float) vpoint.get(i).x;
            points[i * 2 + 1] = (float) vpoint.get(i).y;
        }
        // 判断线条内填充开启
        Draw_event.androidDrawPath(canvasID, points, color,
                true, drawWidth, ifPick, isDrawFill());



        // A closed polyline's label goes at the centre of its box; an open one's goes at its first
        // vertex.
        if (closed) {
            double markX = (getBox().getMax_X()+getBox().getMin_X()) / 2;
            double markY = (getBox().getMax_Y()+getBox().getMin_Y()) / 2;
            drawLable(canvasID, ifPick, getLable1(),
                    markX,
                    markY, 0, 0, false);
        } else {
            drawLable(canvasID, ifPick, getLable1(), pointList.get(0).x,
                    pointList.get(0).y, 0, 0, false);

        }

        if (isShowSideDistance) { // 若显示边长
            for (int i = 0; i <= pointList.size() - 1; i++) {

                // Side lengths use every vertex regardless of gap; the closing side is labelled
                // only when closed.
                if (i == pointList.size() - 1 && !closed) {
                    break;
                }

                GcGePoint3d startPoint = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
                GcGePoint3d endPoint = Drawfun.GeoToScreen(pointList.get((i + 1) % pointList.size()).x, pointList.get((i
                        + 1) % pointList.size()).y);

                // A side is skipped when both ends lie beyond the same screen edge, so it cannot
                // cross the view.
                if (startPoint.x < 0.0 && endPoint.x < 0.0) {
                    continue;
                }
                if (startPoint.x > MapView.screenWidth && endPoint.x > MapView.screenWidth) {
                    continue;
                }
                if (startPoint.y < 0.0 && endPoint.y < 0.0) {
                    continue;
                }
                if (startPoint.y > MapView.screenHeight && endPoint.y > MapView.screenHeight) {
                    continue;
                }

                // CAL_fwj is called with y before x for each point; angle turns its radian result
                // into degrees as 90 minus that value, then wraps negatives into 0 to 360.
                float fwj = (float) GsMapModuleUtil.CAL_fwj(pointList.get(i).y, pointList.get(i).x, pointList.get((i + 1) % pointList.size()).y, pointList.get((i + 1) % pointList.size()).x);
                float angle;
                angle = -((float) (fwj * 180 / Math.PI) - 90);
                if (angle < 0) {
                    angle += 360;
                }

                double pixelDis = Math.sqrt(Math.pow(startPoint.x - endPoint.x, 2) + Math.pow(startPoint.y - endPoint.y, 2));
                // Sides shorter than 30 pixels times the base draw scale get no label.
                if(pixelDis<GsLibDraw.getBaseDrawScale()*30){//如果像素距离小于30则隐藏
                    continue;
                }

                double s=0;//数据长度
                if(CooCalculate.useWebMercator){
                    // The meridian comes from vertex 0, not from this side, so every side is
                    // measured in the same projection as getLenth.
                    GcGePoint3d startPoint_geo = pointList.get(0);
                    double m = Draw_event.androidCalculateCentralMeridian(startPoint_geo.x, startPoint_geo.y);//计算中央子午线

                    double[] startPoint_xy = Draw_event.androidWebMercator2Gaussian(m, pointList.get(i).x, pointList.get(i).y);
                    double[] endPoint_xy = Draw_event.androidWebMercator2Gaussian(m, pointList.get((i + 1) % pointList.size()).x, pointList.get((i + 1) % pointList.size()).y);
                    s=Math.sqrt(Math.pow(startPoint_xy[0] - endPoint_xy[0], 2) + Math.pow(startPoint_xy[1] - endPoint_xy[1], 2));
                }
                else {
                    s =Math.sqrt(Math.pow(pointList.get(i).x - pointList.get((i + 1) % pointList.size()).x, 2) + Math.pow(pointList.get(i).y - pointList.get((i + 1) % pointList.size()).y, 2));
                }

                // Length text has two decimal places.
                String lengthStr = Datatype.myFormatter(2, s);//数据精度为2位小数
                float textSize = GsLibDraw.getBaseDrawScale()*30;
                Draw_event.androidSetTextPaint(1,false,textSize);//提前设置一次

                int[] textBounds = Draw_event.getTextBounds(lengthStr, textSize);//计算文字bounds
                int boundsW = textBounds[0];
                int boundsH = textBounds[1];

                double ratioOfWL = 1;
                // If the text is wider than 60% of the side, the size is scaled so it takes about
                // 60%. ratioOfWL = pixelDis / old width widens the offset below. Example: side 100
                // px, text 80 px gives ratioOfWL 1.25 and size times 0.75.
                if(boundsW > pixelDis * 0.6){//超过线长0.6就改为0.6
                    ratioOfWL = pixelDis / boundsW;
                    textSize = (float) (textSize * pixelDis / boundsW * 0.6);
                    Draw_event.androidSetTextPaint(1,false,textSize);
                    textBounds = Draw_event.getTextBounds(lengthStr, textSize);
                    boundsW = textBounds[0];
                    boundsH = textBounds[1];
                }



                // sideSign picks which perpendicular the label is offset to, flipping for sides
                // whose angle lies between 90 and 270 degrees.
                double sideSign = 1;

                if(90 < angle && angle < 270){
                    sideSign = 1;
                }
                else {
                    sideSign = -1;
                }


                double rotateAngle= GsMapModuleUtil.CAL_fwj(pointList.get(i).y, pointList.get(i).x, pointList.get((i + 1) % pointList.size()).y, pointList.get((i + 1) % pointList.size()).x);

                GcGePoint3d point2 = new GcGePoint3d();

                // point2 is the first vertex pushed perpendicular to the side by 10 times
                // ratioOfWL times the base draw scale times getScaleK(), in map coordinates, then
                // converted to screen.
                point2.x = pointList.get(i).x + GsLibDraw.getBaseDrawScale() * (10 * ratioOfWL) * GsLibDraw.getScaleK() * Math.sin((rotateAngle + sideSign*Math.PI/2));
                point2.y = pointList.get(i).y + (10 * ratioOfWL) * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK() * Math.cos((rotateAngle + sideSign * Math.PI/2));

                point2= Drawfun.GeoToScreen(point2.x, point2.y);

                float textXC = (float) (startPoint.x + endPoint.x) / 2;
                float textYC = (float) (startPoint.y + endPoint.y) / 2;

                // Angles between 90 and 270 are turned by 180 so the text does not read upside
                // down, and the anchor moves past the midpoint by half the text width instead of
                // before it.
                if (angle > 90 && angle < 270) {
                    angle = 180 + angle;
                    // boundsW is an int, so boundsW / 2 truncates: 41 gives 20. With a 100-pixel
                    // side and 40-pixel text the ratio is 1.4 here or 0.6 below, placing the
                    // anchor 70 or 30 pixels along the side from point2.
                    double ratio = (pixelDis / 2 + boundsW / 2) / (pixelDis / 2);
                    textXC = (float) (point2.x + (textXC - startPoint.x) * ratio);
                    textYC = (float) (point2.y + (textYC - startPoint.y) * ratio);

                }
                else {
                    double ratio = (pixelDis / 2 - boundsW / 2) / (pixelDis / 2);
                    textXC = (float) (point2.x + (textXC - startPoint.x) * ratio);
                    textYC = (float) (point2.y + (textYC - startPoint.y) * ratio);
                }

                if (pixelDis > 5){//大于5个像素才显示
                    Draw_event.androidDrawText(canvasID, textXC, textYC, boundsW, lengthStr, angle);
                }

            }
        }
    }

    @Override
    public boolean pick(float x1, float y1, float width, float height, boolean wholeEntity) {
        // Hit-tests a screen rectangle whose corner is (x1,y1); the containment tests treat p1 as
        // the min corner, so width and height are taken as non-negative.
        Cpoint p1 = new Cpoint();
        Cpoint p2 = new Cpoint();
        Cpoint p3 = new Cpoint();
        Cpoint p4 = new Cpoint();

        // Corners go round in order: p1 (x1,y1), p2 (x1+width,y1), p3 (x1+width,y1+height),
        // p4 (x1,y1+height); the crossing tests use them as the four edges.
        double left = p1.x = x1;
        double top = p1.y = y1;
        double right = p2.x = x1 + width;
        p2.y = top;
        p3.x = right;
        double bottom = p3.y = y1 + height;
        p4.x = left;
        p4.y = bottom;

        // The cached map box is converted to screen so it can be compared with the rectangle in
        // pixels.
        CBox scbox = MapDataField.GeoBox_screenBox(getBox());
        float screenMaxX = (float) scbox.getMax_X();
        float screenMinX = (float) scbox.getMin_X();
        float screenMaxY = (float) scbox.getMax_Y();
        float screenMinY = (float) scbox.getMin_Y();

        // A rectangle under 3 base-scaled pixels both ways counts as a tap. A closed polyline is
        // hit when the tap, in map coordinates, falls inside it and the inside-pick option is on;
        // otherwise any segment near the tap point counts.
        if (width < GsLibDraw.getBaseDrawScale()*3&&height < GsLibDraw.getBaseDrawScale()*3) {
            if(isClosed()&&MapDataField.isPickPolygonPolylineInboundaryEnable()){
                GcGePoint3d pointLocation = Drawfun.screenToLocation(x1, y1);
                if(Drawfun.pointInBoundary(pointLocation,pointList)){
                    return  true;
                }
            }


        // Walks each segment, adding the closing one only when closed; only (x1,y1) is used, not
        // the rectangle.
        for (int k = 0, nextk; k <= pointList.size() - 1; k++) {

            if (k != pointList.size() - 1) {
                nextk = k + 1;
            } else if (k == pointList.size() - 1) {
                if (closed) {
                    nextk = 0;
                } else {
                    break;
                }
            } else {
                break;
            }

            GcGePoint3d startPoint = Drawfun.GeoToScreen(pointList.get(k).x, pointList.get(k).y);
            GcGePoint3d endPoint = Drawfun.GeoToScreen(pointList.get(nextk).x, pointList.get(nextk).y);

            // 判断点是否拾取到该线段
            if (GsFunction.pointToPick(x1, y1, startPoint.x, startPoint.y, endPoint.x, endPoint.y)) {
                return true;
            }
        }

        }
        if (wholeEntity) {
            // With wholeEntity set, the result is true when the screen box lies strictly inside
            // the rectangle, or when any segment crosses one of its four edges.
            boolean wholeInside = false;

            // 如果对象包围盒完全在矩形内部
            if (screenMaxX < p2.x && screenMinX > p1.x
                    && screenMaxY < p4.y && screenMinY > p1.y) {
                wholeInside = true;
            }
            // Each segment is tested against the edges p1-p2, p2-p3, p3-p4 and p4-p1 in turn,
            // stopping at the first crossing.
            if (wholeInside == false) {
                // 计算直线是否与边界相交
                for (int k = 0, nextk; k <= pointList.size() - 1; k++) {

                    if (k != pointList.size() - 1) {
                        nextk = k + 1;
                    } else if (k == pointList.size() - 1) {
                        if (closed) {
                            nextk = 0;
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                    GcGePoint3d startPoint = Drawfun.GeoToScreen(pointList.get(k).x, pointList.get(k).y);
                    GcGePoint3d endPoint = Drawfun.GeoToScreen(pointList.get(nextk).x, pointList.get(nextk).y);

                    Cpoint sp1 = new Cpoint();
                    Cpoint sp2 = new Cpoint();

                    sp1.x = startPoint.x;
                    sp1.y = startPoint.y;

                    sp2.x = endPoint.x;
                    sp2.y = endPoint.y;

                    // Any non-zero result from lineLineIntersect counts as a crossing.
                    int crossRes = GsFunction.lineLineIntersect(sp1, sp2, p1, p2, true);

                    if (crossRes != 0) {
                        wholeInside = true;
                        break;
                    }

                    crossRes = GsFunction.lineLineIntersect(sp1, sp2, p2, p3, true);
                    if (crossRes != 0) {
                        wholeInside = true;
                        break;
                    }

                    crossRes = GsFunction.lineLineIntersect(sp1, sp2, p3, p4, true);
                    if (crossRes != 0) {
                        wholeInside = true;
                        break;
                    }

                    crossRes = GsFunction.lineLineIntersect(sp1, sp2, p4, p1, true);
                    if (crossRes != 0) {
                        wholeInside = true;
                        break;
                    }
                }
            }
            return wholeInside;
        } else {

            // 如果对象包围盒完全在矩形内部
            if (screenMaxX < p2.x && screenMinX > p1.x
                    && screenMaxY < p4.y && screenMinY > p1.y) {

                // Without wholeEntity, only strict containment of the screen box counts, so a
                // polyline touching the rectangle's border is not picked.
                return true;
            }
        }

        // A tap that hits nothing also ends here unless the polyline's screen box fits strictly
        // inside the tiny rectangle.
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Read by draw both to fill the path and to choose the default line width.
     */
    public boolean isDrawFill() {
        return drawFill;
    }

    public void setDrawFill(boolean drawFill) {
        this.drawFill = drawFill;
    }

}
