/*
 * Converts between geodetic latitude, longitude and height and either earth-centred X, Y, Z or
 * Gauss plane northing and easting for a given ellipsoid. GaussBLtoXY and GaussXYtoBL are a
 * forward and inverse pair. Both rebuild the same ellipsoid constants for the projection surface
 * from the Projection's surface height and mean latitude. The inverse then undoes the forward's
 * scale and false offsets in reverse order. Angles passed in and returned are radians; the Gauss
 * methods work in degrees only internally.
 */
package com.jalmebex.XiangCunHui.GPS;

public class CoordinateCalc
{

	public static GPSCoordinatePoint BLHtoXYZ(Cellipsoid ellipsoid,double B,double L,double H){
		GPSCoordinatePoint xyz=new GPSCoordinatePoint();
		// _f is used as inverse flattening, so b is the semi-minor axis; for example a=6378137 and
		// _f=298.257223563 give b≈6356752.3 m.
		double b= ellipsoid.a -(1.0 / ellipsoid._f)* ellipsoid.a ;
		double e= Math.sqrt(Math.pow(ellipsoid.a,2)-Math.pow(b,2))/ ellipsoid.a ;

		// d is the prime-vertical radius at latitude B; Z uses d(1-e²) because the polar axis is
		// the shorter one.
		double d= ellipsoid.a /Math.sqrt(1-Math.pow(e,2)*Math.pow(Math.sin(B),2));
		xyz.X=(d+H)*Math.cos(B)*Math.cos(L);
		xyz.Y=(d+H)*Math.cos(B)*Math.sin(L);
		xyz.Z=(d*(1-Math.pow(e,2))+H)*Math.sin(B);
		return xyz;
	}

	/**
	 * Only N (northing) and E (easting) are filled on the result; every other field stays 0.
	 */
	public static GPSCoordinatePoint GaussBLtoXY(Cellipsoid ellipsoid,Projection projection, double Btemp,
                                                   double Ltemp)//弧度
	{
        GPSCoordinatePoint EN=null;
        // Latitude and longitude become degrees here, so each trig call below converts back with
        // *PI/180.
        double B=Btemp/3.14159265358979323846*180;
        double L=Ltemp/3.14159265358979323846*180;

		double h=projection.dbl投影面高程;
			double e = Math.sqrt(1 / ellipsoid._f * 2 - Math.pow(1 / ellipsoid._f, 2));
			// With a surface height of 0, N equals ellipsoid.a and the projection lies on the
			// ellipsoid itself; a positive height enlarges the axis, weighted by the mean
			// latitude.
			double N = ellipsoid.a + h* Math.sqrt(1 - (Math.pow(e, 2)) *(Math.pow(Math.sin(projection.dbl平均纬度), 2)));
		double N2=N;
		double e1 = Math.sqrt(1 / ellipsoid._f *2 - Math.pow(1 / ellipsoid._f, 2));
		// b keeps the original flattening but is scaled to the enlarged axis N; e2 is the second
		// eccentricity.
		double b = N2* (1 - (1 / ellipsoid._f));
		double e2 = Math.sqrt(1 / Math.pow(1 - (1 / ellipsoid._f), 2) - 1);
		double M0 = Math.pow(N,2) / b;
		double N0 = Math.pow((b), 2) / N;
		// a is the arc length per degree of latitude, so X on the next line is a*B (B in degrees)
		// minus a cos·sin series built from g, c, f and h0.
		double a = (N0 * Math.PI) / 180 * (1 + 0.75* Math.pow(e1,2) + 0.703125 * Math.pow(e1,4) + 0.68359375 * Math.pow(e1,6) + 0.67291259765625 * Math.pow(e1,8));
		double g = N0 * (0.75 * Math.pow(e1,2) + 0.703125 * Math.pow(e1, 4) + 0.68359375 * Math.pow(e1, 6) + 0.67291259765625 * Math.pow(e1, 8));
		double c = N0 * (0.46875 * Math.pow(e1, 4) + 0.4557291666666667 * Math.pow(e1, 6) + 0.4486083984375 * Math.pow(e1, 8));
		double f = N0 * (0.3645833333333333 * Math.pow(e1, 6) + 0.35888671875 * Math.pow(e1, 8));
		double h0 = N0 * (0.3076171875 * Math.pow(e1, 8));
		double X = a * (B * Math.PI / 180) * 180 / Math.PI-Math.cos(B * Math.PI / 180) * (g * Math.sin(B * Math.PI / 180) + c * Math.pow(Math.sin(B * Math.PI / 180), 3) + f* Math.pow(Math.sin(B * Math.PI / 180), 5) + h0 * Math.pow(Math.sin(B * Math.PI / 180), 7));
		double t = Math.tan(B * (Math.PI) / 180);
		// n2 holds e2·cos B unsquared; every formula below squares it where needed.
		double n2 = e2 * Math.cos(B * (Math.PI) / 180);
		double l0 = projection.getCentralMeridian(); //中央经线
		// The central meridian is stored in radians and is turned into degrees before subtracting,
		// e.g. L=111° and centralMeridian=108° give l=3°.
		double l = L - l0 * 180 / Math.PI;
		double m = Math.cos(B * (Math.PI) / 180) * (Math.PI / 180) *l;
		double x = X + M0 / Math.sqrt(1 + (Math.pow(n2,2))) * t *
				(Math.pow(m, 2) / 2 +
						(5 - (Math.pow(t,2)) + 9 * (Math.pow(n2,2)) + 4 *
								(Math.pow(n2,4))) *
								(Math.pow(m,4)) / 24 +
						(61 - 58 * (Math.pow(t,2)) + Math.pow(t,4) + 270 * (Math.pow(n2,2)) - 330 *
								(Math.pow(n2,2)) * (Math.pow(t,2))) * (Math.pow(m,6)) / 720);
		double y = M0 / Math.sqrt(1 + (Math.pow(n2,2))) *
				((1 - (Math.pow(t,2)) + (Math.pow(n2,2))) * (Math.pow(m,3)) / 6 + m +
						(5 - 18 * (Math.pow(t,2)) + Math.pow(t,4) + 14 * (Math.pow(n2,2)) - 58 *
								(Math.pow(n2,2)) * (Math.pow(t,2))) * (Math.pow(m,5)) / 120);
		// Scale and false offsets are applied last, e.g. y=-50000 with scale 1 and the default
		// east constant gives E=37450000.
		x =x*projection.dbl尺度+ projection.dbl北加常数;
		 y =y*projection.dbl尺度+ projection.getDbl东加常数();
		EN=new GPSCoordinatePoint();
		EN.N=x;
		EN.E=y;

		return EN;
	}

