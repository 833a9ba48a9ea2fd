/*
 * Serializable holder for tilt angles and the slope values derived from them. No units or ranges
 * are enforced. Magnetic declination defaults to 0, and the version ID comes from a shared
 * GsMapModuleUtil constant.
 */
package com.jalmebex.XiangCunHui.GPS;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

/**
 * 倾斜数据
 */
public class SlopeData implements Serializable {
    public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
    /**
     * 俯仰角
     */
    public double pitching;
    /**
     * 横滚角
     */
    public double roll;
    /**
     * 磁偏角
     */
    public double magneticDeclination = 0;
    /**
     * 航向角
     */
    public double courseAngle;
    /**
     * 坡度(坡度角)
     */
    public double slopeVangle;
    /**
     *坡向
     */
    public double slopeAzimuth;

}
