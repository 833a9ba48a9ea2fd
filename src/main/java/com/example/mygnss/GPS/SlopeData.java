/*
 * Holds tilt readings: pitch, roll, tilt azimuth, heading, vertical tilt angle and magnetic
 * declination, all stored as doubles.
 */
package com.example.mygnss.GPS;

import java.io.Serializable;

public class SlopeData implements Serializable {
    public static final long serialVersionUID = 123456L;
    public double pitching, roll, slopeAzimuth; //俯仰、侧滚、倾角方位角
    public double courseAngle;                  //方位角
    public double slopeVangle;                 //垂直倾角
    public double magneticDeclination = 0;//磁偏角
}
