/*
 * Holds a named point's X, Y and Z values as public fields.
 */
package com.selrivex.surveymath;

//XYZ空间直角坐标
public class COOR_XYZ {
    public double X;
    public double Y;
    public double Z;
    public String Name;
}
