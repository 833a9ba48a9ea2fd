/*
 * Renders a map that can be panned and pinch-zoomed, built from a stack of screen-sized off-screen
 * bitmaps, and sends touches to the drawing command returned by GsLibDraw.getCommand(). initMap
 * must run before any drawing: it sizes the static bitmaps to the display, points Drawfun's
 * canvases at them and sets the base draw scale. drawAll clears the map layer and calls
 * drawContent, which paints the raster base, the image layer, the entities in layer order and the
 * buttons into mapBitmap, then posts to drawHandler so invalidate runs. During a gesture, onDraw
 * shows that last render through a matrix built from matrixScale and translateX/Y. The touch code
 * applies the same transform to GsLibDraw's zeroX/zeroY, draw0 and scaleK, so the full redraw
 * after the finger lifts lands where the preview showed.
 */
package com.jalmebex.XiangCunHui.DrawView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jalmebex.XiangCunHui.ApplicationFun;
import com.jalmebex.XiangCunHui.CallbackAck.MapOperationCallBack;
import com.jalmebex.XiangCunHui.DrawView.MapLibAck.DownLoadTileAck;
import com.jalmebex.XiangCunHui.DrawView.MapUtil.LayerMarkUtil;
import com.jalmebex.XiangCunHui.DrawView.MapUtil.LineAddNodePointUtil;
import com.jalmebex.XiangCunHui.DrawView.MapUtil.MoveNodePointUtil;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.Entities.ButtonEntity;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;
import com.jalmebex.XiangCunHui.Osmdroid.OsmdroidMapUtil;
import com.jalmebex.XiangCunHui2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import mapscale.draw.view.ruler.ScaleRuler;
import app.draw.view.magnifier.MagnifierDrawer;
import app.draw.view.magnifier.orientation.SensorTracker;
import app.draw.view.magnifier.orientation.ValueCallback;

/**
 * Most state here is static, so every instance shares the layer bitmaps, paints, screen size,
 * gesture flags and throttling stamps.
 */
