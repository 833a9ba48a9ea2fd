/*
 * Fits coordinate transformation parameters from point pairs matched by list index, and returns
 * the fitted parameters together with the residual array that the solver leaves in a Ref. For the
 * four-parameter fit, the old geodetic points are first projected onto the plane. The
 * seven-parameter Bursa-Wolf fit instead turns both sets into Cartesian XYZ, each set with its own
 * datum.
 */
package com.selrivex.android.surveyor.ui.sub.sitecalibration

import com.selrivex.surveymath.COOR_BLH
import com.selrivex.surveymath.COOR_XYZ
import com.selrivex.surveymath.COOR_xyh
import com.selrivex.surveymath.DatumParameter
import com.selrivex.surveymath.Geomatics
import com.selrivex.surveymath.Out
import com.selrivex.surveymath.Ref
import com.selrivex.surveymath.toXYH
import com.selrivex.surveymath.toXYZ
import com.selrivex.surveymath.TransParameter

import kotlin.Pair

/**
 * 使用四参数法拟合坐标转换参数
 * @param oldBLHCoors 原（球面）坐标列表（大地坐标系）
 * @param newXYHCoors 新（平面）坐标列表（投影坐标系）
 * @param datumPRJ 用于将球面坐标投影到平面 所使用的基准（投影坐标系所使用的基准）
 */
fun calcFourParams(oldBLHCoors: List<COOR_BLH>, newXYHCoors: List<COOR_xyh>, datumPRJ: DatumParameter): Pair<TransParameter, DoubleArray> {
    // Projecting with the datum of the new plane coordinates puts both sets in one plane system,
    // so the four-parameter fit compares like with like.
    val oldXYHCoors: List<COOR_xyh> = oldBLHCoors.map { blh -> blh.toXYH(datumPRJ) }
    // The returned array is whatever the solver leaves in this Ref, so an empty array comes back
    // if it is never replaced.
    val theRMS = Ref(DoubleArray(0))
    val theVtv = Out<Double>()
    val theTrans: TransParameter = Geomatics.TransParameterFour(oldXYHCoors.toTypedArray(),
            newXYHCoors.toTypedArray(),
            theRMS,
            theVtv)
    return Pair(theTrans, theRMS.get())
}

/**
 * 使用七参数法拟合坐标转换参数
 * @param oldBLHCoors 原（球面）坐标列表（大地坐标系）
 * @param newXYHCoors 新（平面）坐标列表（投影坐标系）
 * @param datumBLH 表示大地坐标的基准（大地坐标系所使用的基准）
 * @param datumPRJ 表示投影坐标的基准（投影坐标系所使用的基准）
 */
fun calcSevenParams(oldBLHCoors: List<COOR_BLH>, newXYHCoors: List<COOR_xyh>, datumBLH: DatumParameter, datumPRJ: DatumParameter): Pair<TransParameter, DoubleArray> {
    // The old points use the geodetic datum and the new points use the projection datum, so each
    // set becomes Cartesian within its own frame.
    val oldXYZCoors: List<COOR_XYZ> = oldBLHCoors.map { blh -> blh.toXYZ(datumBLH) }
    val newXYZCoors: List<COOR_XYZ> = newXYHCoors.map { xyh -> xyh.toXYZ(datumPRJ) }
    val theRMS = Ref(DoubleArray(0))
    val theVtv = Out<Double>()
    val theTrans: TransParameter = Geomatics.TransparameterSeven_BursaWolf(oldXYZCoors.toTypedArray(),
            newXYZCoors.toTypedArray(),
            theRMS,
            theVtv)
    // The RMS array is read only after the solver call, which is what fills it.
    return Pair(theTrans, theRMS.get())
}
