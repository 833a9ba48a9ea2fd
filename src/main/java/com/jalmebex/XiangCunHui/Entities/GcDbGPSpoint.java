/*
 * Represents a surveyed map point held in map coordinates x/y with height h, and handles its
 * drawing, snapping and selection on the map canvas. draw converts the point to screen space and
 * draws a dot, an optional aligned icon, a label and, when picked, a handle; for type 2 points
 * with an icon it also draws a photo-direction arrow. draw sets the inherited inscreen flag that
 * catchPoint reads, so snapping follows the latest draw pass. The box from calculateBox drives
 * both the visibility test and snapping's quick rejection, and move keeps it current.
 */
package com.jalmebex.XiangCunHui.Entities;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapSetUtil;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

public class GcDbGPSpoint extends GcDbEntity implements Serializable {
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;

    /**
     * Where the icon sits relative to the point; each value equals its declaration position and is
     * passed to androidDrawPointMark as an int.
     */
    public enum IconAlignTypes{
        Center(0),
        TopLeft(1),
        TopCenter(2),
        TopRight(3),
        LeftCenter(4),
        RigthCenter(5),
        BottomLeft(6),
        BottomCenter(7),
        BottomRigth(8);

        public final int value;
        IconAlignTypes(int value){
            this.value = value;
        }

        /**
         * Linear search over the constants; a value with no match, such as 9 or -1, falls back to
         * Center instead of failing.
         */
        public static IconAlignTypes getItem(int enumValue){
            try {
                for (IconAlignTypes at: IconAlignTypes.values()) {
                    if (enumValue == at.getValue()) {
                        return at;
                    }
                }
            }catch (Exception ex){}
            return Center;
        }
        public int getValue(){
            return value;
        }
    }

    public double x = 0;
    public double y = 0;
    public double h = 0;
    public double L = 0;
    public double B = 0;
    public int pointType = 0;   //0普通点，1,绕测点，2,影像采集点
    public String iconName = "";   //自定义符号名称
    public boolean fromCalculation = false;    //本点是否由布点计算得出
    public double check_x,check_y;    //布点检查点

    public IconAlignTypes iconAlignType=IconAlignTypes.Center; //符号对齐方式


    public float photoDirection = 0;//拍照方向,角度制,北方向为0度

    public GcDbGPSpoint(long detchID)
    {
        super(detchID);
    }





    public void setCheckPoint(double cx,double cy) {
        check_x = cx;
        check_y = cy;
    }

    public boolean isFromCalculation() {
        return fromCalculation;
    }

    /**
     * Recolours as a side effect: calculated points get colour index 3 and all others index 1, so
     * this overrides any earlier setColorIndex call.
     */
    public void setFromCalculation(boolean fromCalculation) {
        this.fromCalculation = fromCalculation;
        if (fromCalculation) {
            this.setColorIndex(3);
        } else {
            this.setColorIndex(1);
        }
    }

    /**
     * Only type 1 changes colour (index 6); other types keep the current colour index, so
     * switching back from 1 does not restore the old colour.
     */
    public void setPointType(int pointType) {
        this.pointType = pointType;
        if(pointType==1)
        {
            setColorIndex(6);
        }
    }

    @Override
    public void setData()	//同步对象信息到 m_pProp
    {

    }

