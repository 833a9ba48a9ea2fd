/*
 * Converts points between geodetic B/L and projected plane coordinates, sending each conversion to
 * the Gaussian or Web Mercator routine according to the projection's type. The static
 * useWebMercator flag decides whether most methods use the shared Web Mercator projection or a
 * project projection, which is either passed in or taken from ApplicationFun. Forward methods read
 * cep.B, cep.L and ellipsoidalHeight and write x, y and altitude; reverse methods read x, y and
 * altitude and write B, L and ellipsoidalHeight. sub计算坐标 can insert a tilt correction by
 * projecting, shifting the point in the plane and projecting back before the final forward
 * projection.
 */
package com.jalmebex.XiangCunHui.GPS;

import com.example.router.MyGnssInterface;
import com.jalmebex.XiangCunHui.ApplicationFun;
import com.jalmebex.XiangCunHui.Draw_event;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;
import com.jalmebex.XiangCunHui.MyInterFaces.AppJointUtil_gsMap;

public class CooCalculate {

	/**
	 * Read by BL2xy, xy2BL, sub反计算坐标, getOutPutXY and getxy; assigning it directly skips the
	 * GsLibDraw update done in setUseWebMercator.
	 */
	public static boolean useWebMercator = false;  //默认false

	public static Projection webMercatorProjection = new Projection(
			Projection.eumProjection.Web墨卡托投影);

	/**
	 * Precondition: ellipsoidalHeight is already computed, for example by CEpoint.cal_antenna; it
	 * is copied unchanged into altitude.
	 */
	public static void BL2xy(CEpoint cep)  //天线大地高 ==> altitude
	{
		double B = cep.B;
		double L = cep.L;
		double H = cep.ellipsoidalHeight;

		GPSCoordinatePoint ACP;
		if(useWebMercator) {
			ACP = fun投影正算(Cellipsoid.getInstance(),webMercatorProjection, B, L);
		}else{
			AppJointUtil_gsMap.myOtherInterface.getProjection();
			ACP = fun投影正算(Cellipsoid.getInstance(), ApplicationFun.getInstance().getProjection(), B, L);
		}
		ACP.U = H;

		cep.x = ACP.E;
		cep.y = ACP.N;
		cep.altitude = H;
	}


		/**
		 * Uses the given projection whatever the flag says; y is passed as northing and x as
		 * easting, and altitude becomes ellipsoidalHeight.
		 */
		public static void fun坐标反算(CEpoint cep, Projection projection)
		{
			CEpoint CEp = new CEpoint();
			CEp.x = cep.x;
			CEp.y = cep.y;
			CEp.altitude = cep.altitude;
			CEp.ellipsoidalHeight = cep.ellipsoidalHeight;

			GPSCoordinatePoint ACP = fun投影反算(Cellipsoid.getInstance(), projection, CEp.y, CEp.x);
			ACP.H = CEp.altitude;

			cep.B = ACP.B;
			cep.L = ACP.L;
			cep.ellipsoidalHeight = ACP.H;
		}


	/**
	 * If the projection type matches neither branch, the freshly constructed GPSCoordinatePoint is
	 * returned untouched.
	 */
	public static GPSCoordinatePoint fun投影反算(Cellipsoid celd, Projection projection, double N, double E)
	{//XY---》BL
		GPSCoordinatePoint ACP = new GPSCoordinatePoint();
		if (projection.projectionType == Projection.eumProjection.高斯投影)
		{//高斯
			ACP = CoordinateCalc.GaussXYtoBL(celd, projection, N, E);
		}
		else if (projection.projectionType == Projection.eumProjection.Web墨卡托投影)
		{//web 墨卡托投影
			ACP = Mercator.WebMercator_xy_BL(celd, projection, N, E);
		}
		return ACP;
	}

	/**
	 * Same dispatch as fun投影反算 in the forward direction; an unmatched type returns a new, unfilled
	 * GPSCoordinatePoint.
	 */
	public static GPSCoordinatePoint fun投影正算(Cellipsoid celd, Projection projection, double B, double L)
	{

		GPSCoordinatePoint ACP = new GPSCoordinatePoint();
		if (projection.projectionType == Projection.eumProjection.高斯投影)
		{//高斯
			ACP = CoordinateCalc.GaussBLtoXY(celd, projection, B, L);
		}
		else if (projection.projectionType == Projection.eumProjection.Web墨卡托投影)
		{//web 墨卡托投影
			ACP = Mercator.WebMercator_BL_xy(celd, projection, B, L);
		}

		return ACP;

	}

