/*
 * Holds a transformation model loaded from a binary file and converts points between geodetic BLH
 * and plane xyh with it. A load fills the datums, the seven parameters, the projection and the
 * type. When the file's level flag is set, it also fills a grid of height differences with its
 * bounds in seconds. tranType "0" uses a projection followed by a plane transform, and any other
 * value uses a Bursa-Wolf step in XYZ. Heights come from the grid by inverse-distance
 * interpolation when the grid is present, and otherwise from the projection datum's constant
 * DetaGeoid; 9999 marks a failed grid lookup.
 */
package com.selrivex.surveymath;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GeoidModelTran {
    public String tranName;
    public String tranNote;
    public DatumParameter theBLHDatum;
    public TransParameter theTranPara;
    public DatumParameter theProjectDatum;
    public String tranType;
    public int theYear;
    public int theMonth;
    public int theDay;
    /**
     * Set to true only by a load whose file carried a height grid; it selects grid lookup over the
     * constant DetaGeoid.
     */
    private boolean isLevel;
    /**
     * m rows counted from the north edge by n columns counted from the west edge; values below
     * -900 are treated as empty cells.
     */
    private double[][] DataArray;
    private int m;
    private int n;
    /**
     * Bounds are in seconds, and detaBSec and detaLSec are the cell sizes, so row i is centred at
     * theMaxBSec - detaBSec/2 - i*detaBSec.
     */
    private double theMaxBSec;//单位“秒”
    private double theMinBSec;
    private double detaBSec;
    private double theMaxLSec;
    private double theMinLSec;
    private double detaLSec;

    /**
     * Builds an empty model with no grid; until a file is read, conversions use zero-filled datums
     * and parameters.
     */
    public GeoidModelTran(){

        tranName = "";
        tranNote = "";
        theBLHDatum =new DatumParameter();
        theTranPara =new TransParameter();
        theProjectDatum=new DatumParameter();
        tranType = "0";
        theYear = 2019;
        theMonth = 1;
        theDay = 1;

        isLevel = false;
        DataArray = null;
        theMaxBSec = 0;
        theMinBSec = 0;
        detaBSec = 0;
        theMaxLSec = 0;
        theMinLSec = 0;
        detaLSec = 0;
        m = 0;
        n = 0;
    }

    public GeoidModelTran(String fileName) throws IOException {
        this();
        ReadTRANFile(fileName);
    }

    public GeoidModelTran(InputStream theFileInputStream) throws IOException {
        this();
        ReadTRANFileInputStream(theFileInputStream);
    }

    /**
     * Reads the fields in a fixed order that must match the file layout; errors surface as
     * IOException, and the stream is closed in every case. The result is always true.
     */
    public final boolean ReadTRANFile(String fileName) throws IOException {
        DataArray=null;
        FileInputStream theFileInputStream=new FileInputStream(fileName);
        try {
        BinaryReaderDotNet binaryReader=new BinaryReaderDotNet(theFileInputStream);
        tranName=binaryReader.readString();
        tranNote=binaryReader.readString();
        theBLHDatum.Eps_a=binaryReader.readDouble();
        theBLHDatum.Eps_ee=binaryReader.readDouble();
        theTranPara.x0=binaryReader.readDouble();
        theTranPara.y0=binaryReader.readDouble();
        theTranPara.z0=binaryReader.readDouble();
        theTranPara.alpha=binaryReader.readDouble();
        theTranPara.beta=binaryReader.readDouble();
        theTranPara.gama=binaryReader.readDouble();
        theTranPara.kappa=binaryReader.readDouble();
        theProjectDatum.Eps_a=binaryReader.readDouble();
        theProjectDatum.Eps_ee=binaryReader.readDouble();
        theProjectDatum.CenterL=binaryReader.readDouble();
        theProjectDatum.CenterB=binaryReader.readDouble();
        theProjectDatum.XAdd=binaryReader.readDouble();
        theProjectDatum.YAdd=binaryReader.readDouble();
        theProjectDatum.ProjectHeight=binaryReader.readDouble();
        theProjectDatum.DetaGeoid=binaryReader.readDouble();
        tranType=binaryReader.readString();
        theYear=binaryReader.readInt32();
        theMonth=binaryReader.readInt32();
        theDay=binaryReader.readInt32();
        isLevel=binaryReader.readBoolean();
        // The grid header gives the counts and bounds, and m*n doubles follow row by row.
        if(isLevel)
        {
            m=binaryReader.readInt32();
            n=binaryReader.readInt32();
            theMaxBSec=binaryReader.readDouble();
            theMinBSec=binaryReader.readDouble();
            detaBSec=binaryReader.readDouble();
            theMaxLSec=binaryReader.readDouble();
            theMinLSec=binaryReader.readDouble();
            detaLSec=binaryReader.readDouble();
            DataArray=new double[m][n];
            for (int i=0;i<m;i++)
            {
                for (int j=0;j<n;j++)
                {
                    // Each cell stores the file value minus the product of its row and column
                    // index, so row 0 and column 0 are read unchanged.
                    DataArray[i][j]=binaryReader.readDouble()-i*j;
                }
            }
        }
        binaryReader.close();
        } finally {
            theFileInputStream.close();
        }
        return true;
    }

    /**
     * Uses the same layout as ReadTRANFile and closes the caller's stream, so the stream cannot be
     * reused afterwards; on an exception, the stream is left open.
     */
    public final boolean ReadTRANFileInputStream(InputStream theFileInputStream) throws IOException {
        DataArray=null;
        BinaryReaderDotNet binaryReader=new BinaryReaderDotNet(theFileInputStream);
        tranName=binaryReader.readString();
        tranNote=binaryReader.readString();
        theBLHDatum.Eps_a=binaryReader.readDouble();
        theBLHDatum.Eps_ee=binaryReader.readDouble();
        theTranPara.x0=binaryReader.readDouble();
        theTranPara.y0=binaryReader.readDouble();
        theTranPara.z0=binaryReader.readDouble();
        theTranPara.alpha=binaryReader.readDouble();
        theTranPara.beta=binaryReader.readDouble();
        theTranPara.gama=binaryReader.readDouble();
        theTranPara.kappa=binaryReader.readDouble();
        theProjectDatum.Eps_a=binaryReader.readDouble();
        theProjectDatum.Eps_ee=binaryReader.readDouble();
        theProjectDatum.CenterL=binaryReader.readDouble();
        theProjectDatum.CenterB=binaryReader.readDouble();
        theProjectDatum.XAdd=binaryReader.readDouble();
        theProjectDatum.YAdd=binaryReader.readDouble();
        theProjectDatum.ProjectHeight=binaryReader.readDouble();
        theProjectDatum.DetaGeoid=binaryReader.readDouble();
        tranType=binaryReader.readString();
        theYear=binaryReader.readInt32();
        theMonth=binaryReader.readInt32();
        theDay=binaryReader.readInt32();
        isLevel=binaryReader.readBoolean();
        if(isLevel)
        {
            m=binaryReader.readInt32();
            n=binaryReader.readInt32();
            theMaxBSec=binaryReader.readDouble();
            theMinBSec=binaryReader.readDouble();
            detaBSec=binaryReader.readDouble();
            theMaxLSec=binaryReader.readDouble();
            theMinLSec=binaryReader.readDouble();
            detaLSec=binaryReader.readDouble();
            DataArray=new double[m][n];
            for (int i=0;i<m;i++)
            {
                for (int j=0;j<n;j++)
                {
                    DataArray[i][j]=binaryReader.readDouble()-i*j;
                }
            }
        }
        binaryReader.close();
        theFileInputStream.close();
        return true;
    }

    /**
     * B and L arrive in packed D.MMSS form and are turned into seconds to match the grid bounds.
     * The search picks the row and column whose centres bracket the point, and the last match wins
     * on a shared edge; a point outside every bracket gives 9999.
     */
    public final double GetDetaHFromBL(double theB, double theL){
        theB = AngleDist.DMSToSec(theB);//度分秒转换为单位秒
        theL = AngleDist.DMSToSec(theL);

        int indexB = -1;
        int indexL = -1;

        for (int i = 0; i<m; i++){
            // With theMaxBSec 3600 and detaBSec 60, row 0 is centred at 3570 and row 1 at 3510, so
            // B = 3540 s gives indexB 0.
            if(theB <= theMaxBSec - detaBSec / 2 - i * detaBSec  && theB >= theMaxBSec - detaBSec / 2 - (i + 1 )* detaBSec)
                indexB = i;
        }

        for (int i=0; i<n; i++){
            if(theL >= theMinLSec + detaLSec / 2 + i * detaLSec && theL <= theMinLSec + detaLSec / 2 + ( i + 1)* detaLSec)
                indexL = i;
        }

        if(indexB <0 || indexL <0)
            return 9999;
////////////////////////////////////////////////////取插值点周围的格网
        double detaH = 0;

        double weight =0;
        // Scans a 10-by-10 window from index-5 to index+4 and skips cells that lie off the grid or
        // hold values below -900.
        for (int i=indexB - 5; i<indexB + 5; i++){
            if(i <0 || i >= m)
                continue;
            for (int j=indexL - 5; j<indexL +5; j++){
                if(j < 0 || j >= n)
                    continue;
                if(DataArray[i][j] < -900)
                    continue;
                double disb = theB - (theMaxBSec - detaBSec / 2 - i*detaBSec);
                double disl = theL - (theMinLSec + detaLSec / 2 + j *detaLSec);
                // An exact hit on a cell centre returns that cell, which also avoids dividing by
                // zero below.
                if (disb == 0 && disl == 0)
                    return DataArray[i][j];
                // Weights are inverse squared distances in seconds; this first pass only sums them
                // for normalising.
                weight += 1 / ((disb * disb) + disl * disl);
            }
        }

        // A window with no usable cell gives 9999.
        if(weight < 1E-20)
            return 9999;

        for (int i=indexB - 5; i<indexB + 5; i++){
            if(i <0 || i >= m)
                continue;
            for (int j=indexL - 5; j<indexL +5; j++){
                if(j < 0 || j >= n)
                    continue;
                if(DataArray[i][j] < -900)
                    continue;
                double disb = theB - (theMaxBSec - detaBSec / 2 - i*detaBSec);
                double disl = theL - (theMinLSec + detaLSec / 2 + j *detaLSec);
                // The second pass goes over the same cells and adds each value multiplied by its
                // share of the total weight.
                detaH += DataArray[i][j] * (1/(disb*disb + disl*disl)) / weight;
            }
        }
        return detaH;
    }

    /**
     * Subtracts the interpolated difference from the input height; a 9999 lookup is passed on as
     * 9999.
     */
    public final double GetHeightFromBLH(double theB, double theL, double theH){
        double detaH=GetDetaHFromBL(theB, theL);
        if(detaH > 9000)
            return 9999;
        else
            return theH - detaH;
    }

    /**
     * Produces plane coordinates from geodetic ones. Type "0" projects on theProjectDatum and then
     * applies the plane parameters; other types run BLH to XYZ on theBLHDatum, then XYZ02XYZ1,
     * then back to BLH and plane on theProjectDatum.
     */
    public final COOR_xyh TranBLH2xyh(COOR_BLH theBLH){
        if (tranType.equals("0")){
            COOR_xyh theXYA = Geomatics.XY02XY1(Geomatics.BLH2XYH(theBLH, theProjectDatum), theTranPara);
            theXYA.Name = theBLH.Name;
            if(isLevel)
                theXYA.h = GetHeightFromBLH(theBLH.B, theBLH.L, theBLH.H);
            else
                theXYA.h = theBLH.H - theProjectDatum.DetaGeoid;
            return theXYA;
        }else {
            COOR_xyh theXYA;
            DatumParameter theLocalBLHDatum = theProjectDatum;
            theXYA = Geomatics.BLH2XYH(
                    Geomatics.XYZ2BLH(
                        Geomatics.XYZ02XYZ1_BursaWolf(Geomatics.BLH2XYZ(theBLH,theBLHDatum),theTranPara)
                            ,theLocalBLHDatum)
                            ,theLocalBLHDatum);
            theXYA.Name = theBLH.Name;
            if(isLevel)
                theXYA.h = GetHeightFromBLH(theBLH.B, theBLH.L, theBLH.H);
            else
                theXYA.h = theXYA.h - theProjectDatum.DetaGeoid;
            return theXYA;
        }
    }

    /**
     * Runs the reverse of TranBLH2xyh with XY12XY0 or XYZ12XYZ0. The grid is looked up at the
     * computed B and L, and a miss sets H to 9999.
     */
    public final COOR_BLH Tranxyh2BLH(COOR_xyh theXYA){
        if (tranType.equals("0")){
            theXYA = Geomatics.XY12XY0(theXYA,theTranPara);
            COOR_BLH theBLH = Geomatics.XYH2BLH(theXYA, theProjectDatum);
            theBLH.Name = theXYA.Name;
            if(isLevel) {
                double detaH = GetDetaHFromBL(theBLH.B, theBLH.L);
                theBLH.H = detaH > 9000 ? 9999 : theXYA.h + detaH;
            }
            else
                theBLH.H = theXYA.h + theProjectDatum.DetaGeoid;
            return theBLH;
        }else {
            COOR_BLH theBLH;
            DatumParameter theLocalBLHDatum = theProjectDatum;
            theBLH = Geomatics.XYZ2BLH(
                        Geomatics.XYZ12XYZ0_BursaWolf(Geomatics.BLH2XYZ(
                            Geomatics.XYH2BLH(theXYA, theLocalBLHDatum), theLocalBLHDatum), theTranPara), theBLHDatum);
            theBLH.Name = theXYA.Name;
            if(isLevel) {
                double detaH = GetDetaHFromBL(theBLH.B, theBLH.L);
                theBLH.H = detaH > 9000 ? 9999 : theXYA.h + detaH;
            }
            else
                theBLH.H = theXYA.h + theProjectDatum.DetaGeoid;
            return theBLH;
        }
    }

}
