/*
 * Holds one GNSS antenna's geometry (radius, L1 phase-centre height and the phase-centre-to-bottom
 * offset), a type label, a default flag and the height type a measured height is taken with.
 * CEpoint.cal_antenna reads these values to turn a measured antenna height into a phase-centre
 * height, and a point serializes its antenna along with itself.
 */
package com.jalmebex.XiangCunHui.GPS;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

public   class Antenna implements Serializable
{

	/**
	 * Taken from a shared constant, so changing that constant stops older serialized antennas from
	 * being read back.
	 */
	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
	/**
	 * Chooses which formula CEpoint.cal_antenna applies to the measured height; the values stand
	 * as named.
	 */
	public enum   Antennaheight
	{
		 杆高,直高,斜高		
	}

	public  String type = "H6";
	public  String description = "";
	/**
	 * cal_antenna adds radius, l1phase and diff straight to the measured height, so all three must
	 * use the measured height's unit.
	 */
	public  double radius = 0.075; //半径 //几何中心距离bottom圆心的值
	public  double l1phase = 0.027; //L1相位中心高度
	public  double diff = 0.038; //L1相位中心到bottom的高度
	public  boolean isDefault;
	public boolean isgoodsurvey = true;
	public Antennaheight heightType = Antennaheight.杆高;

	public Antenna() {}

	   /**
	    * Fields not passed here keep their initializers: description "", isgoodsurvey true,
	    * heightType 杆高.
	    */
	   public Antenna(String type, double radius, double L1phase, double diff, boolean isDefault)
	   {
		  this.type=type;
		  this.radius = radius;
		  this.l1phase=L1phase;
		  this.diff =diff;
		  this.isDefault = isDefault;
		  
	   }

	
	public String getDescription() {
		return description;
	}



	public double getDiff() {
		return diff;
	}



	public Antennaheight getHeightType() {
		return heightType;
	}



	public double getL1phase() {
		return l1phase;
	}



	public double getRadius() {
		return radius;
	}



	public String getType() {
		return type;
	}



	public boolean isDefault() {
		return isDefault;
	}



	public boolean isIsgoodsurvey() {
		return isgoodsurvey;
	}



	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}



	public void setDescription(String description) {
		this.description = description;
	}



	public void setDiff(double diff) {
		this.diff = diff;
	}



	public void setHeightType(Antennaheight heightType) {
		this.heightType = heightType;
	}



	public void setIsgoodsurvey(boolean isgoodsurvey) {
		this.isgoodsurvey = isgoodsurvey;
	}



	public void setL1phase(double l1phase) {
		this.l1phase = l1phase;
	}



	public void setRadius(double radius) {
		this.radius = radius;
	}



	public void setType(String type) {
		this.type = type;
	}

	   	



}