    //点在canvas 的num位置 num=0为主屏，num=1为副屏
    private void drawPhotoDirectionArrow(int num,float pntX,float pntY,float ptnNextX,float ptnNextY){
        Paint paint = new Paint(Paint.DITHER_FLAG);// 画笔
        paint.setColor(Color.RED);//设置画笔颜色
        paint.setStyle(Paint.Style.STROKE);//设置画笔的模式
        paint.setAntiAlias(true);//设置是否需要抗锯齿的功能
        paint.setStrokeWidth(3);

        GcGePoint3d pnt=Drawfun.screenToLocation(pntX,pntY);
        GcGePoint3d pntNext=Drawfun.screenToLocation(ptnNextX,ptnNextY);

        // Bearing from the tip toward the second point; sin feeds x and cos feeds y below, so the
        // angle is measured from the y axis.
        double dReferPntAngle = GsMapModuleUtil.CAL_fwj(pnt.y, pnt.x, pntNext.y,pntNext.x);     //两点方位角
        double dLine1Angle = dReferPntAngle + 0.34906585039886590527771208430258;     //箭头底部1
        double dLine2Angle = dReferPntAngle - 0.34906585039886590527771208430258;     //箭头底部2



        GcGePoint3d pnt_3 = new GcGePoint3d();
        GcGePoint3d pnt_4 = new GcGePoint3d();
        GcGePoint3d pnt_5 = new GcGePoint3d();

        // Wings are 20 units and the notch 15, each multiplied by the base draw scale and scaleK
        // before being added in map coordinates.
        float fLen=20;
        pnt_3.x = pnt.x + fLen * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK()*Math.sin(dLine1Angle);
        pnt_3.y = pnt.y + fLen * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK()*Math.cos(dLine1Angle);

        pnt_4.x = pnt.x + fLen * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK()*Math.sin(dLine2Angle);
        pnt_4.y = pnt.y + fLen * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK()*Math.cos(dLine2Angle);

        fLen=15;
        pnt_5.x = pnt.x + fLen * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK()*Math.sin(dReferPntAngle);
        pnt_5.y = pnt.y + fLen * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK()*Math.cos(dReferPntAngle);


        GcGePoint3d pntScreen1=Drawfun.GeoToScreen(pnt_3.x,pnt_3.y);
        GcGePoint3d pntScreen2=Drawfun.GeoToScreen(pnt_4.x,pnt_4.y);
        GcGePoint3d pntScreen3=Drawfun.GeoToScreen(pnt_5.x,pnt_5.y);

        paint.setStrokeWidth(GsLibDraw.getBaseDrawScale() * 2);

        // Closed outline tip, wing 1, notch, wing 2, tip; the notch being shorter than the wings
        // gives the head its indent.
        Path drawPath = new Path();

        drawPath.moveTo(pntX, pntY);
        drawPath.lineTo((float) pntScreen1.x, (float) pntScreen1.y);
        drawPath.lineTo((float) pntScreen3.x, (float) pntScreen3.y);
        drawPath.lineTo((float) pntScreen2.x, (float) pntScreen2.y);
        drawPath.lineTo(pntX, pntY);

        paint.setColor(Color.RED);
        if (num == Draw_event.CANVAS_Map) {
            Drawfun.mCanvas.drawPath(drawPath, paint);
            Drawfun.mCanvas.drawLine((float) pntScreen3.x, (float) pntScreen3.y, ptnNextX, ptnNextY, paint);


        } else if (num == Draw_event.CANVAS_Temp) {
            Drawfun.myCanvas.drawPath(drawPath, paint);
            Drawfun.myCanvas.drawLine((float) pntScreen3.x,(float) pntScreen3.y,ptnNextX,ptnNextY,paint);
        }

    }

