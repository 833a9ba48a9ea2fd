/*
 * Callback that supplies GNSS and phone positions as three-element arrays, which the drawer reads
 * on each broadcast.
 */
package com.example.mygnss.GPS.MyView;

public interface UpdateCoordinate{
    double[] updateXYZ();                                       //更新三维坐标

    double[] updateBLH();                                       //更新经纬度方法

    double[] getMobilePhoneLocationXYH();                       //更新手机三维坐标

    double[] getMobilePhoneLocationBLH();                       //更新手机经纬度方法
}