	/**
	 * 将高斯投影坐标反算后转为 web墨卡托投影
	 * @param x
	 * @param y
	 * @return
	 */
	public static CEpoint gaussianToWebMercator(double x,double y){
		// x and y stay 0 unless both pass the length check and the latitude and longitude lookup
		// succeeds.
		CEpoint cep = new CEpoint();
		String xstr = GsMapModuleUtil.Myformatter(0,x);
		String ystr = GsMapModuleUtil.Myformatter(0,y);
		// Converts only when Myformatter gives an 8-character x and a 7-character y; other inputs
		// fall through to the zero point.
		if(xstr.length() == 8&& ystr.length() ==7) {
			CEpoint cep2 = GsMapModuleUtil.calc_latitude_longitude(x, y);
			if(cep2 == null) return cep;
			GPSCoordinatePoint ACP = fun投影正算(Cellipsoid.getInstance(),webMercatorProjection,cep2.B,cep2.L);
			cep.x = ACP.E;
			cep.y = ACP.N;
		}
		return  cep;

	}

	/**
	 * x zone+x
	 * y y
	 * @return
	 * 单位（弧度）
	 */
	public static CEpoint gaussianXY2LonLat(double x ,double y){
		// Three outcomes: x not formatting to 8 characters returns a point with B and L at 0; a
		// zone 24 to 45 returns B and L in radians; any other zone returns null, which callers
		// must handle.
		CEpoint cep = new CEpoint();
		String xstr = GsMapModuleUtil.Myformatter(0,x);
		if(xstr.length() == 8) {
			int gridNum = Integer.parseInt(xstr.substring(0,2));
			if (gridNum >=24&&gridNum <=45){
				CEpoint cep2 = new CEpoint();
				cep2.x = x;
				cep2.y = y;
				Projection projection = new Projection();
				// Three-degree zones: zone 38 gives a central meridian of 114° in radians and an
				// east offset of 38,500,000, so the zone prefix stays in the easting.
				projection.setCentralMeridian(gridNum *3 * Math.PI/180);
				projection.setDbl东加常数(1000000 * gridNum+500000);
				fun坐标反算(cep2,projection);
				cep.B = cep2.B;
				cep.L = cep2.L;
				return cep;
			}
			return  null;
		}
		return cep;
	}


	/**
	 * 返回投影坐标的比例尺
	 * @param webX
	 * @param webY
	 * @return
	 */
	public static double[] getGaussianToWebMercator_scale(double webX,double webY){
		// Steps 1000 Web Mercator units east and north, converts the origin and both steps to
		// Gaussian with one central meridian, and divides 1000 by each Gaussian distance. Example:
		// 1000 units mapping to 800 gives a scale of 1.25.
		double centralMeridian = Draw_event.androidCalculateCentralMeridian(webX,webY);
		double[] origin = Draw_event.androidWebMercator2Gaussian(centralMeridian,webX,webY);
		double[] stepX = Draw_event.androidWebMercator2Gaussian(centralMeridian,webX+1000d,webY);
		double[] stepY = Draw_event.androidWebMercator2Gaussian(centralMeridian,webX,webY+1000d);;
		double x_scale = 1000d/ Math.sqrt(Math.pow(origin[0]-stepX[0],2d)+Math.pow(origin[1]-stepX[1],2d));
		double y_scale = 1000d/Math.sqrt(Math.pow(origin[0]-stepY[0],2d)+Math.pow(origin[1]-stepY[1],2d));
		return new double[]{x_scale,y_scale};
	}

	/**
	 *
	 * @param x
	 * @param y
	 * @param projection 实际生产中的投影参数
	 * @return 计算出外展到窗口显示的部分的坐标
	 */
	public static CEpoint  getOutPutXY(double x,double y,Projection projection){
		CEpoint cep = new CEpoint();
		// When the flag is set, x and y are read as Web Mercator and returned as coordinates in
		// the given projection; otherwise they are passed through.
		if(useWebMercator){
			//将web坐标转为经纬度
			GPSCoordinatePoint bl = Mercator.WebMercator_xy_BL(Cellipsoid.getInstance(),webMercatorProjection,y,x);
			//将经纬度转为 工程坐标
			GPSCoordinatePoint gs = fun投影正算(Cellipsoid.getInstance(),projection,bl.B,bl.L);
			cep.x = gs.E;
			cep.y = gs.N;
		}else{
			cep.x = x;
			cep.y = y;
		}
		return cep;
	}

