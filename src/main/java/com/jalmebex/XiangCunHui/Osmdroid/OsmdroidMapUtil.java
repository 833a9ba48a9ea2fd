/*
 * Wraps an osmdroid MapView in a static instance created by intData, and uses it to produce a
 * background bitmap aligned with the app's own drawing view. captureTianDiTuBitmap turns the app
 * view's plane extents into latitude and longitude with CooCalculate.xy2BL and zooms the osmdroid
 * map to that box. It then copies the map's drawing cache and scales and crops the copy using
 * getScreenOffset. getBitmap_arGIS hands the result out only while the showTianDiTu setting is on.
 * readFile separately attaches an offline archive tile provider to the same MapView.
 */
package com.jalmebex.XiangCunHui.Osmdroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Environment;
import android.os.Handler;

import com.jalmebex.XiangCunHui.DrawView.Drawfun;
import com.jalmebex.XiangCunHui.Entities.Cpoint;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;

import java.io.File;
import java.util.Date;
import java.util.Set;

import org.osmdroid.api.IMapController;
import org.osmdroid.tileprovider.modules.ArchiveFileFactory;
import org.osmdroid.tileprovider.modules.IArchiveFile;
import org.osmdroid.tileprovider.modules.OfflineTileProvider;
import org.osmdroid.tileprovider.tilesource.FileBasedTileSource;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.util.SimpleRegisterReceiver;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.PointL;
import org.osmdroid.views.MapView;

public class OsmdroidMapUtil {
    static {
        new Date(System.currentTimeMillis());
    }
    //用于缓存初始化
    public static OsmdroidMapUtil instance;
    /**
     * Returns null until intData has been called.
     */
    public static OsmdroidMapUtil getInstance() {
        return instance;
    }
    public MapView mMapView;
    public IMapController mapController;
    /**
     * Starts at a fixed centre with zoom 5.0. Later captures replace this view through
     * zoomToBoundingBox.
     */
    public OsmdroidMapUtil(MapView mapView) {
        mMapView = mapView;
        GeoPoint point = new GeoPoint(25.0853958,111.0994426);
        mapController = mapView.getController();
        mapController.setCenter(point);
        mapController.setZoom(5.0);
    }
    public static void intData(MapView mapView){
        instance = new OsmdroidMapUtil(mapView);
    }


    //天地图自定义的位图
    public Bitmap tianDiTuBitmap = null;
    /**
     * Returns null while the setting is off, even if a bitmap is cached. Otherwise it returns the
     * last capture, which is null before the first one.
     */
    public Bitmap getBitmap_arGIS() {
        //判断天地图显示开关
        if (!MapConfigure.getInstance().isShowTianDiTu()) {
            return null;
        }
        return tianDiTuBitmap;
    }

    public void setTileSource(Context context){
    }

    /**
     * Looks for the archive under external storage in an osmdroid folder. It returns null if the
     * file is missing, the name has no dot, the extension is empty or the extension is not
     * registered. Only the first tile source of the first archive is used.
     */
    public ITileSource readFile(Context context, String strName){
        File f=new File(Environment.getExternalStorageDirectory().getPath()+"/osmdroid/"+strName);
        if (!f.exists() || !strName.contains(".")){
            return null;
        }
        // For "map.sqlite" this yields "sqlite". A name ending in a dot yields an empty extension
        // and is rejected below.
        String EXT=strName.substring(strName.lastIndexOf(".")+1);
        if (EXT.length()==0) {
            return null;
        }
        if (ArchiveFileFactory.isFileExtensionRegistered(EXT)) {
            try{
                //simple registration for the receiver since that's all we need.
                OfflineTileProvider tileProvider = new OfflineTileProvider(
                        new SimpleRegisterReceiver(context), new File[]{f});
                // The provider is set before the archives are checked, so the map switches to this
                // file even when the method then returns null.
                mMapView.setTileProvider(tileProvider);
                IArchiveFile[] archives=tileProvider.getArchives();
                if (archives.length>0){
                    //get the tile sources info. for now handle only the first archive found
                    Set<String> tileSources = archives[0].getTileSources();
                    if (!tileSources.isEmpty()) {
                        //use the first tile source name to create the tile source
                        return FileBasedTileSource.getSource(tileSources.iterator().next());

                    }
                }


            } catch(Exception ex){
                ex.printStackTrace();
            }
        }
        return null;
    }

    public void setBitmap_arGIS(Bitmap bmp) {
        tianDiTuBitmap = bmp;
    }

    public MapView getmMapView() {
        return mMapView;
    }

