/*
 * Converts single points between the SHCS plane grid and CGCS2000, WGS84 and DJZXCORS geodetic
 * coordinates, using fixed built-in datum and seven-parameter sets. Each public method chains
 * Geomatics calls: plane to BLH on the SHCS datum, BLH to XYZ, a Bursa-Wolf step, then XYZ to BLH,
 * and on to plane when the target is SHCS. The private factories return a new object on every
 * call, so a method can alter one, as several do with DetaGeoid, without affecting later calls.
 */
package com.selrivex.surveymath;

public class CoorTran {
    /**
     * Apart from the name, the two SH ellipsoid datums differ only in Eps_ee; they share the
     * central meridian, false easting and geoid offset.
     */
    private static DatumParameter GetDatumSH_CGCS2000(){
        DatumParameter theDatum=new DatumParameter();
        theDatum.CenterB = 00;
        theDatum.CenterL = 123;
        theDatum.DatumName = "SH_CGCS2000";
        theDatum.DetaGeoid = 12;
        theDatum.Eps_a = 6378137;
        theDatum.Eps_ee = 0.0066943800229008;
        theDatum.ProjectHeight = 0;
        theDatum.XAdd = 0;
        theDatum.YAdd = 500000.0;
        return theDatum;
    }

    private static DatumParameter GetDatumSH_WGS84(){
        DatumParameter theDatum=new DatumParameter();
        theDatum.CenterB = 00;
        theDatum.CenterL = 123;
        theDatum.DatumName = "SH_WGS84";
        theDatum.DetaGeoid = 12;
        theDatum.Eps_a = 6378137;
        theDatum.Eps_ee = 0.00669437999013;
        theDatum.ProjectHeight = 0;
        theDatum.XAdd = 0;
        theDatum.YAdd = 500000.0;
        return theDatum;
    }

    /**
     * Local datum for SHCS plane coordinates; every public method that uses it replaces its
     * DetaGeoid with 12 before use.
     */
    private static DatumParameter GetDatumSHCS(){
        DatumParameter theDatum=new DatumParameter();
        theDatum.CenterB = 0;
        theDatum.CenterL = 121.28;
        theDatum.DatumName = "SHCS";
        theDatum.DetaGeoid = 62.8719;
        theDatum.Eps_a = 6378245;
        theDatum.Eps_ee = 0.006693421622965943;
        theDatum.ProjectHeight = 0;
        theDatum.XAdd = -3457000.0;
        theDatum.YAdd = 0.0;
        return theDatum;
    }

    /**
     * Each set holds three translations, three rotations and a scale term, as the TransParameter
     * field comments describe; the same set serves both directions of its pair.
     */
    private static TransParameter GetTransWGS84_SHCS(){
        TransParameter theTran=new TransParameter();
        theTran.TransName="WGS84_SHCS";
        theTran.type=1;
        theTran.x0=-39.2089378983699;
        theTran.y0=65.04654689261;
        theTran.z0=49.4107387143768;
        theTran.alpha=6.12548345755096;
        theTran.beta=-1.28154801327976;
        theTran.gama=-0.861598710511552;
        theTran.kappa=2.91603643493721;
        return theTran;
    }

    private static TransParameter GetTransDJZXCORS_SHCS(){
        TransParameter theTran=new TransParameter();
        theTran.TransName="DJZXCORS_SHCS";
        theTran.type=1;
        theTran.x0=-38.566;
        theTran.y0=64.065;
        theTran.z0=48.788;
        theTran.alpha=6.1031;
        theTran.beta=-1.284;
        theTran.gama=-0.8607;
        theTran.kappa=3.1242;
        return theTran;
    }

    private static TransParameter GetTransCGCS2000_SHCS(){
        TransParameter theTran=new TransParameter();
        theTran.TransName="CGCS2000_SHCS";
        theTran.type=1;
        theTran.x0=-39.2798;
        theTran.y0=65.1426;
        theTran.z0=49.5520;
        theTran.alpha=6.1135;
        theTran.beta=-1.2952;
        theTran.gama=-0.8817;
        theTran.kappa=2.8911;
        return theTran;
    }

