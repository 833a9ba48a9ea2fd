package com.selrivex.surveymath;

//投影坐标系参数
public class DatumParameter {
    /**
     * Mutable. The CoorTran factories return a fresh instance each time.
     */
    public String DatumName;
    public double Eps_a;//长半轴
    public double Eps_ee;//第一偏心率平方
    public double CenterL;//中央经线度
    public double CenterB;//投影基准纬度
    public double XAdd;//x坐标自然值显示时的基准常量
    public double YAdd;//y坐标自然值显示时的基准常量
    public double ProjectHeight;//投影高
    public double DetaGeoid;//大地高与正常高之差
}
