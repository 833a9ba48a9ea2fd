/*
 * Holds the map display switches, text style and point-snapping flags in one static instance, and
 * saves that instance with Java serialization to GsMap.set inside setFolderPath. setSetFolderPath
 * must run first, because readAppSet and saveAppSet both build the file path from it. readAppSet
 * loads the file, or creates and saves defaults when the file is absent. It then runs initData and
 * pushes the snapping flags to GsLibDraw through setMapDrawObjectCatch. The setters only change
 * fields in memory, so nothing reaches disk until saveAppSet is called.
 */
package com.jalmebex.XiangCunHui.MySetting;

import com.jalmebex.XiangCunHui.DrawView.DrawFile;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class MapConfigure implements Serializable {
    /**
     * GsMap.set files are read back with this UID. If it changes, deserialization fails, and
     * readAppSet's catch falls back to a fresh default instance.
     */
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;//uid

    //用于缓存初始化
    public static MapConfigure instance = new MapConfigure();

    /**
     * readAppSet may replace the static instance, so a reference fetched before a reload keeps the
     * old values.
     */
    public static MapConfigure getInstance(){
        return instance;
    }

    /**
     * This is static, so it is not written to GsMap.set and must be set again on every start
     * before reading or saving.
     */
    public static String setFolderPath = "";
    public static String getSetFolderPath(){
        return setFolderPath;
    }

    //是否显示地图
    public boolean showGISmap = true;

    public int tileCurrentVersion = 0;

    //show objects
    public boolean catchCircleCenter = true;
    public boolean catchCircleQuadrantalPoint = false;
    public boolean catchMidPoint = false;
    public boolean catchEndPoint = true;
    public boolean catchNode = true;
    public boolean catchNearestPoint = false;
    public boolean catchFootPoint = true;
    public boolean catchCrossingPoint = true;
    public boolean catchAxisPoint = false;
    /**
     * catch_offset has getters and setters, but setMapDrawObjectCatch does not send it to
     * GsLibDraw.
     */
    public boolean catch_offset = true;

    public boolean isCatch_offset() {
        return catch_offset;
    }
    public void setCatch_offset(boolean catchOffset) {
        this.catch_offset = catchOffset;
    }
    public boolean isCatchCircleCenter() {
        return catchCircleCenter;
    }
    public void setCatchCircleCenter(boolean catchCircleCenter) {
        this.catchCircleCenter = catchCircleCenter;
    }
    public boolean isCatchCircleQuadrantalPoint() {
        return catchCircleQuadrantalPoint;
    }
    public void setCatchCircleQuadrantalPoint(boolean catchCircleQuadrantalPoint) {
        this.catchCircleQuadrantalPoint = catchCircleQuadrantalPoint;
    }
    public boolean isCatchMidPoint() {
        return catchMidPoint;
    }
    public void setCatchMidPoint(boolean catchMidPoint) {
        this.catchMidPoint = catchMidPoint;
    }
    public boolean isCatchEndPoint() {
        return catchEndPoint;
    }
    public void setCatchEndPoint(boolean catchEndPoint) {
        this.catchEndPoint = catchEndPoint;
    }
    public boolean isCatchNode() {
        return catchNode;
    }
    public void setCatchNode(boolean catchNode) {
        this.catchNode = catchNode;
    }
    public boolean isCatchNearestPoint() {
        return catchNearestPoint;
    }
    public void setCatchNearestPoint(boolean catchNearestPoint) {
        this.catchNearestPoint = catchNearestPoint;
    }
    public boolean isCatchFootPoint() {
        return catchFootPoint;
    }
    public void setCatchFootPoint(boolean catchFootPoint) {
        this.catchFootPoint = catchFootPoint;
    }
    public boolean isCatchCrossingPoint() {
        return catchCrossingPoint;
    }
    public void setCatchCrossingPoint(boolean catchCrossingPoint) {
        this.catchCrossingPoint = catchCrossingPoint;
    }
    public boolean isCatchAxisPoint() {
        return catchAxisPoint;
    }
    public void setCatchAxisPoint(boolean catchAxisPoint) {
        this.catchAxisPoint = catchAxisPoint;
    }

    /**
     * Sends nine flags, one call per catchTypes value. The shown code runs this only from
     * readAppSet, so setter changes reach the drawing library only on the next load.
     */
    private void setMapDrawObjectCatch() {
        GsLibDraw.nsetCatchPoint(isCatchCircleCenter(),GsLibDraw.catchTypes.CircleCenter.getValue());
        GsLibDraw.nsetCatchPoint(isCatchMidPoint() ,GsLibDraw.catchTypes.MidPoint.getValue());
        GsLibDraw.nsetCatchPoint(isCatchEndPoint() ,GsLibDraw.catchTypes.EndPoint.getValue());
        GsLibDraw.nsetCatchPoint(isCatchNode()  ,GsLibDraw.catchTypes.NodePoint.getValue());
        GsLibDraw.nsetCatchPoint(isCatchFootPoint() ,GsLibDraw.catchTypes.FootPoint.getValue());
        GsLibDraw.nsetCatchPoint(isCatchNearestPoint() ,GsLibDraw.catchTypes.NearestPoint.getValue());
        GsLibDraw.nsetCatchPoint(isCatchCircleQuadrantalPoint() ,GsLibDraw.catchTypes.QuadrantalPoint.getValue());
        GsLibDraw.nsetCatchPoint(isCatchCrossingPoint() ,GsLibDraw.catchTypes.CrossingPoint.getValue());
        GsLibDraw.nsetCatchPoint(isCatchAxisPoint() ,GsLibDraw.catchTypes.AxisPoint.getValue());
    }

    // 绘制的文本高度
    public double textHeight = 2;
    // 绘制的文本颜色索引
    public int textColorIndex = 5;

    //当前机主的图片地图文件路径
    public String imageFilePath = "";
    public String getImageFilePath() {
        return imageFilePath;
    }
    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public int getTextColorIndex() {
        return textColorIndex;
    }
    public void setTextColorIndex(int textColorIndex) {
        this.textColorIndex = textColorIndex;
    }

    public double getTextHeight() {
        return textHeight;
    }
    public void setTextHeight(double textHeight) {
        this.textHeight = textHeight;
    }

    /**
     * mkdir creates only the last path segment, so the parent directory must already exist. Its
     * boolean result is ignored.
     */
    public static void setSetFolderPath(String folderPath) {
        setFolderPath = folderPath;
        if (!new File(folderPath).exists()) {
            new File(folderPath).mkdir();
        }
    }

    public boolean isShowGISmap() {
        return showGISmap;
    }
    public void setShowGISmap(boolean showGISmap) {
        this.showGISmap = showGISmap;
    }

    //显示图片地图
    public boolean showImageMap = true;
    public boolean isShowImageMap() {
        return showImageMap;
    }
    public void setShowImageMap(boolean showImageMap) {
        this.showImageMap = showImageMap;
    }

    //是否显示天地图
    public boolean showTianDiTu = true;
    public boolean isShowTianDiTu() {
        return showTianDiTu;
    }
    public void setShowTianDiTu(boolean showTianDiTu) {
        this.showTianDiTu = showTianDiTu;
    }

    public int getTileCurrentVersion() {
        return tileCurrentVersion;
    }
    public void setTileCurrentVersion(int tileCurrentVersion) {
        this.tileCurrentVersion = tileCurrentVersion;
    }

    public MapConfigure(){

    }

    //初始化数据，用于新添加的变量
    public void initData(){
        // Field initializers do not run when a Serializable class is deserialized. Fields missing
        // from a stored file therefore arrive as 0 or null, and these checks restore 2 and the
        // empty path.
        if (textHeight == 0){
            textHeight = 2f;
        }
        if (imageFilePath == null){
            imageFilePath = "";
        }
    }

    /**
     * 读取应用配置文件
     */
    public static void readAppSet() {
        try {
            // The file name is fixed, so each folder holds exactly one settings file.
            String path = setFolderPath + "/" + "GsMap.set";
            File fileSet = new File(path);
            if (fileSet.exists()) {
                ArrayList objectList = DrawFile.readSerialize(path);
                // A file that yields a null or empty list leaves the current instance untouched.
                // That instance is still pushed to GsLibDraw below.
                if (objectList != null && objectList.size() != 0) {
                    // Only element 0 is used, matching what saveAppSet writes. A wrong type throws
                    // ClassCastException and is handled by the catch below.
                    instance = (MapConfigure)objectList.get(0);
                    instance.initData();
                }
            } else {
                // The defaults are written at once, so the next start finds a file.
                instance = new MapConfigure();
                saveAppSet();
            }
            // This runs on both the loaded and the default path, so the drawing library always
            // gets the snapping flags of whichever instance is current.
            MapConfigure.getInstance().setMapDrawObjectCatch();
        } catch (Exception e) {
            // Any read, cast or save failure resets to defaults without writing, so an unreadable
            // file stays on disk and fails again on the next load.
            instance = new MapConfigure();
            MapConfigure.getInstance().setMapDrawObjectCatch();
            e.printStackTrace();
        }
    }

    /**
     * 保存应用配置文件
     */
    public static void saveAppSet() {
        // Serializes the current instance as the only element of a list, which is the layout
        // readAppSet expects.
        String folderPath = MapConfigure.getSetFolderPath();
        if(!new File(folderPath).exists()){
            new File(folderPath).mkdir();
        }
        String path = folderPath + "/" + "GsMap.set";
        ArrayList<Object> sets = new ArrayList<Object>();
        sets.add(instance);
        DrawFile.writeSerialize(path,sets);
    }
}
