package com.selrivex.surveymath;

//东北天相对坐标
public class COOR_NEU {
    /**
     * A plain value holder: fields start at 0 and Name at null.
     */
    public double N;//北坐标
    public double E;//东坐标
    public double U;//天坐标
    public String Name;//点名
}
