/*
 * Single-line text entity anchored at map point (x, y), with a height in map units that draw turns
 * into a screen size using the map scale. calculateBox gives a rough map-space bound that draw
 * uses to skip off-screen text, and move shifts the anchor and rebuilds that bound. pick rebuilds
 * the on-screen text rectangle to test clicks and window selections. draw and pick size the text
 * the same way, so a change to one should be mirrored in the other.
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

public class GcDbText extends GcDbEntity implements Serializable{

	/**
	 * Anchor and second alignment point; only x and y are read by this class.
	 */
	public double x,y,z,x2,y2,z2;// 起始点 第2对齐点
	public double height = 2.0;// 文字高度
	public double rotangle; // 旋转角
	public String text = "";// 文字内容
	public double scale = 1.0f; // 因子
	public double inclinangle = 0;// 文字倾斜角
	public String style = "STANDARD";// 字体风格
	public int createmark = 0;
	public int Halignment = 0, Valignment = 0; // 文字水平、竖直方式
	public boolean isBlockAttribute = false;
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
    
	public GcDbText(long Id) {
		super(Id);
	}

	public native static double[] nalignmentPoint(long ID);

	public native static boolean nsetAlignmentPoint(long ID, double[] d);

	public native static double[] nposition(long ID);

	public native static boolean nsetPosition(long ID, double[] d);

	public native static String ntextString(long ID);

	public native static boolean nsetTextString(long ID, String s);

	public native static double nheight(long ID);

	public native static boolean nsetHeight(long ID, double d);

	public native static double nrotation(long ID);

	public native static boolean nsetRotation(long ID, double d);

	@Override
	public void setData(){
	}
	@Override
	public CBox calculateBox() {
		CBox cBox = new CBox();
		cBox.setMin_X(x);
		cBox.setMin_Y(y);
		// Rough bound that assumes each character is as wide as the text height. For example,
		// height 2 and text "abc" give a box 6 wide and 2 high from (x, y).
		cBox.setMax_X(x+(height*text.length()));
		cBox.setMax_Y(y+height);
		this.setBox(cBox);
		return cBox;
	}

	@Override
	public void draw(int canvas) {
		inscreen=true;
		if(this.getBox()==null){
			calculateBox();
		}
		//=========判断是否需要画出来=======
		if (!MapDataField.isInScreen(this.getBox())) {
			inscreen = false;
			return;
		}
		boolean isPicked = MapDataField.isPicked(m_lId);// ==========选中情况==========
		GcGePoint3d point3d = Drawfun.GeoToScreen(x, y);

		// 比例尺系数最多按1000计算
		double wstring=height/(GsLibDraw.getScaleK()<1000?GsLibDraw.getScaleK():1000);
		float wValue = (float) wstring;// 字体高度
		int textWidth, textHeight;//文字尺寸
		Draw_event.androidSetTextPaint(color, false, wValue);// 文字颜色
		int len[] = Draw_event.getTextBounds(text, wValue);
		
		textWidth = len[0];
		textHeight = len[1];

		// Picked text gets one square at the anchor and one at the text centre, which is half a
		// text width to the right and half a text height up on screen.
		if (isPicked) {
			float wChange =GsLibDraw.getBaseDrawScale()*5;
			Draw_event.androidDrawRect(canvas, (float)point3d.x-wChange, (float)point3d.y -wChange,
					(float)point3d.x + wChange, (float)point3d.y +wChange, MapSetUtil.getPinchPointColor(), false, 1, false);// 结点颜色，不填充
			float xx=(float)point3d.x + textWidth/2;
			float yy=(float)point3d.y - textHeight/2;
			Draw_event.androidDrawRect(canvas, xx-wChange, yy-wChange,
					xx + wChange, yy +wChange, MapSetUtil.getPinchPointColor(), false, 1, false);// 结点颜色，不填充
		}
		
		// Sizes of 4 or less draw a dot of radius 2 instead of text. For example, height 2 at
		// getScaleK 1 gives 2, so only a dot appears.
		if (wstring > 4) {
			Draw_event.androidDrawText(canvas, (float) point3d.x, (float) point3d.y, textWidth, text, (float)rotangle);
		} else
			// 文字太小时只画一个点
			Draw_event.androidDrawCircle(canvas, (float) point3d.x, (float) point3d.y, 2, color, true,
					MapDataField.SetLineWidth(0),isPicked);

	}

	@Override
	public void move(double dx, double dy) {
		super.move(dx, dy);

		x += dx;
		y += dy;
		calculateBox();

	}

	@Override
	public boolean pick(float ptX, float ptY, float width, float height, boolean bWhole) {
		Cpoint mpLD = new Cpoint(ptX, ptY);// 左下 四个角点
		Cpoint mpRD = new Cpoint(ptX + width, ptY);// 右下
		Cpoint mpRU = new Cpoint(ptX + width, ptY + height);// 右上
		Cpoint mpLU = new Cpoint(ptX, ptY + height);// 左上
		
		GcGePoint3d point = Drawfun.GeoToScreen(x, y);
		// Here height is the pick window's height, so the text height is read as this.height; the
		// size computed matches the one in draw.
		double wstring=this.height/(GsLibDraw.getScaleK()<1000?GsLibDraw.getScaleK():1000);
		float wValue = (float) wstring;// 字体高度
		int textWidth, textHeight;//文字尺寸
		Draw_event.androidSetTextPaint(color, false, wValue);// 文字颜色
		int len[] = Draw_event.getTextBounds(text, wValue);
		
		textWidth = len[0];
		textHeight = len[1];

		// Reused as a border inset of 5% of the text height over getScaleK, without draw's cap of
		// 1000.
		wstring = this.height * 0.05/ (GsLibDraw.getScaleK());// 5%边框
 		Cpoint m_pAlign0=new Cpoint();
 		Cpoint m_pAlign1=new Cpoint();
 		Cpoint m_pAlign2=new Cpoint();
 		Cpoint m_pAlign3=new Cpoint();
		// Screen rectangle: align0 is the inset anchor and align1 lies textWidth to its right.
		// align2 and align3 lie textHeight above, at smaller screen y. rotangle does not enter the
		// rectangle.
		m_pAlign0.x=point.x+wstring;
 		m_pAlign0.y=point.y+wstring;
 		m_pAlign1.x=m_pAlign0.x+textWidth;
 		m_pAlign1.y=m_pAlign0.y;
 		m_pAlign2.x=m_pAlign1.x;
 		m_pAlign2.y=m_pAlign0.y-textHeight;
 		m_pAlign3.x=m_pAlign0.x;
 		m_pAlign3.y=m_pAlign2.y;
 		float maxX=(float) m_pAlign1.x;
 		float maxY=(float) m_pAlign0.y;
 		float minX=(float) m_pAlign0.x;
 		float minY=(float) m_pAlign2.y;
 		 
 		// A click hits if it falls within this tolerance of the text rectangle.
 		float margin = 5f*GsLibDraw.getBaseDrawScale();// 单击时的容差
 		
		if (width < 3 * GsLibDraw.getBaseDrawScale() && height < 3 * GsLibDraw.getBaseDrawScale()) {
 
			if ((ptX < maxX +margin) 
					&& (ptX >minX-margin) 
					&&(ptY < maxY+margin) 
					&& (ptY > minY-margin)) 
				return true;
 
		}
		
		 
		// With bWhole set, the text is picked if its rectangle lies inside the window, or
		// otherwise if either diagonal of the rectangle crosses a window edge.
		if (bWhole) {
			boolean isWindowPick = false;
			if ((maxX < mpRD.x) && (minX > mpLD.x) && (maxY < mpLU.y) && (minY > mpLD.y))
				isWindowPick = true;
			if (isWindowPick)
				return isWindowPick;
 	
			// 文字框两条对角线与框选范围是否相交
			if(GsFunction.lineLineIntersect(m_pAlign0,m_pAlign2, mpLD, mpRD, true)!=0)
				return true;
			if(GsFunction.lineLineIntersect(m_pAlign0,m_pAlign2, mpRD, mpRU, true)!=0)
				return true;
			if(GsFunction.lineLineIntersect(m_pAlign0,m_pAlign2, mpRU, mpLU, true)!=0)
				return true;
			if(GsFunction.lineLineIntersect(m_pAlign0,m_pAlign2, mpLU, mpLD, true)!=0)
				return true;
			
			
			if(GsFunction.lineLineIntersect(m_pAlign1,m_pAlign3, mpLD, mpRD, true)!=0)
				return true;
			if(GsFunction.lineLineIntersect(m_pAlign1,m_pAlign3, mpRD, mpRU, true)!=0)
				return true;
			if(GsFunction.lineLineIntersect(m_pAlign1,m_pAlign3, mpRU, mpLU, true)!=0)
				return true;
			if(GsFunction.lineLineIntersect(m_pAlign1,m_pAlign3, mpLU, mpLD, true)!=0)
				return true;

			
			
	
		} else {
			// 最大范围都在框选内才是 保证判断效率
			if ((maxX < mpRD.x) && (minX > mpLD.x) && (maxY < mpLU.y) && (minY > mpLD.y))
				return true;
		}

		// Without bWhole, only a rectangle strictly inside the window is picked.
		return false;
	}

	
}
