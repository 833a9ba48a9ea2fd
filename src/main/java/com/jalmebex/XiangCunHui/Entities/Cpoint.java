package com.jalmebex.XiangCunHui.Entities;

import java.io.Serializable;

/**
 * Serializable point with a plain x, y and an extra h field.
 */
public class Cpoint implements Serializable
{
    public static final long serialVersionUID = 123456L;

    public double x;
    public double y;
    public double h;

    public Cpoint(){}
    /**
     * h keeps its default of 0 here.
     */
    public Cpoint(double x, double y)
    {
        this.x = x;
        this.y = y;
    }
}