	/**
	 *
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return 返回的是实际投影坐标的两点间长度
	 */
	public static double getWebMercator2Gaussian_Distance(double x1,double y1,double x2,double y2){
		// Picking the central meridian at the midpoint puts both ends in the same zone, so their
		// plain Euclidean distance is meaningful.
		double centralMeridian = Draw_event.androidCalculateCentralMeridian((x1+x2)/2d,(y1+y2)/2d);
		double[] N1 = Draw_event.androidWebMercator2Gaussian(centralMeridian,x1,y1);
		double[] N2 = Draw_event.androidWebMercator2Gaussian(centralMeridian,x2,y2);
		return Math.sqrt(Math.pow(N1[0]-N2[0],2d)+Math.pow(N1[1]-N2[1],2d));
	}

	/**
	 *
	 * @param x
	 * @param y
	 * @return 根据是否用 web墨卡托投影，
	 * 		  web墨卡托投影，计算出投影在 当前工程的高斯投影的XY坐标
	 * 		  非web墨卡托投影，直接输出坐标
	 */
	public static  CEpoint getxy(double x,double y){
		// With the flag set the input goes through gaussianToWebMercator, so the result is Web
		// Mercator, or zero when that method's checks fail.
		CEpoint cep = new CEpoint();
		if(useWebMercator){
			cep = gaussianToWebMercator(x,y);
		}else{
			cep.x = x;
			cep.y = y;
		}
		return cep;
	}

	public  static boolean isUseWebMercator(){
		return  useWebMercator;
	}

	/**
	 * Keeps the drawing library's copy of the flag in step with this class.
	 */
	public  static void  setUseWebMercator(boolean flag){
		useWebMercator = flag;
		GsLibDraw.setUseWebMercator(useWebMercator);
	}

    /**
     * Precondition: x and y are already projected and antennaPhaseHeight is set. The plane point
     * moves opposite the azimuth by phaseHeight·sin(vangle), and the height is raised by
     * phaseHeight·(1 − cos(vangle)). Example: 2.0 at 30° and azimuth 0 gives N = y − 1.0, E ≈ x
     * and height + 0.268.
     */
    public static void sub倾斜坐标改正(CEpoint cep){
    	//高度 位置改正
    	cep.isSlopeMeasrue = true;
		// Setting isSlopeMeasrue above makes later sub计算坐标 calls with isxiangjiao apply tilt even
		// when the GNSS tilt option is off.
		double dist = cep.antennaPhaseHeight * Math.sin(cep.slopeData.slopeVangle);
		double N = cep.y + Math.cos(cep.slopeData.slopeAzimuth + Math.PI) * dist;
		double E = cep.x + Math.sin(cep.slopeData.slopeAzimuth + Math.PI) *dist;
		double h = cep.ellipsoidalHeight +cep.antennaPhaseHeight - cep.antennaPhaseHeight * Math.cos(cep.slopeData.slopeVangle);

		cep.y = N;
		cep.x = E;
		cep.ellipsoidalHeight = h;
    }

	/**
	 * 反计算出经纬度，高程
	 * @param cep
	 */
	public  static  void sub反计算坐标(CEpoint cep,Projection projection)
	{
		// With the flag set, the shared Web Mercator projection is used and the projection
		// argument is ignored.
		CEpoint CEp =new CEpoint();
		CEp.x = cep.x;
		CEp.y = cep.y;
		CEp.altitude = cep.altitude;
		CEp.ellipsoidalHeight = cep.ellipsoidalHeight;
		//计算 经纬度
		GPSCoordinatePoint ACP;
		if(useWebMercator) {
			ACP = fun投影反算(Cellipsoid.getInstance(),webMercatorProjection,CEp.y,CEp.x);
		}else {
			ACP = fun投影反算(Cellipsoid.getInstance(), projection, CEp.y, CEp.x);
		}
		// The reversed ellipsoidalHeight is simply the incoming altitude; no height transformation
		// is applied.
		ACP.H = CEp.altitude;
		//赋值
		cep.B = ACP.B;
		cep.L= ACP.L;
		cep.ellipsoidalHeight = ACP.H;
	}

