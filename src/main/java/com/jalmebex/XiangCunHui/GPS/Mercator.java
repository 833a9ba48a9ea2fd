/*
 * Converts between latitude and longitude and Web Mercator northing and easting on a sphere whose
 * radius is the ellipsoid's semi-major axis. Angles are radians. Longitude is taken relative to
 * the projection's central meridian, and neither direction applies a false offset or scale.
 */
package com.jalmebex.XiangCunHui.GPS;

public class Mercator
{

	public static GPSCoordinatePoint WebMercator_BL_xy(Cellipsoid ellipsoid, Projection projection, double Btemp,
			double Ltemp)//要求弧度
	{
		double L0 = projection.getCentralMeridian();
        GPSCoordinatePoint EN = new GPSCoordinatePoint();
        double A = ellipsoid.a;
        EN.N = A * Math.log(Math.tan(Math.PI / 4 + Btemp / 2));
        EN.E = A * (Ltemp - L0);
		return EN;
	}

	public static GPSCoordinatePoint WebMercator_xy_BL(Cellipsoid ellipsoid,Projection projection,double x, double y)
	{
		double L0 = projection.getCentralMeridian();
        GPSCoordinatePoint LatLon = new GPSCoordinatePoint();
        double A = ellipsoid.a;
        // This reverses the forward formula; for example x=0 gives B=0.
        LatLon.B = Math.atan(Math.pow(Math.E, x / A)) * 2 - Math.PI / 2;
        LatLon.L = L0 + y / A;
		return LatLon;
	}


}
