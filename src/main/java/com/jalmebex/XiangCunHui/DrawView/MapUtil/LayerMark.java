/*
 * Holds the settings for one layer name: visibility, snapping and picking. All three default to
 * true, except picking when the two-argument constructor sets it. Instances are serialized inside
 * LayerMarkUtil, so changing fields affects reading files saved earlier.
 */
package com.jalmebex.XiangCunHui.DrawView.MapUtil;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

public class LayerMark implements Serializable {

    /**
     * The same shared constant that LayerMarkUtil uses as its version id.
     */
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;

    public String layerName;
    public boolean show = true;
    public boolean catchEnable = true ;
    public boolean pickEnable = true;

    public LayerMark(String layerName){
        this.layerName = layerName;
    }

    public LayerMark(String layerName,boolean pickEnable){
        this.layerName = layerName;
        this.pickEnable = pickEnable;
    }

    public String getLayerName() {
        return layerName;
    }

    public boolean isCatchEnable() {
        return catchEnable;
    }

    public boolean isPickEnable() {
        return pickEnable;
    }

    public boolean isShow() {
        return show;
    }

    public void setCatchEnable(boolean catchEnable) {
        this.catchEnable = catchEnable;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public void setPickEnable(boolean pickEnable) {
        this.pickEnable = pickEnable;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