    @Override
    public void draw(int num)
    {
        // Reset on every draw so catchPoint sees the result of the latest visibility test.
        inscreen = true;

        // The box is built here only if none exists; assigning x or y directly does not refresh
        // it, while move does.
        if (getBox() == null)
        {
            calculateBox();
        }
        if (!MapDataField.isInScreen(getBox()))
        {
            inscreen = false;
            return;
        }

        boolean bPicked = MapDataField.isPicked(m_lId);


        // Type 1 points get a larger dot: radius 6 instead of 5 times the base draw scale.
        double dFillRadius = GsLibDraw.getBaseDrawScale() * 5;
        if (pointType == 1) {
            dFillRadius = GsLibDraw.getBaseDrawScale() * 6;
        }

        GcGePoint3d draw = Drawfun.GeoToScreen(x, y);
        Draw_event.androidDrawCircle(num, draw.x, draw.y, dFillRadius, color, false, MapDataField.SetLineWidth(0), bPicked);


        // The public field and setter both allow null, so it falls back to Center before getValue
        // is called.
        if(iconAlignType==null)
            iconAlignType=IconAlignTypes.Center;
        float[] fIconSize = Draw_event.androidDrawPointMark(num, draw.x, draw.y, color, iconName,iconAlignType.getValue());

        // The label offset follows the icon's placement: with icon height 20 and scaleK 1.5,
        // bottom alignments give 30, center and side alignments 15, and top alignments 0.
        double dYOffset;
        boolean noIcon=false;
        // A zero icon height means no icon was drawn. The label then uses a fixed offset of 3, and
        // noIcon tells drawLable so.
        if (fIconSize[1] == 0) {
            dYOffset = 3;
            noIcon=true;
        } else {
            if(iconAlignType==IconAlignTypes.BottomCenter
                    ||iconAlignType==IconAlignTypes.BottomLeft
                    ||iconAlignType==IconAlignTypes.BottomRigth){
                dYOffset = fIconSize[1] * GsLibDraw.getScaleK();
            }
            else if(iconAlignType==IconAlignTypes.Center
                ||iconAlignType==IconAlignTypes.LeftCenter
            ||iconAlignType==IconAlignTypes.RigthCenter){
                dYOffset = fIconSize[1]*GsLibDraw.getScaleK()/2;
            }
            else{
                dYOffset = 0;
            }
        }
        drawLable(num, bPicked,getLable1(), x, y, 0, dYOffset, noIcon);
        // The picked handle is a square of half-size 8 times the base scale, widened to 15 while
        // the moveNodePoint command is active.
        if (bPicked) {
            dFillRadius = GsLibDraw.getBaseDrawScale() * 3.5;
            float fBigDotRadius = 8 * GsLibDraw.getBaseDrawScale();
            if(GsLibDraw.getCommand()==MapView.CommandTypes.moveNodePoint)
                fBigDotRadius = 15 * GsLibDraw.getBaseDrawScale();
            Draw_event.androidDrawRect(num, (float)(draw.x - fBigDotRadius), (float)(draw.y - fBigDotRadius), (float)(draw.x + fBigDotRadius), (float)(draw.y + fBigDotRadius), MapSetUtil.getPinchPointColor(), false,1, false);
        }


        // Points flagged as from the server get an extra ring whose radius is half of
        // fIconSize[0].
        if(isFromServer)
            Draw_event.androidDrawCircle(num, draw.x, draw.y, fIconSize[0]/2, color, true, MapDataField.SetLineWidth(0), bPicked);

        // The arrow tip is offset from the point by half the scaled icon height along
        // photoDirection; a direction of 90 shifts it by that amount in +x only.
        if(pointType==2)
        {
            if(iconName!=null&&!iconName.equals(""))
            {
                double halfHeight =fIconSize[1] * GsLibDraw.getScaleK()/2;
                double shift_x = Math.sin(Math.toRadians(this.photoDirection)) * halfHeight;
                double shift_y = Math.cos(Math.toRadians(this.photoDirection)) *halfHeight;
                GcGePoint3d nextPt=Drawfun.GeoToScreen(this.x + shift_x, this.y + shift_y);
                drawPhotoDirectionArrow(num,(float)nextPt.x,(float)nextPt.y,(float)draw.x,(float)draw.y);
            }
        }
    }
    /**
     * Uses the larger of the two axis differences, so the catch area is a square: with
     * MinSelectBox 10, offsets (9,9) catch but (10,0) do not.
     */
    public boolean isCatch(float x, float y, double cx, double cy, float MinSelectBox) {
        GcGePoint3d draw = Drawfun.GeoToScreen(cx, cy);

        //计算点(x,y)与（cx,cy）的距离d
        double dx = Math.abs(draw.x - x);
        double dy = Math.abs(draw.y - y);
        double d = Math.max(dx, dy);

        if (d < (MinSelectBox)) {// 控制选择半径
            return true;
        }
        return false;
    }
    @Override
    public boolean catchPoint(float x, float y, CatchPoint ptOut, float MinSelectBox, int type)
    {
        // Point snapping can be switched off globally through the NodePoint catch type.
        if (!GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.NodePoint.getValue())) {
            return false;
        }
        if (!inscreen)
        {
            return false;
        }
        // Cheap rejection against the screen box widened by MinSelectBox on each side, before the
        // exact test.
        CBox tmpBox = MapDataField.GeoBox_screenBox(this.getBox());