    /**
     * Only the translations are set; the rotation and scale entries are zero.
     */
    private static TransParameter GetTransCGCS2000_WGS84(){
        TransParameter theTran=new TransParameter();
        theTran.TransName="CGCS2000_WGS84";
        theTran.type=1;
        theTran.x0=0.0777;
        theTran.y0=-1.0258;
        theTran.z0=0.1107;
        theTran.alpha=0;
        theTran.beta=0;
        theTran.gama=0;
        theTran.kappa=0;
        return theTran;
    }

    public static COOR_BLH TranSHCS2CGCS2000BLH(COOR_xyh xyh){
        DatumParameter shCS2000Datum;
        shCS2000Datum=GetDatumSH_CGCS2000();
        DatumParameter shLocDatum;
        shLocDatum=GetDatumSHCS();
        // Overrides the 62.8719 set by GetDatumSHCS; the object is a fresh copy, so the change
        // stays local to this call.
        shLocDatum.DetaGeoid = 12;

        COOR_BLH blhAtSHLOC;
        blhAtSHLOC = Geomatics.XYH2BLH(xyh, shLocDatum);

        COOR_XYZ xyz;
        xyz = Geomatics.BLH2XYZ(blhAtSHLOC, shLocDatum);

        // Leaving SHCS applies the set with XYZ12XYZ0, while the methods going toward SHCS apply
        // the same set with XYZ02XYZ1, so the two calls must stay paired for the directions to
        // match.
        xyz = Geomatics.XYZ12XYZ0_BursaWolf(xyz, GetTransCGCS2000_SHCS());

        COOR_BLH blh;
        blh = Geomatics.XYZ2BLH(xyz, shCS2000Datum);

        return blh;
    }

    public static COOR_BLH TranSHCS2WGS84BLH(COOR_xyh xyh){
        DatumParameter shGPSDatum;
        shGPSDatum=GetDatumSH_WGS84();
        DatumParameter shLocDatum;
        shLocDatum=GetDatumSHCS();
        shLocDatum.DetaGeoid = 12;

        COOR_BLH blhAtSHLOC;
        blhAtSHLOC = Geomatics.XYH2BLH(xyh, shLocDatum);

        COOR_XYZ xyz;
        xyz = Geomatics.BLH2XYZ(blhAtSHLOC, shLocDatum);

        xyz = Geomatics.XYZ12XYZ0_BursaWolf(xyz, GetTransWGS84_SHCS());

        COOR_BLH blh;
        blh = Geomatics.XYZ2BLH(xyz, shGPSDatum);

        return blh;
    }

    /**
     * Uses the SH_WGS84 ellipsoid for the DJZXCORS result, so it differs from TranSHCS2WGS84BLH
     * only in its parameter set.
     */
    public static COOR_BLH TranSHCS2DJZXCORSBLH(COOR_xyh xyh){
        DatumParameter shGPSDatum;
        shGPSDatum=GetDatumSH_WGS84();
        DatumParameter shLocDatum;
        shLocDatum=GetDatumSHCS();
        shLocDatum.DetaGeoid = 12;

        COOR_BLH blhAtSHLOC;
        blhAtSHLOC = Geomatics.XYH2BLH(xyh, shLocDatum);

        COOR_XYZ xyz;
        xyz = Geomatics.BLH2XYZ(blhAtSHLOC, shLocDatum);

        xyz = Geomatics.XYZ12XYZ0_BursaWolf(xyz, GetTransDJZXCORS_SHCS());

        COOR_BLH blh;
        blh = Geomatics.XYZ2BLH(xyz, shGPSDatum);

        return blh;
    }

    /**
     * Runs the reverse of TranSHCS2CGCS2000BLH: CGCS2000 BLH to XYZ, Bursa-Wolf with XYZ02XYZ1,
     * back to BLH on the local datum, then projection to plane with BLH2XYH.
     */
    public static COOR_xyh TranCGCS2000BLH2SHCS(COOR_BLH blh){
        DatumParameter shCS2000Datum;
        shCS2000Datum=GetDatumSH_CGCS2000();
        DatumParameter shLocDatum;
        shLocDatum=GetDatumSHCS();
        shLocDatum.DetaGeoid = 12;

        COOR_XYZ xyz;
        xyz = Geomatics.BLH2XYZ(blh, shCS2000Datum);

        xyz = Geomatics.XYZ02XYZ1_BursaWolf(xyz, GetTransCGCS2000_SHCS());

        COOR_BLH blhAtSHLoc = Geomatics.XYZ2BLH(xyz, shLocDatum);

        COOR_xyh xyhAtSHLOC;
        xyhAtSHLOC = Geomatics.BLH2XYH(blhAtSHLoc, shLocDatum);

        return xyhAtSHLOC;
    }

