/*
 * Keeps, in static fields, the module interface implementation and the Android Context passed to
 * init. getMyGnssInterFacceImpl returns null until init has run.
 */
package com.example.mygnss.GPS;

import android.content.Context;

import com.example.mygnss.GPS.interfaces.MyGnssModuleInterFacce;

public class MyGnssModuleUtil
{
	public static MyGnssModuleInterFacce moduleInterface = null;
	public  static Context context =null;
	public static void init(MyGnssModuleInterFacce module_Interface_in,Context context_in){
		//获得模块接口实现
		moduleInterface = module_Interface_in;
		context = context_in;
	}
	public static MyGnssModuleInterFacce getMyGnssInterFacceImpl(){
		return moduleInterface;
	}
}
