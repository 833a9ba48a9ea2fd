/*
 * Keeps a process-wide map of LayerMark settings keyed by layer name, plus an ordered list of
 * layer names. It answers show, catch and pick queries for an entity by its layer mark, and a
 * layer with no entry counts as enabled. read replaces the static instance from a per-project
 * .layerSet file or with a fresh saved one, while setShow and save write the current instance
 * back. init seeds three layers with picking off, but only when the map is empty.
 */
package com.jalmebex.XiangCunHui.DrawView.MapUtil;

import com.jalmebex.XiangCunHui.DrawView.DrawFile;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LayerMarkUtil implements Serializable {
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;

    /**
     * Replaced wholesale by read, so callers should fetch it through getInstance each time rather
     * than keep a reference.
     */
    public static LayerMarkUtil instance = new LayerMarkUtil();

    public Map<String, LayerMark> map_LayerMark = new HashMap<>();
    /**
     * Holds no duplicates, since addLayerOrder adds a name only once; getLayerOrder and
     * addLayerOrder recreate it if it is null.
     */
    public ArrayList<String>  layerOrder = new ArrayList<>();


    public LayerMarkUtil(){
        init();
    }

    public void init(){
        // Also runs after each read, so the three defaults are added only when the loaded map is
        // empty and never override saved entries.
        if (map_LayerMark.size() == 0){
            map_LayerMark.put("shp",new LayerMark("shp",false));//shp图层的点无法拾取
            map_LayerMark.put("baseMap",new LayerMark("baseMap",false));
            map_LayerMark.put("NetBaseMap",new LayerMark("NetBaseMap",false));
        }
    }

    public static LayerMarkUtil getInstance() {
        return instance;
    }

    public void setMap_LayerMark(Map<String, LayerMark> map_LayerMark) {
        // Replaces the map reference without saving; call save to persist it.
        this.map_LayerMark = map_LayerMark;
    }

    public boolean isShow(GcDbEntity entity){
        if (map_LayerMark.containsKey(entity.get_LayerMark())){
            return map_LayerMark.get(entity.get_LayerMark()).isShow();

        }else{
            return true ;
        }
    }
    public boolean isLayerShow(String layerName){
        if (map_LayerMark.containsKey(layerName)){
            return map_LayerMark.get(layerName).isShow();

        }else{
            return true ;
        }
    }


    public void setShow(String layerMark,boolean show){
        // An unknown layer name is ignored and nothing is saved; a known one is changed and the
        // whole instance is written to disk at once.
        if (map_LayerMark.containsKey(layerMark)){
            map_LayerMark.get(layerMark).setShow(show);
            save();
        }
    }

    public Map<String, LayerMark> getMap_LayerMark() {
        return map_LayerMark;
    }

    public ArrayList<String> getLayerOrder() {
        if (layerOrder == null) layerOrder = new ArrayList<>();
        return layerOrder;
    }

    public void addLayerOrder(String layerMark){
        if (layerOrder == null) layerOrder = new ArrayList<>();

        if (!layerOrder.contains(layerMark)){
            layerOrder.add(layerMark);
        }
    }

    public void clearLayerOrder(){
        layerOrder = new ArrayList<>();
    }

    public boolean catchEnable(GcDbEntity entity){

        if (map_LayerMark.containsKey(entity.get_LayerMark())){

            return map_LayerMark.get(entity.get_LayerMark()).isCatchEnable();
        }else{
            return  true;
        }

    }
    public boolean pickEnable(GcDbEntity entity){

        if (map_LayerMark.containsKey(entity.get_LayerMark())){

            return map_LayerMark.get(entity.get_LayerMark()).isPickEnable();
        }else{
            return  true;
        }
    }

    /**
     * Builds SDPATH/appFolderName/项目/project/project.layerSet, creating the two folders with
     * single-level mkdir, and serializes the current instance as the only element of a list;
     * errors are printed, not thrown.
     */
    public static void save(){
        try{

            String appFolderPath = GsMapModuleUtil.SDPATH + "/" + GsMapModuleUtil.appFolderName + "/" + "项目" ;
            String myFolderPath = GsMapModuleUtil.SDPATH + "/" + GsMapModuleUtil.appFolderName + "/" + "项目"  + "/" + AppJointUtil_gsMap.myOtherInterface.getProjectName();

            if (!new File(appFolderPath).exists()){
                new File(appFolderPath).mkdir();
            }
            if (!new File(myFolderPath).exists()){
                new File(myFolderPath).mkdir();
            }

            String filePath = myFolderPath + "/" + AppJointUtil_gsMap.myOtherInterface.getProjectName() + ".layerSet";

            ArrayList<Object> models = new ArrayList<>();
            models.add(instance);

            DrawFile.writeSerialize(filePath,models);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //序列化和反序列化

    public static void read(){
        try{

            String myFolderPath = GsMapModuleUtil.SDPATH + "/" + GsMapModuleUtil.appFolderName + "/" + "项目"  + "/" + AppJointUtil_gsMap.myOtherInterface.getProjectName();

            String file = myFolderPath + "/" + AppJointUtil_gsMap.myOtherInterface.getProjectName() + ".layerSet";

            // A missing file, a read error or a null first element each produce a new default
            // instance that is saved at once; an existing but empty list leaves the current
            // instance unchanged.
            if (new File(file).exists()){
                ArrayList<Object> models = DrawFile.readSerialize(file);
                if (models != null && models.size() != 0){
                    instance = (LayerMarkUtil) models.get(0);

                    if (instance != null){
                        instance.init();
                    }else{
                        instance = new LayerMarkUtil();
                        save();
                    }
                }

            }else{

                instance = new LayerMarkUtil();
                save();
            }



        }catch (Exception e){
            instance = new LayerMarkUtil();
            save();
            e.printStackTrace();
        }
    }
}
