/*
 * Holds one block reference as a serializable entity. It stores the insertion point, per-axis
 * scales, angle, color, block name and an attribute flag, plus a list of entities. The constructor
 * passes the id to the GcDbEntity base and creates that list empty.
 */
package com.jalmebex.XiangCunHui.VectorOut;

import com.jalmebex.XiangCunHui.Entities.GcDbEntity;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class CBlockReference extends GcDbEntity implements Serializable{  //块参照

	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID; //版本控制
	public double x; // 块插入点X坐标
	public double y; // 块插入点Y坐标
	public double z; // 块插入点Z坐标
	public double ScaleX; // 块X比例
	public double ScaleY; // 块Y比例
	public double ScaleZ; // 块Z比例
	public double Angle; // 插入点角度
	public int color; // 块参照颜色
	public String BlockName; //对应的块名
	public int haveAttribute=0; //是否具有属性
	

	/**
	 * A raw list with no element type; since the constructor fills it, callers can add to it at
	 * once.
	 */
	public ArrayList Entities ;
	
	
	//构造函数
	public CBlockReference(long entid)
	{
		super(entid);
		this.Entities = new ArrayList();//创建集合对象
	}
	
}