    /**
     * A pure datum change between the two geodetic systems with no plane step; CGCS2000 to WGS84
     * runs XYZ02XYZ1, and TranWGS84BLH2CGCS2000BLH runs XYZ12XYZ0 with the same parameters.
     */
    public static COOR_BLH TranCGCS2000BLH2WGS84BLH(COOR_BLH blh){
        DatumParameter shCS2000Datum;
        shCS2000Datum=GetDatumSH_CGCS2000();
        DatumParameter shWGS84Datum;
        shWGS84Datum=GetDatumSH_WGS84();

        COOR_XYZ xyz;
        xyz = Geomatics.BLH2XYZ(blh, shCS2000Datum);

        xyz = Geomatics.XYZ02XYZ1_BursaWolf(xyz, GetTransCGCS2000_WGS84());

        return Geomatics.XYZ2BLH(xyz, shWGS84Datum);
    }

    /**
     * Follows the same path as TranCGCS2000BLH2SHCS, with the SH_WGS84 ellipsoid and the
     * WGS84_SHCS parameters.
     */
    public static COOR_xyh TranWGS84BLH2SHCS(COOR_BLH blh){
        DatumParameter shGPSDatum;
        shGPSDatum=GetDatumSH_WGS84();
        DatumParameter shLocDatum;
        shLocDatum=GetDatumSHCS();
        shLocDatum.DetaGeoid = 12;

        COOR_XYZ xyz;
        xyz = Geomatics.BLH2XYZ(blh, shGPSDatum);

        xyz = Geomatics.XYZ02XYZ1_BursaWolf(xyz, GetTransWGS84_SHCS());

        COOR_BLH blhAtSHLoc = Geomatics.XYZ2BLH(xyz, shLocDatum);

        COOR_xyh xyhAtSHLOC;
        xyhAtSHLOC = Geomatics.BLH2XYH(blhAtSHLoc, shLocDatum);

        return xyhAtSHLOC;
    }

    public static COOR_BLH TranWGS84BLH2CGCS2000BLH(COOR_BLH blh){
        DatumParameter shGPSDatum;
        shGPSDatum=GetDatumSH_WGS84();
        DatumParameter shCS2000Datum;
        shCS2000Datum=GetDatumSH_CGCS2000();

        COOR_XYZ xyz;
        xyz = Geomatics.BLH2XYZ(blh, shGPSDatum);

        xyz = Geomatics.XYZ12XYZ0_BursaWolf(xyz, GetTransCGCS2000_WGS84());

        return Geomatics.XYZ2BLH(xyz, shCS2000Datum);
    }

    /**
     * Differs from TranWGS84BLH2SHCS only in using the DJZXCORS_SHCS parameters.
     */
    public static COOR_xyh TranDJZXCORSBLH2SHCS(COOR_BLH blh){
        DatumParameter shGPSDatum;
        shGPSDatum=GetDatumSH_WGS84();
        DatumParameter shLocDatum;
        shLocDatum=GetDatumSHCS();
        shLocDatum.DetaGeoid = 12;

        COOR_XYZ xyz;
        xyz = Geomatics.BLH2XYZ(blh, shGPSDatum);

        xyz = Geomatics.XYZ02XYZ1_BursaWolf(xyz, GetTransDJZXCORS_SHCS());

        COOR_BLH blhAtSHLoc = Geomatics.XYZ2BLH(xyz, shLocDatum);

        COOR_xyh xyhAtSHLOC;
        xyhAtSHLOC = Geomatics.BLH2XYH(blhAtSHLoc, shLocDatum);

        return xyhAtSHLOC;
    }
}
