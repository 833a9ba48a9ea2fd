/*
 * Labels a point as surveyed or as entered by hand in one of two forms.
 */
package com.selrivex.android.surveyor.dao;

public enum PointType {
    SurveyPoint,//测量点
    ManualPoint_Gauss,//手动输入-高斯
    ManualPoint_Geodetic
}
