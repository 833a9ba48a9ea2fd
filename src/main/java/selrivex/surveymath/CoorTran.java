/*
 * Converts single points between the SHCS plane grid and geodetic coordinates on the SH_CGCS2000,
 * SH_WGS84 and DJZXCORS frames by chaining Geomatics steps. The chain runs plane to geodetic,
 * geodetic to spatial Cartesian, a Bursa-Wolf shift, back to geodetic and, toward SHCS, on to
 * plane coordinates. The private getters build a new DatumParameter or TransParameter with fixed
 * constants on each call, so the public methods share no state. Each parameter set serves both
 * directions: XYZ02XYZ1_BursaWolf one way and XYZ12XYZ0_BursaWolf the other.
 */
package selrivex.surveymath;

public class CoorTran
{
//基本数据
    private static DatumParameter GetDatumSH_CGCS2000()
    {
        // A new object per call lets a caller change fields on its copy, as the public methods do
        // with DetaGeoid, without affecting later calls.
        DatumParameter DatumSH = new DatumParameter();
        DatumSH.DatumName="SH_CGCS2000";
        DatumSH.CenterL=123.0;
        DatumSH.CenterB=0.0;
        
        DatumSH.Eps_a=6378137.0;
        DatumSH.Eps_ee=0.0066943800229008;
        
        DatumSH.XAdd=0;
        DatumSH.YAdd=500000.0;
        DatumSH.ProjectHeight=0.0;
        DatumSH.DetaGeoid=12;
        return DatumSH;
    }

    private static DatumParameter GetDatumSH_WGS84()
    {
        DatumParameter DatumSH = new DatumParameter();
        DatumSH.DatumName="SH_WGS84";
        DatumSH.CenterL=123.0;
        DatumSH.CenterB=0.0;
        
        //' WGS-84
        DatumSH.Eps_a=6378137.0;
        // Matches SH_CGCS2000 in every field except Eps_ee, which differs only in its last
        // decimals.
        DatumSH.Eps_ee=0.00669437999013;
        
        DatumSH.XAdd=0;
        DatumSH.YAdd=500000.0;
        DatumSH.ProjectHeight=0.0;
        DatumSH.DetaGeoid=12.0;
        return DatumSH;
    }

    private static DatumParameter GetDatumSHCS()
    {
        DatumParameter DatumSHCS = new DatumParameter();
        DatumSHCS.DatumName="SHCS";
        DatumSHCS.CenterL=121.28;
        DatumSHCS.CenterB=0;
        
        DatumSHCS.Eps_a=6378245;
        DatumSHCS.Eps_ee=0.006693421622965943;
        
        // SHCS differs from both SH datums in CenterL, ellipsoid and offsets: it shifts by XAdd
        // and has no YAdd.
        DatumSHCS.XAdd=-3457000.0;
        DatumSHCS.YAdd=0;
        DatumSHCS.ProjectHeight=0;
        // Every public method that uses SHCS overwrites this with 12 on its own copy, so this
        // value is not used anywhere in this class.
        DatumSHCS.DetaGeoid=62.8719;
        return DatumSHCS;
    }

    //基本数据
    private static TransParameter GetTransWGS84_SHCS()
    {
        TransParameter TransSH = new TransParameter();
        TransSH.TransName="WGS84_SHCS";

        //' 0----仅XY平移   1----坐标系平移
        TransSH.type=1;
        TransSH.x0=-39.2089378983699;
        TransSH.y0=65.046546892610;
        TransSH.z0=49.4107387143768;

        TransSH.alpha=6.12548345755096;
        TransSH.beta=-1.28154801327976;
        TransSH.gama=-0.861598710511552;
        TransSH.kappa=2.91603643493721;
        
        return TransSH;
    }

    /**
     * Same layout as GetTransWGS84_SHCS, with the set for the DJZXCORS frame.
     */
    private static TransParameter GetTransDJZXCORS_SHCS()
    {
        TransParameter TransSH = new TransParameter();
        TransSH.TransName="DJZXCORS_SHCS";

        //' 0----仅XY平移   1----坐标系平移
        TransSH.type=1;
        TransSH.x0=-38.566;
        TransSH.y0=64.065;
        TransSH.z0=48.788;

        TransSH.alpha=6.1031;
        TransSH.beta=-1.284;
        TransSH.gama=-0.8607;
        TransSH.kappa=3.1242;
        
        return TransSH;
    }

    private static TransParameter GetTransCGCS2000_SHCS()
    {
        TransParameter TransSH = new TransParameter();
        TransSH.TransName="CGCS2000_SHCS";

        //' 0----仅XY平移   1----坐标系平移
        TransSH.type=1;
        TransSH.x0=-39.2798;
        TransSH.y0=65.1426;
        TransSH.z0=49.5520;

        TransSH.alpha=6.1135;
        TransSH.beta=-1.2952;
        TransSH.gama=-0.8817;
        TransSH.kappa=2.8911;
        
        return TransSH;
    }

