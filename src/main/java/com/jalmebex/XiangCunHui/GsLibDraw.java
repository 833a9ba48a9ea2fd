/*
 * Exposes a native map-drawing engine to Java as static methods covering zoom, view origin and
 * scale, command modes, drawing and editing entities, selection, undo and redo, point catching and
 * a network client. Most state lives on the native side, so every call acts on one shared map. For
 * example, the mode set through nsetCommand is the value getCommand later reads back. The Java
 * side keeps only the client thread, the layer name used for picking and, through setCommand2, the
 * callback stored in JniAndroid. A few wrappers turn native ints into enums or colours, or refresh
 * MapView after zooming.
 */
package com.jalmebex.XiangCunHui;

import android.graphics.Color;

import com.jalmebex.XiangCunHui.CallbackAck.MapOperationCallBack;
import com.jalmebex.XiangCunHui.DrawView.JniAndroid;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.Entities.CBox;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;

import java.util.ArrayList;

/**
 * 与本地绘图库连接的类
 */
public class GsLibDraw {
    /**
     * Holds the thread from the latest connectClinet call; each call overwrites the reference.
     */
    public static Thread clientThread;
    //连接服务器
    public static Runnable clientRunnable=new Runnable() {
        @Override
        public void run() {
            // Runs the native client on clientThread rather than the caller's thread, always with
            // the fixed host and port written here.
            startClient("203.0.113.10", 8080);
        }
    };
    public static void connectClinet(){
        // Each call creates and starts a new thread running the same runnable, even if an earlier
        // one is still alive.
        clientThread=new Thread(clientRunnable);
        clientThread.start();
    }
    /**
     * 全图缩放
     */
    public native static void zoomAll();

    /**
     * 全图缩放并刷新当前地图
     */
    public static void zoomAllMap() {
        zoomAll();
        // zoomAll changes only the native view, so the static MapView.mapView is asked to redraw.
        // If no view is set yet, the new extent shows on the next draw.
        MapView view = MapView.mapView;
        if (view != null) {
            view.drawAll();
        }
    }

    /**
     * 背景色
     * @return 颜色标志---0:白色；1:黑色
     */
    public native static int getBackgroundColor();
    /**
     * 设置背景色:0：白色；1：黑色
     * @param backColorSign 颜色标志---0:白色；1:黑色
     */
    public native static void setBackgroundColor(int backColorSign);
    /**
     * Maps the native 0/1 flag to an Android ARGB colour. Any other flag falls back to white.
     */
    public static int getBackgroundColor1(){
        int backgroundFlag =getBackgroundColor();
        // Example: a flag of 1 gives Color.BLACK, while 0 or any other value such as 2 gives
        // Color.WHITE.
        switch (backgroundFlag){
            case 0:return  Color.WHITE;
            case 1:return   Color.BLACK;
            default:return  Color.WHITE;
        }
    }

    /**
     * 擦除重绘
     */
    public native static void drawAll();

    /**
     * 返回所有实体的盒形范围
     */
    public static CBox getMapExtent(ArrayList<GcDbEntity> entitiess) {
        // Computes nothing itself; it delegates the box over the passed list to
        // JniAndroid.getAllEntityBox.
        return JniAndroid.getAllEntityBox(entitiess);
    }

    /**
     * 界面缩放 zoomCenter
     */
    public native static void zoomCenter(double centerX, double centerY,
                                         double width, double height);

    /**
     *获得地图当前模式
     */
    public native static int ngetCommand();
    public  static MapView.CommandTypes getCommand(){
        // Converts the native int mode with MapView.CommandTypes.getItem, so the int codes have to
        // stay in step with that enum.
        return MapView.CommandTypes.getItem(ngetCommand());
    }

    /**
     * 地图模式nsetCommand
     */
    public native static void nsetCommand(int sign);
    public static void setCommand( MapView.CommandTypes sign){
        nsetCommand(sign.getValue());
        // Clears the pick layer name, so a name set by setCommandPickTargetLayerEntities does not
        // carry over into the new mode.
        pickTargetLayerMarkName="";
    }


    /**
     * Works like setCommand but also stores operCallback in the static
     * JniAndroid.operationCallBack, replacing any earlier callback. Plain setCommand leaves the
     * stored callback unchanged.
     */
    public static void setCommand2( MapView.CommandTypes sign, MapOperationCallBack operCallback){
        nsetCommand(sign.getValue());
        JniAndroid.operationCallBack=operCallback;
        pickTargetLayerMarkName="";
    }