	/**
	 * 计算出 工程坐标
	 * @param cep
	 * @param isxiangjiao 是否进行倾斜改正
	 */
	public static void sub计算坐标(CEpoint cep,boolean isxiangjiao,boolean useWebMercator,Projection projection)
	{

		// The useWebMercator parameter hides the static field, so the caller's value decides the
		// projection. cep.B and cep.L are never updated; only x, y and altitude are. A call
		// that applies tilt leaves cep.ellipsoidalHeight as it was.
		double B = cep.B;
		double L = cep.L;
		double H = cep.ellipsoidalHeight;

		// Tilt is applied only when isxiangjiao is true and either the point is flagged or the
		// GNSS interface reports tilt correction; a null interface leaves only the point flag.
		if(isxiangjiao)
		{
			MyGnssInterface gnss = AppJointUtil_gsMap.myGnssInterface;
			boolean Tilt = false;
			if(gnss!=null){
				Tilt = gnss.isTilt_correction();

			}
				if(cep.isSlopeMeasrue||Tilt) {
					GPSCoordinatePoint ACP;
					if(useWebMercator) {
						ACP = fun投影正算(Cellipsoid.getInstance(), webMercatorProjection, cep.B, cep.L);
					}else{
						ACP = fun投影正算(Cellipsoid.getInstance(), projection, cep.B, cep.L);
					}
					// sub倾斜坐标改正 works on plane coordinates, so the current B and L are projected
					// first.
					cep.x = ACP.E;
					cep.y = ACP.N;
					sub倾斜坐标改正(cep);
					if(useWebMercator){
						ACP = fun投影反算(Cellipsoid.getInstance(),webMercatorProjection,cep.y,cep.x);
					}else {
						ACP = fun投影反算(Cellipsoid.getInstance(), projection, cep.y, cep.x);
					}
					// The corrected plane position is turned back into B and L so that the final
					// forward projection below uses it.
					B = ACP.B;
					L = ACP.L;
					// sub倾斜坐标改正 wrote the corrected height into cep.ellipsoidalHeight; this swap
					// restores the original value and carries the corrected one into H for
					// altitude.
					double tiltH = cep.ellipsoidalHeight;
					cep.ellipsoidalHeight = H;
					H = tiltH;
				}
		}

		GPSCoordinatePoint ACP ;
		if(useWebMercator){
			ACP = fun投影正算(Cellipsoid.getInstance(),webMercatorProjection,B,L);
		}else{
			ACP = fun投影正算(Cellipsoid.getInstance(),projection,B,L);
		}
		ACP.U = H;
		cep.x = ACP.E;
		cep.y = ACP.N;
		cep.altitude = H;

	}

	/**
	 * 墨卡托投影 转高斯投影，
	 * @param x
	 * @param y
	 * @return
	 */
	public static CEpoint webMercatorToGaussian(double x,double y, Projection projection){
		// Does the same as the flag-on branch of getOutPutXY, but without checking the flag.
		CEpoint cep = new CEpoint();
		//将web坐标转为经纬度
		GPSCoordinatePoint bl = Mercator.WebMercator_xy_BL(Cellipsoid.getInstance(),webMercatorProjection,y,x);
		//将经纬度转为 工程坐标
		GPSCoordinatePoint gs = fun投影正算(Cellipsoid.getInstance(),projection,bl.B,bl.L);
		cep.x = gs.E;
		cep.y = gs.N;
		return cep;
	}
	/**
	 * The zone number is the central meridian in degrees divided by 3 and rounded; 114° gives 38
	 * and an east offset of 38,500,000. A meridian off the 3° grid keeps its own value but takes
	 * the nearest zone's offset.
	 */
	public static CEpoint webMercatorToGaussian2(double centralMeridian,double x,double y){
		CEpoint cep = new CEpoint();
		//将web坐标转为经纬度
		GPSCoordinatePoint bl = Mercator.WebMercator_xy_BL(Cellipsoid.getInstance(),webMercatorProjection,y,x);
		//将经纬度转为 工程坐标
		int gridNum = (int)Math.rint(centralMeridian*180d/Math.PI/3d);
		Projection projection = new Projection();
		projection.setCentralMeridian(centralMeridian);
		projection.setDbl东加常数(1000000 * gridNum+500000);
		GPSCoordinatePoint gs = fun投影正算(Cellipsoid.getInstance(),projection,bl.B,bl.L);
		cep.x = gs.E;
		cep.y = gs.N;
		return cep;
	}


	/**
	 * 投影坐标反算经纬度
	 * @param cep
	 */
	public static  void xy2BL(CEpoint cep)
	{
		// Like sub反计算坐标, but without the flag the projection comes from ApplicationFun instead of
		// a parameter.
		CEpoint CEp =new CEpoint();
		CEp.x = cep.x;
		CEp.y = cep.y;
		CEp.altitude = cep.altitude;
		CEp.ellipsoidalHeight = cep.ellipsoidalHeight;
		GPSCoordinatePoint ACP;
		if(useWebMercator){
			ACP = fun投影反算(Cellipsoid.getInstance(),webMercatorProjection,CEp.y,CEp.x);
		}else{
			AppJointUtil_gsMap.myOtherInterface.getProjection();
			ACP = fun投影反算(Cellipsoid.getInstance(), ApplicationFun.getInstance().getProjection(), CEp.y, CEp.x);
		}
		ACP.H = CEp.altitude;
		cep.B = ACP.B;
		cep.L= ACP.L;
		cep.ellipsoidalHeight = ACP.H;
	}
	

}
