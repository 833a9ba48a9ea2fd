/*
 * Mutable point holding x, y, z plus optional name, type, direction and B, L values. distanceTo
 * measures the straight-line distance including z.
 */
package com.jalmebex.XiangCunHui.Entities;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

public class GcGePoint3d implements Serializable {
	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID;
	public double x;
	public double y;
	public double z;
	public String name = "";
	public int pointType = 0;
	public double direction;
	public double B;
	public double L;
	/**
	 * Shared static instance at (0, 0, 0); its fields are public and assignable.
	 */
	public static GcGePoint3d kOrigin=new GcGePoint3d();
	
	public GcGePoint3d(){
		this.x = 0.0;
		this.y = 0.0;
		this.z = 0.0;
	}

	public GcGePoint3d(double x,double y,double z){
		this.x=x;
		this.y=y;
		this.z=z;
	}
	
	/**
	 * z keeps its default of 0, so distanceTo treats such points as planar.
	 */
	public GcGePoint3d(double x,double y){
		this.x=x;
		this.y=y;
	}
	
	public double distanceTo(GcGePoint3d b){
		double temp1=this.x-b.x;
		double temp2=this.y-b.y;
		double temp3=this.z-b.z;
		return Math.sqrt(temp1*temp1+temp2*temp2+temp3*temp3);
	}
	/**
	 * 多边形测绘图斑上传
	 */
	public boolean polygenPhotoUpload = false;
	
	public boolean isPolygenPhotoUpload() {
		return polygenPhotoUpload;
	}

	public void setPolygenPhotoUpload(boolean polygenPhotoUpload) {
		this.polygenPhotoUpload = polygenPhotoUpload;
	}


	
}
