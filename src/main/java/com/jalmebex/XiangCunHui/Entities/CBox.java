/*
 * Axis-aligned rectangle held as min and max X and Y. It serves both for map boxes and for the
 * screen boxes returned by MapDataField.GeoBox_screenBox. The fields are public, and neither they
 * nor the setters keep min at or below max. A new box is all zeros.
 */
package com.jalmebex.XiangCunHui.Entities;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

public class CBox implements Serializable
{
    /**
     * Shares the project-wide serialisation id from GsMapModuleUtil.
     */
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;

    public double max_X, max_Y;
    public double min_X, min_Y;

    public CBox(){
        max_X = 0;
        max_Y = 0;
        min_X = 0;
        min_Y = 0;
    }

    public double getMax_X() {
        return max_X;
    }

    public double getMax_Y() {
        return max_Y;
    }

    public double getMin_X() {
        return min_X;
    }

    public double getMin_Y() {
        return min_Y;
    }

    public void setMax_X(double max_X) {
        this.max_X = max_X;
    }

    public void setMax_Y(double max_Y) {
        this.max_Y = max_Y;
    }

    public void setMin_X(double min_X) {
        this.min_X = min_X;
    }

    public void setMin_Y(double min_Y) {
        this.min_Y = min_Y;
    }
}
