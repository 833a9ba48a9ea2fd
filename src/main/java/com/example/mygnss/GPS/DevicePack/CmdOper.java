/*
 * Builds text commands for the connected instrument and sends each one through CmmdSend.cmdSend.
 * Most commands first pass through NMEA.fun添加检校和, and the text that comes back from that call is
 * what gets sent. Methods that return a String give back that sent text. Those with a try block
 * return "" when building or sending throws. The class keeps no state of its own, so the methods
 * can be called in any order.
 */
package com.example.mygnss.GPS.DevicePack;

import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.GPS.NMEA;

import sdk.gartator.com.bluetoothlibrary.CmmdSend;

public class CmdOper {
    public static final String ok = "ok";
    public static final String fail= "fail";

    public static final String num0 = "0";
    public static final String num1 = "1";
    public static final String num2 = "2";
    public static final String num3 = "3";
    public static final String num4 = "4";
    public static final String num5 = "5";
    public static final String num6 = "6";
    public static final String num7 = "7";

    //获取仪器号
    public static String getDeviceInfor() {
        // Sends "YQPZ,1". The caller cannot tell from the "" fallback whether building or sending
        // failed.
        try {
            String strCmd = "YQPZ,1";
            strCmd = NMEA.fun添加检校和(strCmd);

            CmmdSend.cmdSend(strCmd);

            return strCmd;
        } catch (Exception err) {
        }

        return "";
    }

    //设置差分引擎
    public static String setBlueToothDiff(String ip,String port,String mountPoint,String userName,String password) {
        try {
            //设置
            String strCmd = "SBCF," + ip + "," + port + "," + mountPoint + "," + userName + "," + password;
            strCmd = NMEA.fun添加检校和(strCmd);

            CmmdSend.cmdSend(strCmd);

            return strCmd;
        } catch (Exception err) {
        }

        return "";
    }

    //laser,8 设置激光倾斜改正参数
    public static String set_tilt_laser_correction(double tilt_l, double tilt_r, double tilt_f) {
        try {
            // Each angle is formatted by Datatype.formatDecimal with 6, then appended after
            // "laser,8" in the order tilt_l, tilt_r, tilt_f.
            String strCmd = NMEA.fun添加检校和("laser,8," + Datatype.formatDecimal(6,tilt_l) + "," +
                    Datatype.formatDecimal(6,tilt_r) + "," + Datatype.formatDecimal(6,tilt_f));

            CmmdSend.cmdSend(strCmd);
            return strCmd;
        } catch (Exception err) {
        }

        return "";
    }


    public static String get_antenna() {
        try {
            String get_antenna="get_antenna";
            get_antenna = NMEA.fun添加检校和(get_antenna);

            CmmdSend.cmdSend(get_antenna);
            return get_antenna;
        } catch (Exception err) {
        }

        return "";
    }


    public static String get_features() {
        try {
            String command="get_features";
            command = NMEA.fun添加检校和(command);
            CmmdSend.cmdSend(command);

            return command;
        } catch (Exception err) {
        }

        return "";
    }


    public static String laser_measureDistance_RTK() {
        try {
            String laser_measureDistance_RTK="laser,3";
            laser_measureDistance_RTK = NMEA.fun添加检校和(laser_measureDistance_RTK);

            CmmdSend.cmdSend(laser_measureDistance_RTK);
            return laser_measureDistance_RTK;
        } catch (Exception err) {
        }

        return "";
    }


    public static void handheld_laser_measureDistance_SDW() {
        try {
            // This text is sent as it stands, with no NMEA.fun添加检校和 step and no return value. Any
            // exception is dropped silently.
            String wrqstr = "ATK001#";
            CmmdSend.cmdSend(wrqstr);

        } catch (Exception err) {
        }
    }


    public static String laser_switch(boolean isopen) {
        try {
            String wrqstr = "laser,";
            // true builds "laser,1" and false builds "laser,2" before the NMEA.fun添加检校和 step.
            if (isopen) wrqstr = wrqstr + "1";
            else wrqstr = wrqstr + "2";

            String strCmd = NMEA.fun添加检校和(wrqstr);

            CmmdSend.cmdSend(strCmd);
            return strCmd;
        } catch (Exception err) {
        }

        return "";
    }


    public static void set_camera_offset(int x, int y) {

        // There is no try block here, so an exception from building or sending reaches the caller.
        // For example, x=12 and y=-3 give "set_camera_offset,12,-3".
        String set_camera_offset="set_camera_offset,"+x+","+y;

        set_camera_offset = NMEA.fun添加检校和(set_camera_offset);

        CmmdSend.cmdSend(set_camera_offset);

    }

    public static void get_camera_offset() {

        String get_camera_offset="get_camera_offset";

        get_camera_offset = NMEA.fun添加检校和(get_camera_offset);

        CmmdSend.cmdSend(get_camera_offset);

    }

    public static void camera_set(boolean isset) {

        String wrqstr = "camera,set,";
        // true appends "1" and false appends "0", unlike laser_switch, which uses "2" for off.
        if (isset) wrqstr += "1";
        else wrqstr += "0";

        String strCmd = NMEA.fun添加检校和(wrqstr);

        CmmdSend.cmdSend(strCmd);

    }

    public static void camera_get() {

        String wrqstr = "camera,get";
        String strCmd = NMEA.fun添加检校和(wrqstr);

        CmmdSend.cmdSend(strCmd);
    }

    public static String set_INS_calibrate(boolean isstart){

        String wrqstr="";

        // The action word is chosen before the try block, so only the NMEA.fun添加检校和 call and the
        // send can lead to the "" fallback.
        if(isstart) wrqstr="set_INS_calibrate,"+"start";
        else wrqstr="set_INS_calibrate,"+"cancel";

        try {
            wrqstr = NMEA.fun添加检校和(wrqstr);

            CmmdSend.cmdSend(wrqstr);
            return wrqstr;
        } catch (Exception err) {
        }

        return "";
    }


    public static String set_INS_AntennaHeight(double antennaheightoffset){

        try {
            // The double is appended in Java's default text form, so 1.5 gives
            // "set_INS_AntennaHeight,1.5", and 2.0 keeps its ".0".
            String command="set_INS_AntennaHeight,"+antennaheightoffset;
            command = NMEA.fun添加检校和(command);

            CmmdSend.cmdSend(command);
            return command;
        } catch (Exception err) {
        }

        return "";
    }
    //continuous laser measure
    public static String continuousLaserMeasure(){

        try {
            String strCmd="laser,5";
            strCmd = NMEA.fun添加检校和(strCmd);

            CmmdSend.cmdSend(strCmd);
            return strCmd;
        } catch (Exception err) {
        }

        return "";
    }

    public static String setRoverMode(EnumDefinition.onOff enming,
                                      EnumDefinition.onOff waas,
                                      int eledecline, int pdop,
                                      EnumDefinition.onOff InternalRadioClientDifferential) {
        try {
            // Field order is enming, waas, eledecline, pdop, a fixed "0", then
            // InternalRadioClientDifferential, with on/off values taken from getValue(). With
            // eledecline 10 and pdop 6, the middle reads ",10,6,0,".
            String rtk_rovermode = enming.getValue() + "," + waas.getValue() + "," + eledecline + "," + pdop + "," + "0" + "," + InternalRadioClientDifferential.getValue();

            String strCmd = NMEA.fun添加检校和("rtk_rover," + rtk_rovermode);

            CmmdSend.cmdSend(strCmd);
            return strCmd;
        } catch (Exception err) {

        }

        return "";
    }
}
