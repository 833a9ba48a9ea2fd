/*
 * Parses a comma-separated laser rangefinder reply into one result, where the second field picks
 * the command type and so decides how the remaining fields are read. The constructor does all of
 * the parsing once. The getters then expose the distance, the success flag, the correction angles
 * converted to radians and the extra values from continuous reports. The setters overwrite any of
 * these afterwards. error() turns the stored error code, set by a type-3 failure reply or by
 * setErrorCode, into a localized message through CommonUtils.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

import com.example.mygnss.R;

import utils.CommonUtils;

public class GetLaserDistanceAck_GS extends BaseAck {

    private double distance = 0;
    private boolean isOK = false;
    private int CMDtype = 0;
    private String errorCode = "";
    private double azimuthCorrection = 0;
    /**
     * This default is kept unless a type-3 reply ending in "ok" carries a sixth field.
     */
    private double distanceCorrection = -0.051;
    private double verticalCorrection = 0;
    /**
     * These fields are filled only by a long type-5 report, by type 9 (a, b and c), by type 7
     * (dis_correction) or by the setters; otherwise they stay 0.
     */
    private double dx = 0, dy = 0, dz = 0, a = 0, b = 0, c = 0, dis_correction = 0;
    private boolean continueMeasureBack = false;

    public double getDistanceCorrection() {
        return distanceCorrection;
    }

    public double getVerticalCorrection() {
        return verticalCorrection;
    }

    public double getAzimuthCorrection() {
        return azimuthCorrection;
    }


    public double getDistance() {
        return distance;
    }

    public boolean isOK() {
        return isOK;
    }

    public int getCMDtype() {
        return CMDtype;
    }


    public String getErrorCode() {
        return errorCode;
    }


    public GetLaserDistanceAck_GS(String header, String body) {
        super(header, body);
        String[] ss = getBody().split(",");
        try {
            // This guard covers only ss[1]. A branch that then reads ss[2] or beyond on a shorter
            // array throws, and the catch below keeps whatever was assigned before the throw.
            if (ss != null && ss.length >= 2) {

                // A non-numeric type throws here, so CMDtype stays 0 and every other field keeps
                // its default.
                CMDtype = Integer.parseInt(ss[1]);
                if (CMDtype == 1) {
                    // The status is compared without regard to case but untrimmed. Any value other
                    // than "ok" or "fail" leaves isOK at its prior false.
                    if (ss[2].toLowerCase().equals("ok")) {
                        isOK = true;
                    } else if (ss[2].toLowerCase().equals("fail")) {
                        isOK = false;
                    }

                } else if (CMDtype == 2) {


                    if (ss[2].toLowerCase().equals("ok")) {
                        isOK = true;
                    } else if (ss[2].toLowerCase().equals("fail")) {
                        isOK = false;
                    }
                } else if (CMDtype == 3) {

                    // The distance is parsed before the status, which is taken from the last
                    // field. For example, "X,3,12.345,0.5,0.2,-0.04,ok" gives a distance of
                    // 12.345, an azimuth of 0.5° (about 0.008727 rad), a vertical of 0.2° (about
                    // 0.003491 rad) and a distanceCorrection of -0.04.
                    this.distance = Double.parseDouble(ss[2]);
                    if (ss[ss.length - 1].toLowerCase().equals("ok")) { //末尾为ok时读取修正参数
                        isOK = true;

                        if (ss.length >= 4)
                            this.azimuthCorrection = Double.parseDouble(ss[3].trim()) * Math.PI / 180.0;
                        if (ss.length >= 5)
                            this.verticalCorrection = Double.parseDouble(ss[4].trim()) * Math.PI / 180.0;
                        if (ss.length >= 6)
                            this.distanceCorrection = Double.parseDouble(ss[5].trim());

                    } else if (ss[ss.length - 1].toLowerCase().equals("fail")) {
                        isOK = false;

                        // On failure the third field is the error code, and it has already been
                        // parsed into distance as well.
                        errorCode = ss[2];
                    }

                } else if (CMDtype == 4 || CMDtype == 8) {
                    if (ss[2].toLowerCase().equals("ok")) {
                        isOK = true;
                    } else if (ss[2].toLowerCase().equals("fail")) {
                        isOK = false;
                    }

                } else if (CMDtype == 5) {

                    // A continuous report is recognised only by having ten or more fields. It sets
                    // continueMeasureBack but leaves isOK untouched. Shorter type-5 replies are
                    // treated as ok/fail acknowledgements.
                    if (ss.length >= 10) { //连续上报测量
                        this.distance = Double.parseDouble(ss[2]);
                        dx = Double.parseDouble(ss[3].trim());
                        dy = Double.parseDouble(ss[4].trim());
                        dz = Double.parseDouble(ss[5].trim());
                        a = Double.parseDouble(ss[6].trim());
                        b = Double.parseDouble(ss[7].trim());
                        c = Double.parseDouble(ss[8].trim());
                        dis_correction = Double.parseDouble(ss[9].trim());

                        continueMeasureBack = true;
                    } else {
                        if (ss[2].toLowerCase().equals("ok")) {
                            isOK = true;
                        } else if (ss[2].toLowerCase().equals("fail")) {
                            isOK = false;
                        }
                    }

                } else if (CMDtype == 9) {
                    // Type 9 fills only a, b and c, and isOK stays false.
                    this.a = Double.parseDouble(ss[2].trim());
                    this.b = Double.parseDouble(ss[3].trim());
                    this.c = Double.parseDouble(ss[4].trim());
                } else if (CMDtype == 7) {
                    // A type-7 reply with fewer than five fields leaves every field at its
                    // default. Otherwise isOK is true only when the fifth field equals "ok" in any
                    // case.
                    if (ss.length >= 5) {
                        this.distance = Double.parseDouble(ss[2]);
                        this.dis_correction = Double.parseDouble(ss[3].trim());
                        isOK = ss[4].toLowerCase().equals("ok");
                    }
                }


            }

        } catch (Exception e) {
            // Parse errors are printed and swallowed, so the object is still built with whatever
            // fields were set before the failure.
            e.printStackTrace();
        }


    }

    /**
     * The setters write the fields directly. Nothing recomputes isOK or the related values.
     */
    public void setCMDtype(int CMDtype) {
        this.CMDtype = CMDtype;
    }

    public void setOK(boolean OK) {
        isOK = OK;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setDis_correction(double dis_correction) {
        this.dis_correction = dis_correction;
    }

    public void setDx(double dx) {
        this.dx = dx;
    }

    public void setDy(double dy) {
        this.dy = dy;
    }

    public void setDz(double dz) {
        this.dz = dz;
    }

    public void setA(double a) {
        this.a = a;
    }

    public void setB(double b) {
        this.b = b;
    }

    public void setC(double c) {
        this.c = c;
    }

    public double getDx() {
        return dx;
    }

    public double getDy() {
        return dy;
    }

    public double getDz() {
        return dz;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public double getC() {
        return c;
    }

    public double getDis_correction() {
        return dis_correction;
    }

    public void setContinueMeasureBack(boolean continueMeasureBack) {
        this.continueMeasureBack = continueMeasureBack;
    }

    public boolean isContinueMeasureBack() {
        return continueMeasureBack;
    }

    @Override
    public String toString() {
        // Only the success flag and the distance are reported; corrections and continuous-report
        // values are left out.
        return "GetLaserDistanceAck_GS{" +
                "是否成功='" + (isOK ? "是" : "否") + '\'' +
                "距离值='" + distance + '\'' +
                '}';
    }

    /**
     * @return 返回错误描述
     */
    public String error() {
        // Matching is by exact string equality, so a code such as "999" or " 101" with a space
        // falls to the default branch, which appends the raw code.
        switch (this.errorCode) {
            case "101":
                return CommonUtils.getAppString(R.string.The_received_signal_is_too_weak_and_the_measurement_time_is_too_long);
            case "102":
                return CommonUtils.getAppString(R.string.Received_signal_is_too_strong);
            case "201":
                return CommonUtils.getAppString(R.string.Ambient_light_is_too_strong);
            case "202":
                return CommonUtils.getAppString(R.string.Laser_interruption);
            case "203":
                return CommonUtils.getAppString(R.string.Low_power);
            case "301":
                return CommonUtils.getAppString(R.string.Temperature_is_too_high);
            case "302":
                return CommonUtils.getAppString(R.string.Temperature_too_low);
            case "401":
                return CommonUtils.getAppString(R.string.Hardware_malfunction);
            case "402":
                return CommonUtils.getAppString(R.string.Calculation_error);
            case "262":
                return CommonUtils.getAppString(R.string.Turn_on_the_laser_please_click_measure_again);
            default:
                return CommonUtils.getAppString(R.string.Error_code)+"："+this.errorCode;
        }
    }
}
