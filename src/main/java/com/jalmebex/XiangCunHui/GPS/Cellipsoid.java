/*
 * Holds the ellipsoid name, semi-major axis a and inverse flattening _f, defaulting to CGCS2000;
 * CooCalculate passes getInstance() to every projection call.
 */
package com.jalmebex.XiangCunHui.GPS;

import java.io.Serializable;

/**
* 椭球参数
*/
public class Cellipsoid  implements  Serializable
{

	public static final long serialVersionUID = 123456L;

    /**
     * Public and non-final, so replacing or editing it changes every later conversion.
     */
    public static Cellipsoid instance = new Cellipsoid();


    public static Cellipsoid getInstance() {
        return instance;
    }

    public  String name = "CGCS2000"; //椭球基本参数
    public  double a = 6378137; //长半轴
    public  double _f = 298.2572221; //扁率分母  1/扁率
	  
    
    public String languageShow(){ //供listview item使用
		return name;
	
    }
}