    /**
     * Set only by setCommandPickTargetLayerEntities and reset to an empty string by both
     * setCommand variants.
     */
    public static String pickTargetLayerMarkName="";

    /**
     * 图层模式：选、拾取
     * @param sign 特指选择实体模式的图层选择scene选择；
     */
    public static void setCommandPickTargetLayerEntities(String sign) {
        // The layer name is stored before the mode switches to select, so it is already in place
        // once select mode is active.
        pickTargetLayerMarkName=sign;
        nsetCommand(MapView.CommandTypes.select.getValue());
    }

    /**
     * 移动图形
     */
    public native static void moveEntityCMD(int command_idForEntity,
                                            boolean attachOnPoint, float p1_x, float p1_y);

    /**
     * 编辑节点：移动节点
     */
    public native static void moveNodePointCMD(int command_idForEntity,
                                               float x, float y);

    /**
     * 设置底图数据显示
     */
    public native static void setBaseMapShow(String filename, boolean isShow);

    /**
     * 底图数据的可见性
     * @return true：可以显示；false:不显示
     */
    public native static boolean getBaseMapShow(String filename);

    /**
     * 设置底图数据显示比例：documentation : set the data draw Ratio
     *
     * @param drawRat           数据库数据绘图比例
     */
    public native static void setBaseDrawScale(float drawRat);

    /**
     * 底图数据显示比例
     * @return 底图显示比例
     */
    public native static float getBaseDrawScale();

    /**
     * 设置选择实体
     */
    public native static void setSelectedEntity(long idDbentity);

    /**
     * 获取整个图像中实体ID列表
     */
    public native static long[] getAllEntityId();

    /**
     * 删除实体（无论是否选择状态）
     */
    public native static void deleteEntity(long idDbentity);

    /**
     * 清除选择状态
     */
    public native static void clearSelect();

    /**
     * 设置屏幕大小
     */
    public native static void setScreenSize(float widthScreen,
                                            float heightScreen);

    /**
     * 地图按下位置屏幕点
     */
    public native static void setScreenTouchDownStartPoint(float startX,
                                                           float startY);

    /**
     * 地图初始基点
     */
    public native static void setDraw0(double draw0X, double draw0Y);

    /**
     * Read counterpart of setDraw0, returned by the native side as a double array.
     */
    public native static double[] getDraw0();

    /**
     * 作图时 当前图中实体数量
     */
    public native static int getEntityCount();

    /**
     * 获取当前选中的实体个数
     */
    public native static int getSelectedEntityCount();

    /**
     * 获取当前选择实体ID列表
     */
    public native static long[] getSelectedEntityId();

    /**
     * 删除选择实体
     */
    public native static void deleteSelectedEntity();
    /**
     * 画点
     */
    public native static void drawPointCMD(int command_idForEntity, float x,float y);

    public native static void clearEntity();

    /**
     * 撤销操作
     */
    public native static void undo(boolean redraw);

    /**
     * 重做操作
     */
    public native static void redo();

    public native static void click_to_choose_edge(int command_idForEntity, float x,float y);

    public native static void clearGetPointMark();
    public native static void click_to_getPoint(int command_idForEntity, float x,float y);

    /** * 框选实体 */
    public native static void box_to_choose_Entity(int command_idForEntity, float x,
                                                   float y);

    /** * 绘制线 */
    public native static void drawLineCMD(int command_idForEntity, boolean instantState, float x,float y);

    /**  * 绘制多边形  */
    public native static void drawPolylineCMD(int command_idForEntity, boolean  instantState, float x,float y);

    /**  * 绘制文字 */
    public native static void drawTextCMD(int command_idForEntity, float x,float y);

    /** * 线加点编辑 */
    public native static void lineAddPointCMD(int command_idForEntity, float x,float y);

    /**  * 线删点编辑  */
    public native static void lineDeletePointCMD(int command_idForEntity, float x,
                                                 float y);

    /** * 绘制圆 */
    public native static void drawCircleCMD(int command_idForEntity, float x,float y);

    /**
     *绘制边界线编辑环境（相当于多段线）基本路径设置
     * @param p1_x 初始点
     * @param p1_y 初始点
     */
    public native static void pathMoveTo(double p1_x,double p1_y);
    /**
     * Continues the path that pathMoveTo starts with its initial point.
     */
    public native static void pathLineTo(double p1_x,double p1_y);
    /** * 边界线添加点 */
    public native static void BorderlineAddPoint(double p1_x,double p1_y);
    public native static void drawBorderlineCMD(int command_idForEntity, boolean  instantState, float x,float y);
    /**
     * 结束边界线绘制
     */
    public native static void endBorderline(boolean bolFill, boolean sign);

