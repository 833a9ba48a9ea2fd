/*
 * Builds survey-math objects (coordinates, transformation parameters, datums) by creating a
 * default instance and setting its fields, and adds extension functions that chain `Geomatics`
 * conversions between planar xyh, geodetic BLH and Cartesian XYZ. Two routines then exercise the
 * parameter fitting: each pairs four points from two coordinate sets, calls a `Geomatics` solver
 * with `Ref`/`Out` holders it fills, and prints the parameters and residuals. The seven-parameter
 * routine first converts both point sets to XYZ under two different datums, then saves the result
 * through `GeoidModelTranObj`.
 */
package com.selrivex.surveymath

import java.io.IOException

/**
 * Create COOR_xyh
 * @param x
 * @param y
 * @param h
 */
fun COOR_xyh(x: Double, y: Double, h: Double): COOR_xyh{
    val coord = COOR_xyh()
    coord.x = x
    coord.y = y
    coord.h = h
    return coord
}

/**
 * Create COOR_BLH
 * @param b
 * @param L
 * @param h
 */
fun COOR_BLH(b: Double, L: Double, h: Double): COOR_BLH{
    val coord = COOR_BLH()
    coord.B = b
    coord.L = L
    coord.H = h
    return coord
}

/**
 * Create COOR_BLH
 * @param name
 * @param b
 * @param L
 * @param h
 */
fun COOR_BLH(name: String, b: Double, L: Double, h: Double): COOR_BLH{
    // Delegates to the three-value overload, so only the name is set here.
    val coord = COOR_BLH(b,L,h)
    coord.Name = name
    return coord
}

fun COOR_BLH.toXYZ(datumUsed: DatumParameter): COOR_XYZ{
    return Geomatics.BLH2XYZ(this, datumUsed)
}

fun COOR_xyh.toBLH(datumUsed: DatumParameter): COOR_BLH{
    return Geomatics.XYH2BLH(this, datumUsed)
}

/**
 * Has no direct conversion, so it goes through BLH; the same datum is used for both steps.
 */
fun COOR_xyh.toXYZ(datumUsed: DatumParameter): COOR_XYZ{
    return this.toBLH(datumUsed).toXYZ(datumUsed)
}

fun COOR_BLH.toXYH(datumUsed: DatumParameter): COOR_xyh{
    return Geomatics.BLH2XYH(this, datumUsed)
}

/**
 * 2-D transformation
 * @param x0 x0 offset, unit:m
 * @param y0 y0 offset, unit:m
 * @param gama z-axis angle, unit:rad
 * @param kappa scale change
 */
fun TransParameter(x0: Double, y0: Double, gama: Double, kappa: Double, transName: String = ""): TransParameter {
    val para = TransParameter()
    para.TransName = transName
    // Type 0 marks the 2-D form, so `z0`, `alpha` and `beta` are zeroed and only the offsets,
    // z-rotation and scale carry values.
    para.type = 0
    para.x0 = x0
    para.y0 = y0
    para.z0 = 0.0
    para.alpha = 0.0
    para.beta = 0.0
    para.gama = gama
    para.kappa = kappa
    return para
}

/**
 * 3-D transformation
 * @param x0 x0 offset, unit:m
 * @param y0 y0 offset, unit:m
 * @param z0 z0 offset, unit:m
 * @param alpha x-axis angle, unit:rad
 * @param beta y-axis angle, unit:rad
 * @param gama z-axis angle, unit:rad
 * @param kappa scale change
 */
fun TransParameter(x0: Double, y0: Double, z0: Double, alpha: Double, beta: Double, gama: Double, kappa: Double,
                   transName: String = ""): TransParameter
{
    val para = TransParameter()
    para.TransName = transName
    // Type 1 marks the 3-D form, where all seven values are taken from the caller.
    para.type = 1
    para.x0 = x0
    para.y0 = y0
    para.z0 = z0
    para.alpha = alpha
    para.beta = beta
    para.gama = gama
    para.kappa = kappa
    return para
}

/**
 * Create Datum Parameter
 * @param a 长半轴，unit:m
 * @param ee eps_ee 第一偏心率的平方
 * @param centerL 中央子午线，unit:deg
 * @param centerB 投影基点纬度，unit:deg
 * @param xAdd 在中央子午线上的附加偏移，unit:m
 * @param yAdd 在中央子午线上的附加偏移，unit:m
 * @param projectHeight 投影高程面，unit:m
 * @param deltaGeoid 大地水准面起伏，unit:m
 */
