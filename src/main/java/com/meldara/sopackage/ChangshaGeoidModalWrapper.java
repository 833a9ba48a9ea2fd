/*
 * Converts geodetic coordinates to plane coordinates for one fixed area, and back. convert sends
 * degrees through the loaded native library, GeoidModal.BLH2XYH, with a fixed device SN, this
 * handset's SN and a fixed date. reconvert does not use the native library: it runs
 * Geomatics.XY12XY0 with usedTran, then Geomatics.XYH2BLH with blhDatumParameter. Both parameter
 * objects are filled once in the static block.
 */
package com.meldara.sopackage;

import com.selrivex.surveymath.AngleDist;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;
import com.selrivex.surveymath.DatumParameter;
import com.selrivex.surveymath.Geomatics;
import com.selrivex.surveymath.TransParameter;

public class ChangshaGeoidModalWrapper {
    public static final String SN_DEVICE = "9902013"; // 假设使用者都用的同一台流动站测的单点拟合的区域，而不是用基站去测自定义区域，故只需要这个设备SN计算出来的拟合参数即可
    /**
     * Worked out once, when the class loads, from the device serial by GeoidModalUtils.getSN.
     * Every convert call reuses it.
     */
    private static final String SN_HAND = GeoidModalUtils.getSN();

    /**
     * 长沙地区的拟合，将BLH大地坐标转换为平面坐标
     *
     * @param geoidModal 已加载的拟合库
     * @param coor_blh   BLH大地坐标
     */
    public static COOR_xyh convert(GeoidModal geoidModal, COOR_BLH coor_blh) {
        // B and L go through AngleDist.DMSToDEG before the native call. H is passed on unchanged.
        double B = AngleDist.DMSToDEG(coor_blh.B);
        double L = AngleDist.DMSToDEG(coor_blh.L);
        double H = coor_blh.H;

        // Fixed year, month and day array that is passed to the native fitting call with every
        // conversion.
        int[] date = {1970, 1, 1};

        double[] blh = {B, L, H};

        // The returned array is read by position: index 0 is x, 1 is y, 2 is h.
        double[] xyh = geoidModal.BLH2XYH(SN_DEVICE, SN_HAND, date, blh);

        COOR_xyh coor_xyh = new COOR_xyh();
        coor_xyh.x = xyh[0];
        coor_xyh.y = xyh[1];
        coor_xyh.h = xyh[2];

        return coor_xyh;
    }

    /**
     * 根据平面坐标，通过转换参数和BLH基准参数，得到BLH大地坐标
     *
     **/
    public static COOR_BLH reconvert(COOR_xyh coor_xyh) {
        // XY12XY0 applies the measured transformation first. XYH2BLH then uses the area's datum.
        // Swapping the two calls would feed untransformed coordinates to the datum conversion.
        return Geomatics.XYH2BLH(Geomatics.XY12XY0(coor_xyh, usedTran), blhDatumParameter);
    }

    //BLH大地参数
    private final static DatumParameter blhDatumParameter = new DatumParameter();
    //由实测数据生成的转换参数
    private final static TransParameter usedTran = new TransParameter();

    static {

        // The datum and transformation values are fixed here. Changing any of them changes every
        // result that reconvert returns.
        blhDatumParameter.CenterB = 28.15;
        blhDatumParameter.CenterL = 113.00;
        blhDatumParameter.DatumName = "CSblh";
        blhDatumParameter.DetaGeoid = 0;
        blhDatumParameter.Eps_a = 6378137;
        blhDatumParameter.Eps_ee = 0.0066943800229008;
        blhDatumParameter.ProjectHeight = 0;
        blhDatumParameter.XAdd = 0;
        blhDatumParameter.YAdd = 0;

        usedTran.TransName = "userDefineForChangSha";
        usedTran.type = 0;
        usedTran.x0 = 104921.645063309;
        usedTran.y0 = 49749.2636274384;
        usedTran.z0 = 0;
        usedTran.alpha = 0;
        usedTran.beta = 0;
        usedTran.gama = 1718.17259520383;
        usedTran.kappa = 1.000009667561;
    }
}
