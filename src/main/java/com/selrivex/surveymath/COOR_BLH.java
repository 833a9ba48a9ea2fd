package com.selrivex.surveymath;

//BLH坐标
public class COOR_BLH {
    /**
     * GeoidModelTran passes B and L to DMSToSec, so they are packed DDD.MMSS values there.
     */
    public double B;//纬度
    public double L;//经度
    public double H;//大地高
    public String Name;
}