fun DatumParameter(a: Double, ee: Double, centerL: Double = 0.0, centerB: Double = 0.0, xAdd:Double = 0.0, yAdd: Double = 0.0,
                   projectHeight: Double = 0.0, deltaGeoid: Double = 0.0): DatumParameter{
    // `DatumName` is not set here, so it keeps whatever default `DatumParameter()` gives.
    val para = DatumParameter()
    para.Eps_a = a
    para.Eps_ee = ee
    para.CenterL = centerL
    para.CenterB = centerB
    para.XAdd = xAdd
    para.YAdd = yAdd
    para.ProjectHeight = projectHeight
    para.DetaGeoid = deltaGeoid
    return para
}

/**
 * Fits a 2-D four-parameter transform from four point pairs and prints it.
 */
@Suppress("LocalVariableName")
fun testFourParamsCalc(){
    var x1 = -39242.6911299
    var y1 = 47565.69470281
    var x2 = -37995.12519455
    var y2 = 34967.94764586
    var x3 = -25143.38488944
    var y3 = 40162.04275724
    var x4 = 32109.40034864
    var y4 = 35217.04411218

    val coords1 = listOf(COOR_xyh(x1, y1, 0.0),
            COOR_xyh(x2, y2, 0.0),
            COOR_xyh(x3, y3, 0.0),
            COOR_xyh(x4, y4, 0.0)
    )

    // The second set is the first shifted by small amounts, e.g. point 1 moves by -0.5999873 m in
    // x and -0.45788936 m in y.
    x1 = -39243.2911172
    y1 = 47565.23681345
    x2 = -37995.72423341
    y2 = 34967.48948203
    x3 = -25143.98395416
    y3 = 40161.58568549
    x4 = 32108.80322133
    y4 = 35216.59108768

    val coords2 = listOf(COOR_xyh(x1,y1,0.0),
            COOR_xyh(x2,y2,0.0),
            COOR_xyh(x3,y3,0.0),
            COOR_xyh(x4,y4,0.0)
    )

    // `residual` and `sigma0` are empty holders that the solver call fills; `residual` starts as a
    // zero-length array.
    val residual = Ref(DoubleArray(0))
    val sigma0 = Out<Double>()

    val para = Geomatics.TransParameterFour(coords1.toTypedArray(), coords2.toTypedArray(), residual, sigma0)
    // Only entries 0, 2, 4 and 6 are printed, one every second index, for the four points.
    val vTranCoords = residual.get()

    val msg =
        "x0 = ${para.x0}\n" +
        "y0 = ${para.y0}\n" +
        "gama = ${para.gama}\n" +
        "kappa = ${para.kappa}\n" +
        "vTranCoord0 = ${vTranCoords[0]}\n" +
        "vTranCoord1 = ${vTranCoords[2]}\n" +
        "vTranCoord2 = ${vTranCoords[4]}\n" +
        "vTranCoord3 = ${vTranCoords[6]}\n"
    println(msg)
}

/**
 * Datum with central meridian 123 and geoid undulation 12 m, used for the geodetic points.
 */
@Suppress("LocalVariableName")
private fun getDatum1CGCS2000(): DatumParameter{
    val datumTHE_BLH_CGCS2000 = DatumParameter()
    datumTHE_BLH_CGCS2000.CenterB =0.0
    datumTHE_BLH_CGCS2000.CenterL =123.0
    datumTHE_BLH_CGCS2000.DatumName ="THE_BLH_CGCS2000"
    datumTHE_BLH_CGCS2000.DetaGeoid =12.0
    datumTHE_BLH_CGCS2000.Eps_a =6378137.0
    datumTHE_BLH_CGCS2000.Eps_ee =6.6943800229008e-3
    datumTHE_BLH_CGCS2000.ProjectHeight =0.0
    datumTHE_BLH_CGCS2000.XAdd =0.0
    datumTHE_BLH_CGCS2000.YAdd =0.0
    return datumTHE_BLH_CGCS2000
}

/**
 * Datum with `CenterB` 31.14 and `CenterL` 121.28, used for the planar points; it shares `Eps_a`
 * and `Eps_ee` with the first datum.
 */
