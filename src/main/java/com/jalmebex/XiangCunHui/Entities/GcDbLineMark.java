/*
 * Measurement line entity: two map-coordinate endpoints plus a stored distance value, drawn as a
 * segment with outward arrowheads at both ends and two numeric labels. calculateBox derives the
 * bounding box that draw uses to skip off-screen lines, and move shifts both endpoints and then
 * rebuilds that box. draw converts map points to screen points through Drawfun. pick tests a
 * screen-space click or selection window against the projected segment. The native static methods
 * are keyed by entity ID and are not called within this class.
 */
package com.jalmebex.XiangCunHui.Entities;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapSetUtil;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GPS.Datatype;
import com.jalmebex.XiangCunHui.GsFunction;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

public class GcDbLineMark extends GcDbEntity implements Serializable {
	/**
	 * Endpoints in map coordinates; draw and pick project them to the screen with
	 * Drawfun.GeoToScreen before measuring anything.
	 */
	public double x1=0.0;
	public double y1=0.0;
	public double x2=0.0;
	public double y2=0.0;
	/**
	 * Stored distance shown as the first label; a value of zero suppresses that label but not the
	 * second, computed one.
	 */
	public double distance=0;
	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
	
	public GcDbLineMark(long Id) {
		super(Id);
	}

    public native static double ngetDistance(long ID);

    public native static boolean nsetDistance(long ID, double d);
    @Override
    public void setData(){
    }
    public native static double[] getProp_lineMark(long ID);