    private static TransParameter GetTransCGCS2000_WGS84()
    {
        TransParameter TransSH = new TransParameter();
        TransSH.TransName="CGCS2000_WGS84";

        //' 0----仅XY平移   1----坐标系平移
        TransSH.type=1;
        // Only the three shifts are non-zero in this set; alpha, beta, gama and kappa are all
        // zero.
        TransSH.x0=0.0777;
        TransSH.y0=-1.0258;
        TransSH.z0=0.1107;

        TransSH.alpha=0.0;
        TransSH.beta=0.0;
        TransSH.gama=0.0;
        TransSH.kappa=0.0;

        return TransSH;
    }

    /**
     * The SHCS plane point is unprojected on the SHCS datum and placed in space. It is moved with
     * XYZ12XYZ0_BursaWolf and the CGCS2000_SHCS set, the same set that TranCGCS2000BLH2SHCS
     * applies through XYZ02XYZ1_BursaWolf. The result is read back as B/L/H on SH_CGCS2000.
     */
    public static COOR_BLH TranSHCS2CGCS2000BLH(COOR_xyh coorSHCSxy)
    {
        //'投影大地参数
        DatumParameter DSH = GetDatumSH_CGCS2000();
        DatumParameter DSC = GetDatumSHCS();
        // This replaces the 62.8719 from GetDatumSHCS on this local copy only.
        DSC.DetaGeoid=12;
        COOR_BLH coorTSC;
        COOR_XYZ coorTXyz0;
        COOR_XYZ coorT;

        //'上海城建坐标转大地坐标
        coorTSC = Geomatics.XYH2BLH(coorSHCSxy, DSC);
        //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
        coorTXyz0 = Geomatics.BLH2XYZ(coorTSC,DSC);
        //'0----仅XY平移   1----坐标系平移
        coorT= Geomatics.XYZ12XYZ0_BursaWolf(coorTXyz0, GetTransCGCS2000_SHCS());
        //'计算大地空间直角坐标系(CGCS2000)到大地坐标
        coorTSC = Geomatics.XYZ2BLH(coorT,DSH);

        return coorTSC;
    }

    /**
     * Same chain as TranSHCS2CGCS2000BLH, but with the WGS84_SHCS set and the SH_WGS84 ellipsoid
     * for the result.
     */
    public static COOR_BLH TranSHCS2WGS84BLH(COOR_xyh coorSHCSxy)
    {
        //'投影大地参数
        DatumParameter DSH = GetDatumSH_WGS84();
        DatumParameter DSC = GetDatumSHCS();
        DSC.DetaGeoid=12;
        COOR_BLH coorTSC;
        COOR_XYZ coorTXyz0;
        COOR_XYZ coorT;

        //'上海城建坐标转大地坐标
        coorTSC = Geomatics.XYH2BLH(coorSHCSxy, DSC);
        //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
        coorTXyz0 = Geomatics.BLH2XYZ(coorTSC,DSC);
        //'0----仅XY平移   1----坐标系平移
        coorT= Geomatics.XYZ12XYZ0_BursaWolf(coorTXyz0, GetTransWGS84_SHCS());
        //'计算大地空间直角坐标系(WGS-84)到大地坐标
        coorTSC = Geomatics.XYZ2BLH(coorT,DSH);

        return coorTSC;
    }

    /**
     * The DJZXCORS result is read on the SH_WGS84 datum; DJZXCORS has its own parameter set but no
     * datum of its own.
     */
    public static COOR_BLH TranSHCS2DJZXCORSBLH(COOR_xyh coorSHCSxy)
    {
        //'投影大地参数
        DatumParameter DSH = GetDatumSH_WGS84();
        DatumParameter DSC = GetDatumSHCS();
        DSC.DetaGeoid=12;
        COOR_BLH coorTSC;
        COOR_XYZ coorTXyz0;
        COOR_XYZ coorT;

        //'上海城建坐标转大地坐标
        coorTSC = Geomatics.XYH2BLH(coorSHCSxy, DSC);
        //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
        coorTXyz0 = Geomatics.BLH2XYZ(coorTSC,DSC);
        //'0----仅XY平移   1----坐标系平移
        coorT= Geomatics.XYZ12XYZ0_BursaWolf(coorTXyz0, GetTransDJZXCORS_SHCS());
        //'计算大地空间直角坐标系(WGS-84)到大地坐标
        coorTSC = Geomatics.XYZ2BLH(coorT,DSH);

        return coorTSC;
    }

