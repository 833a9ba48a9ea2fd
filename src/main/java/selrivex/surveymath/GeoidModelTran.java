/*
 * Loads a binary conversion model and uses it to convert points between geodetic B/L/H and plane
 * x/y/h. A constructor fills the public datum and shift fields and, when the file flags it, a grid
 * of height anomalies, so every conversion relies on a file having been read first. Both
 * conversion methods choose by tranType between a projection followed by a planar transform and a
 * path through spatial Cartesian coordinates with a Bursa-Wolf step. Heights come from
 * interpolating the grid or from the constant DetaGeoid, and 9999 marks a height that could not be
 * found.
 */
package selrivex.surveymath;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GeoidModelTran
{
    public String tranName = "";
    public String tranNote = "";

    /**
     * theBLHDatum serves the B/L/H side of the Cartesian path, theProjectDatum the plane side, and
     * theTranPara the shift between them; all three are filled by the reader.
     */
    public DatumParameter  theBLHDatum          = new DatumParameter();
    public TransParameter  theTranPara          = new TransParameter();
    public DatumParameter  theProjectDatum      = new DatumParameter();//投影基准

    /**
     * Any value other than "0" selects the Cartesian Bursa-Wolf path in both conversion methods.
     */
    public String tranType = "0";//"0"--投影模型
    public int theYear = 2019;
    public int theMonth = 1;
    public int theDay = 1;
    //高程异常模型
    private boolean isLevel = false;
    /**
     * Grid bounds and steps are in arc-seconds and are compared against DMSToSec of the query
     * point; they are set only when the file carries a grid.
     */
    private double[][] DataArray = null;
    private double theMaxBSec = 0;
    private double theMinBSec = 0;
    private double detaBSec = 0;
    private double theMaxLSec = 0;
    private double theMinLSec = 0;
    private double detaLSec = 0;
    private int m = 0;//行数，B坐标随行号减小
    private int n = 0;//列数，L坐标随列号增大

    public GeoidModelTran(InputStream tDataFileIn) throws IOException
    {
        ReadTRANFileInputStream(tDataFileIn);
    }
     public GeoidModelTran(String tFileName) throws IOException
    {
        ReadTRANFile(tFileName);
    }

   //'读入转换模型文件
    public final boolean ReadTRANFile(String sTranFileName) throws IOException
    {
        // Fields are read in a fixed order and must match the file layout exactly. The grid is
        // cleared first, but fields read before a failing read stay replaced. The file is closed
        // in finally even when a read throws.
        DataArray = null;
        FileInputStream fileIn = new FileInputStream(sTranFileName);//读文件
        try
        {
        BinaryReaderDotNet theReader = new BinaryReaderDotNet(fileIn);
        tranName = theReader.readString();
        tranNote = theReader.readString();
        theBLHDatum.Eps_a = theReader.readDouble();
        theBLHDatum.Eps_ee = theReader.readDouble();
        theTranPara.x0 = theReader.readDouble();
        theTranPara.y0 = theReader.readDouble();
        theTranPara.z0 = theReader.readDouble();
        theTranPara.alpha = theReader.readDouble();
        theTranPara.beta = theReader.readDouble();
        theTranPara.gama = theReader.readDouble();
        theTranPara.kappa = theReader.readDouble();
        theProjectDatum.Eps_a = theReader.readDouble();
        theProjectDatum.Eps_ee = theReader.readDouble();
        theProjectDatum.CenterL = theReader.readDouble();
        theProjectDatum.CenterB = theReader.readDouble();
        theProjectDatum.XAdd = theReader.readDouble();
        theProjectDatum.YAdd = theReader.readDouble();
        theProjectDatum.ProjectHeight = theReader.readDouble();
        theProjectDatum.DetaGeoid = theReader.readDouble();
        tranType = theReader.readString();
        theYear = theReader.readInt32();
        theMonth = theReader.readInt32();
        theDay = theReader.readInt32();
        //高程异常模型
        isLevel = theReader.readBoolean();
        if(isLevel)
        {
            m = theReader.readInt32();
            n = theReader.readInt32();
            theMaxBSec = theReader.readDouble();
            theMinBSec = theReader.readDouble();
            detaBSec = theReader.readDouble();
            theMaxLSec = theReader.readDouble();
            theMinLSec = theReader.readDouble();
            detaLSec = theReader.readDouble();
            // The grid follows as m rows of n doubles, with row 0 at the largest B.
            DataArray = new double[m][n];
            double res;
            for (int i=0;i<m;i++)
            {
                for (int j=0;j<n;j++)
                {
                    res = theReader.readDouble();
                    // Each cell keeps the file value minus i*j; at i=3, j=4, a read 25.0 is stored
                    // as 13.0.
                    DataArray[i][j] = res-i*j;
                }
            }
        }
        theReader.close();
        }
        finally
        {
            fileIn.close();
        }
        return true;
    }
    /**
     * Same layout as ReadTRANFile, but this method closes the caller's stream itself.
     */
    public final boolean ReadTRANFileInputStream(InputStream tDataFileIn) throws IOException
    {
        DataArray = null;
        BinaryReaderDotNet theReader = new BinaryReaderDotNet(tDataFileIn);
        tranName = theReader.readString();
        tranNote = theReader.readString();
        theBLHDatum.Eps_a = theReader.readDouble();
        theBLHDatum.Eps_ee = theReader.readDouble();
        theTranPara.x0 = theReader.readDouble();
        theTranPara.y0 = theReader.readDouble();
        theTranPara.z0 = theReader.readDouble();
        theTranPara.alpha = theReader.readDouble();
        theTranPara.beta = theReader.readDouble();
        theTranPara.gama = theReader.readDouble();
        theTranPara.kappa = theReader.readDouble();
        theProjectDatum.Eps_a = theReader.readDouble();
        theProjectDatum.Eps_ee = theReader.readDouble();
        theProjectDatum.CenterL = theReader.readDouble();
        theProjectDatum.CenterB = theReader.readDouble();
        theProjectDatum.XAdd = theReader.readDouble();
        theProjectDatum.YAdd = theReader.readDouble();
        theProjectDatum.ProjectHeight = theReader.readDouble();
        theProjectDatum.DetaGeoid = theReader.readDouble();
        tranType = theReader.readString();
        theYear = theReader.readInt32();
        theMonth = theReader.readInt32();
        theDay = theReader.readInt32();
        //高程异常模型
        isLevel = theReader.readBoolean();
        if(isLevel)
        {
            m = theReader.readInt32();
            n = theReader.readInt32();
            theMaxBSec = theReader.readDouble();
            theMinBSec = theReader.readDouble();
            detaBSec = theReader.readDouble();
            theMaxLSec = theReader.readDouble();
            theMinLSec = theReader.readDouble();
            detaLSec = theReader.readDouble();
            DataArray = new double[m][n];
            double res;
            for (int i=0;i<m;i++)
            {
                for (int j=0;j<n;j++)
                {
                    res = theReader.readDouble();
                    DataArray[i][j] = res-i*j;
                }
            }
        }
        theReader.close();
        tDataFileIn.close();
        return true;
    }

    //'按周围格网点反距离加权插值高程异常，不在格网内返回9999
    public final double GetDetaHFromBL(double B1Dms,double L1Dms)
    {
        // Index -1 means not found. Row and column are then the grid node at or just above the
        // point in B and at or just below it in L.
        double rowIndex=-1;
        double colIndex=-1;

        double B1Sec=AngleDist.DMSToSec(B1Dms);
        double L1Sec=AngleDist.DMSToSec(L1Dms);
        //'查找矩阵内数据
        //行
        for(int i=0;i<m;i++)
        {
          // Row i spans from the centre of row i+1 up to the centre of row i. With theMaxBSec 1000
          // and detaBSec 10, B=990 lies in row 0 (985..995). On a shared edge the later row wins,
          // because the loop keeps the last match.
          if(B1Sec<=(theMaxBSec-detaBSec/2.0-i*detaBSec)&&B1Sec>=theMaxBSec-detaBSec/2.0-(i+1)*detaBSec)
          {
             rowIndex=i;
          }
        }
        //列
        for(int i=0;i<n;i++)
        {
          // Columns work the same way in rising L: column i spans from its own centre to the
          // centre of column i+1.
          if(L1Sec>=(theMinLSec+detaLSec/2.0+i*detaLSec)&&L1Sec<=theMinLSec+detaLSec/2.0+(i+1)*detaLSec)
          {
             colIndex=i;
          }
        }

        // A point outside the band of node centres returns the marker, as does any point when m or
        // n is 0.
        if(rowIndex<0||colIndex<0)
           return 9999.0;
        double weight=0;
        // The window runs from index-5 to index+4 in each direction, clipped to the grid. Cells
        // below -900 count as having no value. Weights are 1/d², with d in seconds of B and L:
        // nodes at d² 1 and 4 holding 10 and 20 give 10*0.8+20*0.2=12.
        for(int row=(int)rowIndex-5;row<(int)rowIndex+5;row++)
        {
             if(row<0||row>=m) continue;
             for(int col=(int)colIndex-5;col<(int)colIndex+5;col++)
             {
                 if(col<0||col>=n) continue;
                 if(DataArray[row][col]<-900)continue;
                 double deltaX=B1Sec-(theMaxBSec-detaBSec/2.0-row*detaBSec);
                 double deltaY=L1Sec-(theMinLSec+detaLSec/2.0+col*detaLSec);
                 // Returning the node value on an exact hit avoids dividing by a zero distance.
                 if(deltaX==0&&deltaY==0) return DataArray[row][col];
                 weight+=(1.0/( deltaX*deltaX + deltaY*deltaY));
             }
        }
        // If every cell in the window was skipped, the sum stays 0 and the marker is returned.
        if(weight<1e-20) return 9999.0;

        double theH2=0;
        for(int row=(int)rowIndex-5;row<(int)rowIndex+5;row++)
        {
             if(row<0||row>=m) continue;
             for(int col=(int)colIndex-5;col<(int)colIndex+5;col++)
             {
                 if(col<0||col>=n) continue;
                 if(DataArray[row][col]<-900)continue;
                 double deltaX=B1Sec-(theMaxBSec-detaBSec/2.0-row*detaBSec);
                 double deltaY=L1Sec-(theMinLSec+detaLSec/2.0+col*detaLSec);
                 theH2+=(DataArray[row][col] * (1.0/(deltaX * deltaX + deltaY * deltaY)))/weight;
             }
        }

        return theH2;
    }
    public final double GetHeightFromBLH(double B1Dms,double L1Dms,double H1)
    {
        // The 9999 marker is passed on rather than having H1 subtracted from it.
        double HTemp=GetDetaHFromBL(B1Dms,L1Dms);
        if(HTemp>9000.0) return 9999.0;
        return H1 - HTemp;
    }

    public final COOR_xyh TranBLH2xyh(COOR_BLH theBLH)
    {
        COOR_XYZ coorTXyz0;
        COOR_xyh coorTSHCSxy;
        COOR_xyh theXYH;
        // theBLHDatum is not used in this path; projection and the planar transform both rely on
        // theProjectDatum and theTranPara.
        if(tranType.equals("0"))//投影模型
        {
            coorTSHCSxy = Geomatics.XY02XY1(Geomatics.BLH2XYH(theBLH, theProjectDatum), theTranPara);
            coorTSHCSxy.Name = theBLH.Name;
            if(isLevel)
            {
                // The grid is queried at the input B and L, which GetDetaHFromBL reads as packed
                // degrees-minutes-seconds.
                coorTSHCSxy.h = GetHeightFromBLH(theBLH.B,theBLH.L,theBLH.H);
            }else{
                coorTSHCSxy.h = theBLH.H - theProjectDatum.DetaGeoid;
            }
            theXYH = coorTSHCSxy;
        }else{
            //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
            coorTXyz0 = Geomatics.BLH2XYZ(theBLH,theBLHDatum);
            //'0----仅XY平移   1----坐标系平移
            coorTXyz0 = Geomatics.XYZ02XYZ1_BursaWolf(coorTXyz0, theTranPara);
            //'计算大地空间直角坐标系到大地BLH
            COOR_BLH coorTSC = Geomatics.XYZ2BLH(coorTXyz0,theProjectDatum);
            //'计算投影坐标
            coorTSHCSxy = Geomatics.BLH2XYH(coorTSC, theProjectDatum);
            // This point was placed in space on theBLHDatum but brought back to geodetic on
            // theProjectDatum before projection.
            coorTSHCSxy.Name = theBLH.Name;
            if(isLevel)
            {
                coorTSHCSxy.h = GetHeightFromBLH(theBLH.B,theBLH.L,theBLH.H);//h=H-detaH
            }else{
                coorTSHCSxy.h = theBLH.H - theProjectDatum.DetaGeoid;
            }
            theXYH = coorTSHCSxy;
        }
        return theXYH;
    }
    /**
     * Reverse of TranBLH2xyh. For type "0", XY12XY0 undoes the plane transform before
     * unprojecting. Otherwise the point is unprojected, placed in space on theProjectDatum,
     * shifted back with XYZ12XYZ0_BursaWolf and read on theBLHDatum.
     */
    public final COOR_BLH Tranxyh2BLH(COOR_xyh theXYH)
    {
        COOR_XYZ coorTXyz0;
        COOR_xyh coorTSHCSxy;
        COOR_BLH coorTSC;
        COOR_BLH theBLH;
        if(tranType.equals("0"))//投影模型
        {
            coorTSHCSxy = Geomatics.XY12XY0(theXYH, theTranPara);
            coorTSC = Geomatics.XYH2BLH(coorTSHCSxy,theProjectDatum);
            coorTSC.Name = coorTSHCSxy.Name;
            if(isLevel)
            {
                // The anomaly is looked up at the computed B and L and added back to h; outside
                // the grid, H becomes 9999 instead of a height.
                double detaH=GetDetaHFromBL(coorTSC.B,coorTSC.L);
                coorTSC.H = detaH>9000.0 ? 9999.0 : coorTSHCSxy.h+detaH;//h=H-detaH
            }else{
                coorTSC.H = coorTSHCSxy.h+theProjectDatum.DetaGeoid;
            }
            theBLH = coorTSC;
        }else{
            //'投影坐标计算大地坐标
            coorTSC = Geomatics.XYH2BLH(theXYH,theProjectDatum);
            //'计算大地坐标(B*180/PI,L*180/PI)到大地空间直角坐标系
            coorTXyz0 = Geomatics.BLH2XYZ(coorTSC,theProjectDatum);
            //'0----仅XY平移   1----坐标系平移
            coorTXyz0= Geomatics.XYZ12XYZ0_BursaWolf(coorTXyz0,theTranPara);
            //'计算大地空间直角坐标系到大地BLH
            coorTSC = Geomatics.XYZ2BLH(coorTXyz0,theBLHDatum);
            coorTSC.Name = theXYH.Name;
            if(isLevel)
            {
                double detaH=GetDetaHFromBL(coorTSC.B,coorTSC.L);
                coorTSC.H = detaH>9000.0 ? 9999.0 : theXYH.h+detaH;//h=H-detaH
            }else{
                // Without a grid, adding the constant DetaGeoid undoes the subtraction made in
                // TranBLH2xyh.
                coorTSC.H = theXYH.h+theProjectDatum.DetaGeoid;
            }
            theBLH = coorTSC;
        }
        return theBLH;
    }
}
