package com.selrivex.surveymath;

//七参数
public class TransParameter {
    public String TransName;//名称
    /**
     * Every set built in CoorTran sets this to 1.
     */
    public int type;//类型
    public double x0;//平移量x
    public double y0;//平移量y
    public double z0;//平移量z
    public double alpha;//旋转量
    public double beta;
    public double gama;
    public double kappa;//尺度因子
}