    /**
     * Reverse of TranSHCS2CGCS2000BLH: B/L/H on SH_CGCS2000 go into space, through
     * XYZ02XYZ1_BursaWolf, back to B/L/H on the SHCS ellipsoid and then to SHCS plane coordinates.
     */
    public static COOR_xyh TranCGCS2000BLH2SHCS(COOR_BLH coorTSC)
    {
        //'投影大地参数
        DatumParameter DSH = GetDatumSH_CGCS2000();
        DatumParameter DSC = GetDatumSHCS();
        DSC.DetaGeoid=12;
        COOR_XYZ coorTXyz0;
        COOR_xyh coorTSHCSxy;

        //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
        coorTXyz0 = Geomatics.BLH2XYZ(coorTSC, DSH);
        //'0----仅XY平移   1----坐标系平移
        coorTXyz0 = Geomatics.XYZ02XYZ1_BursaWolf(coorTXyz0, GetTransCGCS2000_SHCS());
        //'计算大地空间直角坐标系到大地坐标
        coorTSC = Geomatics.XYZ2BLH(coorTXyz0, DSC);
        //'计算投影坐标
        coorTSHCSxy = Geomatics.BLH2XYH(coorTSC, DSC);

        return coorTSHCSxy;
    }

    /**
     * Datum change between two geodetic frames, with no projection step.
     */
    public static COOR_BLH TranCGCS2000BLH2WGS84BLH(COOR_BLH coorTSC )
    {
        //'投影大地参数
        DatumParameter DSH = GetDatumSH_CGCS2000();
        // DSC here is SH_WGS84, not SHCS as in the other methods.
        DatumParameter DSC = GetDatumSH_WGS84();

        COOR_XYZ coorTXyz0;
        //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
        coorTXyz0 = Geomatics.BLH2XYZ(coorTSC, DSH);
        //'0----仅XY平移   1----坐标系平移
        coorTXyz0 = Geomatics.XYZ02XYZ1_BursaWolf(coorTXyz0, GetTransCGCS2000_WGS84());
        //'计算大地空间直角坐标系到大地坐标
        coorTSC = Geomatics.XYZ2BLH(coorTXyz0, DSC);

        return coorTSC;
    }

    /**
     * Same chain as TranCGCS2000BLH2SHCS, with SH_WGS84 as the input datum and the WGS84_SHCS set.
     */
    public static COOR_xyh TranWGS84BLH2SHCS(COOR_BLH coorTSC)
    {
        //'投影大地参数
        DatumParameter DSH = GetDatumSH_WGS84();
        DatumParameter DSC = GetDatumSHCS();
        DSC.DetaGeoid=12;
        COOR_XYZ coorTXyz0;
        COOR_xyh coorTSHCSxy;

        //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
        coorTXyz0 = Geomatics.BLH2XYZ(coorTSC, DSH);
        //'0----仅XY平移   1----坐标系平移
        coorTXyz0 = Geomatics.XYZ02XYZ1_BursaWolf(coorTXyz0, GetTransWGS84_SHCS());
        //'计算大地空间直角坐标系到大地坐标
        coorTSC = Geomatics.XYZ2BLH(coorTXyz0, DSC);
        //'计算投影坐标
        coorTSHCSxy = Geomatics.BLH2XYH(coorTSC, DSC);

        return coorTSHCSxy;
    }

    /**
     * Inverse of TranCGCS2000BLH2WGS84BLH: the same CGCS2000_WGS84 set goes through
     * XYZ12XYZ0_BursaWolf instead.
     */
    public static COOR_BLH TranWGS84BLH2CGCS2000BLH(COOR_BLH coorTSC )
    {
        //'投影大地参数
        DatumParameter DSH = GetDatumSH_WGS84();
        DatumParameter DSC = GetDatumSH_CGCS2000();

        COOR_XYZ coorTXyz0;
        //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
        coorTXyz0 = Geomatics.BLH2XYZ(coorTSC, DSH);
        //'0----仅XY平移   1----坐标系平移
        coorTXyz0 = Geomatics.XYZ12XYZ0_BursaWolf(coorTXyz0, GetTransCGCS2000_WGS84());
        //'计算大地空间直角坐标系到大地坐标
        coorTSC = Geomatics.XYZ2BLH(coorTXyz0, DSC);

        return coorTSC;
    }
    
    /**
     * Counterpart of TranSHCS2DJZXCORSBLH: the input is read on SH_WGS84, shifted with the
     * DJZXCORS_SHCS set and projected on SHCS.
     */
    public static COOR_xyh TranDJZXCORSBLH2SHCS(COOR_BLH coorTSC)
    {
        //'投影大地参数
        DatumParameter DSH = GetDatumSH_WGS84();
        DatumParameter DSC = GetDatumSHCS();
        DSC.DetaGeoid=12;
        COOR_XYZ coorTXyz0;
        COOR_xyh coorTSHCSxy;

        //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
        coorTXyz0 = Geomatics.BLH2XYZ(coorTSC, DSH);
        //'0----仅XY平移   1----坐标系平移
        coorTXyz0 = Geomatics.XYZ02XYZ1_BursaWolf(coorTXyz0, GetTransDJZXCORS_SHCS());
        //'计算大地空间直角坐标系到大地坐标
        coorTSC = Geomatics.XYZ2BLH(coorTXyz0, DSC);
        //'计算投影坐标
        coorTSHCSxy = Geomatics.BLH2XYH(coorTSC, DSC);

        return coorTSHCSxy;
    }



}