    public native static boolean setProp_lineMark(long ID, double[] d);
	/**
	 * Axis-aligned bounds of the two endpoints, cached via setBox. draw only calls this when no
	 * box exists yet, so code that changes the endpoints must call it again, as move does.
	 */
	@Override
	public CBox calculateBox() {
		
		CBox cBox = new CBox();
		cBox.setMax_X( Math.max(x1, x2));
		cBox.setMax_Y( Math.max(y1, y2));
		cBox.setMin_X( Math.min(x1, x2));
		cBox.setMin_Y( Math.min(y1, y2));
		setBox(cBox);
		return cBox;
	}
	@Override
	public void draw(int canvas) {
		// inscreen records whether the last draw found the box on screen: it is reset to true here
		// and cleared on the early return.
		inscreen = true;
		if (this.getBox() == null) {
			calculateBox();
		}
		// =========判断是否需要画出来=======
		if (!MapDataField.isInScreen(this.getBox())) {
			inscreen = false;
			return;
		}
		int textWidth, textHeight;//文字尺寸
		// ========选中情况========
		boolean isPicked = MapDataField.isPicked(m_lId);

		GcGePoint3d point1 = Drawfun.GeoToScreen(x1, y1);
		GcGePoint3d point2 =Drawfun.GeoToScreen(x2, y2);

		// A picked line gets a square at each endpoint, with a half-size of 5 × base draw scale
		// pixels.
		if (isPicked) {
			float wChange =GsLibDraw.getBaseDrawScale()*5;
			Draw_event.androidDrawRect(canvas, (float)(point1.x - wChange), (float)(point1.y - wChange), (float)(point1.x + wChange),
					(float)(point1.y + wChange), MapSetUtil.getPinchPointColor(), false, 1, false);// 结点颜色，不填充
			Draw_event.androidDrawRect(canvas, (float)(point2.x - wChange), (float)(point2.y - wChange), (float)(point2.x + wChange),
					(float)(point2.y + wChange), MapSetUtil.getPinchPointColor(), false, 1, false);// 结点颜色，不填充
		}
		

		Draw_event.androidDrawLine(canvas, point1.x, point1.y, point2.x, point2.y, color, true, 3f,
				isPicked);

		// 两端箭头
		float angle = (float) GsMapModuleUtil.CAL_fwj(y1, x1, y2, x2);
		float myangle1 = (float) (angle - Math.PI / 6);
		float myangle2 = (float) (angle + Math.PI * 5 / 6);
		float myangle3 = (float) (angle - Math.PI * 5 / 6);
		float length = (float) (15 *GsLibDraw.getScaleK());
		Cpoint mycpoint1 = new Cpoint();
		Cpoint mycpoint2 = new Cpoint();
		Cpoint mycpoint3 = new Cpoint();
		Cpoint mycpoint4 = new Cpoint();
		// myangle1 was computed before this update, so the two start arms stay symmetric about the
		// original angle.
		angle = (float) (angle + Math.PI / 6);
		mycpoint1.x = x1 + length * Math.sin(angle);
		mycpoint1.y = y1 + length * Math.cos(angle);
		mycpoint2.x = x1 + length * Math.sin(myangle1);
		mycpoint2.y = y1 + length * Math.cos(myangle1);
		mycpoint3.x = x2 + length * Math.sin(myangle2);
		mycpoint3.y = y2 + length * Math.cos(myangle2);
		mycpoint4.x = x2 + length * Math.sin(myangle3);
		mycpoint4.y = y2 + length * Math.cos(myangle3);

		GcGePoint3d point3 = Drawfun.GeoToScreen(mycpoint1.x, mycpoint1.y);
		GcGePoint3d point4 = Drawfun.GeoToScreen(mycpoint2.x, mycpoint2.y);
		GcGePoint3d point5 = Drawfun.GeoToScreen(mycpoint3.x, mycpoint3.y);
		GcGePoint3d point6 = Drawfun.GeoToScreen(mycpoint4.x, mycpoint4.y);

		Draw_event.androidDrawLine(canvas, point1.x, point1.y, point3.x, point3.y, color, true, 3f,
				isPicked);
		Draw_event.androidDrawLine(canvas, point1.x, point1.y, point4.x, point4.y, color, true, 3f,
				isPicked);
		Draw_event.androidDrawLine(canvas, point2.x, point2.y, point5.x, point5.y, color, true, 3f,
				isPicked);
		Draw_event.androidDrawLine(canvas, point2.x, point2.y, point6.x, point6.y, color, true, 3f,
				isPicked);
		// ==========先画第二部分================
			
			GcGePoint3d point00 = Drawfun.GeoToScreen(x1, y1);
			GcGePoint3d point22 =Drawfun.GeoToScreen(x2, y2);
			

			// Converts the direction to degrees and to the text rotation 90° − direction, then
			// lifts a negative result by one turn. For example, a direction of 120° gives −30°,
			// then 330°.
			float angle2 = -((float) (180.0f * (float) GsMapModuleUtil.CAL_fwj(y1, x1, y2, x2) / Math.PI) - 90);

			if (angle2 < 0) {// 判断一下角度不为负
				angle2 += 360;
			}

			// Screen length of the segment, used below to fit the label.
			double len = Math.sqrt(Math.pow(point00.x - point22.x, 2) + Math.pow(point00.y - point22.y, 2));
			String distanceStr=Datatype.myFormatter(2, distance);
			double wstring = GsLibDraw.getBaseDrawScale()*30;
			float wValue = (float) wstring;
			Draw_event.androidSetTextPaint(1, false, wValue);
			int[] lenght=Draw_event.getTextBounds(distanceStr, wValue);
			textWidth=lenght[0];
			textHeight=lenght[1];
			double wmove=1;
			// Shrinks the font when the label is wider than 60% of the line. With len 100 and
			// textWidth 80, wmove becomes 1.25 and the font scales by 1.25 × 0.6 = 0.75, bringing
			// the width to about 60. wmove also scales the perpendicular offset below.
			if(textWidth>len*0.6) {
				// 文字比线长的0.6倍还长时缩小字体
				wmove=len/textWidth;
				wstring=wstring*len/textWidth;
				wstring=wstring*0.6;
				wValue = (float) wstring;
				Draw_event.androidSetTextPaint(5, false, wValue);
				lenght=Draw_event.getTextBounds(distanceStr, wValue);
				textWidth=lenght[0];
				textHeight=lenght[1];
			}
			// W_temp picks which side of the line the label sits on. For rotations strictly
			// between 90° and 270° the side is flipped, matching the 180° turn applied to the text
			// below.
			double W_temp=-1.0f;
			if (angle2 > 90 && angle2 < 270)// 计算单位，在文字上边还是下边，左边还是右边
			{
				W_temp = 1.0f;
			}

			double V_e = GsMapModuleUtil.CAL_fwj(y1, x1, y2, x2);
		
			
		
		
			Cpoint prRightTop = new Cpoint();
			// The first endpoint is pushed perpendicular to the line by 10 × wmove × base draw
			// scale × getScaleK map units, then projected to the screen.
			prRightTop.x = (x1) + (10.0) * wmove * GsLibDraw.getBaseDrawScale()*GsLibDraw.getScaleK() *  Math.sin(V_e + W_temp
					* Math.PI / 2.0f);
			prRightTop.y = (y1) + (10.0) * wmove * GsLibDraw.getBaseDrawScale()*GsLibDraw.getScaleK() *  Math.cos(V_e + W_temp
					* Math.PI / 2.0f);
			GcGePoint3d prRightTop2=Drawfun.GeoToScreen(prRightTop.x, prRightTop.y);
		
			// Places the text start along the line at len/2 − textWidth/2 from the first endpoint,
			// plus the perpendicular offset, so the label is centred. For example, len 200 and
			// textWidth 60 start it 70 pixels in.
			float x_screen=(float) (((float) (point00.x + point22.x) / 2.0f-point00.x)*((len/2-textWidth/2)/(len/2))+prRightTop2.x);
			float y_screen=(float) (((float) (point00.y + point22.y) / 2.0f-point00.y)*((len/2-textWidth/2)/(len/2))+prRightTop2.y);
			if (angle2 > 90 && angle2 < 270)// 保证文字永远向上
			{
				// Turned text runs the other way, so its start moves to len/2 + textWidth/2 (130
				// pixels in the same example). This keeps the label centred and upright.
				angle2 = angle2 + 180;
				x_screen=(float) (((float) (point00.x + point22.x) / 2.0f-point00.x)*((len/2+textWidth/2)/(len/2))+prRightTop2.x);
				y_screen=(float) (((float) (point00.y + point22.y) / 2.0f-point00.y)*((len/2+textWidth/2)/(len/2))+prRightTop2.y);
			}
			
		
			{
			
			// Both labels are skipped for lines of 5 screen pixels or less.
			if (len > 5) {
			
				
				if(distance!=0) {
			
					Draw_event.androidDrawText(canvas,x_screen, y_screen, textWidth, distanceStr, angle2);// 标注的距离
				}
				
				// =========三角函数显示，对边===============
				V_e = V_e - W_temp * Math.PI / 2.0f;
				GcGePoint3d prRightTop1 = Drawfun.screenToLocation(x_screen, y_screen);
				GcGePoint3d point7 = new GcGePoint3d();
				point7.x = (prRightTop1.x) + (wstring*1.5f)*GsLibDraw.getScaleK() *  Math.sin(V_e);
				point7.y = (prRightTop1.y) + (wstring*1.5f)*GsLibDraw.getScaleK() *  Math.cos(V_e);
				
				GcGePoint3d point8=Drawfun.GeoToScreen(point7.x, point7.y);						
				Draw_event.androidSetTextPaint(3, false, wValue);
				
				String sDatatype;
				// The second label is the distance computed from the endpoints. It goes through
				// the Web Mercator to Gaussian routine when useWebMercator is set, and is
				// otherwise the plain planar Euclidean distance.
				if (CooCalculate.useWebMercator) {
					sDatatype = Datatype.myFormatter(2,CooCalculate.getWebMercator2Gaussian_Distance(x1, y1, x2, y2)); // 公式计算的距离
				} else
					sDatatype = Datatype.myFormatter(2,Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)));
				
				Draw_event.androidDrawText(canvas,(float)point8.x, (float)point8.y, textWidth, sDatatype, angle2);// 计算出的距离
			}

		}
}
	@Override
	public void move(double dx, double dy) {
		// super.move runs first. The endpoints are then shifted and the box rebuilt, so draw's
		// visibility test sees the new position.
		super.move(dx, dy);

		x1 += dx;
		y1 += dy;
		x2 += dx;
		y2 += dy;

		calculateBox();

	}

	/**
	 * Works in screen coordinates: (ptX, ptY) is one corner of the pick window, and the endpoints
	 * are projected before any comparison.
	 */
	@Override
	public boolean pick(float ptX, float ptY, float width, float height, boolean bWhole) {
		// ===========height,width,直接范围内的像素点=============
		Cpoint mpLD = new Cpoint(ptX, ptY);// 左下 四个角点
		Cpoint mpRD = new Cpoint(ptX + width, ptY);// 右下
		Cpoint mpRU = new Cpoint(ptX + width, ptY + height);// 右上
		Cpoint mpLU = new Cpoint(ptX, ptY + height);// 左上
		Cpoint point1 = new Cpoint();// 中间变量 对象里面有xy 两个属性
		Cpoint point2 = new Cpoint();
		GcGePoint3d point = Drawfun.GeoToScreen(x1, y1);
		point1.x = point.x;
		point1.y = point.y;
		point = Drawfun.GeoToScreen(x2, y2);
		point2.x = point.x;
		point2.y = point.y;

		float maxX = (float) Math.max(point1.x, point2.x);// 最大x坐标 最大y坐标 最小x 最小y 用于和框选范围对比用
		float maxY = (float) Math.max(point1.y, point2.y);
		float minX = (float) Math.min(point1.x, point2.x);
		float minY = (float) Math.min(point1.y, point2.y);

		// A window under 3 base-scale pixels on both sides counts as a click and is tested with
		// pointToPick against the segment. A miss falls through to the window tests.
		if (width < 3 *GsLibDraw.getBaseDrawScale() && height < 3*GsLibDraw.getBaseDrawScale())
		{
			// width等于或小于几个屏幕像素时，单击判断点是否在线上
			if (GsFunction.pointToPick(ptX, ptY, point1.x, point1.y, point2.x, point2.y))
				return true;
		}

		// With bWhole set, the line is picked if it lies strictly inside the window or crosses any
		// of its four edges. It is rejected only when all four intersection tests return 0.
		if (bWhole) {
			boolean isWindowPick = false;// 窗选时的点排除法
			if ((maxX < mpRD.x) && (minX > mpLD.x) && (maxY < mpLU.y) && (minY > mpLD.y)) {
				isWindowPick = true;
				// 线的最大范围都在框选范围内，说明选中
			}
			if (isWindowPick)
				return isWindowPick;
			// ========框选时判断是否线和线相交==============
			if (GsFunction.lineLineIntersect(point1, point2, mpLD, mpRD, true) == 0
					&& GsFunction.lineLineIntersect(point1, point2, mpRD, mpRU, true) == 0
					&& GsFunction.lineLineIntersect(point1, point2, mpRU, mpLU, true) == 0
					&& GsFunction.lineLineIntersect(point1, point2, mpLU, mpLD, true) == 0)
				return isWindowPick;
		} else {
			// 最大范围都在框选内才是 保证判断效率
			if (maxX < mpRD.x && minX > mpLD.x && maxY < mpLU.y && minY > mpLD.y)
				return true;
			// Without bWhole, a line that is not wholly inside the window is rejected.
			return false;
		}

		// Reached only when bWhole is set and the segment crosses at least one window edge.
		return true;
	}

}
