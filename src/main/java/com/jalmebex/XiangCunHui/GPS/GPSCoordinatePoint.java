/*
 * Serializable holder for one point; each conversion fills only its own coordinate group, leaving
 * the rest zero.
 */
package com.jalmebex.XiangCunHui.GPS;

import java.io.Serializable;

public class GPSCoordinatePoint implements Serializable//点
{
	public static final long serialVersionUID = 2015;
	/**
	 * 大地坐标使用"BLH"
	 */
	public double B, L, H;//纬度 ; 经度;高程;
	/**
	 * 空间直角坐标系中使用"XYZ"
	 */
	public double X, Y, Z;
	/**
	 * 平面坐标使用"NEU"
	 */
	public double N,E,U;
}
