/*
 * Circle map entity with a centre (x, y) and a radius in map coordinates. getRadius adjusts the
 * radius when Web Mercator is in use, and the box, snapping, drawing and picking all go through
 * it. draw keeps inscreen current and builds the cached box on first use. catchPoint and pick then
 * rely on that box. move shifts the centre and rebuilds the box.
 */
package com.jalmebex.XiangCunHui.Entities;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapSetUtil;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

public class GcDbCircle extends GcDbEntity implements Serializable
{
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;

    public double radius;
    public double x, y;

    public GcDbCircle(long id){
        super(id);
    }

    /**
     * With Web Mercator on, converts the centre and a point 1000 units east into Gaussian
     * coordinates on the centre's meridian and measures that step as d. It returns radius * 1000 /
     * d, so a step measuring 800 turns a radius of 100 into 125. Otherwise the radius is returned
     * unchanged.
     */
    private double getRadius() {
        /**根据投影坐标还原实地距离*/
        double pinzhunDistance = radius;
        if (CooCalculate.useWebMercator){
            double[] center = Draw_event.androidCalculateCentralMeridian2(x, y);
            double[] xy1 = Draw_event.androidWebMercator2Gaussian(center[0], x, y);
            double[] xy2 = Draw_event.androidWebMercator2Gaussian(center[0], x + 1000, y);
            double distance = Math.sqrt( Math.pow(xy1[0] - xy2[0], 2) + Math.pow(xy1[1] - xy2[1], 2) );
            distance = radius * 1000 / distance;
            pinzhunDistance = distance;
        }
        return pinzhunDistance;
    }

    /**
     * Square test rather than round: the screen point must lie strictly within catchRadius on both
     * axes.
     */
    private boolean isCatch(float x0, float y0, double x, double y, float catchRadius)
    {
        GcGePoint3d pt = Drawfun.GeoToScreen(x, y);
        return Math.max(Math.abs(pt.x - x0), Math.abs(pt.y - y0)) < catchRadius;
    }

    @Override
    public CBox calculateBox() {
        CBox box = new CBox();

        // The box spans centre ± adjusted radius and is stored via setBox for draw, catchPoint and
        // pick.
        double r = getRadius();
        box.setMin_X(this.x - r);
        box.setMin_Y(this.y - r);
        box.setMax_X(this.x + r);
        box.setMax_Y(this.y + r);

        this.setBox(box);

        return box;
    }

    @Override
    public boolean catchPoint(float x, float y, CatchPoint worldPt, float catchRadius, int catchType)
    {
        // inscreen comes from the last draw, so a circle not drawn on screen can never be snapped.
        if(this.inscreen)
        {
            CBox box = MapDataField.GeoBox_screenBox(this.getBox());
            // 已经在捕捉范围之外了
            if(box.getMax_X() +catchRadius <  x ||
                    box.getMax_Y() + catchRadius < y ||
                    box.getMin_Y() - catchRadius > y ||
                    box.getMin_X()- catchRadius > x)
            {
                return false;
            }
        }
        else
        {
            return false;
        }

        // worldPt is written only on a true return.
        double r = getRadius();

        // 最近点
        if(catchType == 2)
        {
            // The centre-to-tap bearing uses sin for X and cos for Y, so angle 0 points along +Y.
            // The point on the circle in that direction counts only if it lies within the catch
            // radius on screen.
            GcGePoint3d pt = Drawfun.screenToLocation(x, y);
            double angle = GsMapModuleUtil.CAL_fwj(this.y, this.x, pt.y, pt.x);
            double newX = this.x + Math.sin(angle) * r;
            double newY = this.y + Math.cos(angle) * r;

            if(isCatch(x, y, newX, newY, catchRadius))
            {
                worldPt.x = newX;
                worldPt.y = newY;
                worldPt.type = CatchPoint.catchTypes.最近点;

                return true;
            }
        }
        else
        {
            // 圆心点
            if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.CircleCenter.getValue()))
            {
                // The centre is tried before the quadrant points, so it wins when both are within
                // reach.
                if(isCatch(x, y, this.x, this.y, catchRadius))
                {
                    worldPt.x = this.x;
                    worldPt.y = this.y;
                    worldPt.type = CatchPoint.catchTypes.圆心;
                    return true;
                }
            }

