/*
 * Holds one surveyed point as a serializable record: point code, the L/B/H values, plane x/y,
 * solution quality (state, PDOP, differential age, satellite counts), antenna data and stakeout or
 * cross-section details. Its one method, cal_antenna, turns the measured antenna height into a
 * phase-centre height according to the antenna's height type, then subtracts that from H to give
 * ellipsoidalHeight. Set antenna, antennaMeasureHeight and H before calling it, because it reads
 * all three and overwrites both derived fields.
 */
package com.example.mygnss.GPS;

import java.io.Serializable;

public class GnssPoint implements Serializable
{
/**
 * A fixed serialVersionUID lets stored points deserialize into this class as long as the field
 * layout stays compatible.
 */
public static final long                          serialVersionUID        = 123456L;
/**点的编码 **/
public String                                     code                    = "";
/**点的经度 **/
public double                                     L;
/**点的纬度 **/
public double                                     B;
/**点的正高 **/
public double                                     H;
/**是否是位于下位机的点 **/
public boolean                                    isFromOther             = false;
/**是否是内业点 **/
public boolean                                    isTotalStationPoint     = false;
/**使用的天线 **/
public Antenna                                    antenna                 = new Antenna();
/**该点为中线的距离 **/
public double                                     distance_stake;
/**点的描述文字 **/
public String                                     text                    = "";
public String                                     time                    = "";


/**该点的水准约束方程 **/
public double                                     diff_height;
/**该点的X坐标 **/
public double                                     x;
/**该点的Y坐标 **/
public double                                     y;


/**该点是否是否允许超出检查点最大容许|高差 **/
public boolean                                    forbiddenHeight         = false;
/**是否是PPK结果 **/
public boolean                                    isPPK                   = false;

/**采点的结束时间 **/
public String                                     endTime                 = "";
/**采点的历元数目 **/
public int                                        measureCount            = 1;
/**高程异常 **/
public double                                     heightAnomaly;
public double                                     roE;
public double                                     roN;
public double                                     roH;
/**天线量测高 **/
public double                                     antennaMeasureHeight;
/**天线的相位高 **/
public double                                     antennaPhaseHeight;
/**该点的状态 **/
public String                                     state                   = NMEA.Solutions.未定位.toString();
/**该点的精度因子 **/
public double                                     PDOP                    = 0;
/**该点的差分龄期 **/
public int                                        difference_age          = 0;
/**该点的使用卫星数 **/
public int                                        satelliteNumber         = 0;

/** 该点使用的可视卫星数 **/
public int                                        visualableSatelliteNumber = 0;
/**该点的大地高 **/
public double                                     altitude;
/**椭圆高 **/
public double                                     ellipsoidalHeight;
public String                                     mileage                 = "";
public boolean                                    isfangyang              = false;

public double                                     offsetDistance;
public String                                     description             = "";
/**点类型 0表示基本采点，1表示中线，2表示断面左侧，3表示断面右侧 **/
public int                                        pointType               = 0;

/**是否是坡度仪测量点 **/
public boolean                                    isSlopeMeasrue          = false;
/**坡度仪某航对应的航偏距 **/
public SlopeData                                  slopeData               = new SlopeData();
/**桩名(用于放样) **/
public String                                     StakeName               = "";
/**断面号(用于放样) **/
public String                                     SectionIndex            = "";

public double                                     crossSectionMileage;

/**该点是否是中桩(用于放样) **/
public boolean                                    isCenterStake;



/**
 * Recompute after any change to antennaMeasureHeight, the antenna or H, since neither derived
 * height updates by itself.
 */
public void  cal_antenna(){

	// If getHeightType() returns null, the enum switch throws NullPointerException before any case
	// runs, so default covers only other enum constants.
	switch(antenna.getHeightType())
	{
		case 直高:
			this.antennaPhaseHeight = this.antennaMeasureHeight + antenna.getL1phase();
			break;
		case 杆高:
			// Same as the 直高 case, but also adds the antenna's getDiff() offset on top of the L1
			// phase offset.
			this.antennaPhaseHeight = this.antennaMeasureHeight + antenna.getL1phase() + antenna.getDiff();
			break;
		case 斜高:
			//斜高小于天线半径
			if(this.antennaMeasureHeight < antenna.getRadius())
				this.antennaPhaseHeight=antenna.getL1phase();
			else
			{//斜高不小于天线半径
				// The slant reading is the hypotenuse and the antenna radius the horizontal leg.
				// For example, a reading of 1.3 with radius 0.5 gives sqrt(1.69 - 0.25) = 1.2,
				// plus the L1 phase offset.
				this.antennaPhaseHeight = Math.sqrt(Math.pow(this.antennaMeasureHeight,2)-Math.pow(antenna.getRadius(),2))+antenna.getL1phase();
			}
			// The branch above is needed because a reading below the radius would make Math.sqrt
			// receive a negative number and return NaN, so only the L1 phase offset is used there.
			break;
		default:
			// Any other height type takes the measured height unchanged, with no phase offset.
			this.antennaPhaseHeight = this.antennaMeasureHeight;
	}
	// For example, with H = 50.000 and a phase height of 1.300, ellipsoidalHeight becomes 48.700.
	this.ellipsoidalHeight = H-antennaPhaseHeight;

}
}
