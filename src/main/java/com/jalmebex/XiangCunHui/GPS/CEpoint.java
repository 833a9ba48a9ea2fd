/*
 * Carries one surveyed point through measurement and coordinate conversion: geodetic B/L/H,
 * projected x/y/altitude, antenna setup, RTK quality values, cross-section, slope and
 * total-station data. cal_antenna turns antennaMeasureHeight into antennaPhaseHeight with the
 * attached Antenna and subtracts it from H to get ellipsoidalHeight. CooCalculate then projects B,
 * L and that height into x, y and altitude, or reverses them. All state is public fields; because
 * the class is Serializable, the referenced Antenna, SlopeData and Cpoint must be serializable too
 * whenever a point is written.
 */
package com.jalmebex.XiangCunHui.GPS;

import com.jalmebex.XiangCunHui.Entities.Cpoint;

import java.io.Serializable;

public class CEpoint  implements Serializable{

	/**
	 * A fixed literal; it must stay unchanged for previously serialized points to deserialize.
	 */
	public static final long serialVersionUID = 123456L;
	
	public double B;
	public double L;
	public double H; //大地高/原始流动站高度
	public double dB;
	public double dL;
	public double dH;
	public double diff_height; //固定基准站到流动站的高差
	public double roN;
	public double roE;
	public double roH;
	public String uuid ="";
	public String code ="";
	
	public boolean isFromOther = false; //是否其他蓝牙数据

	public Antenna antenna;
	public double antennaMeasureHeight; //测量杆高
	public double antennaPhaseHeight; //天线理论相位中心高度
	public double ellipsoidalHeight; //天线椭球大地高
	public double heightAnomaly; //高程异常
	public double heightAnomaly_gx; //高程异常

	public String text; //点注记
	public String time; //开始测量时间
	public String endTime ;
	public boolean forbiddenHeight; //禁用杆高属性

	//RTKpoint:
	public boolean isPPK;
	public int measureCount;
	public String state;
	public double PDOP;
	public  boolean isTotalStationPoint;
	public int difference_age;
	public int satelliteNumber;
	public int visualableSatelliteNumber;
	
	//断面测量
	public  double crossSectionMileage;//断面的值，里程
	public  boolean isCenterStake;//是否中桩点  一个断面自有一个中桩点
	public  double offsetDistance;//偏距距离，有左右偏（左负右正）
	public  double distance_stake;//与桩号的距离                 
	public String mileage;//里程号
	
	public  double altitude;
	public  double x;
	public  double y;
	public boolean isfangyang = false;
	
	//viewpoint props
	public String description;
	public int pointType = 0;// 0 表示坐标点 1表示放样点
	
	//斜面测量
	public boolean isSlopeMeasrue = false;
	/**
	 * Read by CooCalculate.sub倾斜坐标改正 as slopeVangle and slopeAzimuth, which go straight into
	 * Math.sin and Math.cos, so they are radians.
	 */
	public SlopeData slopeData = new SlopeData();
	public String StakeName = "";
	public String SectionIndex = "";
	
	//文件指针
	public long filePointer = 0L;
	
	//通过是否删除来判断点是否需要保存
	public boolean isDelete = false;
	
	//检查点真误差计算
	public Cpoint checkPoint = null;
	
	public double basePoint_B = 0f;
	public double basePoint_L = 0f;
	public double basePoint_H = 0f;	
	public String basePoint_ID = "";
	
	public String pictureFileName = "";
	
	//蓝牙全站仪
	public String totalStationName = "";
	public double totalStationX = 0f;
	public double totalStationY = 0f;
	public double totalStationH = 0f;
	public double totalStationDeviceHeight = 0f;
	public double totalStationTargetHeight = 0f;
	public double totalStationVerticalAngle = 0f;
	public double totalStationHorizontalAngle = 0f;
	public double totalStationSlopeDistance = 0f;
	
	
	/**
	 * Gives each point its own new Antenna, so heightType starts as 杆高, and sets state to "未定位"
	 * and measureCount to 1; several assignments repeat the field initializers.
	 */
	public CEpoint() {
		antenna = new Antenna();
		isTotalStationPoint = false;
		text = "";
		time = "";
		forbiddenHeight =false;
		isPPK = false;
		endTime ="";
		measureCount = 1;
		state = "未定位";
		PDOP = 0;
		difference_age =0 ;
		satelliteNumber = 0 ;
		visualableSatelliteNumber= 0 ;
		mileage= "" ;
		isfangyang = false;
		description = "";
		pointType = 0;
		isSlopeMeasrue = false;
		slopeData = new SlopeData();
		SectionIndex = "";
		StakeName = "";
	}
	
	/**
	 * Preconditions: antenna is non-null and H and antennaMeasureHeight are already set. The
	 * result is written to antennaPhaseHeight and ellipsoidalHeight.
	 */
	public void cal_antenna()
	{//杆高 --> 天线相位中心
		switch (antenna.getHeightType()) {
		case 杆高:
			// Example with default antenna values and a measured height of 1.8: 1.8 + 0.027 +
			// 0.038 = 1.865.
			antennaPhaseHeight = antennaMeasureHeight + antenna.getL1phase()+ antenna.getDiff();
			break;
		case 直高:
			antennaPhaseHeight = antennaMeasureHeight + antenna.getL1phase();
			break;
		case 斜高:
			// The measured slant length is reduced to a vertical height by Pythagoras with the
			// radius. Example: 1.0 and 0.075 give sqrt(1 - 0.005625) ≈ 0.99718, plus 0.027 ≈
			// 1.02418. A length below the radius would make the root NaN, so only l1phase is used
			// then.
			if (antennaMeasureHeight >= antenna.getRadius())
				antennaPhaseHeight =  Math.sqrt(Math.pow(antennaMeasureHeight, 2)
						- Math.pow((antenna.getRadius()), 2)) + antenna.getL1phase();
			else
				antennaPhaseHeight = antenna.getL1phase();
			break;
		// Only reachable for an enum constant without its own case; a null heightType throws
		// NullPointerException at the switch instead.
		default:
			antennaPhaseHeight = antennaMeasureHeight;
			break;
		}
		// Example: H = 50.0 with the 1.865 phase height above gives ellipsoidalHeight 48.135.
		ellipsoidalHeight = H - antennaPhaseHeight;
	}

	
	
}
