/*
 * Serializable record of one layer: name and color have no defaults, it starts unlocked and lit,
 * line type is empty and the entity count starts at zero.
 */
package com.jalmebex.XiangCunHui.VectorOut;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

public class Clayer implements Serializable {  //图层
	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID; //版本控制

	public String layername;//图层名
	public int intcolor;//图层颜色
	public boolean lock = false; // 锁定
	public boolean light = true; // 亮度
	public String linetype = ""; // 线型
	public int entcount = 0; // 此图层下的实体个数
}
