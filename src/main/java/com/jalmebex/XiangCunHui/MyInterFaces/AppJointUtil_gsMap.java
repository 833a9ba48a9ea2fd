/*
 * Holds two static interface references for other classes to reach without passing instances. Both
 * stay null until their setter runs, and each later call replaces the earlier value.
 */
package com.jalmebex.XiangCunHui.MyInterFaces;

import com.example.router.MyGnssInterface;
import com.example.router.OtherInterface;

/**
 * 连接gsLib和gsMap的东西
 */
public class AppJointUtil_gsMap {
    public static MyGnssInterface myGnssInterface;

    public static void setMyGnssInterface(MyGnssInterface myGnssInterface) {
        AppJointUtil_gsMap.myGnssInterface = myGnssInterface;
    }

    public static OtherInterface myOtherInterface;

    public static void setMyOtherInterface(OtherInterface myOtherInterface) {
        AppJointUtil_gsMap.myOtherInterface = myOtherInterface;
    }

}