@Suppress("LocalVariableName")
private fun getDatum2CGCS2000(): DatumParameter{
    val datumTHE_PROJ_CGCS2000 = DatumParameter()
    datumTHE_PROJ_CGCS2000.CenterB =31.14
    datumTHE_PROJ_CGCS2000.CenterL =121.28
    datumTHE_PROJ_CGCS2000.DatumName ="The_PROJ_CGCS2000"
    datumTHE_PROJ_CGCS2000.DetaGeoid =0.0
    datumTHE_PROJ_CGCS2000.Eps_a =6378137.0
    datumTHE_PROJ_CGCS2000.Eps_ee =6.6943800229008e-3
    datumTHE_PROJ_CGCS2000.ProjectHeight =0.0
    datumTHE_PROJ_CGCS2000.XAdd =0.0
    datumTHE_PROJ_CGCS2000.YAdd =0.0
    return datumTHE_PROJ_CGCS2000
}

/**
 * Fits a seven-parameter Bursa-Wolf transform between two XYZ point sets, prints it and saves it
 * to a file; the save may throw `IOException`.
 */
@Suppress("LocalVariableName")
@Throws(IOException::class)
fun testSevenParamsCalc(){

    var B1 = 30.5249899784
    var L1 = 121.5752416944
    var B2 = 30.5332000073
    var L2 = 121.4958308428
    var B3 = 31.0028696864
    var L3 = 121.5315711491
    var B4 = 31.3128182476
    var L4 = 121.5016602849

    val coord1 = COOR_BLH(B1,L1,17.5475)
    val coord2 = COOR_BLH(B2,L2,24.4311)
    val coord3 = COOR_BLH(B3,L3,20.1782)
    val coord4 = COOR_BLH(B4,L4,37.2511)

    val coordsBLH1 = listOf(coord1, coord2, coord3, coord4)

    // The `B`/`L` variables are reused for planar x/y values, the same values as the first set in
    // the four-parameter routine.
    B1 = -39242.6911299
    L1 = 47565.69470281
    B2 = -37995.12519455
    L2 = 34967.94764586
    B3 = -25143.38488944
    L3 = 40162.04275724
    B4 = 32109.40034864
    L4 = 35217.04411218

    val xyh1 = COOR_xyh(B1,L1,0.0)
    val xyh2 = COOR_xyh(B2,L2,0.0)
    val xyh3 = COOR_xyh(B3,L3,0.0)
    val xyh4 = COOR_xyh(B4,L4,0.0)

    val coordsXYH2 = listOf(xyh1, xyh2, xyh3, xyh4)

    // datum transform
    val datum1 = getDatum1CGCS2000()
    // Geodetic points go straight to XYZ under `datum1`.
    val coordsXYZ1 = coordsBLH1.map{ it.toXYZ(datum1) }
    val datum2 = getDatum2CGCS2000()
    // Planar points are converted to BLH and then to XYZ, both under `datum2`.
    val coordsXYZ2 = coordsXYH2.map{ it.toXYZ(datum2) }

    val residual = Ref(DoubleArray(0))
    val sigma0 = Out<Double>()

    // Both lists must stay in the same point order, since the arrays are passed as matched pairs.
    val para = Geomatics.TransparameterSeven_BursaWolf(coordsXYZ1.toTypedArray(), coordsXYZ2.toTypedArray(), residual, sigma0)
    // Entries 0, 3, 6 and 9 are printed, one every third index.
    val vTranCoords = residual.get()

    val msg = StringBuilder()
        .append("x0 = ").append(para.x0).append('\n')
        .append("y0 = ").append(para.y0).append('\n')
        .append("z0 = ").append(para.z0).append('\n')
        .append("alpha = ").append(para.alpha).append('\n')
        .append("beta = ").append(para.beta).append('\n')
        .append("gama = ").append(para.gama).append('\n')
        .append("kappa = ").append(para.kappa).append('\n')
        .append("vTranCoord0 = ").append(vTranCoords[0]).append('\n')
        .append("vTranCoord1 = ").append(vTranCoords[3]).append('\n')
        .append("vTranCoord2 = ").append(vTranCoords[6]).append('\n')
        .append("vTranCoord3 = ").append(vTranCoords[9]).append('\n')
        .toString()
    println(msg)

    // Bundles the source datum, fitted parameters and target datum with a name and note.
    val tranFile = GeoidModelTranObj(
        "TRAN Name",
        "TRAN Note",
        datum1,
        para,
        datum2,
        "1"
    )
    // Writes the bundled transformation through `saveTRANFile` with the argument "test".
    tranFile.saveTRANFile("test")
}
