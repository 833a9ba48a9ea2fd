/*
 * Holds a named point's x, y and h values as public fields.
 */
package com.selrivex.surveymath;

//xyh坐标
public class COOR_xyh {
    public double x;
    public double y;
    public double h;
    public String Name;
}