public class
MapView extends View {
    /**
     * Finger spread in pixels at the previous two-finger move event; the current spread is
     * compared against it to pick the zoom direction, and it is overwritten on every such event
     * even when no zoom step is taken.
     */
    public double lastPinchDistance;
    /**
     * Screen point of the previous one-finger pan step; the next step's shift is measured from it.
     */
    public float moveStartX, moveStartY;
    /**
     * Midpoint of the two fingers at the previous pinch event; its movement to the new midpoint
     * pans the map while zooming.
     */
    public float pinchCenterX, pinchCenterY;
    /**
     * Assigned in onDraw, so getMapView returns null until an instance has drawn once, and
     * afterwards returns whichever instance drew last.
     */
    public static MapView mapView;
    public static MapView getMapView(){
        return mapView;
    }

    /**
     * True from the first pan or pinch move until ACTION_UP; while it is set, onDraw shows
     * mapBitmap through the gesture matrix instead of at 0,0.
     */
    public static boolean zoomMoving;
    /**
     * Set by a pan or a pinch; at ACTION_UP it triggers a tile request and skips the command's
     * final step for that touch.
     */
    public boolean blnMove = false;
    public static Paint drawPaint;
    public static Paint plainPaint;
    public static Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG), linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static MagnifierDrawer magnifier;
    public static Bitmap scaleBitmap;
    /**
     * Last accepted touch point; onTouchDown sets it and onTouchMove advances it after every step
     * that passes the 3 px threshold.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Display pixel size set by initMap; centering, tile requests and the laser line all measure
     * from it.
     */
    public static float screenHeight;
    public static float getScreenHeight() {
        return screenHeight;
    }
    public static float screenWidth;
    public static float getScreenWidth() {
        return screenWidth;
    }
    /**
     * Evaluated once when the class loads, so it takes whatever GsLibDraw.getBaseDrawScale()
     * returns at that moment, not the value initMap sets later; the offset code multiplies it by
     * the base scale again.
     */
    public static float crosshairSize = 140*GsLibDraw.getBaseDrawScale();// 准星尺寸
    /**
     * initMap replaces this with the display's shorter side, and designSize stays 720, so their
     * ratio becomes the base draw scale.
     */
    public static double minScreenSize = 720;// 屏幕较短边（像素）
    public static double designSize = 720;// 设计基准尺寸


    /**
     * Request flag read by the next onDraw, which runs drawAll once and then resets it.
     */
    public static boolean needDrawAll;


    public static ScaleRuler scaleRuler;

    /**
     * Screen-sized layers created once in initMap. onDraw stacks mapBitmap (or overlayBitmap),
     * measureBitmap, myCanvasBitmap, dynamicTagBitmap, otherBitmap and scaleBitmap in that order,
     * so each later layer sits on top.
     */
    public static Bitmap myCanvasBitmap;
    public static Bitmap overlayBitmap;
    public static Bitmap dynamicTagBitmap;
    public static Bitmap mapBitmap;
    public static Bitmap measureBitmap;
    public static Bitmap otherBitmap;
    public static Bitmap tempBitmap;
    /**
     * Zoom factor accumulated over the current gesture and reset to 1 on ACTION_DOWN; onDraw
     * scales mapBitmap by it before translating by translateX/Y.
     */
    public static float matrixScale = 1;
    public static Bitmap baseBitmap = null;
    public Canvas baseCanvas;
    public Canvas overlayCanvas;
    /**
     * Pixel offset accumulated over the current gesture, applied after matrixScale and reset to 0
     * on ACTION_DOWN.
     */
    public float translateX, translateY;
    // 二指状态与手势锁定（避免在二指过程中混入单指逻辑）
    public int touchMode = 0;               // NONE
    /**
     * Once a pinch sets this, it stays true until ACTION_UP, and while it is true onTouchMove
     * ignores one-finger panning in moveMap mode.
     */
    public boolean twoFingerActive = false; // 二指标记
    /**
     * When true, drawPointAt adds the dashed heading line after the position icon, provided the
     * GPS state is neither "无数据" nor "未定位".
     */
    public static boolean showLaserLine;

    /**
     * The setter is an instance method but writes the static flag, so the setting affects every
     * instance.
     */
    public void setShowLaserLine(boolean need){
        showLaserLine = need;
    }
    public Date lastMoveTime = null,currentMoveTime = null;

    public enum drawActions {
        旋转的点状地物,
        move,
        entitiesMove,
        line,
        circle,
        select,
        selectZoom,
        frLine,
        mline,
        point,
        copy,
        FuHao,
        text,
        voice,
        video,
        picture,
        demoMode,
        获取电力点,
        量距离,
        获取电力桩,
        查询坐标,
        quadrangle,
        selectAreaLine,
        arc,
        offset,
        extend,
        checkPoint,
        指定坡度
    }
    /**
     * Pointer count from the latest ACTION_MOVE or ACTION_UP; onTouchMove is only reached from the
     * one-pointer branch, so its own check against 1 passes there.
     */
    public int pointerCount = 0;
    /**
     * Each constant carries a fixed int code, so a command can be stored or passed as a number and
     * rebuilt with getItem.
     */
    public enum CommandTypes{

        moveMap (0),
        line (1) ,
        select (2),
        polyLine (3),
        text (4),
        selectAreaLine(5),
        freeLine (6),//任意画线
        circle (7),
        borderLine (8),//边界线
        lineMark(9),
        photograph(10),
        getPoint (11),//获取触摸点位置的坐标
        drawPoint (12),//画点
        moveNodePoint (13),//移动节点位置
        lineAddPoint (14),//线加点
        lineDeletePoint (15),//线删除点
        moveEntity (16);//移动实体

        public final int value;

        private CommandTypes(int value) {
            this.value = value;
        }

        /** 此方法用来设置枚举到int的转换 **/

        public int getValue() {
            return value;
        }
        /**
         * 此方法用来设置对int到enum的转换
         *
         * @param value
         * @return myEnum
         */
        public static CommandTypes getItem(int value) {
            // Linear scan over values() that stops at the first constant whose code matches; an
            // unmatched code falls back to moveMap. For example, getItem(13) gives moveNodePoint
            // and getItem(99) gives moveMap.
            CommandTypes cEnum = moveMap;
            try {
                CommandTypes[] enums = CommandTypes.values();
                for (CommandTypes drawMode : enums) {
                    if (value == drawMode.getValue()) {
                        cEnum = drawMode;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            return cEnum;
        }
    }
    /**
     * Decides whether touch points are shifted left and up by the crosshair so the finger does not
     * cover the point being placed. With catch_offset off the result is false. With it on, line,
     * polyLine, borderLine, circle, photograph, getPoint, lineMark and text give true;
     * moveNodePoint and lineAddPoint follow their util's isCatchPoint(); drawPoint, moveEntity,
     * lineDeletePoint and every other command give false.
     */
    public static boolean needCatchOffset(){
        boolean blnNeed = false;
        if (MapConfigure.getInstance().isCatch_offset()) {
            if (GsLibDraw.getCommand()== CommandTypes.line){
                blnNeed = true;
            }else if (GsLibDraw.getCommand()==CommandTypes.polyLine){
                blnNeed = true;
            }else if (GsLibDraw.getCommand()==CommandTypes.borderLine){
                blnNeed = true;
            }else if (GsLibDraw.getCommand()==CommandTypes.freeLine){
                blnNeed = false;
            }else if (GsLibDraw.getCommand()==CommandTypes.circle){
                blnNeed = true;
            }else if (GsLibDraw.getCommand()==CommandTypes.select){
                blnNeed = false;
            }else if (GsLibDraw.getCommand()==CommandTypes.moveMap){
                blnNeed = false;
            }else if (GsLibDraw.getCommand()==CommandTypes.photograph){
                blnNeed = true;
            }else if (GsLibDraw.getCommand()==CommandTypes.getPoint){
                blnNeed = true;
            }else if (GsLibDraw.getCommand()==CommandTypes.lineMark){
                blnNeed = true;
            }else if (GsLibDraw.getCommand()==CommandTypes.text){
                blnNeed = true;
            }else if (GsLibDraw.getCommand()==CommandTypes.moveNodePoint){
                if (MoveNodePointUtil.isCatchPoint()) {
                    blnNeed = true;
                } else {
                    blnNeed = false;
                }
            }else if (GsLibDraw.getCommand()==CommandTypes.lineAddPoint){
                if (LineAddNodePointUtil.isCatchPoint()) {
                    blnNeed = true;
                }
            }
        }
        return blnNeed;
    }
    public enum DrawCircleTypes{

        use2point (0),
        use3point (1),
        centerPoint_radius (2);

        public final int value;

        private DrawCircleTypes(int value) {
            this.value = value;
        }

        /** 此方法用来设置枚举到int的转换 **/

        public int getValue() {
            return value;
        }
        /**
         * 此方法用来设置对int到enum的转换
         *
         * @param value
         * @return myEnum
         */
        public static DrawCircleTypes getItem(int value) {
            // Same lookup as CommandTypes.getItem, with use2point as the fallback for unknown
            // codes; getItem(2) gives centerPoint_radius.
            DrawCircleTypes cEnum = use2point;
            try {
                DrawCircleTypes[] enums = DrawCircleTypes.values();
                for (DrawCircleTypes drawMode : enums) {
                    if (value == drawMode.getValue()) {
                        cEnum = drawMode;
                        break;
                    }
                }
            } catch (Exception e) {
            }
            return cEnum;
        }
    }

    static {
        new ArrayList<>();
    }
    /**
     * Set true on every ACTION_UP; while it is true, onDraw's gesture branch stops copying the
     * raster base and mapBitmap into baseCanvas.
     */
    public static boolean suppressBaseBitmap = false;
    /**
     * Time of the last drawAll call, whether that call ran or was throttled.
     */
    public static Date lastDrawTime=new Date(System.currentTimeMillis());

    /**
     * Places geographic point (x, y) at the screen centre. draw0 becomes the geo coordinate of the
     * top-left corner, with geo y growing upward, and zeroX/zeroY become the pixel position of the
     * geo origin. Example: x 1000, y 2000, scaleK 0.5 and a 1080x2340 screen give draw0 (730,
     * 2585), zeroX -1460 and zeroY 5170. Tiles are then requested for the new centre (subject to
     * the 400 ms throttle), the temporary layer is cleared and a full redraw runs.
     */
    public void centerWithPoint(double x, double y){
        GsLibDraw.setDraw0(x - GsLibDraw.getScaleK() * screenWidth / 2, y + GsLibDraw.getScaleK() * screenHeight / 2);
        GsLibDraw.setZeroX(-(GsLibDraw.getDraw0()[0]) / GsLibDraw.getScaleK());
        GsLibDraw.setZeroY((GsLibDraw.getDraw0()[1]) / GsLibDraw.getScaleK());
        zoomMapToCenter();
        myCanvasClear();
        drawAll();
    }

    {
        new Runnable() {
            @Override
            public void run() {
                drawContent();
            }
        };
    }

    /**
     * The context-only and XML constructors do no setup, so initMap (directly or through init)
     * must run before drawing; otherwise onDraw meets null bitmaps and only prints the exception.
     */
    public MapView(Context context) {
        super(context);
    }
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setTimeLimit(int timeLimit) {
    }

    /**
     * Paints mapBitmap through Drawfun.mCanvas in back-to-front order: raster base, image layer if
     * shown, start hook, entities layer by layer, entities from unlisted layers, end hook,
     * GsLibDraw's own drawing, then buttons. It only adds pixels, so callers clear the canvas
     * first, as drawAll does. The two hooks have their own catch, so a failing hook does not stop
     * entity drawing; any other exception ends the pass before message 1, and then no invalidate
     * is posted.
     */
    public final void drawContent() {
        try {
            drawHandler.sendEmptyMessage(3);
            // 绘制底图内容
            if (OsmdroidMapUtil.getInstance().getBitmap_arGIS() != null) {
                Drawfun.mCanvas.drawBitmap(OsmdroidMapUtil.getInstance().getBitmap_arGIS(), 0, 0, drawPaint);
            }
            if (CImage.myCImage!=null) {
                if (MapConfigure.getInstance().isShowImageMap()) {
                    Paint	tempPaint = new Paint(Paint.DITHER_FLAG);
                    tempPaint.setAntiAlias(true);
                    CImage.myCImage.draw(true,tempPaint);
                }
            }
            try {
                AppJointUtil_gsMap.myOtherInterface.drawOtherEntitiesInStart();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A single map is passed to every filterDraw call in this pass, so it is emptied first
            // to keep keys from the previous pass from carrying over.
            filterMap.clear();
            // The outer loop walks layer names and the inner loop walks all entities, so cost
            // grows with layers times entities. Each entity is drawn in the pass for its own layer
            // mark, which makes stacking follow the layer order.
            for (int i = 0; i < LayerMarkUtil.getInstance().getLayerOrder().size(); i++){
                for (GcDbEntity gcDbEntity : MapDataField.getcEntityMap().values()) {
                    if (LayerMarkUtil.getInstance().isShow(gcDbEntity)) {
                        String layerMark = LayerMarkUtil.getInstance().getLayerOrder().get(i);
                        if (gcDbEntity.get_LayerMark().equals(layerMark)) {
                            if (gcDbEntity.filterDraw(filterMap)) {
                                gcDbEntity.draw(Draw_event.CANVAS_Map);
                            }
                        }
                    }
                }
            }
            // Second sweep for visible entities whose layer mark is missing from the order list;
            // they are painted above all ordered layers.
            for (GcDbEntity gcDbEntity : MapDataField.getcEntityMap().values()) {
                if (LayerMarkUtil.getInstance().isShow(gcDbEntity)) {
                    if (!LayerMarkUtil.getInstance().getLayerOrder().contains(gcDbEntity.get_LayerMark())) {
                        if (gcDbEntity.filterDraw(filterMap)) {
                            gcDbEntity.draw(Draw_event.CANVAS_Map);
                        }
                    }
                }
            }
            try {
                AppJointUtil_gsMap.myOtherInterface.drawOtherEntitiesInEnd();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            GsLibDraw.drawAll();

            // Buttons are painted last so they sit on top of everything in mapBitmap.
            ButtonEntity.buttonEntity.draw();
            // 发送绘制任务完成的消息
            drawHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("绘图线程错误", e.toString());
        }
    }


    // 绘制任务已经在执行
    public boolean pendingDraw = false;

    /**
     * 画布更新完毕以后,用于显示绘制结果的Handler
     */
    public Handler drawHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Handler() without a Looper binds to the Looper of the thread that creates the view,
            // and case 1 invalidates on that thread. Code 1 ends a normal pass, 2 empties the map
            // layer and 3 only drops the busy flag; other codes are ignored.
            switch (msg.what) {
                // 正常情况
                case 1:
                    MapView.this.invalidate();//主线程的invalidate用于UI的更新刷新
                    // 清除绘图任务执行标记
                    pendingDraw = false;
                    break;

                case 2:
                    MapView.this.clearMap();
                    // 清除绘图任务执行标记
                    pendingDraw = false;
                    break;

                case 3:

                    pendingDraw = false;
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Counts gesture frames after a full redraw has marked the base layer dirty; onDraw uses it to
     * delay the first wipe of the base layer.
     */
    public int drawCounter = 0;

    public boolean baseDirty = false; // 基础层是否需要刷新
    /**
     * Time of the last tile request that actually went out; only zoomMapToCenter updates it.
     */
    public static long lastZoomTime;

    /**
     * Sends the geo point under the screen centre, together with the current scaleK, to
     * OsmdroidMapUtil.zoomToArea. Calls within 400 ms of the last accepted one are dropped without
     * moving the stamp. With calls at 0, 300 and 450 ms, the 300 ms call is dropped and the 450 ms
     * call runs.
     */
    public void zoomMapToCenter(){
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastZoomTime < 400){
            return;//不能小于400毫秒
        }
        lastZoomTime = currentTimeMillis;
        GcGePoint3d ptCenter = Drawfun.screenToLocation(screenWidth / 2, screenHeight / 2);
        OsmdroidMapUtil.getInstance().zoomToArea(ptCenter.x, ptCenter.y, GsLibDraw.getScaleK(), this);
    }
    public final void onTouchDown(float x, float y) {
        touchDownX = x;
        touchDownY = y;
    }

    public HashMap<String,Boolean> filterMap = new HashMap<String, Boolean>();
    /**
     * Orientation source created in initMap; its callback writes sensorAzimuth, which
     * drawCurrentPoint passes on as the icon rotation.
     */
    private SensorTracker sensorTracker;

    // The view leaves its window when its screen closes; the orientation sensor is released then.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sensorTracker != null) sensorTracker.sensorManager.unregisterListener(sensorTracker.sensorListener);
    }
    /**
     * Records the activity, creates the scale ruler, magnifier and orientation tracker, reads the
     * display size and sets the base draw scale to the shorter side divided by 720; a 1080x2340
     * display gives 1.5.
     */
    public void initMap(Context context,Activity activity){
        this.activity  = activity;
        scaleRuler = new ScaleRuler(context);
        magnifier = new MagnifierDrawer(context);
        sensorTracker = new SensorTracker(context, new ValueCallback() {
            @Override
            public void onValueChanged(float azimuth) {
                sensorAzimuth = azimuth;

            }
        });
        try {
            DisplayMetrics dm = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            GsLibDraw.setScreenSize(screenWidth,screenHeight);
            if(dm.widthPixels< dm.heightPixels){
                minScreenSize  = dm.widthPixels;
            }
            else{
                minScreenSize  = dm.heightPixels;
            }
            GsLibDraw.setBaseDrawScale((float)(minScreenSize/designSize));
            // The bitmaps are static and created only when null, so a later call or another
            // instance reuses the first sizes even if the display metrics differ. The canvases
            // below are rebuilt on every call but wrap the same bitmaps.
            if (baseBitmap == null) {

                baseBitmap = Bitmap.createBitmap(dm.widthPixels,dm.heightPixels, Bitmap.Config.ARGB_8888);
            }
            if (mapBitmap == null) {

                mapBitmap = Bitmap.createBitmap(dm.widthPixels,dm.heightPixels, Bitmap.Config.ARGB_8888);
            }

            if (tempBitmap == null) {

                tempBitmap = Bitmap.createBitmap(dm.widthPixels,dm.heightPixels, Bitmap.Config.ARGB_8888);
            }
            if (overlayBitmap == null) {
                overlayBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
            }

            if (myCanvasBitmap == null) {

                myCanvasBitmap = Bitmap.createBitmap(dm.widthPixels,dm.heightPixels, Bitmap.Config.ARGB_8888);
            }
            if (dynamicTagBitmap == null) {

                dynamicTagBitmap = Bitmap.createBitmap(dm.widthPixels,dm.heightPixels, Bitmap.Config.ARGB_8888);
            }
            if (measureBitmap== null) {

                measureBitmap = Bitmap.createBitmap(dm.widthPixels,dm.heightPixels, Bitmap.Config.ARGB_8888);
            }
            if (otherBitmap== null) {

                otherBitmap = Bitmap.createBitmap(dm.widthPixels,dm.heightPixels, Bitmap.Config.ARGB_8888);
            }

            if (scaleBitmap==null){
                scaleBitmap = Bitmap.createBitmap(dm.widthPixels,dm.heightPixels, Bitmap.Config.ARGB_8888);
            }
            // Drawfun's static canvases are pointed at these bitmaps, so anything drawn through
            // Drawfun.mCanvas, myCanvas, meaCanvas and the rest lands in the layers onDraw
            // composites.
            Drawfun.mCanvas = new Canvas(mapBitmap);
            Drawfun.myCanvas = new Canvas(myCanvasBitmap);
            Drawfun.dynamicTagCanvas = new Canvas(dynamicTagBitmap);
            Drawfun.meaCanvas = new Canvas( measureBitmap);
            Drawfun.otherCanvas = new Canvas( otherBitmap);
            Drawfun.scaleCanvas = new Canvas(scaleBitmap);
            Drawfun.mCanvas_temp = new Canvas(tempBitmap);
            // 初始化双层渲染的Canvas
            baseCanvas = new Canvas(baseBitmap);
            overlayCanvas = new Canvas(overlayBitmap);

            // This paint is passed when onDraw composites the layer bitmaps; for bitmap drawing
            // its alpha and flags take effect, its colour does not.
            drawPaint = new Paint(Paint.DITHER_FLAG);
            drawPaint.setColor(Color.RED);
            drawPaint.setStyle(Paint.Style.STROKE);
            drawPaint.setAntiAlias(true);
            plainPaint = new Paint(Paint.DITHER_FLAG);
            drawPaint.setColor(Color.RED);
            drawPaint.setStyle(Paint.Style.FILL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by the SensorTracker callback and read on every onDraw as the icon rotation, which
     * setRotate treats as degrees.
     */
    public float sensorAzimuth = 0;
    /**
     * The only constructor that sets up the bitmaps itself; setWillNotDraw(false) keeps onDraw
     * enabled.
     */
    public MapView(Context context, Activity activity) {
        super(context);
        setWillNotDraw(false);
        initMap(context,activity);
    }

    /**
     * Setup entry for views built by the constructors that do no setup.
     */
    public void init(Context context,Activity activity,MapOperationCallBack mapOperationCallBack) {

        initMap(context,activity);
    }

    public boolean isBlnmove() {

        return blnMove;
    }
    /**
     * A CLEAR-mode paint sets every pixel of the temporary drawing layer to transparent; callers
     * wipe it before each in-progress drawing so only the latest shape remains.
     */
    public void myCanvasClear(){

        Paint tempPaint = new Paint();
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Drawfun.myCanvas.drawPaint(tempPaint);
        invalidate();
    }
    /**
     * Wiped before each drawScale call so ruler copies do not pile up.
     */
    public void clearScaleCanvas() {
        Paint tempPaint = new Paint();
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Drawfun.scaleCanvas.drawPaint(tempPaint);
        invalidate();
    }
    /**
     * Empties mapBitmap; drawAll calls this before drawContent, which only paints over what is
     * already there.
     */
    public void clearMap() {
        Paint tempPaint = new Paint();
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Drawfun.mCanvas.drawPaint(tempPaint);
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Recorded here so static callers reach the instance that is actually drawing.
            mapView = this;
            canvas.drawColor(GsLibDraw.getBackgroundColor1());

            // During a gesture the base layer is wiped on every frame, except that the first wipe
            // after a drawAll is delayed: with baseDirty set, the counter reaches 2 on the second
            // frame, wipes, and clears baseDirty, after which the else branch wipes on every
            // frame.
            if (zoomMoving && OsmdroidMapUtil.getInstance().getBitmap_arGIS() != null) {
                if (baseDirty) {
                    drawCounter++;
                    if (drawCounter > 1) {
                        baseCanvas.drawColor(GsLibDraw.getBackgroundColor1());
                        drawCounter = 0;
                        baseDirty = false;
                    }
                } else {
                    baseCanvas.drawColor(GsLibDraw.getBackgroundColor1());
                }
            }
            // A pending request from needDrawAll is served here, before any layer is composited.
            if (needDrawAll) {
                drawAll();
                needDrawAll = false;
            }
            EntityBoxMark.getInstance().draw(this);
            // The matrix maps each mapBitmap pixel p to p*matrixScale + translate. For example,
            // matrixScale 1.1 and translateX -50 send pixel 500 to 500, so the pinch centre stays
            // still while the last full render stretches around it.
            if (this.zoomMoving == true) {
                Log.d("draw_t", "blnZoomMove == true");
                Matrix matrix = new Matrix();
                // 连贯变换系数（累计）
                matrix.postScale(matrixScale, matrixScale);
                matrix.postTranslate(this.translateX, this.translateY);

                if (OsmdroidMapUtil.getInstance().getBitmap_arGIS() != null&&!suppressBaseBitmap) {
                    // 将基础底图按变换矩阵绘制到基础层
                    baseCanvas.drawBitmap(OsmdroidMapUtil.getInstance().getBitmap_arGIS(), matrix, null);
                }

                // 将地图层按变换矩阵绘制，保持底图与标注同步
                canvas.drawBitmap(mapBitmap, matrix, null);
                if(!suppressBaseBitmap) {
                    baseCanvas.drawBitmap(mapBitmap, matrix, null);
                }
                // The scale ruler is rebuilt on every gesture frame because each pinch step
                // changes scaleK.
                clearScaleCanvas();
                this.drawEvent.drawScale();
                // 同步覆盖层Canvas以便后续重绘沿用
                overlayCanvas.drawColor(GsLibDraw.getBackgroundColor1());

                if (OsmdroidMapUtil.getInstance().getBitmap_arGIS() != null) {
                    overlayCanvas.drawBitmap(OsmdroidMapUtil.getInstance().getBitmap_arGIS(), matrix, null);
                }
                overlayCanvas.drawBitmap(mapBitmap, matrix, null);
            } else {
                // 非变换状态下，优先绘制底图再绘制覆盖层，避免透明导致底图不可见

                if (pendingDraw) {
                    // While a full redraw is in progress, the last synced overlayBitmap is shown
                    // instead of the mapBitmap being rebuilt.
                    canvas.drawBitmap(overlayBitmap, 0, 0, drawPaint);
                } else {
                    if (OsmdroidMapUtil.getInstance().getBitmap_arGIS() != null) {
                       baseCanvas.drawBitmap(OsmdroidMapUtil.getInstance().getBitmap_arGIS(), 0, 0, drawPaint);
                    }
                    // 直接绘制全屏
                    canvas.drawBitmap(mapBitmap, 0, 0, drawPaint);
                    baseCanvas.drawBitmap(mapBitmap, 0, 0, drawPaint);

                    // 同步覆盖层Canvas以便后续重绘沿用
                    overlayCanvas.drawColor(GsLibDraw.getBackgroundColor1());
                    overlayCanvas.drawBitmap(mapBitmap, 0, 0, drawPaint);
                }
            }

            // 每次重绘都尝试绘制当前定位点（若无定位则清理标记层）
            drawCurrentPoint();

            // These layers are drawn at 0,0 and never follow the gesture matrix; drawCurrentPoint
            // has just refreshed the measure layer.
            canvas.drawBitmap(measureBitmap, 0, 0, drawPaint);

            canvas.drawBitmap(myCanvasBitmap, 0, 0, drawPaint);
            canvas.drawBitmap(dynamicTagBitmap, 0, 0, drawPaint);
            canvas.drawBitmap(otherBitmap, 0, 0, drawPaint);

            canvas.drawBitmap(scaleBitmap, 0, 0, drawPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Activity activity;

    /**
     * getAction() is compared without masking, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
     * no case: two-finger state is tracked from ACTION_MOVE alone, and the gesture ends at the
     * last finger's ACTION_UP. In this method and in onTouchMove, the first argument to
     * GsLibDraw's command methods is 2 on down, 0 on move and 1 on up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(x, y);
                // 初始化连贯变换系数
                this.matrixScale = 1;
                this.translateX = 0;
                this.translateY = 0;
                // 按钮点击优先处理
                if (ButtonEntity.buttonEntity.click(x, y)) return false;

                if(GsLibDraw.getCommand()== CommandTypes.freeLine)
                {
                    GsLibDraw.drawFreeLineCMD(2,x, y);
                } else if(GsLibDraw.getCommand()== CommandTypes.borderLine) {
                    GsLibDraw.drawBorderlineCMD(2,true,x, y);
                } else if(GsLibDraw.getCommand()== CommandTypes.moveNodePoint) {
                    GsLibDraw.moveNodePointCMD(2,x,y);
				} else if(GsLibDraw.getCommand()== CommandTypes.lineAddPoint) {
					GsLibDraw.lineAddPointCMD(2,x,y);
				} else if(GsLibDraw.getCommand()== CommandTypes.lineDeletePoint) {
					GsLibDraw.lineDeletePointCMD(2,x,y);
				}else if(GsLibDraw.getCommand()== CommandTypes.moveEntity) {
					GsLibDraw.moveEntityCMD(2,true,x, y);
				}
                if((GsLibDraw.getCommand() != CommandTypes.line)&&(GsLibDraw.getCommand() != CommandTypes.polyLine)) {
                    GsLibDraw.setScreenTouchDownStartPoint(x, y);
                }

                invalidate();
                break;


            case MotionEvent.ACTION_MOVE: {
                pointerCount = event.getPointerCount();
                // Two-finger moves wipe the dynamic tag and temporary layers every event, so
                // nothing drawn for the old view stays at a stale position.
                if (pointerCount == 2) {
                    touchMode = 2; // ZOOM
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);

                    // 清理临时图层，避免背景污染
                    clearDynamicTag();
                    myCanvasClear();

                    float dx = x1 - x2;
                    float dy = y1 - y2;
                    double dis = Math.sqrt(dx * dx + dy * dy);
                    float nx = (x1 + x2) / 2f;
                    float ny = (y1 + y2) / 2f;
                    // 进入缩放阶段：初始化中心与上一距离
                    if (!blnMove) {
                        blnMove = true;
                        lastPinchDistance = dis;
                        pinchCenterX = nx;
                        pinchCenterY = ny;
                    }

                    // 标记二指会话，初始化中心与上一距离
                    if (!twoFingerActive) {
                        twoFingerActive = true;
                        lastPinchDistance = dis;
                        pinchCenterX = nx;
                        pinchCenterY = ny;
                    }
                    // 使用增量缩放系数，避免累乘导致趋近于0或发散
                    double stepScale = 1.0;
                    // Only a change of more than 4 px since the previous event counts, and every
                    // counted step is exactly 10% however far the fingers moved. Because
                    // lastPinchDistance is overwritten on every event, fingers spreading 3 px per
                    // event never zoom. Example: spreading at scaleK 0.5 gives scaleK 0.4545 and
                    // matrixScale 1.1.
                    double deltaDis = Math.abs(dis - lastPinchDistance);
                    // 去除轻微抖动导致的微缩放，仅在显著变化时更新比例
                    if (deltaDis > 4) {
                        stepScale = 1.1; // 每次缩放幅度
                        if (dis > lastPinchDistance) {
                            // 放大
                            double newScaleK = GsLibDraw.getScaleK() / stepScale;
                            // Zooming in stops at this scaleK floor; returning true here skips the
                            // pan and the invalidate for this event.
                            if (newScaleK > 0.00006) {
                                GsLibDraw.setScaleK(newScaleK);
                                // matrixScale 随放大变大
                                matrixScale = (float) (matrixScale * (1.1));
                            } else {
                                return true;
                            }
                        } else {
                            // 缩小
                            GsLibDraw.setScaleK(GsLibDraw.getScaleK()*1.1);
                            // matrixScale 随缩小变小
                            matrixScale = (float) (matrixScale / stepScale);
                            // stepScale is inverted so the translate and origin updates below
                            // shrink distances from the pinch centre by the same 1/1.1 that
                            // matrixScale took.
                            stepScale = 1.0 / stepScale;
                        }
                    }
                    lastPinchDistance = dis;

                    // Pan by how far the midpoint moved since the last event; this pan is added
                    // after scaling.
                    float transX = nx - pinchCenterX;
                    float transY = ny - pinchCenterY;
                    zoomMoving = true;
                    // Scale the offset about the current midpoint, then add the pan. With
                    // translateX 0, nx 500, stepScale 1.1 and no pan, translateX becomes -50.
                    translateX = (float)( ((translateX - nx)*stepScale + nx) + transX);
                    translateY = (float)(  ((translateY - ny)*stepScale + ny) + transY);
                    pinchCenterX = nx;
                    pinchCenterY = ny;
                    // zeroX/zeroY get the same transform as the matrix, and draw0 is rebuilt from
                    // them, so screen-to-geo conversions and the next full redraw match the
                    // preview. Example: zeroX -1460, nx 500 and stepScale 1.1 give -1656.
                    GsLibDraw.setZeroX( ((GsLibDraw.getZeroX()-nx)*stepScale) + nx  +  transX);
                    GsLibDraw.setZeroY(((GsLibDraw.getZeroY()-ny)*stepScale) + ny  +  transY);
                    GsLibDraw.setDraw0(-GsLibDraw.getZeroX() *  GsLibDraw.getScaleK(), GsLibDraw.getZeroY() *  GsLibDraw.getScaleK());

                } else if (pointerCount == 1) {
                    onTouchMove(x, y);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:

                // 退出二指锁定
                if (twoFingerActive && touchMode == 2) {
                    twoFingerActive = false;
                }
                // After any pan or pinch, the geo point under the screen centre is posted on
                // EventBus as a DownLoadTileAck.
                if(blnMove==true)
                {
                    GcGePoint3d ptC = Drawfun.screenToLocation(screenWidth/2, screenHeight/2);
                    EventBus.getDefault().post(new DownLoadTileAck(ptC.x,ptC.y));
                }
                // The transformed preview ends here; the box mark stops and the temporary layers
                // are wiped before the command's final step.
                zoomMoving = false;

                EntityBoxMark.getInstance().stopDraw();
                clearDynamicTag();
                myCanvasClear();
                // 测图与拾取时，屏幕点位按准星大小偏移
                if (needCatchOffset()) {
                    // Example: crosshairSize 140 and base scale 1 shift the point 70 px left and
                    // 140 px up, the same shift onTouchMove applies, so the final point matches
                    // the last in-progress drawing.
                    x = x - 0.5f * crosshairSize * GsLibDraw.getBaseDrawScale();
                    y = y - 1f * crosshairSize * GsLibDraw.getBaseDrawScale();
                }

                pointerCount = event.getPointerCount();
                // Commands finish only on a touch that did not pan or pinch; a pinch while drawing
                // a line, for example, skips the line's up step for that touch.
                if(blnMove==false) {
                    if (GsLibDraw.getCommand() == CommandTypes.line) {
                        GsLibDraw.drawLineCMD(1, true, x, y);//绘制直线
                    } else if (GsLibDraw.getCommand() == CommandTypes.polyLine) {
                        GsLibDraw.drawPolylineCMD(1, true, x, y);//绘制折线
                    } else if (GsLibDraw.getCommand() == CommandTypes.borderLine) {
                        GsLibDraw.drawBorderlineCMD(1, true, x, y);//绘制边界线，闭合的多义线
                        myCanvasClear();
                    }
                    else if (GsLibDraw.getCommand() == CommandTypes.select) {
                        GsLibDraw.box_to_choose_Entity(1, x, y);
                    } else if (GsLibDraw.getCommand() == CommandTypes.freeLine) {
                        GsLibDraw.drawFreeLineCMD(1, x, y);//任意画线
                    } else if (GsLibDraw.getCommand() == CommandTypes.circle) {
                        GsLibDraw.drawCircleCMD(1, x, y);//画圆
                    } else if (GsLibDraw.getCommand() == CommandTypes.lineMark) {
                        GsLibDraw.drawLineMarkCMD(1, true, x, y);//标注
                    } else if (GsLibDraw.getCommand() == CommandTypes.photograph) {
                        GsLibDraw.click_to_choose_edge(1, x, y);
                    } else if (GsLibDraw.getCommand() == CommandTypes.getPoint) {
                        GsLibDraw.click_to_getPoint(1, x, y);
                    } else if (GsLibDraw.getCommand() == CommandTypes.text) {
                        GsLibDraw.drawTextCMD(1, x, y);//绘制文字
                    } else if (GsLibDraw.getCommand() == CommandTypes.drawPoint) {
                        GsLibDraw.drawPointCMD(1, x, y);//绘制点
                    }else if (GsLibDraw.getCommand() == CommandTypes.moveNodePoint) {
                        // These three commands wipe the temporary layer both before and after
                        // their final step, so neither the in-progress drawing nor anything the
                        // step drew there remains.
                        this.myCanvasClear();
                        GsLibDraw.moveNodePointCMD(1,x, y);//移动点节位置
                        this.myCanvasClear();
                    }else if (GsLibDraw.getCommand() == CommandTypes.lineAddPoint) {
						this.myCanvasClear();
						GsLibDraw.lineAddPointCMD(1,x, y);//线加点
						this.myCanvasClear();
                    }else if (GsLibDraw.getCommand() == CommandTypes.lineDeletePoint) {
						this.myCanvasClear();
						GsLibDraw.lineDeletePointCMD(1,x, y);//线删除点
						this.myCanvasClear();
                    }else if (GsLibDraw.getCommand() == CommandTypes.moveEntity) {
						GsLibDraw.moveEntityCMD(1,true,x, y);//移动实体
                    }
                }
                blnMove = false;
                // 按当前视图中心同步底图
                zoomMapToCenter();
                suppressBaseBitmap =true;
                // 变换完成后执行一次全量重绘
                drawAll();
                invalidate();
                break;


        }

        return true;
    }

    /**
     * Wipes the dynamic tag layer with a CLEAR-mode paint and schedules a redraw.
     */
    public void clearDynamicTag(){
        Paint tempPaint = new Paint();
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Drawfun.dynamicTagCanvas.drawPaint(tempPaint);
        invalidate();
    }

    /**
     * Handles one-finger moves. It applies the crosshair offset and ignores steps under 3 px on
     * both axes from the last accepted point. Otherwise it either pans (moveMap) or redraws the
     * active command's in-progress drawing with stage 0, usually on a freshly wiped temporary
     * layer.
     */
    public final void onTouchMove(float x, float y) {
        float moveX = x;
        float moveY = y;
        // 测图或拾取时，屏幕点位按准星大小偏移
        if (needCatchOffset()) {
            moveX = x - 0.5f * crosshairSize * GsLibDraw.getBaseDrawScale();
            moveY = y - 1f * crosshairSize * GsLibDraw.getBaseDrawScale();
        }

        // Example: with the last accepted point at (100, 100), a move to (102, 101) is ignored and
        // (103, 101) passes. With the offset on, the first comparison is against the raw down
        // point, because onTouchDown stores unshifted coordinates.
        if (((Math.abs(moveX - touchDownX) >= 3 || Math.abs(moveY - touchDownY) >= 3))) {
            currentMoveTime = new Date();
            if(lastMoveTime == null)
                lastMoveTime = currentMoveTime;
            long currentTime,lastTime;
            currentTime = currentMoveTime.getTime();
            lastTime = lastMoveTime.getTime();
            lastMoveTime = currentMoveTime;
            drawPaint.setStyle(Paint.Style.STROKE);
            if (pointerCount == 1) {
                if (GsLibDraw.getCommand() == CommandTypes.polyLine) {
                    myCanvasClear();
                    GsLibDraw.drawPolylineCMD(0, true, moveX, moveY);//绘制折线
                } else if (GsLibDraw.getCommand() == CommandTypes.borderLine) {
                    myCanvasClear();
                    GsLibDraw.drawBorderlineCMD(0, true, moveX, moveY);//绘制边界线
                } else if (GsLibDraw.getCommand() == CommandTypes.moveMap) {
                    // 二指过程中禁止单指平移，避免闪烁与混乱
                    if (twoFingerActive) {
                        return;
                    }
                    myCanvasClear();
                	// The first pan step seeds the start point, so its dx and dy are 0.
                	if(blnMove==false){
                        blnMove = true;
                	    moveStartX = moveX;
                	    moveStartY = moveY;
				    }

                    // 使用相对移动距离的累加方式
                    float dx = moveX - moveStartX;
                    float dy = moveY - moveStartY;
                    zoomMoving = true;
                    // Multiplying by 1.0 leaves these equal to translateX + dx and zeroX + dx: a
                    // plain shift by the finger's movement since the previous step, applied to
                    // both the matrix offset and the view origin.
                    translateX = (float) ((translateX - moveX) * 1.0 + moveX + dx);
                    translateY = (float) ((translateY - moveY) * 1.0 + moveY + dy);
                    moveStartX = moveX;
                    moveStartY = moveY;
                    GsLibDraw.setZeroX((GsLibDraw.getZeroX() - moveX) * 1.0 + moveX + dx);
                    GsLibDraw.setZeroY((GsLibDraw.getZeroY() - moveY) * 1.0 + moveY + dy);
                    // draw0 is rebuilt from the shifted origin so screen-to-geo conversion follows
                    // the pan right away.
                    GsLibDraw.setDraw0(-GsLibDraw.getZeroX() * GsLibDraw.getScaleK(), GsLibDraw.getZeroY() * GsLibDraw.getScaleK());
                } else if (GsLibDraw.getCommand() == CommandTypes.line) {
                    myCanvasClear();
                    GsLibDraw.drawLineCMD(0, true, moveX, moveY);//绘制直线
                } else if (GsLibDraw.getCommand() != CommandTypes.select
                        && GsLibDraw.getCommand() != CommandTypes.selectAreaLine) {
                    // freeLine is the only in-progress drawing that skips the wipe, so its
                    // segments accumulate on the temporary layer.
                    if (GsLibDraw.getCommand() == CommandTypes.freeLine) {
                        GsLibDraw.drawFreeLineCMD(0, moveX, moveY);//任意画线
                    } else if (GsLibDraw.getCommand() == CommandTypes.circle) {
                        myCanvasClear();
                        GsLibDraw.drawCircleCMD(0, moveX, moveY);//画圆
                    } else if (GsLibDraw.getCommand() == CommandTypes.lineMark) {
                        myCanvasClear();
                        GsLibDraw.drawLineMarkCMD(0, true, moveX, moveY);//标注
                    } else if (GsLibDraw.getCommand() == CommandTypes.photograph) {
                        myCanvasClear();
                        GsLibDraw.click_to_choose_edge(0, moveX, moveY);
                    } else if (GsLibDraw.getCommand() == CommandTypes.getPoint) {
                        myCanvasClear();
                        GsLibDraw.click_to_getPoint(0, moveX, moveY);
                    } else if (GsLibDraw.getCommand() == CommandTypes.text) {
                        myCanvasClear();
                        GsLibDraw.drawTextCMD(0, moveX, moveY);//绘制文字
                    } else if (GsLibDraw.getCommand() == CommandTypes.drawPoint) {
                        myCanvasClear();
                        GsLibDraw.drawPointCMD(0, moveX, moveY);//绘制点
                    } else if (GsLibDraw.getCommand() == CommandTypes.moveNodePoint) {
                        myCanvasClear();
                        GsLibDraw.moveNodePointCMD(0, moveX, moveY);//移动点节位置
                    } else if (GsLibDraw.getCommand() == CommandTypes.lineAddPoint) {
                        myCanvasClear();
                        GsLibDraw.lineAddPointCMD(0, moveX, moveY);//线加点
                    } else if (GsLibDraw.getCommand() == CommandTypes.lineDeletePoint) {
                        myCanvasClear();
                        GsLibDraw.lineDeletePointCMD(0, moveX, moveY);//线删除点
                    } else if (GsLibDraw.getCommand() == CommandTypes.moveEntity) {
                        myCanvasClear();
                        GsLibDraw.moveEntityCMD(0, true, moveX, moveY);//移动实体
                    }
                } else {
                    // select and selectAreaLine end up here and redraw the selection box with
                    // stage 0.
                    myCanvasClear();
                    GsLibDraw.box_to_choose_Entity(0, moveX, moveY);
                }
                // The arrow is drawn after the command's drawing so it sits on top of it in the
                // temporary layer.
                if (needCatchOffset()) {
                    drawCatchOffsetArrow(moveX, moveY, x, y);
                }
                // Advance the reference point so the next 3 px test is measured from here.
                touchDownX = moveX;
                touchDownY = moveY;
            }
        }
    }

    // 捕捉偏移时，从偏移点向实际触摸点绘制指示箭头
    public final void drawCatchOffsetArrow(float x, float y, float touchX, float touchY) {
        // The arrow is built in geo space and converted back to screen, so its size stays fixed in
        // pixels: each length is pixels × base scale × scaleK, so 30 px at base scale 1 and scaleK
        // 0.5 becomes 15 geo units.
        Paint arrowPaint = new Paint(Paint.DITHER_FLAG);
        arrowPaint.setColor(Color.RED);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStrokeWidth(3);
        GcGePoint3d ptCatch = Drawfun.screenToLocation(x, y);
        GcGePoint3d ptTouch = Drawfun.screenToLocation(touchX, touchY);
        // direction is the bearing from the offset point toward the finger; below, x uses sin and
        // y uses cos, so 0 points along geo +y, which is up on screen.
        double direction = GsMapModuleUtil.CAL_fwj(ptCatch.y, ptCatch.x, ptTouch.y, ptTouch.x);
        double leftDirection = direction + 0.3490658503988659;// 箭头两翼偏转20度
        double rightDirection = direction - 0.3490658503988659;
        GcGePoint3d ptLeft = new GcGePoint3d();
        GcGePoint3d ptRight = new GcGePoint3d();
        GcGePoint3d ptTail = new GcGePoint3d();
        // The tip sits at the offset point, the wings 30 units back toward the finger, and the
        // notch 25 units back between them.
        ptLeft.x = ptCatch.x + GsLibDraw.getBaseDrawScale() * 30f * GsLibDraw.getScaleK() * Math.sin(leftDirection);
        ptLeft.y = ptCatch.y + GsLibDraw.getBaseDrawScale() * 30f * GsLibDraw.getScaleK() * Math.cos(leftDirection);
        ptRight.x = ptCatch.x + GsLibDraw.getBaseDrawScale() * 30f * GsLibDraw.getScaleK() * Math.sin(rightDirection);
        ptRight.y = ptCatch.y + GsLibDraw.getBaseDrawScale() * 30f * GsLibDraw.getScaleK() * Math.cos(rightDirection);
        ptTail.x = ptCatch.x + GsLibDraw.getBaseDrawScale() * 25f * GsLibDraw.getScaleK() * Math.sin(direction);
        ptTail.y = ptCatch.y + GsLibDraw.getBaseDrawScale() * 25f * GsLibDraw.getScaleK() * Math.cos(direction);
        GcGePoint3d ptLeftScreen = Drawfun.GeoToScreen(ptLeft.x, ptLeft.y);
        GcGePoint3d ptRightScreen = Drawfun.GeoToScreen(ptRight.x, ptRight.y);
        GcGePoint3d ptTailScreen = Drawfun.GeoToScreen(ptTail.x, ptTail.y);
        arrowPaint.setStrokeWidth(GsLibDraw.getBaseDrawScale() * 5);
        // A line joins the notch to the finger, and a red ring of radius 30 marks the finger
        // point.
        Drawfun.myCanvas.drawLine((float) ptTailScreen.x, (float) ptTailScreen.y, touchX, touchY, arrowPaint);
        Drawfun.myCanvas.drawCircle(touchX, touchY, GsLibDraw.getBaseDrawScale() * 30, arrowPaint);
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo((float) ptLeftScreen.x, (float) ptLeftScreen.y);
        path.lineTo((float) ptTailScreen.x, (float) ptTailScreen.y);
        path.lineTo((float) ptRightScreen.x, (float) ptRightScreen.y);
        path.lineTo(x, y);
        arrowPaint.setStyle(Paint.Style.FILL);
        Drawfun.myCanvas.drawPath(path, arrowPaint);
        arrowPaint.setColor(Color.LTGRAY);
        // The grey disc of radius 25 fills the inside of the red ring, leaving a red band around
        // the finger point.
        Drawfun.myCanvas.drawCircle(touchX, touchY, GsLibDraw.getBaseDrawScale() * 25, arrowPaint);
    }

    public Draw_event drawEvent = new Draw_event();//setOnPaintListener


    /**
     * Throttled full redraw. The stamp moves even when the call is skipped, so calls spaced under
     * 100 ms apart keep being skipped: with calls at 0, 60 and 120 ms (the one before long ago),
     * only the first runs. It then clears mapBitmap, marks the base layer dirty, rebuilds the
     * ruler, sets pendingDraw and runs drawContent on the calling thread; synchronized keeps two
     * such calls on one view from interleaving.
     */
    public synchronized void drawAll() {
        Date currentDrawDate = new Date(System.currentTimeMillis());
        long lessTime = currentDrawDate.getTime() - lastDrawTime.getTime();
        lastDrawTime = currentDrawDate;
        if(lessTime< 100)
        {
            return;
        }

        clearMap();

        // 重置基础层重绘计数
        baseDirty = true;
        drawCounter = 0;

        // 重绘比例尺
        clearScaleCanvas();
        this.drawEvent.drawScale();

        // 标记绘制任务执行中
        pendingDraw = true;
        drawContent();
    }

    /**
     * Picks the position to mark: the GPS point unless its state is "未定位"; otherwise the mobile
     * GNSS point if both B and L are non-zero; otherwise nothing, and the measure layer is wiped.
     * onDraw calls this on every frame, so the icon moves with the view.
     */
    public void drawCurrentPoint(){
		AppJointUtil_gsMap.myOtherInterface.getLocationPoint();
        if (!ApplicationFun.getInstance().getGPSpoint().state.equals("未定位")) {
            drawPointAt(ApplicationFun.getInstance().getGPSpoint().x,ApplicationFun.getInstance().getGPSpoint().y,true,sensorAzimuth);
        } else {
            if (ApplicationFun.getInstance().getMobileGnssPoint().B != 0 && ApplicationFun.getInstance().getMobileGnssPoint().L != 0) {
                drawPointAt(ApplicationFun.getInstance().getMobileGnssPoint().x,ApplicationFun.getInstance().getMobileGnssPoint().y,true,sensorAzimuth);
            } else {
                clearMeasureCanvas();
            }
        }

    }

    /**
     * Wipes the layer that holds the position icon and laser line; drawPointAt calls it before
     * redrawing them, and exceptions are only printed.
     */
    public void clearMeasureCanvas(){
        try {
            Paint tempPaint = new Paint();
            tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            Drawfun.meaCanvas.drawPaint(tempPaint);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在测量图层上绘制当前位置图标，blnSlope 为 true 时按角度旋转图标
    public static void drawCurrentPointIcon(double x, double y, boolean blnSlope, double angle) {
        // Points whose screen position falls outside the 0..width by 0..height box (edges
        // included) are skipped. The resource is chosen by GPS state: "固定解" always takes the still
        // icon, while "浮动解" and every other state take a rotating or still icon according to
        // blnSlope. Rotation itself follows blnSlope for every state.
        try {
            CEpoint epoint = new CEpoint();
            epoint.x = x;
            epoint.y = y;
            Paint iconPaint = new Paint(Paint.DITHER_FLAG);
            iconPaint.setColor(Color.BLUE);
            GcGePoint3d ptScreen = Drawfun.GeoToScreen(epoint.x, epoint.y);
            if (!(ptScreen.x < 0) && !(ptScreen.y < 0) && !(ptScreen.y > screenHeight)
                    && !(ptScreen.x > screenWidth)) {
                int resId;
                if (ApplicationFun.getInstance().getGPSpoint().state.equals("固定解")) {
                    resId = R.mipmap.ic_currentpoint_fix_stop;
                } else if (ApplicationFun.getInstance().getGPSpoint().state.equals("浮动解")) {
                    resId = blnSlope ? R.mipmap.ic_currentpoint_float : R.mipmap.ic_currentpoint_float_stop;
                } else {
                    resId = blnSlope ? R.mipmap.ic_currentpoint_other : R.mipmap.ic_currentpoint_other_stop;
                }
                // The icon is decoded on every call and recycled after drawing, so no decoded
                // bitmap outlives one call.
                Bitmap bitmap = BitmapFactory.decodeResource(ApplicationFun.getInstance().getApplication()
                        .getResources(), resId);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                if (width > 0 && height > 0) {
                    // Rotating enlarges the bitmap to its rotated bounding box, so centring uses
                    // the new size: a 40x40 icon turned 45° becomes about 57x57 and is placed 28
                    // px left and up of the point.
                    if (blnSlope) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate((float) angle, (float) ptScreen.x, (float) ptScreen.y);
                        matrix.postScale(1, 1);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    }
                    int iconWidth = bitmap.getWidth();
                    int iconHeight = bitmap.getHeight();
                    Drawfun.meaCanvas.drawBitmap(bitmap, (float) (ptScreen.x - iconWidth / 2),
                            (float) (ptScreen.y - iconHeight / 2), iconPaint);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In drawCurrentPoint's GNSS fallback the GPS state is "未定位", so that path gets the icon but
     * never the laser line.
     */
    public void drawPointAt(double x,double y,boolean blnSlope,double iconAngleDegrees){
        clearMeasureCanvas();
        drawCurrentPointIcon(x, y, blnSlope, iconAngleDegrees);
        if (showLaserLine&&!ApplicationFun.getInstance().getGPSpoint().state.equals("无数据")
                &&!ApplicationFun.getInstance().getGPSpoint().state.equals("未定位")){
            drawLaserLine(x,y,ApplicationFun.getInstance().getGPSpoint().slopeData.courseAngle-Math.PI/2);
        }
    }
    public final void drawLaserLine(double geo_zeroX,double geo_zeroY,double curRadian_CSDN) {

        int len = 8;//线段和间隔长度
        GcGePoint3d ptNow = Drawfun.GeoToScreen(geo_zeroX,geo_zeroY);
        Paint pathEffect_paint = new Paint(Paint.DITHER_FLAG);
        float[] f = {len, len, len, len};//线段长度为8，间隔为8
        DashPathEffect effects = new DashPathEffect(f,10);//第二个参数为相位偏移
        pathEffect_paint.setPathEffect(effects);

        pathEffect_paint.setColor(Color.RED);
        pathEffect_paint.setStyle(Paint.Style.STROKE);

        // Stroke width and label size grow with the base draw scale, so both look the same on
        // every display density.
        pathEffect_paint.setStrokeWidth(2* GsLibDraw.getBaseDrawScale());
        // 跟随的终点位置（地理位置）
        double partLength = screenHeight * GsLibDraw.getScaleK();
        double partLength_2 = GsLibDraw.getScaleK() * 200;
        float testPointX = (float)(geo_zeroX + Math.sin(curRadian_CSDN) * partLength);
        float testPointY =(float)(geo_zeroY +  Math.cos(curRadian_CSDN) * partLength);
        float testPointX_2 = (float)(geo_zeroX + Math.sin(curRadian_CSDN) * partLength_2);
        float testPointY_2 =(float)(geo_zeroY + Math.cos(curRadian_CSDN) * partLength_2);
        GcGePoint3d ptToNow = Drawfun.GeoToScreen(testPointX,testPointY);
        GcGePoint3d ptToNow_2 =Drawfun.GeoToScreen(testPointX_2,testPointY_2);
        Drawfun.meaCanvas.drawLine((float)ptNow.x, (float)ptNow.y, (float)ptToNow.x,(float)ptToNow.y, pathEffect_paint);

        Paint tempP =new Paint(Paint.DITHER_FLAG);
        tempP.setColor(Color.RED);
        tempP.setTextSize(25* GsLibDraw.getBaseDrawScale());

        Drawfun.meaCanvas.drawText("激光方向",(float)ptToNow_2.x, (float)ptToNow_2.y, tempP);

    }
}