	/**
	 * Multiplies degrees by PI/180, e.g. 180 gives PI.
	 */
	public static double DuToRadian(double du)
	{
		du = du * Math.PI / 180;
		return du;
	}

	/**
	 * Expects northing and easting produced with the same ellipsoid and projection settings;
	 * returns B and L in radians.
	 */
	public static GPSCoordinatePoint GaussXYtoBL(Cellipsoid ellipsoid,Projection projection,double x, double y)
	{
        GPSCoordinatePoint LatLon=null;
		double h=projection.dbl投影面高程;
		double e = Math.sqrt(1 / ellipsoid._f * 2 - Math.pow(1 / ellipsoid._f, 2));
		double N = ellipsoid.a + h * Math.sqrt(1 - (Math.pow(e,2)) * (Math.pow(Math.sin(projection.dbl平均纬度),2)));
		double N2=N;
		double e1 = Math.sqrt(1 / ellipsoid._f * 2 - Math.pow(1 / ellipsoid._f, 2));
		double b = N2 * (1 - (1 / ellipsoid._f));
		double e2 = Math.sqrt(1 / Math.pow(1 - (1 / ellipsoid._f), 2) - 1);
		double M0 = Math.pow(N,2) / b;
		double N0 = Math.pow(b, 2) / N;
		double a = (N0 * Math.PI) / 180 * (1 + 0.75 * Math.pow(e1,2) + 0.703125 * Math.pow(e1,4) + 0.68359375 * Math.pow(e1,6) + 0.67291259765625 * Math.pow(e1,8));
		double g = N0 * (0.75 * Math.pow(e1,2) + 0.703125 * Math.pow(e1,4) + 0.68359375 * Math.pow(e1,6) + 0.67291259765625 * Math.pow(e1,8));
		double c = N0 * (0.46875 * Math.pow(e1,4) + 0.4557291666666667 * Math.pow(e1, 6) + 0.4486083984375 * Math.pow(e1, 8));
		double f = N0 * (0.3645833333333333 * Math.pow(e1, 6) + 0.35888671875 * Math.pow(e1, 8));
		double h0 = N0 * (0.3076171875 * Math.pow(e1, 8));
        // Removing the false offsets and scale first reverses the final step of GaussBLtoXY.
        double ii = (x - projection.dbl北加常数)/projection.dbl尺度;
        double jj = (y - projection.getDbl东加常数())/projection.dbl尺度;
		// The first guess for the footpoint latitude is the northing divided by the arc per
		// degree, converted to radians.
		double L0 = DuToRadian(ii / a);
		double Lf = 10;
		// 迭代求底点纬度，直到两次结果之差小于1e-12
		do {
			Lf = L0;
			// f1 is the series correction at the current guess; the loop repeats until two guesses
			// differ by less than 1e-12 radians.
			double f1 =- (g * Math.sin(L0) + c * Math.pow(Math.sin(L0), 3) + f * Math.pow(Math.sin(L0), 5) + h0 * Math.pow(Math.sin(L0), 7)) * Math.cos(L0);
			L0 = DuToRadian((ii - f1) / a);
		}
		while (!(Math.abs(L0 - Lf) < Math.pow(10, -12.0)));
		double Ff = L0;
		double n2 = e2 * Math.cos(Ff);
		double t = Math.tan(Ff);
		double ls = Math.sqrt(1 + (Math.pow(n2,2))) * jj / M0;
		double l0 = projection.getCentralMeridian(); //中央经线
		// The longitude difference l is in degrees, and the central meridian is added in degrees
		// on the next line; faf is likewise degrees, and both are converted back to radians at the
		// end.
		double l = (180 * ls - (1 + (Math.pow(t,2) * 2) + (Math.pow(n2,2))) * 30 * Math.pow(ls,3) + (5 + 28 *	(Math.pow(t,2)) + 24 * Math.pow(t,4))
				* 1.5 * Math.pow(ls,5)) / (Math.PI * Math.cos(Ff));
		l = l0*180/Math.PI+ l;
		double faf = Ff *180 / Math.PI - (1 + (Math.pow(n2,2))) * t / Math.PI * (90 * Math.pow(ls,2) - (5 + 3 * (Math.pow(t,2)) + (Math.pow(n2, 2)) -
				9 * (Math.pow(n2,2)) * (Math.pow(t,2))) * 7.5 * Math.pow(ls,4) +
				(61 + 90 * (Math.pow(t,2)) + 45 * Math.pow(t,4)) * 0.25 * Math.pow(ls,6));

		LatLon=new GPSCoordinatePoint();
		LatLon.B=faf*Math.PI/180;
		LatLon.L=l*Math.PI/180;

		return LatLon;
	}

}