        if (tmpBox.getMax_X() + MinSelectBox < x)
        {
            return false;
        }
        if (tmpBox.getMax_Y()+MinSelectBox < y)
        {
            return false;
        }
        if (tmpBox.getMin_Y() - MinSelectBox > y)
        {
            return false;
        }
        if (tmpBox.getMin_X() - MinSelectBox > x)
        {
            return false;
        }

        if (isCatch(x, y, this.x, this.y, MinSelectBox))
        {
            ptOut.x = this.x;
            ptOut.y = this.y;
            ptOut.z = this.h;
            ptOut.type = CatchPoint.catchTypes.节点;
            return true;
        }

        return false;
    }
    public IconAlignTypes getIconAlignType() {
        return iconAlignType;
    }

    public void setIconAlignType(IconAlignTypes iconAlignType) {
        this.iconAlignType = iconAlignType;
    }

    public float getPhotoDirection() {
        return photoDirection;
    }

    public void setPhotoDirection(float photoDirection) {
        this.photoDirection = photoDirection;
    }

    @Override
    public CBox calculateBox()
    {
        // The box spans 5 map units on each side at any zoom; for (100,200) it covers 95..105 by
        // 195..205.
        CBox box = new CBox();
        box.setMin_X(x - 5);
        box.setMin_Y(y - 5);
        box.setMax_X(x + 5);
        box.setMax_Y(y + 5);
        setBox(box);
        return box;
    }

    @Override
    public void move(double dx, double dy)
    {
        super.move(dx, dy);

        this.x += dx;
        this.y += dy;

        //重算CBox
        calculateBox();
    }

    @Override
    public boolean pick(float x, float y, float w, float h, boolean bChaijian)
    {
        //根据屏幕坐标创建4个点坐标对象，用于判断
        Cpoint rect1 = new Cpoint(x, y);  //矩形点1
        Cpoint rect2 = new Cpoint(x + w, y);
        Cpoint rect3 = new Cpoint(x + w, y + h);
        Cpoint rect4 = new Cpoint(x, y + h);

        //点的屏幕坐标
        GcGePoint3d PointPos = Drawfun.GeoToScreen(this.x, this.y);

        // A box under 3 times the base scale in both sides counts as a tap and picks within 30
        // pixels of (x,y). For example, a tap at (100,100) and a point at (120,95) give d = 20,
        // which picks.
        if (w < 3 * GsLibDraw.getBaseDrawScale() && h < 3 * GsLibDraw.getBaseDrawScale()) {
            double dx = Math.abs(x - PointPos.x);
            double dy = Math.abs(y - PointPos.y);
            double d = Math.max(dx, dy);

            if (d < 30) {    //选择容限
                return true;
            }
        }
        //判断点位是否在框选范围内
        if (PointPos.x < rect2.x && PointPos.x > rect1.x) {
            if (PointPos.y < rect4.y && PointPos.y > rect1.y) {
                return true;
            }
        }

        return false;
    }

    public void set_IconName(String s) {
        this.iconName = s;
    }
    /**
     * Edits a loaded entity by id and returns false for an unknown id; the entity under that id
     * must be a GcDbGPSpoint, since the result is cast.
     */
    public static boolean set_IconName(long id, String s) {
        if (MapDataField.containsEntity(id)) {
            GcDbGPSpoint pnt = (GcDbGPSpoint) MapDataField.getEntityById(id);
            pnt.iconName = s;
            return true;
        }

        return false;
    }

    /**
     * Native accessors addressed by entity id rather than through this Java object.
     */
    public static native double[] ngetCheckPoint(long id);
    public static native boolean ngetFromCalculation(long id);
    public static native String ngetIconName(long id);
    public static native int ngetPointType(long id);
    public static native void nsetCheckPoint(long id, double checkX, double checkY);
    public static native void nsetFromCalculation(long id, boolean fromCalculation);
    public static native boolean nsetIconName(long id, String iconName);
    public static native void nsetPointType(long id, int pointType);

    public static native double[] getProp(long id);
}
