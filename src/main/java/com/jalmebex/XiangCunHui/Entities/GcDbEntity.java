/*
 * Base class for map entities: it holds each entity's color, layer, labels, uuid, upload and
 * modify flags, and a cached bounding box in geographic coordinates, keyed by the id m_lId that
 * MapDataField and the native methods use. Subclasses supply geometry by overriding calculateBox,
 * draw, pick, catchPoint and move; this class supplies getBox, which recomputes the box lazily,
 * filterDraw, which culls entities before drawing, and drawLable, which renders label text. move
 * here only clears the uploaded flag, so subclasses call super.move before shifting their own
 * points. The static natives at the end act on a native copy selected by id, separate from these
 * Java fields.
 */
package com.jalmebex.XiangCunHui.Entities;

import android.graphics.Color;
import android.graphics.Paint;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.DrawView.MapDataField;
import com.jalmebex.XiangCunHui.DrawView.MapSetUtil;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class GcDbEntity implements Serializable{
    /**
     * Taken from GsMapModuleUtil; GcDbFreeLine uses the same constant, so both classes carry one
     * serialization version.
     */
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
    public String path;
    /**
     * Cached bounds in geographic coordinates; getBox treats null or four zero corners as not yet
     * computed.
     */
    public CBox box;
    /**
     * Set false by filterDraw or a subclass draw when the bounds lie wholly off screen.
     */
    public boolean inscreen = true;
    /**
     * Cleared at the start of filterDraw and set true only when the entity passes culling.
     */
    public boolean isDrawn = true;
    public int color = 0;//颜色
    public String layer = "0";//图层名
    public String code = "";//代号
    public boolean drawLableBackground = false;
    public boolean isFromServer = false;
    public int projection_zone_number = 0;
    public int softwareVersionCode = 0;

    public String lable1 = "";

    public String attributesID = "";
    public int currentLevelId = 0;
    public String uuid = "";
    public String remark = "";
    public boolean uploaded = false;


    public boolean needToModify = false;

    public boolean haveAttribute = false;

    public String layerMark = "";

    public String layerType = "";
    /**
     * Entity id, passed to the native methods and used as the key for MapDataField lookups.
     */
    public long m_lId;

    public enum entityTypes {CText,CArc,CBorderLine,CCircle,
        CFreeline,CLine,CPolyline,CLineMark,CGPSPoint,Other}

    /**
     * A UUID is assigned here, so setData only replaces it later if it has been set to null or
     * empty.
     */
    public GcDbEntity(long Id){
        box=new CBox();
        uuid = Draw_event.androidCreateUUID();
        this.m_lId=Id;
    }

    /**
     * Any move marks the entity as not uploaded; subclasses call this and then shift their
     * geometry.
     */
    public void move(double nX, double nY) {
        this.setUploaded(false);

    }

    public void erase() {
        erase(m_lId);
    }

    public int getColorIndex(){
        return color;
    }
    public void setColorIndex(int nColor){
        this.color=nColor;
    }

    public String get_LayerName(){
        return layer;
    }
    public void set_LayerName(String layname){
        this.layer=layname;
    }

    /**
     * The type name comes from the native side by id, not from the Java class.
     */
    public String getTypeName(){
        return ngetTypeName(m_lId);
    }

    /**
     * Acts on the entity that MapDataField has registered under the id; it returns false and
     * changes nothing when the id is unknown.
     */
    public static boolean set_ColorIndex(long a_lpId,int color){
        if(MapDataField.containsEntity(a_lpId)){
            GcDbEntity gc=MapDataField.getEntityById(a_lpId);
            gc.setColorIndex(color);
            return true;
        }else{
            return false;
        }
    }
    /**
     * Same lookup as set_ColorIndex, but it writes the layer field directly instead of going
     * through a setter.
     */
    public static boolean set_LayerName(long a_lpId,String a_pcszLayer){
        if(MapDataField.containsEntity(a_lpId)){
            GcDbEntity gc=MapDataField.getEntityById(a_lpId);
            gc.layer=a_pcszLayer;
            return true;
        }else{
            return false;
        }
    }
    public String get_LayerMark(){
        return layerMark;
    }

    public String getRemark(){
        return remark;
    }
    public void setRemark(String strRemak){
        this.remark=strRemak;
    }
    public void setUuid(String uuid){
        this.uuid=uuid;
    }

    public void setLayerMark(String mark){
        this.layerMark=mark;
    }
    public String getLayerMark(){
        return layerMark;
    }


    public int getCurrentLevelId(){
        return  currentLevelId;
    }
    public void setCurrentLevelId(int levelId){
        this.currentLevelId=levelId;
    }

    public String getLable1(){
        // A null label is replaced by "" and stored, so callers never receive null.
        if(lable1==null){
            lable1="";
        }
        return  lable1;
    }

    public void setLable1(String lable1){
        this.lable1=lable1;
    }

    public String getUuid(){
        return uuid;
    }
    public CBox getBox(){
        // A real box of zero size at the origin also counts as unset and is recomputed on every
        // call.
        if(box==null||(box.getMax_X()==0&&box.getMax_Y()==0&&box.getMin_X()==0&&box.getMin_Y()==0)){
            box=calculateBox();
        }
        return box;
    }
    /**
     * Base default with no geometry; subclasses override it, and GcDbFreeLine also stores its
     * result through setBox.
     */
    public CBox calculateBox(){
        return new CBox();
    }

    public void setData(){
        if(uuid==null||uuid.equals(""))
            uuid=UUID.randomUUID().toString();
    }

    public void setBox(CBox box0){
        this.box=box0;
    }

    public void draw(int drawType){

    }
    /**
     * The map is shared across entities during one pass, keyed by screen grid cell. The first
     * entity whose center falls in a cell claims it. Returns false when the bounds are off screen,
     * or when a later entity in a claimed cell is smaller than one cell while scaleK exceeds
     * 0.0006.
     */
    public boolean filterDraw(HashMap<String,Boolean> hastables){
        CBox cb = MapDataField.GeoBox_screenBox(this.getBox());//实现图元box地理坐标转屏幕坐标
        // Reset before any early return, so a rejected entity is left with isDrawn false.
        isDrawn = false;
        inscreen = true;
        // The bounds are wholly left of, above, below or right of the screen in screen
        // coordinates.
        if (cb.getMax_X() < 0 || cb.getMax_Y() < 0 || cb.getMin_Y() > MapView.screenHeight
                || cb.getMin_X() > MapView.screenWidth) {
            inscreen = false;
            return false;
        } else {			//进行遍历
            // This is the larger screen extent, compared below with the cell size.
            double fWidth = Math.max(Math.abs(cb.getMax_Y()-cb.getMin_Y()),Math.abs(cb.getMax_X()-cb.getMin_X()));
            Cpoint center = new Cpoint();
            center.x = (cb.getMax_X()+cb.getMin_X())/2.0;
            center.y = (cb.getMax_Y()+cb.getMin_Y())/2.0;

            //按屏幕网格划分，同一格内只保留较大的图元
            int size = (int) (10 *GsLibDraw.getBaseDrawScale());
            // The cell size is truncated to int. With a base scale of 2 it is 20, so a center at
            // (105, 47) falls in cell 5 and cell 2 and gives key "5,2".
            String key = ""+(int)(center.x/size)+","+(int)(center.y/size);
            if(hastables.containsKey(key)){
                //比例足够大时才进行过滤
                if(GsLibDraw.getScaleK() > 0.0006){
                    // With cell size 20, an entity 12 pixels across in a claimed cell is skipped.
                    // One 25 pixels across is drawn, but the cell keeps its first owner.
                    if(fWidth<size){ //图斑面积，
                        return false;
                    }
                }
            }else{ //不存在其他图元，直接增加进集合
                hastables.put(key, true);
            }
            isDrawn = true;
            return true;
        }
    }

    public void setUploaded(boolean uploaded){
        this.uploaded=uploaded;
    }
    public boolean isUploaded(){
        return uploaded;
    }

    /**
     * The index is ignored; there is only one label.
     */
    public String getLable(int index){
        return lable1;
    }
    /**
     * The index is ignored and the result is always true.
     */
    public boolean setLable(String label,int index){
        this.setLable1(label);
        return true;
    }

    /**
     * 绘制标注文字
     * @param drawType 绘制目标画布
     * @param drawMarker 是否绘制标注控制点
     * @param lable 待绘制文字
     * @param geoDx 标注点地理坐标x
     * @param gdeDy 标注点地理坐标y
     * @param screenDx 地理坐标偏移x
     * @param screenDy 地理坐标偏移y
     * @param selected 是否处于选择状态
     * @return 是否进行了绘制
     */
    public boolean drawLable(int drawType,boolean drawMarker,String lable,double geoDx,double gdeDy,double screenDx,double screenDy,boolean selected){
        if(lable==null||lable.trim().equals("")){
            return false;
        }
        // The offsets are added before GeoToScreen, so they are in the same units as geoDx and
        // gdeDy. point0 is the anchor and point is the shifted position.
        Cpoint center = new Cpoint(geoDx,gdeDy);
        GcGePoint3d point0 = Drawfun.GeoToScreen(center.x, center.y) ;

        GcGePoint3d point = Drawfun.GeoToScreen(center.x+screenDx, center.y+screenDy) ;
        if(lable!=null&&lable.trim().equals("")){
            return false;
        }
        double textSize;
        if(selected){
            textSize=GsLibDraw.getBaseDrawScale()*23.0;
        }else{
            // When not selected, size is 6/scaleK. scaleK 0.5 gives 12 and the text is drawn;
            // scaleK 1 gives 6, which draws nothing; scaleK 2 gives 3, which draws a dot instead.
            if(GsLibDraw.getScaleK()<1000)
                textSize=6/GsLibDraw.getScaleK();
            else
                textSize=0.006;
        }
        int colorId=this.color;
        // The paint is set to the entity color and the computed size before the text is measured
        // and drawn.
        Draw_event.androidSetTextPaint(colorId, false,(float)textSize);//paint文字参数
        int[] textxy=Draw_event.getTextBounds(lable, (float)textSize);
        int  textwidth=textxy[0],textheight=textxy[1];//文字宽高
        if(drawMarker){
            //绘制
            float pRadiu0 =5f *GsLibDraw.getBaseDrawScale();
            if(selected){
                //跟随拐点标注点
                Draw_event.androidDrawRect(drawType,(float)point0.x-pRadiu0, (float)point0.y-pRadiu0,(float) point0.x+pRadiu0,(float) point0.y+pRadiu0,MapSetUtil.getPinchPointColor(),  false, 1, false);
                Draw_event.androidDrawRect(drawType,(float)point0.x+textwidth/2-pRadiu0, (float)point0.y-textheight/2-pRadiu0,(float) point0.x+textwidth/2+pRadiu0,(float) point0.y-textheight/2+pRadiu0,MapSetUtil.getPinchPointColor(),  false, 1, false);
            }else{
                //固定文字位置
                Draw_event.androidDrawRect(drawType,(float)point.x-pRadiu0, (float)point.y-pRadiu0,(float) point.x+pRadiu0,(float) point.y+pRadiu0,MapSetUtil.getPinchPointColor(),  false, 1, false);
                Draw_event.androidDrawRect(drawType,(float)point.x+textwidth/2-pRadiu0, (float)point.y-textheight/2-pRadiu0,(float) point.x+textwidth/2+pRadiu0,(float) point.y-textheight/2+pRadiu0,MapSetUtil.getPinchPointColor(),  false, 1, false);
            }
        }



        //是否越过大小
        if(textSize>4){
            // Selected text is always drawn. Unselected text is drawn only above size 10; sizes
            // from 4 to 10 draw nothing, and size 4 or below draws a small circle at the shifted
            // point.
            if(selected){
                // Selected text sits down and to the right of the anchor by 10 times the base
                // scale.
                float delt=GsLibDraw.getBaseDrawScale() *10f;
                Draw_event.androidDrawText(drawType,(float) point0.x+delt, (float)point0.y+delt, textwidth,lable, 0);
            }else{

                if(textSize>10){

                    //绘制文字背景
                    float textx=(float)point.x-textwidth/2;
                    float texty=(float)point.y;

                    // The background is white at alpha 128, from one text height above the
                    // baseline to 5 pixels below it, painted directly on the Drawfun canvas that
                    // matches drawType. Other drawType values get no background.
                    if(drawLableBackground){
                        Paint localPaint=new Paint();
                        localPaint.setColor(Color.WHITE);
                        localPaint.setAlpha(128);
                        if (drawType == Draw_event.CANVAS_Map)
                            Drawfun.mCanvas.drawRect(textx, texty-textheight,
                                    textx+textwidth,
                                    texty+5f, localPaint);
                        else if (drawType == Draw_event.CANVAS_Temp) {
                            Drawfun.myCanvas.drawRect(textx, texty-textheight,
                                    textx+textwidth,
                                    texty+5f, localPaint);
                        }
                    }
                    Draw_event.androidDrawText(drawType,textx, texty, textwidth,lable, 0);
                }

            }
        }else{
            //绘制
            Draw_event.androidDrawCircle(drawType,(float) (point.x),(float) (point.y),2, colorId, true,MapDataField.SetLineWidth(0), drawMarker);
        }

        // Returns true for any non-blank label, even when the size band drew nothing.
        return  true;
    }

    public boolean catchPoint(float nX, float nY, CatchPoint cp, float ratio, int drawType) {
        // Base default: an entity with no override never catches a point and is never picked.
        return false;
    }

    public boolean pick(float nX, float nY, float width, float height,
                        boolean isCrossFrameSelect) {
        return  false;
    }

    public String getAttributesID(){
        return attributesID;
    }

    public boolean setAttributesID(String id){
        this.attributesID=id;
        return true;
    }
    public String getLayerType(){
        // A null layer type reads as "".
        if(layerType==null) return  "";
        return layerType;
    }

    public void setLayerType(String layerType) {
        this.layerType = layerType;
    }

    /**
     * 获取图元范围
     * @return
     */
    public CBox getExtent() {
        // Returns the box field, so it reflects the recomputation only when the subclass's
        // calculateBox stores its result, as GcDbFreeLine does.
        calculateBox();
        return box;
    }

    public boolean isNeedToModify() {
        return needToModify;
    }

    public void setNeedToModify(boolean needToModify) {
        this.needToModify = needToModify;
    }

    public boolean isHaveAttribute() {
        return haveAttribute;
    }

    public void setHaveAttribute(boolean haveAttribute) {
        this.haveAttribute = haveAttribute;
    }

    /**
     * Natives keyed by entity id. Of the Java accessors above, only erase and getTypeName call
     * into them; the rest read or write Java fields only.
     */
    public native static void erase(long a_lpId);
    public native static double[] getEntityExtent(long a_lpId);


    public static native boolean setColorIndex(long a_lpId,int color);
    public static native int getColorIndex(long a_lpId);

    public static native String ngetTypeName(long a_lpId);

    public static native String ngetLayerName(long a_lpId);
    public static native boolean nsetLayerName(long a_lpId,String a_pcszLayer);
    public static native boolean nsetLayerMark(long a_lpId,String a_pcszLayer);
    public static native String ngetLayerMark(long a_lpId);

    public static native int ngetCurrentLevelId(long a_lpId);
    public static native void nsetCurrentLevelId(long a_lpId,int levelId);
    public static native String ngetLable(long a_lpId,int index);
    public static native boolean nsetLable(long a_lpId,String a_pcszLayer,int index);
    public static native String ngetUUID(long a_lpId);
    public static native boolean nsetUUID(long a_lpId,String uuid);
    public static native double[] ngetBox(long a_lpId);

    //留言

    public static native void nsetRemark(long a_lpId, String remark);
    public static native String ngetRemark(long a_lpId);

    public static native boolean nsetUploaded(long a_lpId, boolean uploaded);
    public static native boolean ngetUploaded(long a_lpId);

    public static native boolean nsetAttributesID(long a_lpId, String uuid);
    public static native String ngetAttributesID(long a_lpId);

}
