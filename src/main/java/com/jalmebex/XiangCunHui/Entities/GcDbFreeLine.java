/*
 * Free-form polyline entity whose vertices live in pointList in geographic coordinates. Drawing,
 * picking, length, move and bounding box all read that list. draw culls by screen bounds,
 * collapses a tiny line to a dot, thins dense lines, then strokes one path. pick uses a
 * per-segment distance test for a tap and box or edge tests for a drag rectangle. The native
 * vertex methods work on the native copy by id and never touch pointList.
 */
package com.jalmebex.XiangCunHui.Entities;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapSetUtil;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.GsFunction;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class GcDbFreeLine extends GcDbEntity implements Serializable {
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
    /**
     * Line width, converted through MapDataField.SetLineWidth when stroking.
     */
    public double width = 0;
    /**
     * Geographic vertices in drawing order; the list is not treated as closed.
     */
    public ArrayList<GcGePoint3d> pointList = null;

    public GcDbFreeLine(long m_lId) {
        super(m_lId);
        pointList = new ArrayList<GcGePoint3d>();
    }

    public GcGePoint3d getPointAt(int index)
    {
        // The native side is expected to return x, y and z. A null result yields a new point with
        // default coordinates.
        double[] pData = ngetPointAt(m_lId,index);
        GcGePoint3d pPoint = new GcGePoint3d();
        if(pData == null){
            return pPoint;
        }
        pPoint.x = pData[0];
        pPoint.y = pData[1];
        pPoint.z = pData[2];
        return pPoint;
    }

    public boolean addVertexAt(GcGePoint3d pt)
    {
        // The point is packed as x, y, z with zeros for the remaining arguments; pointList is not
        // changed.
        double[] points = new double[3];
        points[0] = pt.x;
        points[1] = pt.y;
        points[2] = pt.z;
        return naddVertexAt(m_lId,  points,0, 0, 0);
    }

    /**
     * Left empty, so this class never regenerates the uuid the way the base setData does.
     */
    public void setData(){
    }
    public double getLenth(){
        double length=0;
        // Planar length only, with z ignored; zero or one point gives 0. For (0,0), (3,4), (3,10)
        // the length is 5 + 6 = 11.
        for (int i = 0; i < pointList.size()-1; i++) {
            GcGePoint3d p0=pointList.get(i);
            GcGePoint3d p1=pointList.get(i+1);
            length+=Math.sqrt(Math.pow(p0.x-p1.x, 2)+Math.pow(p0.y-p1.y, 2));
        }
        return  length;
    }

    public double getWidth()
    {
        return width;
    }

    public void setWidth(double _width)
    {
        width = _width;
    }

    public int numVerts()
    {
        return nnumVerts(m_lId);
    }

    public void draw(int drawType)
    {
        inscreen = true;
        if(getBox()==null){
            calculateBox();
        }
        if(!MapDataField.isInScreen(getBox())){
            inscreen = false;
            return;
        }

        // The screen test runs first, so an empty line can still set inscreen.
        if (pointList.size() == 0) {
            return;
        }
        boolean isSelected = MapDataField.isPicked(m_lId);

        CBox box=MapDataField.GeoBox_screenBox(getBox());

        int step=1;
        // wh is the larger extent in screen pixels. Below 3 pixels the line is drawn as a small
        // circle at the box's max corner, with one grip square if selected.
        double wh=Math.max(box.getMax_X()-box.getMin_X(), box.getMax_Y()-box.getMin_Y());
        if(wh<3){//若线缩小到一个范围内

            //绘制线缩点
            if(isSelected){
                float pRadiu0 =5*GsLibDraw.getBaseDrawScale();
                Draw_event.androidDrawRect(drawType,(float)((box.getMax_X()-pRadiu0)), (float)((box.getMax_Y()-pRadiu0)),(float) ((box.getMax_X()+pRadiu0)),(float) ((box.getMax_Y()+pRadiu0)),MapSetUtil.getPinchPointColor(),  false, 1, false);
            }
            Draw_event.androidDrawCircle(drawType,box.getMax_X(),box.getMax_Y(),2, color, false,MapDataField.SetLineWidth(0), false);
            return;

        }else{
            //若点过多，在屏幕范围较小时进行抽稀
            if(pointList.size()>20){
                // Thinning applies above 20 points: step is 100 divided by the pixel extent,
                // truncated, so 25 pixels gives step 4. If step exceeds the last index, it is
                // limited to the last index.
                int wh0=100;
                // step stays 1 for 20 or fewer points or for an extent of 100 pixels or more.
                if(wh<100&&wh!=0)
                    step=(int)(wh0/wh);
                if(step>pointList.size()-1){
                    step=pointList.size()-1;
                }
            }
        }

        // Draw Grip point
        if(isSelected){
            // A grip is drawn on every step-th vertex from index 0, so the last vertex may have no
            // grip.
            float pRadiu0 =5*GsLibDraw.getBaseDrawScale();
            for(int i=0;i<pointList.size();i+=step){
                GcGePoint3d point0 = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y) ;
                Draw_event.androidDrawRect(drawType,(float)(point0.x-pRadiu0), (float)(point0.y-pRadiu0),(float) (point0.x+pRadiu0),(float) (point0.y+pRadiu0),MapSetUtil.getPinchPointColor(),  false, 1, false);
            }
        }

        Draw_event.androidSetPaint(color, true,isSelected);
        Draw_event.androidSetStrokeWidth(MapDataField.SetLineWidth(width));
        // The thinned vertices in screen coordinates. With 30 points and step 4, indices 0, 4, …,
        // 28 and 29 are kept, 9 points in all.
        ArrayList<GcGePoint3d> lstPoint = new ArrayList<GcGePoint3d>();
        for (int i = 0; i < pointList.size(); i++) {
            // Same stride as the grips. The first and last vertices are always kept.
            if(i%step==0||i==pointList.size()-1){
                GcGePoint3d point = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y) ;
                lstPoint.add(point);
            }
        }

        //使用android的drawpath需要底下数据
        float pData[] = new float[(lstPoint.size() * 2)];
        // Interleaved x and y floats in the layout that androidDrawPath takes.
        for (int i = 0; i < lstPoint.size(); i++)
        {
            pData[i * 2] = (float) lstPoint.get(i).x;
            pData[i * 2 + 1] = (float) lstPoint.get(i).y;
        }


        Draw_event.androidDrawPath(drawType,pData,color,true,5f, isSelected, false);
    }

    /**
     * nX, nY, width and height describe a screen rectangle. A tap smaller than 3 times the base
     * scale in both axes first tests each consecutive segment with pointToPick. The loop stops
     * before the last index, so no closing segment is tested.
     */
    public boolean pick(float nX, float nY, float width,  float height,boolean isCrossFrameSelect)
    {
        Cpoint p1=new Cpoint(); Cpoint p2=new Cpoint(); Cpoint p3=new Cpoint(); Cpoint p4=new Cpoint();
        p1.x = nX; p1.y = nY;
        p2.x = nX + width; p2.y = nY;
        p3.x = nX + width; p3.y = nY + height;
        p4.x = nX; p4.y = nY + height;

        // Screen bounds, with fTop taken from max Y and fBottom from min Y.
        CBox cb = MapDataField.GeoBox_screenBox(getBox());
        float fRight = (float) cb.getMax_X();
        float fLeft = (float) cb.getMin_X();
        float fTop = (float) cb.getMax_Y();
        float fBottom = (float) cb.getMin_Y();

        if(width<GsLibDraw.getBaseDrawScale() *3&&height<GsLibDraw.getBaseDrawScale() *3){//单指且cb放不下
            //逐段判断
            for (int i = 0; i <= pointList.size()-1&&i!=pointList.size()-1; i++) {
                GcGePoint3d temp= Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
                int a=(i+1)%pointList.size();
                GcGePoint3d next= Drawfun.GeoToScreen(pointList.get(a).x, pointList.get(a).y);
                if(GsFunction.pointToPick(nX, nY,temp.x, temp.y, next.x, next.y)){
                    return true;
                }
            }
        }

        boolean flag=false;
        // Crossing selection: the line is picked when its box lies strictly inside the rectangle
        // or any segment meets any of the rectangle's four edges.
        if(isCrossFrameSelect){
            if(fRight<p2.x&&fLeft>p1.x&&fTop<p4.y&&fBottom>p1.y){//box在pick范围内
                flag=true;
            }
            if(!flag){
                //逐段判断是否相交
                for (int i = 0; i <= pointList.size()-1&&i!=pointList.size()-1; i++) {
                    GcGePoint3d temp= Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
                    int a=(i+1)%pointList.size();
                    GcGePoint3d next= Drawfun.GeoToScreen(pointList.get(a).x, pointList.get(a).y);
                    Cpoint a0=new Cpoint(); Cpoint b0=new Cpoint();
                    a0.x=(temp.x);a0.y=(temp.y);b0.x=(next.x);b0.y=(next.y);
                    if(GsFunction.lineLineIntersect(a0, b0, p1, p2, true)!=0||GsFunction.lineLineIntersect(a0, b0, p2, p3, true)!=0||
                            GsFunction.lineLineIntersect(a0, b0, p3, p4, true)!=0||GsFunction.lineLineIntersect(a0, b0, p4, p1, true)!=0){//1与线段相交,交点在线段上
                        flag=true;
                        break;
                    }
                }
            }
        }else{
            // Window selection: only a box lying strictly inside the rectangle counts.
            if(fRight<p2.x&&fLeft>p1.x&&fTop<p4.y&&fBottom>p1.y){//box在pick范围内
                flag=true;
            }
        }

        return flag;
    }

    public void move(double nX, double nY)
    {
        super.move(nX,nY);
        // Vertices are shifted in place by the offset in geographic units; calculateBox then
        // refreshes the cached box.
        for (int i = 0; i < pointList.size(); i++) {
            GcGePoint3d temp=pointList.get(i);
            temp.x+=nX;
            temp.y+=nY;
        }
        calculateBox();
    }



    /**
     * 计算bbox
     * @return
     */
    public CBox calculateBox(){
        CBox cb=new CBox();

        // Seeding from the first point lets min and max start at real values. An empty list stores
        // a new CBox unchanged.
        if(pointList.size()!=0) {
            cb.setMin_X(pointList.get(0).x) ;
            cb.setMin_Y(pointList.get(0).y) ;
            cb.setMax_X(pointList.get(0).x) ;
            cb.setMax_Y(pointList.get(0).y) ;
        }
        for (int i = 0; i < pointList.size(); i++) {
            cb.setMin_X(Math.min(cb.getMin_X(), pointList.get(i).x)) ;
            cb.setMin_Y(Math.min(cb.getMin_Y(), pointList.get(i).y)) ;

            cb.setMax_X(Math.max(cb.getMax_X(), pointList.get(i).x)) ;
            cb.setMax_Y(Math.max(cb.getMax_Y(), pointList.get(i).y)) ;
        }
        setBox(cb);
        return cb;
    }

    /**
     * Native vertex operations keyed by id.
     */
    public static native boolean naddVertexAt(long a_lpId,double[]  point,double a,double b,double c);
    public static native int nnumVerts(long a_lpId);
    public static native double[] ngetPointAt(long a_lpId,int index);




}