    public native static void nsetShowBordlineArea(boolean sign);

    /**
     * 绘制辅助线（切线、法线、平行线）（切线、法线、平行线设置）
     */
    public native static void drawLineMarkCMD(int command_idForEntity, boolean  instantState, float x,float y);

    /**
     * 结束多段线绘制
     * @param closePoly 是否闭合多段线
     */
    public native static void endPolyline( boolean closePoly);

    /**边界线闭合距离*/
    public native static void setBorderline_ENDdistance(double borderline_ENDdistance);

    public native static void zoomNotSavePolyLine();
    public native static void zoomNotSaveBorderLine();

    /**
     * 绘制辅助线标记
     */
    public native static long drawLineMark(double  onCenterline_L_Point_x,
                                            double onCenterline_L_Point_y,double mouse_screen_xp,
                                            double mouse_screen_yp);
    public native static void setLineMarkDistance(double newLength);

    /**
     * 获取捕获的垂足点数据
     */
    public native static double[] getCatchFootPoint();

    /**
     * 地图打开地图捕获功能
     */
    public native static void nsetCatchPoint(boolean usable,int type);

    public native static boolean isCatchPointEnable(int type);

    /**
     * Point-catch kinds, each with a fixed int code from 0 to 8 in declaration order, for example
     * FootPoint is 4.
     */
    public static  enum catchTypes{
        EndPoint(0),
        MidPoint(1),
        CircleCenter(2),
        NodePoint(3),
        FootPoint(4),
        NearestPoint(5),
        CrossingPoint(6),
        QuadrantalPoint(7),
        AxisPoint(8);
        /**
         * Fixed per constant by its constructor; getItem matches on this field, not on ordinal().
         */
        public final  int value;
        catchTypes(int i) {
            this.value= i;
        }
        /**
         * Linear scan over values(). An unknown code such as 9 or -1 falls back to EndPoint rather
         * than returning null.
         */
        public static catchTypes getItem(int value) {
            try {
                for (catchTypes enum0:values()) {
                    if (value==enum0.getValue()) {
                        return enum0;
                    }
                }
            }catch (Exception e){

            }

            return EndPoint;
        }

        public  int getValue(){
            return value;
        }
    }

    /**
     * 设置捕获点的数据记录
     */
    public native static void setCatchPointData(double p1x,double p1y,int index);


    /**
     * 绘制圆弧 */
    public native static long drawArc(double k, double k1, double k2, double k3, double k4);

    /**
     * 绘制圆 */
    public native static long drawCircle(double a, double b, double r);

    /**
     * 绘制文字 */
    public native static long drawText(double startX, double startY, double textHeight, String text, double rotationDegree, double widthFactor, boolean isBackBlackGround);


    /** * 绘制多段线线 */
    public native static long drawPolyline();
    public native static long drawPathToPolyline();      //路径编辑
    /** * 绘制线 */
    public native static long drawLine(double startX, double startY, double endX, double endY);
    /**
     * 相应路径编辑线*/
    public native static long drawPathToFreeline();
    /**相应路径编辑边界线*/
    public native static long drawPathToBorderline();
    /**
     * 绘制GPS点
     */
    public native static long  drawGPSpoint(double x, double y,double heading,double richtung,double GPSpoint_Type);
    public native static long  measureGPSpoint(double x, double y,double heading,double richtung,double GPSpoint_Type);


    public native static void setCircleRadius(double radius);
    public native static void drawFreeLineCMD(int mode, float x, float y);

    public native static double getZeroX();
    public native static double getZeroY();
    public native static double getScaleK() ;
    public native static void setZeroX(double newnumber);
    public native static void setZeroY(double newnumber);
    public native static void setScaleK(double scale);
    //设置webMercator投影
    public native static void setUseWebMercator(boolean isOpen);

    /**
     * Called from clientRunnable on clientThread when started through connectClinet.
     */
    public native static void startClient(String serverIp, int definePort);

    public native static void nsetDrawCircleType(int circleParameter);

    /**
     * Returns the raw int; only the setter below goes through MapView.DrawCircleTypes.
     */
    public native  static  int  ngetDrawCircleType();
    public static void setDrawCircleType(MapView.DrawCircleTypes type){
        // Sends the enum's getValue() code to the native side, so the native code and the enum
        // values have to agree.
        nsetDrawCircleType(type.getValue());
    }
}
