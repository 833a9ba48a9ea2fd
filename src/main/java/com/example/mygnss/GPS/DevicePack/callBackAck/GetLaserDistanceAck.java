/*
 * Parses a laser rangefinder acknowledgement. Field 1 selects the command type. For types 1 and 2,
 * field 2 is an ok/fail result. For type 3, field 2 is the distance and the last field is ok/fail;
 * on ok, fields 3 to 5 may carry azimuth, vertical and distance corrections, and on fail, field 2
 * is also kept as the error code. Any exception during parsing is printed and leaves the remaining
 * defaults in place. error() turns the stored code into a readable message.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

//测距

public class GetLaserDistanceAck extends BaseAck {
    //测距值
    private double distance=0.0;
    //是否测距成功
    private boolean isOK=false;
    //测距类型
    private int CMDtype=0;
    private String errorCode="";
    //采集的航向倾角方位角都是角度值
    //方位角误差,换算成PI
    private double azimuthCorrection=0.00000000000000;
    //水平距离误差
    private double distanceCorrection=-0.051;
    //竖直角误差,换算成PI
    private double verticalCorrection=0.00000000000000;


    @Override
    public String toString() {
        return "GetLaserDistanceAck {" +
                "是否成功='" + (isOK?"是":"否") + '\'' +
                "距离值='" + distance + '\'' +
                '}';
    }

    public GetLaserDistanceAck(String head, String body) {

        super(head, body);
        String[] items = getBody().split(",");
        if (items!=null) {
            try {
                if (items.length >= 2) {
                    // Not trimmed, so " 3" throws NumberFormatException and the broad catch leaves
                    // CMDtype at 0.
                    this.CMDtype = Integer.parseInt(items[1]);
                    if (this.CMDtype == 1) {
                        // items[2] is read without a length check; a body "X,1" throws
                        // ArrayIndexOutOfBoundsException, the catch absorbs it, and isOK stays
                        // false. Any word other than ok or fail also leaves isOK unchanged.
                        if (items[2].toLowerCase().equals("ok"))
                            isOK = true;
                        else if (items[2].toLowerCase().equals("fail"))
                            isOK = false;
                    } else if (this.CMDtype == 2) {
                        if (items[2].toLowerCase().equals("ok"))
                            isOK = true;
                        else if (items[2].toLowerCase().equals("fail"))
                            isOK = false;
                    } else if (this.CMDtype == 3) {

                        // The distance is parsed before the status is known, so a reply such as
                        // "X,3,202,fail" sets distance to 202.0 as well as errorCode to "202".
                        distance = Double.parseDouble(items[2]);
                        int maxLength = items.length;
                        // The status is always read from the last field, whatever the length;
                        // "X,3,12.5,0.1,0.2,-0.05,ok" gives azimuth 0.1 degrees, vertical 0.2
                        // degrees, both in radians, and distance correction -0.05.
                        if (items[maxLength-1].toLowerCase().equals("ok")){
                            isOK = true;
                            if (items.length>=4)
                                this.azimuthCorrection=Double.parseDouble(items[3].trim())* Math.PI/180;
                            if (items.length>=5)
                                this.verticalCorrection=Double.parseDouble(items[4].trim())* Math.PI/180;
                            if (items.length>=6)
                                this.distanceCorrection=Double.parseDouble(items[5].trim());
                        }

                        else if (items[maxLength-1].toLowerCase().equals("fail")) {
                            isOK = false;
                            // On a successful reply errorCode keeps its "" default, so error()
                            // only has a real code after a type 3 fail.
                            errorCode = items[2];
                        }

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public double getAzimuthCorrection() {
        return azimuthCorrection;
    }

    public int getCMDtype() {
        return CMDtype;
    }

    public double getDistance() {
        return distance;
    }

    public double getDistanceCorrection() {
        return distanceCorrection;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public double getVerticalCorrection() {
        return verticalCorrection;
    }

    public boolean isOK() {
        return isOK;
    }

    /**
     * The value is stored as given, without the degree-to-radian conversion the constructor
     * applies.
     */
    public void setAzimuthCorrection(double azimuthCorrection) {
        this.azimuthCorrection = azimuthCorrection;
    }

    public void setCMDtype(int CMDtype) {
        this.CMDtype = CMDtype;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setOK(boolean OK) {
        isOK = OK;
    }
    /**
     * Codes not listed fall to the default branch, which appends the raw code after a generic
     * prefix, e.g. "999" gives that prefix followed by 999.
     */
    public String error(){
        String result="";
        switch (errorCode){
            case "101":
                result="接收信号过弱，测量时间过长";
                break;
            case "102":
                result="接收信号过强";
                break;
            case "201":
                result="环境光过强";
                break;
            case "202":
                result="激光中断";
                break;
            case "203":
                result="电力不足";
                break;
            case "262":
                result="开启激光，请再次点击测量";
                break;
            case "301":
                result="温度过高";
                break;
            case "302":
                result="温度过低";
                break;
            case "401":
                result="硬件故障";
                break;
            case "402":
                result="计算错误";
                break;
            default:
                result="错误代码："+errorCode;
                break;
        }
        return result;
    }
}
