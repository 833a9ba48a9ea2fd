/*
 * Holds the map's shared entity state in static fields: entities keyed by numeric id, an index
 * from uuid to id, the list of picked ids, and a few display settings. addEntity, removeEntity and
 * clearAllEntity keep the two maps in step, and getNewEntityID returns ids not yet present in
 * entityMap. It also converts geographic boxes to screen boxes and scales line widths by the map
 * scale from GsLibDraw.
 */
package com.jalmebex.XiangCunHui.DrawView;

import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.Entities.CBox;
import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GPS.CooCalculate;
import com.jalmebex.XiangCunHui.GsLibDraw;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：地图图元数据存放表
 */
public class MapDataField {

    //多边形和线图元边距显示，默认显示
    public static boolean showPolygonSideDistance = true;

    //图元标识ID 默认值为10000
    public static long lastEntityId = 10000;

    /**
     * A plain flag read and written through its getter and setter. It is false until it is set.
     */
    public static boolean pickPolygonPolylineInboundaryEnable;

    public enum AreaUnit {
        平方米,
        亩
    }

    public static AreaUnit showAreaUnit = AreaUnit.平方米;

    //图元存放表
    public static Map<Long, GcDbEntity> entityMap = new HashMap<>();

    //图元标识id集合
    public static Map<String, Long> uuid_handle_Map = new HashMap<>();

    //被选择的图元集合
    public static ArrayList<Long> pickList = new ArrayList<>();


    /**
     * 地理坐标的范围转屏幕
     *
     * @param box
     * @return
     */
    public static CBox GeoBox_screenBox(CBox box) {
        // The geographic max corner becomes screen max X but min Y, and the min corner becomes min
        // X and max Y, because the code treats screen Y as running opposite to geographic Y.
        CBox sbox = new CBox();
        GcGePoint3d p1 = Drawfun.GeoToScreen(box.getMax_X(), box.getMax_Y());
        sbox.setMax_X(p1.x);
        sbox.setMin_Y(p1.y);
        GcGePoint3d p2 = Drawfun.GeoToScreen(box.getMin_X(), box.getMin_Y());
        sbox.setMin_X(p2.x);
        sbox.setMax_Y(p2.y);
        return sbox;
    }


    /**
     * Converts a width to screen units by dividing it by GsLibDraw.getScaleK(), and never returns
     * less than 1. Example: width 2 at scale 0.5 gives 4. At scale 4 it gives 0.5, which is raised
     * to 1. A width of 0 also gives 1.
     */
    public static float SetLineWidth(double linewidth) {
        float lwidth = 0;
        if (linewidth != 0) {
            //计算一个毫米所占的地图图元数量因子
            lwidth = (float) (linewidth / GsLibDraw.getScaleK());
            //如果一个毫米占了小于一个图元数目的话那么设置为1个图元起点
            if (lwidth < 1)
                lwidth = 1;
        } else { //等于0
            lwidth = 1;
        }
        return lwidth;
    }


    public static float SetLineWidth(double linewidth, double x, double y) {
        float lwidth = 0;
        if (linewidth != 0) {
            //计算一个毫米所占的地图图元数量因子
            double k;
            // Under Web Mercator the width is multiplied by the sum of the two scale factors at
            // (x, y) and then halved, which scales it by their mean. Example: width / scaleK = 2
            // with factors 1.2 and 1.4 gives 2 × 2.6 / 2 = 2.6.
            if (CooCalculate.useWebMercator) {//webMercator下线宽修正
                double[] scale = CooCalculate.getGaussianToWebMercator_scale(x, y);
                linewidth = linewidth / GsLibDraw.getScaleK() * (scale[0] + scale[1]);
                k = 2.0;
                lwidth = (float) (linewidth / k);
            }else {
                k = GsLibDraw.getScaleK();
                lwidth = (float) (linewidth / k);
            }

            //如果一个毫米占了小于一个图元数目的话那么设置为1个图元起点
            if (lwidth < 1) {
                lwidth = 1;
            }
        } else { //等于0
            lwidth = 1;
        }
        return lwidth;
    }


    /**
     * 判断图元是否被选中
     *
     * @param entityid 图元ID
     * @return 如果传来的ID是被选中的，那么返回true，否则返回false
     */
    public static boolean isPicked(long entityid) {
        //判断选择集中是否包含这个图元
        if (pickList.contains(entityid))
            return true;
        else
            return false;
    }

    /**
     * 判断地图显示范围的正确性
     *
     * @param box 图元的最值范围
     * @return 如果范围是正确的，那么返回true，否则，返回false
     */
    public static boolean isInScreen(CBox box) {
        // The box counts as on screen unless it lies wholly beyond one edge of the
        // MapView.screenWidth by screenHeight area, so a partial overlap returns true.
        CBox sbox = GeoBox_screenBox(box);
        if (sbox.getMax_X() < 0.0) {
            return false;
        }
        if (sbox.getMax_Y() < 0.0) {
            return false;
        }
        if (sbox.getMin_Y() > MapView.screenHeight) {
            return false;
        }
        if (sbox.getMin_X() > MapView.screenWidth) {
            return false;
        }
        return true;
    }