    /**
     * 执行地图缩放，完成后显示天地图位图
     *
     * @param centerX
     * @param centerY
     * @param pixelScale
     * @param mapView
     */
    public void zoomToArea(final double centerX, final double centerY, final double pixelScale, final com.jalmebex.XiangCunHui.DrawView.MapView mapView) {
        // Captures once without redrawing, then again after 200 ms with isDraw true, so only the
        // later bitmap triggers drawAll. Handler() binds to the calling thread's Looper, so this
        // must run on a thread that has one.
        captureTianDiTuBitmap(centerX, centerY, pixelScale, mapView, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                captureTianDiTuBitmap(centerX, centerY, pixelScale, mapView, true);
            }
        }, 200);
    }
    /**
     * 获取当前天地图的屏幕位图
     *
     * @param centerX
     * @param centerY
     * @param pixelScale
     * @param mapView
     * @param isDraw
     */
    public final void captureTianDiTuBitmap(double centerX, double centerY, double pixelScale, com.jalmebex.XiangCunHui.DrawView.MapView mapView, boolean isDraw) {
        try {
            //判断天地图显示开关
            if (MapConfigure.getInstance().isShowTianDiTu()) {
                CEpoint ce1 = new CEpoint();
                CEpoint ce2 = new CEpoint();

                // ce1 and ce2 are opposite corners, each half a screen from the centre. For
                // example, centerX 1000, screenWidth 1080 and pixelScale 0.5 give ce1.x 1270 and
                // ce2.x 730.
                ce1.x = centerX + com.jalmebex.XiangCunHui.DrawView.MapView.screenWidth / 2.0f * pixelScale;
                ce1.y = centerY + com.jalmebex.XiangCunHui.DrawView.MapView.screenHeight / 2.0f * pixelScale;
                ce2.x = centerX - com.jalmebex.XiangCunHui.DrawView.MapView.screenWidth / 2.0f * pixelScale;
                ce2.y = centerY - com.jalmebex.XiangCunHui.DrawView.MapView.screenHeight / 2.0f * pixelScale;

                // B and L are treated as radians here, hence the 180/PI conversion to degrees
                // below.
                CooCalculate.xy2BL(ce1);
                CooCalculate.xy2BL(ce2);

                BoundingBox box = new BoundingBox();
                // osmdroid's BoundingBox.set takes north, east, south and west, so ce1 is used as
                // the north-east corner and ce2 as the south-west.
                box.set((ce1.B * 180 / Math.PI), (ce1.L * 180 / Math.PI),
                        (ce2.B * 180 / Math.PI), (ce2.L * 180 / Math.PI));
                mMapView.zoomToBoundingBox(box, false);

                mMapView.setDrawingCacheEnabled(true);
                //#防止重复使用，造成多个View的缓存
                mMapView.destroyDrawingCache();
                Bitmap bmp = mMapView.getDrawingCache(true);

                if (bmp != null) {
                    Matrix matrix = new Matrix();
                    Cpoint offpoint = getScreenOffset();
                    //根据屏幕偏移距离对画面进行缩放
                    float scaleWidth = ((com.jalmebex.XiangCunHui.DrawView.MapView.screenWidth + (float) offpoint.x) / com.jalmebex.XiangCunHui.DrawView.MapView.screenWidth);
                    float scaleHeight = ((com.jalmebex.XiangCunHui.DrawView.MapView.screenHeight + (float) offpoint.y) / com.jalmebex.XiangCunHui.DrawView.MapView.screenHeight);
                    matrix.postScale(scaleWidth, scaleHeight);

                    //裁掉两侧偏移部分
                    tianDiTuBitmap = Bitmap.createBitmap(bmp, (int) ((float) offpoint.x / 2), 0, bmp.getWidth() - (int) (float) offpoint.x, bmp.getHeight(), matrix, true);
                    if (isDraw) {
                        mapView.drawAll();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取需要偏移像素，用于截屏处理天地图位图
     *
     * @return
     */
    public final Cpoint getScreenOffset() {
        //左上角
        GcGePoint3d ge5 = Drawfun.screenToLocation(0,0);
        //底-左脚
        GcGePoint3d ge1 = Drawfun.screenToLocation(0,com.jalmebex.XiangCunHui.DrawView.MapView.screenHeight);
        //右下角
        GcGePoint3d ge2 = Drawfun.screenToLocation(com.jalmebex.XiangCunHui.DrawView.MapView.screenWidth,com.jalmebex.XiangCunHui.DrawView.MapView.screenHeight);

        // The three corners are the app view's top-left (ge5), bottom-left (ge1) and bottom-right
        // (ge2), given in plane coordinates.
        CEpoint ce1 = new CEpoint();
        ce1.x = ge1.x;
        ce1.y = ge1.y;
        CEpoint ce2 = new CEpoint();
        ce2.x = ge2.x;
        ce2.y = ge2.y;
        CEpoint ce5 = new CEpoint();
        ce5.x = ge5.x;
        ce5.y = ge5.y;

        //坐标系转换
        CooCalculate.xy2BL(ce1);
        CooCalculate.xy2BL(ce2);
        CooCalculate.xy2BL(ce5);

        //投影坐标系转换像素坐标
        Cpoint pt1 = projectToPixel(ce5.B * 180 / Math.PI, ce5.L * 180 / Math.PI);
        Cpoint pt2 = projectToPixel(ce1.B * 180 / Math.PI, ce1.L * 180 / Math.PI);
        Cpoint pt3 = projectToPixel(ce2.B * 180 / Math.PI, ce2.L * 180 / Math.PI);

        //右方宽度
        double rightWidth = com.jalmebex.XiangCunHui.DrawView.MapView.screenWidth - (pt3.x - pt2.x);

        //底部高度
        double bottomHeight = com.jalmebex.XiangCunHui.DrawView.MapView.screenHeight - (pt2.y - pt1.y);

        //右下角屏幕坐标减去对应天地图的像素坐标
        // The offset is how far the osmdroid span between the same corners falls short of the app
        // view. For example, screenWidth 1080 with pt3.x minus pt2.x of 1040 gives 40.
        return new Cpoint(rightWidth, bottomHeight);
    }

    /**
     * 投影坐标系转换像素坐标
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return
     */
    public final Cpoint projectToPixel(double latitude, double longitude) {
        PointL pointl = new PointL();
        Point pointprs = new Point();

        // Converts in two steps: first to projected world pixels in a PointL, then to the current
        // view's pixels, which are truncated to an int Point.
        mMapView.getProjection().toProjectedPixels(latitude, longitude, pointl);
        mMapView.getProjection().toPixelsFromProjected(pointl, pointprs);

        Cpoint tp = new Cpoint();
        tp.x = pointprs.x;
        tp.y = pointprs.y;

        return tp;
    }
}