            // 象限点
            if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.QuadrantalPoint.getValue()))
            {
                // Quadrant points are tried in the order +X, +Y, −X, −Y, and the first one within
                // reach is returned.
                int[] newXArray = new int[]{1,0,-1,0};
                int[] newYArray = new int[]{0,1,0,-1};

                for(int i = 0 ; i < newXArray.length ; i ++)
                {
                    double newX = this.x + newXArray[i] * r;
                    double newY = this.y + newYArray[i] * r;

                    if(isCatch(x, y, newX, newY, catchRadius))
                    {
                        worldPt.x = newX;
                        worldPt.y = newY;
                        worldPt.type = CatchPoint.catchTypes.象限点;
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void draw(int id)
    {
        // Set before the visibility test, so an off-screen circle ends with false and a visible
        // one with true.
        this.inscreen = true;
        // The box is built only once, here or by move.
        if(this.getBox() == null)
        {
            this.calculateBox();
        }
        if(!MapDataField.isInScreen(this.getBox())) {

            this.inscreen = false;
            return;
        }

        double r = getRadius();
        double screenR  = r/ GsLibDraw.getScaleK();                   // 屏幕半径
        boolean isPicked = MapDataField.isPicked(m_lId);

        CBox box = MapDataField.GeoBox_screenBox(this.getBox());
        
        // Longer side of the circle's screen box, used to pick the simple drawing for tiny
        // circles.
        double maxLen = Math.max(box.getMax_X() - box.getMin_X(), box.getMax_Y() - box.getMin_Y());
        GcGePoint3d pt = Drawfun.GeoToScreen(x, y);                   // 中心点屏幕坐标
        if(isPicked)
        {
            // When picked, a square of half-size 5 × base scale marks the centre. When maxLen > 2
            // four more mark the points screenR away on each axis, so a maxLen of 2.5 draws
            // handles and a dot.
            float leng = 5 * GsLibDraw.getBaseDrawScale();
            Draw_event.androidDrawRect(id, (float)(pt.x - leng), (float)(pt.y-leng), (float)(pt.x+leng), (float)(pt.y+leng), MapSetUtil.getPinchPointColor(), false, 1, false);

            if (maxLen > 2) {
                Draw_event.androidDrawRect(id, (float)(pt.x + screenR -leng), (float)(pt.y -leng), (float)(pt.x +screenR+leng), (float)(pt.y+leng), MapSetUtil.getPinchPointColor(), false, 1, false);
                Draw_event.androidDrawRect(id, (float)(pt.x- leng), (float)(pt.y - screenR-leng), (float)(pt.x+leng), (float)(pt.y-screenR+leng), MapSetUtil.getPinchPointColor(), false, 1, false);
                Draw_event.androidDrawRect(id, (float)(pt.x- leng), (float)(pt.y + screenR-leng), (float)(pt.x+leng), (float)(pt.y+screenR+leng), MapSetUtil.getPinchPointColor(), false, 1, false);
                Draw_event.androidDrawRect(id, (float)(pt.x - screenR-leng), (float)(pt.y-leng), (float)(pt.x-screenR+leng), (float)(pt.y+leng), MapSetUtil.getPinchPointColor(), false, 1, false);
            }
        }

        // Under 3 px the outline becomes a 2 px dot.
        if(maxLen < 3) {
            // 太小了，只画一个小点
            Draw_event.androidSetPaint(this.color, false, false);
            Draw_event.androidDrawCircle(id, pt.x, pt.y, 2, this.color, false, MapDataField.SetLineWidth(0), false);
        } else {
            Draw_event.androidSetStrokeWidth(MapDataField.SetLineWidth(0));
            Draw_event.androidSetPaint(this.color, true, isPicked);
            Draw_event.androidDrawCircle(id, pt.x, pt.y, screenR, this.color, true, 4f, isPicked);
        }
    }

    @Override
    public void setData() {

    }

    @Override
    public void move(double distanceX, double distanceY) {
        // The box must be rebuilt because under Web Mercator the adjusted radius depends on
        // position.
        super.move(distanceX, distanceY);

        this.x += distanceX;
        this.y += distanceY;

        calculateBox();
    }

    public native static  boolean setProp(long id, double[] props);

    public native static  double[] getProp(long id);

    /**
     * Corners are ps at the start, pe along the width, pee opposite, pse along the height, with pm
     * at the middle. The window test needs positive width and height: with a negative size no box
     * can lie between the corners.
     */
    @Override
    public boolean pick(float startX, float startY, float width, float height, boolean crossPick)
    {
        Cpoint ps = new Cpoint(startX, startY);
        Cpoint pe = new Cpoint(startX + width, startY);
        Cpoint pee = new Cpoint(startX + width, startY + height);
        Cpoint pse = new Cpoint(startX, startY + height);
        Cpoint pm = new Cpoint(startX + width / 2, startY + height / 2);

        GcGePoint3d pt = Drawfun.GeoToScreen(this.x, this.y);     // 屏幕坐标
        double r = getRadius();
        double screenR = r / GsLibDraw.getScaleK();

        // A rectangle under 3 base-scale units on both sides counts as a tap. It hits when the
        // start point is within 30 px of the outline: with centre (100,100), screenR 50 and a tap
        // at (160,100), |60 − 50| = 10 gives true.
        if(width < GsLibDraw.getBaseDrawScale() * 3 && height < GsLibDraw.getBaseDrawScale() * 3 )
        {
            double dis = Math.sqrt(Math.pow(ps.x - pt.x, 2) + Math.pow(ps.y - pt.y, 2));
            dis = Math.abs(dis - screenR);
            if(dis < 30)
            {
                return true;
            }
        }

        if(crossPick)
        {
            // n counts corners strictly inside the circle; 1 to 3 means the outline crosses the
            // rectangle, while 4 means the rectangle sits wholly inside and misses.
            int n = 0;

            double r0 = Math.sqrt(Math.pow(ps.x - pt.x, 2) + Math.pow(ps.y - pt.y, 2));
            // 统计框的四个角点落在圆内的个数
            if((r0 - screenR) < 0)
            {
                n += 1;
            }

            r0 = Math.sqrt(Math.pow(pe.x - pt.x, 2) + Math.pow(pe.y - pt.y, 2));
            if((r0 - screenR) < 0)
            {
                n += 1;
            }

            r0 = Math.sqrt(Math.pow(pee.x - pt.x, 2) + Math.pow(pee.y - pt.y, 2));
            if((r0 - screenR) < 0)
            {
                n += 1;
            }

            r0 = Math.sqrt(Math.pow(pse.x - pt.x, 2) + Math.pow(pse.y - pt.y, 2));
            if((r0 - screenR) < 0)
            {
                n += 1;
            }

            if(n == 0)
            {
                // With no corner inside, a circle fully within the rectangle still hits.
                if(pt.x + screenR < pe.x && pt.x - screenR > ps.x && pt.y + screenR < pse.y && pt.y - screenR > ps.y)
                    return true;

                //***********************角点都不在圆内，判断边框与圆是否相交*********************************/
                if(ps.y<pt.y && pse.y < pt.y && pt.x > ps.x && pt.x < pe.x)
                {
                    // The centre is level with the rectangle horizontally, so it hits when the
                    // vertical gap between the midpoint and the centre is under screenR plus half
                    // the height.
                    double r1 = Math.abs(pm.y - pt.y);
                    if(r1 < screenR+height/2)
                    {
                        return true;
                    }
                }
                else if(ps.y>pt.y && pse.y > pt.y && pt.x > ps.x && pt.x < pe.x )
                {
                    double r1 = Math.abs(pm.y - pt.y);
                    if(r1 < screenR+height/2)
                    {
                        return true;
                    }
                }
                else if(ps.y<pt.y && pse.y > pt.y && pt.x > ps.x  && pt.x < pe.x)
                {
                    double r1 = Math.abs(pm.y - pt.y);
                    if(r1 < screenR+height/2)
                    {
                        return true;
                    }
                }
                else if(ps.x<pt.x && pe.x < pt.x && pt.y > ps.y  && pt.y < pse.y)
                {
                    // Same test turned sideways: the centre is level vertically, so the horizontal
                    // gap is compared with screenR plus half the width.
                    double r1 = Math.abs(pm.x - pt.x);
                    if(r1 < screenR+width/2)
                    {
                        return true;
                    }
                }
                else if(ps.x>pt.x && pe.x > pt.x && pt.y > ps.y && pt.y < pse.y)
                {
                    double r1 = Math.abs(pm.x - pt.x);
                    if(r1 < screenR+width/2)
                    {
                        return true;
                    }
                }
                //***********************判断边框与圆是否相交 over *********************************/
                else
                {
                    return false;
                }
            }
            // 部分角点在圆内，即相交
            else if((n == 1) |(n == 2) |(n == 3))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else if(!crossPick)
        {
            // Window mode needs the whole screen box strictly inside the rectangle.
            CBox box = MapDataField.GeoBox_screenBox(this.getBox());

            // 只有圆整个在框内，才能选中
            if(box.getMax_X() < pe.x && box.getMin_X() > ps.x &&
                    box.getMax_Y() < pse.y && box.getMin_Y() > ps.y)
            {
                return true;
            }
        }

        return false;
    }
}
