/*
 * Straight segment between (x1,y1) and (x2,y2) in map coordinates, with a width, drawn and
 * hit-tested in screen space. draw updates the inherited inscreen flag and the bounding box, and
 * catchPoint relies on both, so snapping depends on the last draw. catchPoint offers end, mid and
 * foot snapping (type 0) or nearest-point snapping (type 2), each behind a global catch switch.
 * pick handles taps, window selection and crossing selection, and move shifts both ends and
 * rebuilds the box.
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

public class GcDbLine extends GcDbEntity implements Serializable
{
	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
	public double x1 = 0;
	public double y1 = 0;
	public double x2 = 0;
	public double y2 = 0;
	public double width = 0;//线宽
	
	public GcDbLine(long detchID)
	{
		super(detchID);
	}
	
	
	
	@Override
	public void setData()	//同步对象信息到 m_pProp
	{
		
	}
	
	
	
	@Override
	public void draw(int num)
	{
		

		inscreen = true;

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
		

		GcGePoint3d pnt1 = Drawfun.GeoToScreen(this.x1, this.y1);
		GcGePoint3d pnt2 = Drawfun.GeoToScreen(this.x2, this.y2);
		
		//选中画矩形点
		if (bPicked) {
			// When picked, square handles of half-size 5 times the base scale are drawn at both
			// ends before the line itself.
			float fBigDotRadius = 5 * GsLibDraw.getBaseDrawScale(); 
			Draw_event.androidDrawRect(num, (float)(pnt1.x - fBigDotRadius), (float)(pnt1.y - fBigDotRadius), (float)(pnt1.x + fBigDotRadius), (float)(pnt1.y + fBigDotRadius), MapSetUtil.getPinchPointColor(), false,1, false);		//起点
			Draw_event.androidDrawRect(num, (float)(pnt2.x - fBigDotRadius), (float)(pnt2.y - fBigDotRadius), (float)(pnt2.x + fBigDotRadius), (float)(pnt2.y + fBigDotRadius), MapSetUtil.getPinchPointColor(), false,1, false);		//终点
		}
		
		Draw_event.androidDrawLine(num, pnt1.x, pnt1.y,pnt2.x, pnt2.y,color, true, MapDataField.SetLineWidth(width), bPicked);
	}
	
	

	@Override
	public boolean catchPoint(float x, float y, CatchPoint ptOut, float MinSelectBox, int type) //type=0,端点，中点，垂足 type=2最近点
	{

		if (!inscreen)
		{
			return false;
		}

		// Checks run in priority order: endpoint, midpoint, then foot, and the first hit returns;
		// any type other than 0 or 2 never catches.
		if (type == 0) {// 捕捉类型

			GcGePoint3d pntBegin = Drawfun.GeoToScreen(x1, y1);
			GcGePoint3d pntEnd = Drawfun.GeoToScreen(x2,y2);

			double dLineBeginLen = Math.sqrt((pntBegin.x - x) * (pntBegin.x - x) + (pntBegin.y - y) * (pntBegin.y - y));		//起点长度
			double dLineEndLen = Math.sqrt((pntEnd.x - x) * (pntEnd.x - x) + (pntEnd.y - y) * (pntEnd.y - y));		//终点长度
			
			//检查直线端点
			if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.EndPoint.getValue()))
			{
				// Endpoint distance is Euclidean in screen pixels, and the start wins ties: with
				// MinSelectBox 10 and distances 6 and 8, the result is (x1,y1).
				if (dLineBeginLen < MinSelectBox || dLineEndLen < MinSelectBox) {

					if (dLineBeginLen < MinSelectBox) {
						ptOut.x = this.x1;
						ptOut.y = this.y1;
						ptOut.type = CatchPoint.catchTypes.端点;
					} else {
						ptOut.x = this.x2;
						ptOut.y = this.y2;
						ptOut.type = CatchPoint.catchTypes.端点;
					}

					return true;
				}
			}
			
			if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.MidPoint.getValue()))
			{
				//检查直线中点
				double midX = (this.x1 + this.x2) / 2;
				double midY = (this.y1 + this.y2) / 2;
				GcGePoint3d pntMid = Drawfun.GeoToScreen(midX, midY);
				double dLineMidLen = Math.sqrt((pntMid.x - x) * (pntMid.x - x) + (pntMid.y - y) * (pntMid.y - y));		//中点长度

				if (dLineMidLen < MinSelectBox) {

					ptOut.x = midX;
					ptOut.y = midY;
					ptOut.type = CatchPoint.catchTypes.中点;

					return true;
				}
			}
			
			if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.FootPoint.getValue()))
			{
				//垂足点捕捉逻辑
				if(CatchPoint.catchFootPoint() != null)
				{
					Cpoint pointOutPut = new Cpoint();

					if (Drawfun.pointToSegDist(CatchPoint.catchFootPoint().x, CatchPoint.catchFootPoint().y, this.x1, this.y1, this.x2, this.y2, pointOutPut))
					{
						GcGePoint3d draw = Drawfun.GeoToScreen(pointOutPut.x, pointOutPut.y);

						//计算鼠标点(x,y)与（cx,cy）的距离d
						double dx = Math.abs(draw.x - x);
						double dy = Math.abs(draw.y - y);
						double d = Math.max(dx, dy);

						if (d < (MinSelectBox))
						{
							ptOut.type = CatchPoint.catchTypes.垂足;
							ptOut.x = pointOutPut.x;
							ptOut.y = pointOutPut.y;
							return true;
						}
					}
				}
			}
		}
		else if(type == 2)
		{
			if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.NearestPoint.getValue()))
			{
				//最近点捕捉
				GcGePoint3d nearestPnt = Drawfun.screenToLocation(x, y);		//最近点计算点的位置
				Cpoint pointOutPut = new Cpoint();

				if (Drawfun.pointToSegDist(nearestPnt.x, nearestPnt.y, this.x1, this.y1, this.x2, this.y2, pointOutPut))
				{
					GcGePoint3d draw = Drawfun.GeoToScreen(pointOutPut.x, pointOutPut.y);

					//计算鼠标点(x,y)与（cx,cy）的距离d
					double dx = Math.abs(draw.x - x);
					double dy = Math.abs(draw.y - y);
					double d = Math.max(dx, dy);

					if (d < (MinSelectBox))
					{
						ptOut.type = CatchPoint.catchTypes.最近点;
						ptOut.x = pointOutPut.x;
						ptOut.y = pointOutPut.y;
						return true;
					}
				}
			}
		}

		
		return false;
	}



	@Override
	public void move(double dx, double dy)
	{
		// Both ends shift by the same amount, then the box is rebuilt so the visibility and
		// snapping tests use the new extent.
		super.move(dx, dy);

		this.x1 += dx;
		this.y1 += dy;
		this.x2 += dx;
		this.y2 += dy;

		calculateBox();//重算CBox
	}


	@Override
	public boolean pick(float x, float y, float w, float h, boolean bChaijian)//bChaijian为真时与选框相交也算选中
	{
		//根据屏幕坐标创建4个点坐标对象，用于判断
		Cpoint rect1 = new Cpoint(x, y);  //矩形点1
		Cpoint rect2 = new Cpoint(x + w, y);
		Cpoint rect3 = new Cpoint(x + w, y + h);
		Cpoint rect4 = new Cpoint(x, y + h);


		Cpoint line1 = new Cpoint();  //线点1
		Cpoint line2 = new Cpoint();  //线点2
		
		GcGePoint3d p1 = Drawfun.GeoToScreen(x1, y1);
		GcGePoint3d p2 = Drawfun.GeoToScreen(x2, y2);
		line1.x = p1.x;	line1.y = p1.y;
		line2.x = p2.x;	line2.y = p2.y;
		
		float Xmax = (float) Math.max(line1.x, line2.x);
		float Ymax = (float) Math.max(line1.y, line2.y);
		float Xmin = (float) Math.min(line1.x, line2.x);
		float Ymin = (float) Math.min(line1.y, line2.y);
		
		//小范围点选时判断点是否在线上
		if(w < 3* GsLibDraw.getBaseDrawScale() && h < 3* GsLibDraw.getBaseDrawScale()){
			if(GsFunction.pointToPick(x,y,line1.x,line1.y,line2.x,line2.y)){
				return true;
			}
		}
		

		boolean bXuankuang = false;
		// With bChaijian, the line is picked if it lies strictly inside the box or meets any of
		// its four sides; without it, only strict containment counts.
		if (bChaijian) {

			//判断线位是否在框选范围内
			if (Xmax < rect2.x && Xmin > rect1.x) {
				if (Ymax < rect4.y && Ymin > rect1.y) {
					bXuankuang = true;
				}
			}

			if (bXuankuang) {
				return bXuankuang;
			}

			//线与选框任一边相交即选中
			if (GsFunction.lineLineIntersect(line1, line2, rect1, rect2, true) != 0 || GsFunction.lineLineIntersect(line1, line2, rect2, rect3, true) != 0 ||
					GsFunction.lineLineIntersect(line1, line2, rect3, rect4, true) != 0 || GsFunction.lineLineIntersect(line1, line2, rect4, rect1, true) != 0) {
				bXuankuang = true;
			}
			if (bXuankuang) {
				return bXuankuang;
			}
		} else {

			//判断线位是否在框选范围内
			if (Xmax < rect2.x && Xmin > rect1.x) {
				if (Ymax < rect4.y && Ymin > rect1.y) {
					bXuankuang = true;
				}
			}

			if (bXuankuang) {
				return bXuankuang;
			}
		}
		
		return bXuankuang;
		

	}
	@Override
	public CBox calculateBox()
	{
        CBox box = new CBox();

        // The axis-aligned extent of the two ends in map units, with no margin for the line width.
        box.setMax_X(Math.max(x1,x2));
        box.setMax_Y(Math.max(y1,y2));
        box.setMin_X(Math.min(x1,x2));
        box.setMin_Y(Math.min(y1,y2));
        
        this.setBox(box);
        return box;
	}

	/**
	 * Reads the start from the native properties for this id rather than from x1/y1; the first
	 * three values become x, y and z, and a null array yields GcGePoint3d.kOrigin.
	 */
	public GcGePoint3d getStartPoint() {
		double[] res = getProp(this.m_lId);
		if(res==null)
		{
			return GcGePoint3d.kOrigin;
		}
		GcGePoint3d point3d=new GcGePoint3d();
		point3d.x=res[0];
		point3d.y=res[1];
		point3d.z=res[2];
		return point3d;
	}

	/**
	 * Native property array access keyed by entity id.
	 */
	public static native double[] getProp(long id);
	public static native boolean setProp(long id, double[] prop);
}
