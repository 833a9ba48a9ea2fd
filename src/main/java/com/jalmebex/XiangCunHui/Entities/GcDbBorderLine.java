/*
 * Represents a boundary held as a list of map-coordinate vertices, open or closed, and measures,
 * draws and hit-tests it on the map. draw projects the vertices to screen pixels, thinning dense
 * outlines, then adds the label, an area caption from calcArea and, when enabled, a length caption
 * on each edge plus camera markers. Hit testing works in screen pixels: pick and pickEdge test
 * taps and selection rectangles, and catchPoint snaps to vertices, midpoints, feet and nearest
 * points. draw sets inscreen, which catchPoint reads first, and the box cached by calculateBox is
 * shared by draw, pick and catchPoint. Text fields pass through static native methods keyed by
 * m_lId, while per-vertex photo data lives on the points themselves.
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

public class GcDbBorderLine extends GcDbEntity implements Serializable {
	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
	/**
	 * 边界类
	 */

    /**
     * 线的类型名称（不起作用）
     */
	public String linetype="";
    public boolean closed=true; // 当前多段线是否封闭
    /**
     * Stroke width in map terms; draw passes it through MapDataField.SetLineWidth before stroking.
     */
    public double width;
    public String ownerID="";  // 拥有者ID
    /**
     * Cached result of calcArea; drawArea treats 0 as not yet computed and recalculates.
     */
    public double area=0.0; // 面积
    /**
     * 点列表
     */
    public ArrayList<GcGePoint3d> pointList=new ArrayList<GcGePoint3d>();

    /**
     *  初始化边界对象
     * @param DbEntityPointer   3D几何对象在C层内存的指针
     */
    public GcDbBorderLine(long DbEntityPointer) {
    	super (DbEntityPointer);
     
    }
    
    /**
     * Shoelace formula written as sum of y_i*(x_(i-1) - x_(i+1)) over all vertices, always
     * treating the list as closed whatever closed says. Example, square (0,0),(1,0),(1,1),(0,1):
     * the terms are 0, 0, 1*(1-0)=1 and 1*(0-1)... giving 0+0+1+1=2 after indices wrap, so area =
     * |2|/2 = 1. Fewer than three vertices give 0.
     */
    public double  calcArea(){
    	if(pointList.size()<3){
    		area=0;
    		return area;
    	}
    	
    	// Web Mercator coordinates are first converted to Gaussian coordinates around one central
    	// meridian taken from the first vertex, so the whole polygon is measured in a single
    	// projection zone; index 1 of each result plays the y role and index 0 the x role.
    	if(CooCalculate.useWebMercator){
    		GcGePoint3d point1=pointList.get(0);
    		GcGePoint3d point2=pointList.get(1);
    		GcGePoint3d point_end=pointList.get(pointList.size()-1);
    		double centralMeridian=Draw_event.androidCalculateCentralMeridian(point1.x, point1.y);
    		double []gauss1=Draw_event.androidWebMercator2Gaussian(centralMeridian, point1.x, point1.y);
    		double []gauss2=Draw_event.androidWebMercator2Gaussian(centralMeridian, point2.x, point2.y);
    		double []gaussEnd=Draw_event.androidWebMercator2Gaussian(centralMeridian, point_end.x, point_end.y);
    		
    		// Term for vertex 0, whose neighbours are the last vertex and vertex 1; the loop below
    		// covers the rest.
    		double sum=(gauss1[1]*(gaussEnd[0]-gauss2[0]));
    		for (int i=1;i<=pointList.size()-1;i++){
    			GcGePoint3d p1=pointList.get(i);
    			GcGePoint3d p2=pointList.get(i-1);
    			// The modulo wraps the last vertex's next neighbour back to vertex 0.
    			GcGePoint3d p3=pointList.get((i+1)%pointList.size());
    			double []gaussCur=Draw_event.androidWebMercator2Gaussian(centralMeridian, p1.x, p1.y);
    			double []gaussPrev=Draw_event.androidWebMercator2Gaussian(centralMeridian, p2.x, p2.y);
    			double []gaussNext=Draw_event.androidWebMercator2Gaussian(centralMeridian, p3.x, p3.y);
    			sum+=(gaussCur[1]*(gaussPrev[0]-gaussNext[0]));
    		}
    		area=Math.abs(sum/2.0);
    	}else{
    		GcGePoint3d point1=pointList.get(0);
    		GcGePoint3d point2=pointList.get(1);
    		GcGePoint3d point_end=pointList.get(pointList.size()-1);
    		double sum=(point1.y*(point_end.x-point2.x));
    		for (int i=1;i<=pointList.size()-1;i++){
    			GcGePoint3d p1=pointList.get(i);
    			GcGePoint3d p2=pointList.get(i-1);
    			GcGePoint3d p3=pointList.get((i+1)%pointList.size());
    			sum+=(p1.y*(p2.x-p3.x));
    		}
    		area=Math.abs(sum/2.0);
    	}
    	
    	return area;
    }
    
    /**
     * Draws the area caption at the box centre, only for closed boundaries. hasDrawText is true
     * when a label was already drawn there, and the caption is then lifted by its own height so
     * the two do not overlap.
     */
    private void drawArea(int canvasPointer,boolean hasDrawText){
    	if(closed){
    		if(area==0){
        		calcArea();
    		}
    		String areaStr=Datatype.myFormatter(2, area)+"㎡";
    		if(MapDataField.getShowAreaUnit()==MapDataField.AreaUnit.平方米)
    		{
    			areaStr=Datatype.myFormatter(2, area)+"㎡";
    		}else if(MapDataField.getShowAreaUnit()==MapDataField.AreaUnit.亩){
    			// Converts square metres to mu by dividing by the square metres in one mu.
    			double mu=area/666.66666666667;
    			areaStr=Datatype.myFormatter(2, mu)+"亩";
    		}
    		
    		// Half the box width in map units divided by the scale factor, used as the width
    		// available for the text on screen.
    		double boxWid=(this.getBox().getMax_X()-this.getBox().getMin_X())/2/GsLibDraw.getScaleK();
    		float textSize=40*GsLibDraw.getBaseDrawScale();
    		Draw_event.androidSetTextPaint(1, false, textSize);
    		int[] wid_hei = Draw_event.getTextBounds(areaStr, textSize);
    		int wid=wid_hei[0],hei=wid_hei[1];
    		// When the caption is wider than 0.6 of that space, the size is scaled by boxWid/wid.
    		// Example: boxWid 200, wid 300 gives factor 0.667, so the text shrinks to about 200
    		// wide. The bounds are measured again after the paint is reset.
    		if(wid>0.6*boxWid){
    			textSize=(float) (textSize*boxWid/wid);// 重新计算大小
    			Draw_event.androidSetTextPaint(1, false, textSize);
        		wid_hei = Draw_event.getTextBounds(areaStr, textSize);
        		wid=wid_hei[0];
        		hei=wid_hei[1];
    		}
    		
    		GcGePoint3d midPoint=Drawfun.GeoToScreen((getBox().getMax_X()+getBox().getMin_X())/2, (getBox().getMax_Y()+getBox().getMin_Y())/2);
    		Draw_event.androidDrawText(canvasPointer,
    				(float)midPoint.x-wid/2,(float) midPoint.y-(hasDrawText?hei:0), 0, areaStr, 0);
    	}
    }

    @Override
    public CBox calculateBox() {
        CBox box = new CBox();
        if (pointList.size() != 0) {
            box.setMin_X(pointList.get(0).x);
            box.setMin_Y(pointList.get(0).y);
            box.setMax_X(pointList.get(0).x);
            box.setMax_Y(pointList.get(0).y);
        }
        for (int i = 0; i < pointList.size(); i++) {
            box.setMin_X(Math.min(box.getMin_X(), pointList.get(i).x));
            box.setMin_Y(Math.min(box.getMin_Y(), pointList.get(i).y));
            box.setMax_X(Math.max(box.getMax_X(), pointList.get(i).x));
            box.setMax_Y(Math.max(box.getMax_Y(), pointList.get(i).y));
        }
        setBox(box);
        return box;
    }
    
    @Override
    public boolean catchPoint(float xPos, float yPos, CatchPoint catchPoint, float delt, int type) {
        // inscreen is set by the last draw call, so an entity skipped as off-screen cannot be
        // snapped to.
        if (!inscreen)
            return false;

        // Rejects early when the touch lies outside the screen box grown by delt on every side.
        CBox box = MapDataField.GeoBox_screenBox(getBox());
        if ((box.getMax_X() + delt < xPos) || (box.getMax_Y() + delt < yPos) || (box.getMin_Y() - delt > yPos)
                || (box.getMin_X() - delt > xPos))
            return false;
        if(type==0)
        {
	        // For each vertex in list order, tests the end point, then the midpoint of the edge to
	        // the next vertex, then the foot of the perpendicular from CatchPoint.catchFootPoint() onto
	        // that edge. The first hit wins, not the nearest.
	        for (int i=0;i<=pointList.size()-1;i++)
	        {
	            GcGePoint3d ptscreen=Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
	            // Distance is the larger of the x and y offsets, so the tolerance region is a
	            // square of half-side delt rather than a circle.
	            double screenDist=Math.max(Math.abs(ptscreen.x-xPos),Math.abs(ptscreen.y-yPos));
	            if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.EndPoint.getValue()) && screenDist<delt)
	            {
	                catchPoint.x=pointList.get(i).x;
	                catchPoint.y=pointList.get(i).y;
	                catchPoint.type=CatchPoint.catchTypes.端点;

	                return true;
	            }
	            // 处理自动捕捉的中点
	            int i1=0;
	        	
	            // i1 is the next vertex; the last vertex only has an edge back to vertex 0 when
	            // closed, otherwise the search ends here with no snap.
	            if(i!=pointList.size()-1)
	            	i1=i+1;
	            else if(i==pointList.size()-1&&closed)
	            	i1=0;
	            else
	            	return false;
	            
	        	// 处理自动捕捉中点
	        	if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.MidPoint.getValue())){ // 判断当前捕捉类型是否有中点被选中
	        		double middleX=(pointList.get(i).x+pointList.get(i1).x)/2;
	        		double middleY=(pointList.get(i).y+pointList.get(i1).y)/2;
	        		
	        		GcGePoint3d ptscreen2=Drawfun.GeoToScreen(middleX, middleY);
	        		
	        		if(Math.max(Math.abs(ptscreen2.x-xPos),Math.abs(ptscreen2.y-yPos))<delt){
	        			catchPoint.x=middleX;
	        			catchPoint.y=middleY;
	        			catchPoint.type=CatchPoint.catchTypes.中点;
	        			return true;
	        		}
	        	}
	        	
	        	// 处理自动捕捉垂足
	        	if(GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.FootPoint.getValue())&&CatchPoint.catchFootPoint()!=null){ // 判断当前捕捉类型是否有垂足被选中
	        		// 判断刚才点到的点在哪条边上 ， 并创建一个垂足点，将其显示出来
	        		Cpoint footPoint=new Cpoint();
	        		// pointToSegDist fills footPoint with the foot on this edge; the snap is taken
	        		// only when it reports success and the foot lies within delt on screen.
	        		if(Drawfun.pointToSegDist(CatchPoint.catchFootPoint().x, CatchPoint.catchFootPoint().y, pointList.get(i).x, pointList.get(i).y,pointList.get(i1).x, pointList.get(i1).y, footPoint)){
	        			// 屏幕像素显示和真实的比例尺距离判断
	        			GcGePoint3d screenPoint=Drawfun.GeoToScreen(footPoint.x, footPoint.y);
	        			if(Math.max(Math.abs(screenPoint.x-xPos),Math.abs(screenPoint.y-yPos))<delt){
		        			catchPoint.type=CatchPoint.catchTypes.垂足;
		        			catchPoint.x=footPoint.x;
		        			catchPoint.y=footPoint.y;
		        			return true;
	        			}
	        		}
	        	}
	        }
        }else if(type==1){// 自动捕捉范围点（这里是一个面的范围框）

        }else if(type==2){
        	if(!GsLibDraw.isCatchPointEnable(GsLibDraw.catchTypes.NearestPoint.getValue())) // 判断当前捕捉类型是否有最近点被选中
        		return false;
    		// The touch is converted to map coordinates so the projection onto each edge is done
    		// in the same units as the vertices.
    		GcGePoint3d ptLocation=Drawfun.screenToLocation(xPos, yPos);
    		for(int i=0;i<=pointList.size()-1;i++){
    			int i1=(i+1)%pointList.size();
    			// For an open boundary the edge from the last vertex back to vertex 0 is skipped.
    			if(!closed&&i1==0)
    				break;
    			// 垂点至直线获取最近点
    			Cpoint tempPoint=new Cpoint();
    			boolean hasGet=Drawfun.pointToSegDist(ptLocation.x, ptLocation.y, pointList.get(i).x, pointList.get(i).y,pointList.get(i1).x,pointList.get(i1).y, tempPoint);
    			if(hasGet){
    				GcGePoint3d ptscreen=Drawfun.GeoToScreen(tempPoint.x, tempPoint.y);
    				if(Math.max(Math.abs(ptscreen.x-xPos),Math.abs(ptscreen.y-yPos))<delt){
    					catchPoint.type=CatchPoint.catchTypes.最近点;
    					catchPoint.x=tempPoint.x;
    					catchPoint.y=tempPoint.y;
    					return true;
    				}
    			}
    		}    
        }

        return false;
    }

    public String getInfor(int inforIndex) {
        // Reads a text field of the native object by index through its handle.
        return ngetInfor( m_lId,inforIndex);
    }

    @Override
    public void draw(int canvasPointer) {
        // Reset before the visibility test so catchPoint sees whether this frame drew the entity.
        inscreen=true;
        if(getBox()==null)

            calculateBox();

        if (!MapDataField.isInScreen(getBox()))
        {
            inscreen = false;
            return;
        }
        if (pointList.size() == 0)
            return;

        boolean isPicked = MapDataField.isPicked(m_lId);

        CBox box = MapDataField.GeoBox_screenBox(getBox());

        double screNum = 0;
        // Screen size of the entity in pixels, the larger of its box width and height.
        screNum = Math.max(box.getMax_X() - box.getMin_X(), box.getMax_Y() - box.getMin_Y());

        // Below 3 pixels the outline would be unreadable, so only a small circle at the box's max
        // corner is drawn, with a square highlight around it when picked.
        if (screNum < 3) // 屏幕范围过小时只画一个点
        {

            if (isPicked)
            {
                float dist = 5 * GsLibDraw.getBaseDrawScale();
                Draw_event.androidDrawRect(canvasPointer,
                        (float) (box.getMax_X() - dist), (float) (box.getMax_Y() - dist),
                        (float) (box.getMax_X() + dist), (float) (box.getMax_Y() + dist),
                        MapSetUtil.getPinchPointColor(), false, 1, false);
            }

            Draw_event.androidDrawCircle(canvasPointer, box.getMax_X(),
                    box.getMax_Y(), 2, color, false, MapDataField.SetLineWidth(0),false);
            return;

        }

        int dhvalue = 1 ;
        int dh = 1;

		// Dense outlines are thinned: because the else binds to the inner if, this means dh =
		// 100/screNum when screNum < 100, else 1. Example: screNum 25 gives dh 4, so every fourth
		// vertex is used. screNum is at least 3 here, so the zero branch is not reached.
		if (pointList.size() > 20)
		{
			if (screNum < 100)if (screNum == 0)dh = 1;
            else
				dh = (int) (100.0 / screNum);
            else
				dh = 1;
            // When the step would skip past every vertex after the first, nothing is drawn at all.
            if (dh > pointList.size() - 1)
                return;
            dhvalue = dh;

		}
		if (isPicked) {
			PointDrawer.drawNodes(canvasPointer, closed,
					pointList, dh);
		}

        Draw_event.androidSetPaint(color, true, isPicked);
        Draw_event.androidSetStrokeWidth(MapDataField.SetLineWidth(width));

        // Screen points taken every dhvalue vertices; for a closed boundary the first vertex is
        // appended again to close the path.
        ArrayList<GcGePoint3d> tempPointList=new ArrayList<GcGePoint3d>();
        for (int i=0;i<=pointList.size()-1;i+=dhvalue) {
            tempPointList.add(Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y));
        }
		if(closed)
			tempPointList.add(Drawfun.GeoToScreen(pointList.get(0).x, pointList.get(0).y));
		
        // Packs the points as interleaved x,y floats for the native path call.
        float []pts=new float[tempPointList.size()*2];
        for(int i=0;i<tempPointList.size();i++){
        	pts[2*i]=(float)tempPointList.get(i).x;
        	pts[2*i+1]=(float)tempPointList.get(i).y;
        }
        Draw_event.androidDrawPath(canvasPointer, pts,color,true,5,isPicked,true);

        // Central meridian used below for edge lengths, taken from the first vertex as calcArea
        // does.
        double centralMeridian=0.0;
        if(CooCalculate.useWebMercator&&pointList.size()!=0){
        	centralMeridian=Draw_event.androidCalculateCentralMeridian(pointList.get(0).x, pointList.get(0).y);
        }
        double midX=(getBox().getMax_X()+getBox().getMin_X())/2;
		double midY=(getBox().getMax_Y()+getBox().getMin_Y())/2;
		boolean hasDrawId=false;
        if (drawLable(canvasPointer, isPicked, getLable1(),midX, midY, 0, -2, false)) {
			hasDrawId=true;
        }
        drawArea(canvasPointer, hasDrawId);

		// Edge captions: each edge is skipped when both ends lie off the same screen side or when
		// it is shorter than 30 base-scale pixels on screen.
		if (MapDataField.isShowPolygonSideDistance()) {
			for (int ii = 0; ii <= pointList.size() - 1; ii++) {
				if (ii != pointList.size() - 1 || closed) {
					GcGePoint3d ptscreen = Drawfun.GeoToScreen(pointList.get(ii).x, pointList.get(ii).y);
					GcGePoint3d ptscreen2 = Drawfun.GeoToScreen(pointList.get((ii + 1) % pointList.size()).x, pointList.get((ii + 1) % pointList.size()).y);

					if (ptscreen.x < 0 && ptscreen2.x < 0)
						continue;
					if (ptscreen.x > MapView.screenWidth && ptscreen2.x > MapView.screenWidth)
						continue;
					if (ptscreen.y < 0 && ptscreen2.y < 0)
						continue;
					if (ptscreen.y > MapView.screenHeight && ptscreen2.y > MapView.screenHeight)
						continue;

					// The CAL_fwj result in radians is converted to degrees and turned into a text
					// angle of 90 minus it, brought into [0,360). Example: 180 degrees gives -90,
					// then 270.
					float angle = (float) ((float) GsMapModuleUtil.CAL_fwj(pointList.get(ii).y, pointList.get(ii).x, pointList.get((ii + 1)%pointList.size()).y, pointList.get((ii + 1)%pointList.size()).x) * 180 / Math.PI);
					angle = (angle - 90);
					angle = -angle;
					if (angle < 0) {
						angle = 360 + angle;
					}

					double screenLength = Math.sqrt(Math.pow(ptscreen.x - ptscreen2.x, 2) + Math.pow(ptscreen.y - ptscreen2.y, 2));
					if (screenLength < 30 * GsLibDraw.getBaseDrawScale()) {
						continue;
					}
					double distance = 0;
					// Under Web Mercator the length is measured between Gaussian coordinates,
					// otherwise directly between map coordinates.
					if (CooCalculate.useWebMercator) {
						double temp[] = Draw_event.androidWebMercator2Gaussian(centralMeridian, pointList.get(ii).x,
								pointList.get(ii).y);
						double temp2[] = Draw_event.androidWebMercator2Gaussian(centralMeridian,
								pointList.get((ii + 1) % pointList.size()).x, pointList.get((ii + 1) % pointList.size()).y);
						distance = Math.sqrt(Math.pow(temp[0] - temp2[0], 2.0) + Math.pow(temp[1] - temp2[1], 2.0));
					} else {
						distance = Math.sqrt(Math.pow((pointList.get(ii).x - pointList.get((ii+1)%pointList.size()).x), 2)
								+ Math.pow((pointList.get(ii).y - pointList.get((ii+1)%pointList.size()).y), 2));
					}

					String measuredText = Datatype.myFormatter(2, distance);

					float textSize1 = 30 * GsLibDraw.getBaseDrawScale();
					Draw_event.androidSetTextPaint(1, false, textSize1);
					int[] wid_hei = Draw_event.getTextBounds(measuredText, textSize1);
					int wid = wid_hei[0], hei = wid_hei[1];
					double scale = 1.0;
					// Text wider than 0.6 of the screen edge is shrunk to that fraction. Example:
					// edge 100 px, text 80 px gives size factor 100/80*0.6 = 0.75 and scale 1.25.
					if (wid > screenLength * 0.6) {
						scale = screenLength / wid;
						textSize1 = (float) (textSize1 * screenLength / wid * 0.6);
						Draw_event.androidSetTextPaint(1, false, textSize1);
						wid_hei = Draw_event.getTextBounds(measuredText, textSize1);
						wid = wid_hei[0];
						hei = wid_hei[1];
					}

					// angleX picks which side of the edge the caption sits on; it flips together
					// with the 180 degree text rotation below so rotated text stays on a
					// consistent side.
					int angleX = -1;
					if (angle > 90 && angle < 270) {
						angleX = 1;
					}
					double lineAngle = GsMapModuleUtil.CAL_fwj(pointList.get(ii).y, pointList.get(ii).x, pointList.get((ii+1)%pointList.size()).y, pointList.get((ii+1)%pointList.size()).x);
					GcGePoint3d idPoint = new GcGePoint3d();
					// Anchor is pushed perpendicular to the edge from its start vertex by 10
					// base-scale pixels, converted to map units through getScaleK.
					idPoint.x = pointList.get(ii).x + 10 * scale * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK() * Math.sin(lineAngle + angleX * Math.PI / 2);
					idPoint.y = pointList.get(ii).y + 10 * scale * GsLibDraw.getBaseDrawScale() * GsLibDraw.getScaleK() * Math.cos(lineAngle + angleX * Math.PI / 2);
					idPoint = Drawfun.GeoToScreen(idPoint.x, idPoint.y);

					float drawX, drawY;
					float midX2 = (float) (ptscreen.x + ptscreen2.x) / 2;
					float midY2 = (float) (ptscreen.y +  ptscreen2.y) / 2;
					// The anchor then moves along the edge by a fraction of its half-vector,
					// placing the text start at screenLength/2 plus or minus wid/2 from the start
					// vertex so the text is centred on the edge midpoint; the plus case is paired
					// with the 180 degree rotation.
					if (angle > 90 && angle < 270) {
						drawX = (float) (idPoint.x + (midX2 - ptscreen.x) * (screenLength / 2 + wid / 2) / (screenLength / 2));
						drawY = (float) (idPoint.y + (midY2 - ptscreen.y) * (screenLength / 2 + wid / 2) / (screenLength / 2));
						angle = angle + 180;
					} else {
						drawX = (float) (idPoint.x + (midX2 - ptscreen.x) * (screenLength / 2 - wid / 2) / (screenLength / 2));
						drawY = (float) (idPoint.y + (midY2 - ptscreen.y) * (screenLength / 2 - wid / 2) / (screenLength / 2));
					}
					if (screenLength > 5) {
						Draw_event.androidDrawText(canvasPointer, drawX, drawY, wid, measuredText, angle);
						// A vertex with a non-blank name gets a camera marker a quarter of the
						// free edge length along the edge, sized one third of it.
						if (!pointList.get(ii).name.trim().equals("")) {
							double fwj= GsMapModuleUtil.CAL_fwj(pointList.get(ii).y, pointList.get(ii).x,pointList.get((ii+1)%pointList.size()).y, pointList.get((ii+1)%pointList.size()).x);
							GcGePoint3d idPoint1 = new GcGePoint3d();
							idPoint1.x = pointList.get(ii).x + GsLibDraw.getScaleK() * ((screenLength - wid) / 4) * Math.sin(fwj);
							idPoint1.y = pointList.get(ii).y + ((screenLength - wid) / 4) * GsLibDraw.getScaleK() * Math.cos(fwj);
							idPoint1 = Drawfun.GeoToScreen(idPoint1.x, idPoint1.y);
							Draw_event.androidDrawCamera(canvasPointer, (float) idPoint1.x, (float) idPoint1.y, (float) (screenLength - wid) / 3);
						}
					}
				}
			}
		}
    }

    public boolean setInfor(String value, int inforIndex) {
        // Null or empty values are replaced by a single space before going to the native setter.
        if(value==null||value.equals(""))
        {
            value=" ";
        }
        return nsetInfor( m_lId, value, inforIndex);
    }

    @Override
    public void move(double dx, double dy) {
        // Shifts the inherited state, then every vertex in place, and rebuilds the cached box;
        // area is kept as is.
        super.move(dx,dy);
        for (int i = 0; i < pointList.size(); i++) {
        	GcGePoint3d gcGePoint3d=pointList.get(i);
        	gcGePoint3d.x+=dx;
        	gcGePoint3d.y+=dy;
        }
        calculateBox();
    }
       
    /**
     * Tests each drawn edge against the screen point; the first hit is highlighted on the
     * temporary canvas and takePhotos receives this entity's id and the edge's start vertex index.
     */
    public boolean pickEdge(float xPos,float yPos) {
    	for (int i = 0; i <= pointList.size() - 1; i++) {
			if (i != pointList.size() - 1 || closed)
			{
				GcGePoint3d ptscreen = new GcGePoint3d();
				GcGePoint3d ptscreen2 = new GcGePoint3d();
				ptscreen = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
				ptscreen2 = Drawfun.GeoToScreen(pointList.get((i + 1) % pointList.size()).x, pointList.get((i + 1) % pointList.size()).y);
				if (GsFunction.pointToPick(xPos,yPos,ptscreen.x, ptscreen.y, ptscreen2.x, ptscreen2.y))
				{
					Draw_event.androidDrawLine(Draw_event.CANVAS_Temp, ptscreen.x, ptscreen.y, ptscreen2.x, ptscreen2.y, 5, false, 8,false);
					Draw_event.takePhotos(m_lId,i );
                    return true;
                }
            }
		}
		return false;
    }
    
    @Override
    public boolean pick(float fCenterX, float fCenterY, float fWidth, float fHeight, boolean bSelectWhole) {

        // fCenterX and fCenterY act as the first corner: p1 to p4 run around the rectangle
        // extending by fWidth and fHeight from it.
        Cpoint p1 = new Cpoint();
        Cpoint p2 = new Cpoint();
        Cpoint p3 = new Cpoint();
        Cpoint p4 = new Cpoint();
                
        p1.x = fCenterX;
        p1.y= fCenterY;

        p2.x=fCenterX+fWidth;
        p2.y=fCenterY;

        p3.x=fCenterX+fWidth;
        p3.y=fCenterY+fHeight;

        p4.x=fCenterX;
        p4.y=fCenterY+fHeight;

        CBox box = MapDataField.GeoBox_screenBox(getBox());
        float maxX = (float) box.getMax_X();
        float minX = (float) box.getMin_X();
        float maxY = (float) box.getMax_Y();
        float minY = (float) box.getMin_Y();

        // A rectangle under 3 base-scale pixels each way is a tap: inside-the-polygon hits count
        // when closed and enabled, then edge hits; a miss still falls through to the rectangle
        // tests.
        if (fWidth< 3 * GsLibDraw.getBaseDrawScale() && fHeight< 3 * GsLibDraw.getBaseDrawScale()) {
            // 闭合多边形的边界内点选是否可用取决于捕捉配置
            if(this.isClosed()&&MapDataField.isPickPolygonPolylineInboundaryEnable()){
            	if (Drawfun.pointInBoundary(Drawfun.screenToLocation(fCenterX, fCenterY),
						pointList)) {
						return true;
				}
            }
            
            
	        for (int i=0;i<=pointList.size()-1;i++)
	        {
	        	if(i!=pointList.size()-1||closed)
	        	{
	    		GcGePoint3d ptscreen=Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
	        	GcGePoint3d ptscreen2=Drawfun.GeoToScreen(pointList.get((i+1)%pointList.size()).x, pointList.get((i+1)%pointList.size()).y);
	    		if(GsFunction.pointToPick(fCenterX, fCenterY,ptscreen.x, ptscreen.y, ptscreen2.x, ptscreen2.y))
	        		return true;
	        	}
	        }
        }
        boolean isCross = false;
        // With bSelectWhole, a box strictly inside the rectangle or any edge crossing one of its
        // four sides selects; otherwise only strict containment does.
        if (bSelectWhole) {
            if (maxX < p2.x && minX > p1.x && maxY < p3.y && minY > p1.y) {
                isCross = true;
            }
            if (!isCross) {
                for (int i = 0; i <= pointList.size() - 1; i++) {
                    if (i != pointList.size() - 1 || closed) {
                        GcGePoint3d ptscreen = Drawfun.GeoToScreen(pointList.get(i).x, pointList.get(i).y);
                        GcGePoint3d ptscreen2 = Drawfun.GeoToScreen(pointList.get((i + 1) % pointList.size()).x, pointList.get((i + 1) % pointList.size()).y);
                        Cpoint p5 = new Cpoint();
                        Cpoint p6 = new Cpoint();
                        p5.x = ptscreen.x;
                        p5.y = ptscreen.y;

                        p6.x = ptscreen2.x;
                        p6.y = ptscreen2.y;

                        if (
                                GsFunction.lineLineIntersect(p5, p6, p1, p2, true) != 0 ||
                                        GsFunction.lineLineIntersect(p5, p6, p2, p3, true) != 0||
                                        GsFunction.lineLineIntersect(p5, p6, p3, p4, true) != 0 ||
                                        GsFunction.lineLineIntersect(p5, p6, p4, p1, true) != 0
                                )
                        {
                            isCross = true;
                        }
                        if (isCross)
                            break;
                    }

                }
            }

        } else if (maxX< p2.x && minX> p1.x && maxY< p3.y && minY> p1.y)
            isCross = true;

        return isCross;
    }

    @Override
    public void setData() {
    }
    /**
     * 获取某个点处的照片上传状态
     * @param index  点索引
     */
	public boolean getUpdataPhotoAt(int index) {
		 // Only the upper bound is checked, so index must not be negative; beyond the last vertex
		 // it answers true.
		 if(index<=pointList.size()-1){
			 return pointList.get(index).isPolygenPhotoUpload();
		 }
		 return true;
	}
    /**
     * 设置某个点处的照片上传状态
     * @param index 点索引
     * @param c
     */
	public boolean setUpdataPhotoAt(int index, boolean c) {
		if(index<=pointList.size()-1){
			// Out-of-range indexes are ignored, yet the result is always true.
			pointList.get(index).setPolygenPhotoUpload(c);;
		}
		return true;
	}
	/**
	 * 获取某个点处的照片名称
	 * @param index  点索引
	 */
	public String getPhotoNameAt(int index) {
		 if(index<=pointList.size()-1){
			 return pointList.get(index).name;
		 }
		 return "";
	}

	/**
     * 设置某个点处的照片信息
     * @param index  点索引
     */
	public boolean setPhotoPointAt(int index,GcGePoint3d gPoint) {
		if(index<=pointList.size()-1){
			// Copies the photo name, B, L and direction only; the vertex position is left
			// unchanged.
			pointList.get(index).name=gPoint.name;
			pointList.get(index).B=gPoint.B;
			pointList.get(index).L=gPoint.L;
			pointList.get(index).direction=gPoint.direction;
		}
		return true;
	}
	
	

	/**
     * 是否闭合
     */
	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed=closed;
	}
	
	
	/**
	 * Static native accessors for the underlying object, each taking its handle as m_lId.
	 */
	public static native int nnumVerts(long m_lId);
	public static native  double[]  ngetPointAt(long m_lId,int index);
	public static native  double[]  ngetPhotoPointAt(long m_lId,int index);
	public static native  String  ngetPhotoNameAt(long m_lId,int index);
	public static native  String  ngetInfor(long m_lId,int inforIndex);
    public static native  boolean   nsetInfor(long m_lId,String value,int inforIndex);
    public static native  double    ngetConstantWidth(long m_lId);
    public static native  void nsetConstantWidth(long m_lId,double newwidth);
    public static native  boolean nisClosed(long m_lId);
    public static native  void    nsetClosed(long m_lId,boolean closed);   
    public static native  boolean ngetMeasuredDistanceAt(long m_lId,int index);
    public static native  boolean nsetMeasuredDistanceAt(long m_lId,int index, boolean c);
    public static native  boolean naddVertexAt(long m_lId,double []pPoint,
    	       double newbulge,
    	       double str,
    	       double strid);
    public static native  boolean nsetUpdataPhotoAt(long m_lId,int index, boolean c);
    public static native  boolean ngetUpdataPhotoAt(long m_lId,int index);
    public static native  boolean nsetPhotoPointAt(long m_lId,int index,double []pPoint,String photoName);
}
