package com.jalmebex.XiangCunHui.VectorOut;

import com.jalmebex.XiangCunHui.GsMapModuleUtil;

import java.io.Serializable;

/**
 * Each field holds the DXF group code noted beside it; codes that are absent keep these defaults.
 */
public class LineTypeElement implements Serializable {  //LineType线型元素
	public static final long serialVersionUID = GsMapModuleUtil.mySerialVersionUID; //版本控制
	public double length=0; // 实线单元长度正数值,空格为负数值,点距离为0
	public int elementType=0; //(74):归组代码 元素类型
	/**
	 * Defaults to 1.0, so an element with no 46 code keeps its size.
	 */
	public double scale=1.0;//(46):归组代码 比例因子
	public int shapeNo=0;//(75):归组代码 形状编号或文字串索引值
	public double rotateAngleRad=0;//(50):归组代码 浮点数        定义元素的旋转角度(用弧度制)
	public double offsetX=0; // (44):归组代码 浮点数，定义 X 偏移量
	public double offsetY=0; // (45):归组代码 浮点数，定义 Y 偏移量
	public String text=""; // (9):字符串        定义元素相关文字
}
