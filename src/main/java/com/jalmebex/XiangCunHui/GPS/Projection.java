/*
 * Holds the parameters read by CoordinateCalc and Mercator: central meridian in radians, false
 * northing and easting, scale, projection-surface height and mean latitude. The defaults describe
 * a Gauss projection with a 108° central meridian and a 37500000 false easting. The enum
 * constructor clears both of these for the Web Mercator type. The other latitude fields, bln加带号,
 * gaussType and calc_centralMeridian are stored but not read by those conversions.
 */
package com.jalmebex.XiangCunHui.GPS;

import java.io.Serializable;

public class Projection implements Serializable
{
	/**
	 * 引用范例：Projection myproj=new Projection();
	 */
	public static final long serialVersionUID = 123456;
	public double dbl中央纬度;
	public double dbl平均纬度;
	public double dbl第一纬度;
	public double dbl第二纬度;
	public double dbl投影面高程;
	public boolean calc_centralMeridian = false;
	/**
	 * 投影中央子午线经度（请使用弧度）
	 */
	public double centralMeridian = Math.PI * 108 / 180;// 中央经线
	/**
	 * 北加常数
	 */
	public double dbl北加常数 = 0;
	/**
	 * 东加常数
	 */
	public double dbl东加常数 = 37500000;
	/**
	 * 投影尺度
	 */
	public double dbl尺度 = 1;
	/**
	 * 投影业务存储
	 */
	public boolean bln加带号 = false;

	public enum eumProjection
	{
		高斯投影,
		UTM投影,
		正轴墨卡托投影,
		横轴墨卡托投影,
		Lambert等角割圆锥投影,
		Lambert等角切圆锥投影,
		Web墨卡托投影
	};

	public enum gaussOptions
	{
		三度带,
		六度带,
		自定义
	};

	/**
	 * Only the Web墨卡托投影 value changes any other field, through the constructor below.
	 */
	public eumProjection projectionType = eumProjection.高斯投影;
	public gaussOptions gaussType = gaussOptions.三度带;

	public Projection()
	{

	}

	public double getCentralMeridian()
	{
		return this.centralMeridian;
	}

	public double getDbl东加常数()
	{
		return this.dbl东加常数;
	}

	public boolean isCalc_centralMeridian()
	{
		return calc_centralMeridian;
	}

	public void setCalc_centralMeridian(boolean calc_centralMeridian)
	{
		this.calc_centralMeridian = calc_centralMeridian;
	}

	public void setCentralMeridian(double centralMeridian)
	{
		this.centralMeridian = centralMeridian;
	}

	public void setDbl东加常数(double dbl东加常数)
	{
		this.dbl东加常数 = dbl东加常数;
	}

	public Projection(eumProjection projection)
	{
		projectionType = projection;
		// Zeroing both makes Mercator longitudes measured from 0 with no false easting.
		if (projection == eumProjection.Web墨卡托投影)
		{
			setCentralMeridian(0);
			setDbl东加常数(0);
		}
	}

}