    /**
     * 向指定图元Map添加一个新的图元
     *
     * @param id     新的图元对应的ID
     * @param entity 新的图元名称
     */
    public static void addEntity(long id, GcDbEntity entity) {
        // The entity is stored under id even when its uuid clashes. A uuid already mapped to
        // another id is replaced with a new one from Draw_event before indexing, which keeps each
        // uuid tied to one id. Re-adding the same id with the same uuid just overwrites the entry.
        // Any exception is printed and swallowed.
        try {
            entityMap.put(id, entity);//map集合放入新的图元
            if (!uuid_handle_Map.containsKey(entity.getUuid()) || uuid_handle_Map.get(entity.getUuid()) == id) {//如果map集合中没有改要素的UUID值，或该UUID已对应同一ID，那么放入成功
                uuid_handle_Map.put(entity.getUuid(), id);
            } else {//如果集合中存在改图元的UUID值，那么重新生成新的UUID值赋予要素
                entity.setUuid(Draw_event.androidCreateUUID());
                uuid_handle_Map.put(entity.getUuid(), id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 清空所有的图元
     */
    public static void clearAllEntity() {
        // Leaves pickList and lastEntityId unchanged. JniAndroid.clearEntity clears the selection
        // itself before calling this.
        entityMap.clear();
        uuid_handle_Map.clear();
    }

    /**
     * 根据图元编号判断是否存在该图元
     *
     * @param id
     * @return 存在返回true,反之返回false
     */
    public static boolean containsEntity(long id) {
        return entityMap.containsKey(id);
    }

    /**
     * 判断uuid是否存在
     * @param uuid
     * @return
     */
    public static boolean containsEntity(String uuid) {
        // An empty uuid is always reported as absent. A uuid whose id is no longer in entityMap
        // also returns false.
        if (uuid.equals("")) {
            return false;
        }
        if (uuid_handle_Map.containsKey(uuid)) {
            long id = uuid_handle_Map.get(uuid);
            return entityMap.containsKey(id);
        } else {
            return false;
        }
    }

    /**
     * 根据ID值f返回对应的图元
     * @param id
     * @return
     */
    public static GcDbEntity getEntityById(long id) {
        if (entityMap.containsKey(id)) {
            return entityMap.get(id);
        } else {
            return null;
        }
    }
    /**
     * 根据uuid值获取对应要素
     */
    public static GcDbEntity getEntityByUuid(String uuid) {
        if (uuid_handle_Map.containsKey(uuid)) {
            long id = uuid_handle_Map.get(uuid);//收到要素的ID值
            if (entityMap.containsKey(id))
                return entityMap.get(id);
        }
        return null;
    }

    /**
     * 根据图元标识获取图元id
     * @param uuid
     * @return
     */
    public static long getEntityIdByUuid(String uuid) {
        if (uuid_handle_Map.containsKey(uuid)) {
            return uuid_handle_Map.get(uuid);
        } else {
            // 0 marks an unknown uuid. getNewEntityID does not produce it, because it starts from
            // 10000 and only counts up.
            return 0;
        }
    }

    /**
     * 获取到新的id(确定唯一性)
     *
     * @return
     */
    public static long getNewEntityID() {
        // Increments first, then skips ids already in entityMap. Example: with lastEntityId 10000
        // and ids 10001 and 10002 stored, it returns 10003 and leaves lastEntityId at that value.
        ++lastEntityId;
        while (true) {
            if (entityMap.containsKey(lastEntityId)) {
                lastEntityId++;
            } else {
                break;
            }
        }
        return lastEntityId;
    }

    /**
     * 获取地图图元Map集合
     *
     * @return
     */
    public static Map<Long, GcDbEntity> getcEntityMap() {
        return entityMap;
    }

    public static void removeEntity(long id) {
        try {
            if (entityMap.containsKey(id)) {
                // The uuid is read before removal so that its index entry can be dropped as well.
                String uuid = entityMap.get(id).getUuid();
                entityMap.remove(id);
                if (uuid_handle_Map.containsKey(uuid)) {
                    uuid_handle_Map.remove(uuid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeEntityByUUID(String uuid) {
        try {
            if (uuid_handle_Map.containsKey(uuid)) {
                long id = uuid_handle_Map.get(uuid);
                // If the uuid points to an id that is no longer in entityMap, nothing is removed
                // and the index entry stays.
                if (entityMap.containsKey(id)) {
                    entityMap.remove(id);
                    if (uuid_handle_Map.containsKey(uuid)) {
                        uuid_handle_Map.remove(uuid);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isPickPolygonPolylineInboundaryEnable() {
        return MapDataField.pickPolygonPolylineInboundaryEnable;
    }

    //重置uuid
    public static boolean resetEntityUuid(String oldUuID, String newUuID) {
        try {
            // Moves the index entry from the old uuid to the new one under the same id. Returns
            // false when the old uuid is unknown or when an exception is printed.
            GcDbEntity entity = MapDataField.getEntityByUuid(oldUuID);
            if (entity != null) {
                //获取老版本的id值
                long handle = entity.m_lId;
                //设置新版本的uuID值
                entity.setUuid(newUuID);
                //删除map中的老uuid
                uuid_handle_Map.remove(oldUuID);
                //添加新的uuID值
                uuid_handle_Map.put(newUuID, handle);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setPickPolygonPolylineInboundaryEnable(boolean pickPolygonPolylineInboundaryEnable) {
        MapDataField.pickPolygonPolylineInboundaryEnable = pickPolygonPolylineInboundaryEnable;
    }


    public static AreaUnit getShowAreaUnit() {
        return showAreaUnit;
    }

    public static void setShowAreaUnit(AreaUnit showAreaUnit) {
        MapDataField.showAreaUnit = showAreaUnit;
    }

    public static boolean isShowPolygonSideDistance() {
        return showPolygonSideDistance;
    }

    public static void setShowPolygonSideDistance(boolean showPolygonSideDistance) {
        MapDataField.showPolygonSideDistance = showPolygonSideDistance;
    }
}
