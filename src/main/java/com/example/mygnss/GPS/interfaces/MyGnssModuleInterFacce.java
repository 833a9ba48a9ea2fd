/*
 * Contract for listing, setting and reading the chosen total-station type as strings.
 */
package com.example.mygnss.GPS.interfaces;

public interface MyGnssModuleInterFacce {
    //获取gis的支持的全站仪型号集合
    String[] getSupportTotalStationItems();
    //设置全站仪类型
    void setTotalStationType(String totalStationType);
    //获取当前设置的全站仪类型
    String getTotalStationType();
}
