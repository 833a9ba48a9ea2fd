/*
 * Converts angles held as packed D.MMSS decimals to and from seconds, degrees and radians; every
 * other conversion goes through DMSToSec or SecToDMS.
 */
package com.selrivex.surveymath;

public class AngleDist {
    /**
     * Takes degrees, minutes and seconds from the decimal digits: 30.1530 gives 30*3600 + 15*60 +
     * 30 = 108930. Negative input is converted on its absolute value, and then the sign is
     * restored.
     */
    public static double DMSToSec(double aDMS){
        if(aDMS<0.0){
            double PosDMS;
            double aSec;
            PosDMS=aDMS*(-1.0);
            aSec=3600.0*Math.floor(PosDMS);
            aSec+=60.0*Math.floor(100.0*PosDMS-100.0*Math.floor(PosDMS));
            aSec+=10000.0*PosDMS-100.0*Math.floor(100.0*PosDMS);
            return aSec*(-1.0);
        }else {
            double aSec;
            aSec=3600.0*Math.floor(aDMS);
            aSec+=60.0*Math.floor(100.0*aDMS-100.0*Math.floor(aDMS));
            aSec+=10000.0*aDMS-100.0*Math.floor(100.0*aDMS);
            return aSec;
        }
    }

    /**
     * Inverse of DMSToSec: 108930 seconds gives 30 + 15/100 + 30/10000 = 30.1530.
     */
    public static double SecToDMS(double aSec){
        if(aSec<0.0){
            double PosSec;
            double aDMS;
            PosSec=aSec*(-1.0);
            aDMS=Math.floor(PosSec/3600.0);
            aDMS+=Math.floor(PosSec/60.0-60.0*Math.floor(PosSec/3600.0))/100.0;
            aDMS+=(PosSec-60.0*Math.floor(PosSec/60.0))/10000.0;
            return aDMS*(-1.0);
        }else {
            double aDMS;
            aDMS =Math.floor(aSec/3600.0);
            aDMS += Math.floor(aSec / 60.0 - 60.0 * Math.floor(aSec / 3600.0)) / 100.0;
            aDMS += (aSec - 60.0 * Math.floor(aSec / 60.0)) / 10000.0;
            return aDMS;
        }
    }

    /**
     * Seconds divided by 3600 give degrees, and degrees divided by 180 and multiplied by pi give
     * radians.
     */
    public static double DMSToARC(double aDMS){
        return DMSToSec(aDMS)/3600.0/180.0*Math.PI;
    }

    public static double ARCToDMS(double aARC){
        double aDEG=aARC*180.0/Math.PI;
        return DEGToDMS(aDEG);
    }

    public static double DEGToDMS(double aDEG){
        return SecToDMS(aDEG*3600.0);
    }

    public static double DMSToDEG(double aDMS){
        return DMSToSec(aDMS)/3600.0;
    }
}
