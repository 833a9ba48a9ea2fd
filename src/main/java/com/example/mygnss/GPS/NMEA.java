/*
 * Parses NMEA sentences one at a time into one long-lived state object, and provides checksum and
 * time helpers. nmea_decomposition splits a sentence into fields and picks a branch by its
 * identifier. It writes GGA, GSA, RMC, GST, ZDA and PTNL BPQ contents into the matching nested
 * holder; fields that are empty in the sentence are mostly left unchanged. Values persist between
 * calls, so the GGA branch combines its own time with the date stored by the latest RMC, or else
 * uses the time from the latest ZDA. getInstance returns the shared parser, and initInstance swaps
 * in a fresh, empty one.
 */
package com.example.mygnss.GPS;

import android.content.Context;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NMEA  implements Serializable {
    public static final long serialVersionUID = 123456L;

    // 位置评估
    public enum Solutions {
        /**
         * nmea_decomposition maps the GGA quality codes 0–9 onto these constants and stores the
         * chosen toString() in state.
         */
        固定解, 浮动解, 码差分, 广域差分, 单点解, 未定位, 无效PPS, 正在估算, 人工输入固定值, 模拟模式
    }
    public static final String ACTION_GSV = "GSV广播";
    public static final String ACTION_NAME = "发送广播"; //自定义广播的名字
    /**
     * Shared parser; getInstance returns whichever object initInstance last installed, so callers
     * that keep an old reference stop seeing new data after a reset.
     */
    public static NMEA instance = new NMEA();
    public static final String Broadcast_GPGSV = "GPGSV广播";
    public static NMEA getInstance(){
        return instance;
    }
    public static void initInstance() {
        instance = new NMEA();
    }
    public NMEA(){ }
    /* GPGGA结构体设置
        XX:                 卫星系统识别项
            GB:             北斗单系统
            GP:             GPS 单系统
            GL:             GLONASS 单系统
            GA:             Galileo 单系统
            GN:             多系混合系统
        GGA:                GGA识别标识
        time:               UTC 时间（世界协调时）
        lD:                 纬度
        NS:                 一般为 N，当南纬是 S
        lO:                 经度
        EW:                 一般为 E，当西经是 W
        status0:            0 = 初始化，1 = 单点定位解；2=码差分；4 =RTK 固定解；5=RTK 浮点解；7=虚拟基站(VRS)；9=WAAS 差分
                            此状态码为当前仪表的状态码
        nSV:                参与计算的卫星数
        H_precision:        水平精度 Hdop(1 ~ 99.9)
        height:             椭球高
        unit:               单位米
        geoidheight:        大地水准面高度
        unit:               单位米
        age:                自从上次接收 RTCM 差分信息的时间
        ID:                 差分基站 ID（0000 ~ 1023）
    */
    public GPGGA gpgga = new GPGGA();  //配置结构体对象
    public GPGSA gpgsa = new GPGSA();  //配置结构体对象
    public GPRMC gprmc = new GPRMC();  //配置结构体对象
    public GPGSV gpgsv = new GPGSV();  //配置结构体对象
    public GNGST gngst = new GNGST();  //配置结构体对象
    public PTNL PTNL = new PTNL();     //配置结构体对象

    private DecimalFormat decFormat = new DecimalFormat("#00");   //设置日期格式
    /**
     * Static, so calling initNMEA on any instance sets the context for all of them.
     */
    public static Context mContext;
    public SlopeData slopeData = new SlopeData();   //加速度数据
    public static SlopeData tempSlopeData = new SlopeData();  //临时的加速度数据
    /**
     * Stays null until a PTNL BPQ sentence gives a base position other than 0,0; each such
     * sentence replaces it with a new GnssPoint.
     */
    public GnssPoint basePoint = null;                   //基站数据
    /**
     * Static but written through this, so the latest GGA from any instance lands here; it holds
     * the trimmed sentence followed by CR LF.
     */
    public static String GGAMsg = "";                    //最近一条GGA消息
    public void initNMEA(Context mContexts) {
        NMEA.mContext = mContexts;
    }

    /**
     * B and L are radians, with south and west negative; height is GGA field 9 plus the geoid
     * separation; intstate is the raw quality code.
     */
    public class GPGGA implements Serializable {
        public static final long serialVersionUID = 123456L;
        public String UTCtime;
        public double B;
        public double L;
        public String latitude;
        public String N_S = "";
        public String longitude;
        public String E_W = "";

        public int intstate = 0;
        public int useSatelliteNum = 0;

        public double H_accuracy = 0;
        public double height = 0;
        public double ellipsoidToLevelHeight = 0;
        public int difference_age = 0;
        public String differentialBaseStationID = "";
    }
    /**
     * Text of a Solutions constant chosen from the GGA quality code; starts as 未定位 until the first
     * GGA arrives.
     */
    public String state = NMEA.Solutions.未定位.toString();

    public class GPGSA implements Serializable {     //定义结构体
        public static final long serialVersionUID = 123456L;
        public double PDOP = 0;
        public double HDOP = 0;
        public double VDOP = 0;
    }

    /*  RMC：北斗卫星定位数据
        时间；2.状态；3.纬度；4.纬度名；5经度；6经度名；7.速度；8.角度；9.日期；10.磁偏角；11.偏角坐标
    */
    public class GPRMC implements Serializable {     //定义结构体
        public static final long serialVersionUID = 123456L;
        public double speed = 0;
        public double Course = 0;
        public String UTCdate = "";
        public double Magnetic_Variation = 0;
        public String declination = "";
    }

    public class GNGST implements Serializable {
        public static final long serialVersionUID = 123456L;
        public String UTCtime;
        public double residual_B = 0;
        public double residual_L = 0;
        public double residual_H = 0;
    }

    public class PTNL implements Serializable {
        public static final long serialVersionUID = 123456L;
        public double baseStation_B = 0;
        public double baseStation_L = 0;
        public double baseStation_H = 0;
    }
    public class GPGSV implements Serializable {
        public static final long serialVersionUID = 123456L;
        public ArrayList ListGSV = new ArrayList();
        public int visualableSatelliteNumber = 0;
        public boolean readGSVend = false;
    }

    /**
     * True only while the most recent sentence given to nmea_decomposition was GGA; it is cleared
     * at the start of every call, before the branch is chosen.
     */
    public boolean isGGA = false;
    /**
     * Time in the form yyyy-MM-dd HH:mm:ss, shifted by 8 hours and updated by GGA sentences. It
     * keeps its previous value when neither an RMC date nor a ZDA time is available.
     */
    public String utctime = "";
    //ZDA_localUTCtime为ZDA语句的UTC时间加上本地化的8小时
    public String ZDA_localUTCtime = "";
    //NMEA数组逐一切开解析
    public void nmea_decomposition(String NMEA_original_Msg) {
        String[] NMEA_RawDataSet = null; //存放原始语句数组
        // Exceptions such as a missing field index or an unparsable number are caught below.
        // Fields already assigned from the same sentence keep their new values; the rest keep
        // their old ones.
        try {
            // 把*替换为逗号后按逗号切分，保留空字段
            NMEA_RawDataSet = NMEA_original_Msg.replace("*", ",").split(",", -1);
            // 语句标识，去掉$
            String Identifier = NMEA_RawDataSet[0].trim().replace("$", "");
            isGGA = false;
            // Matching uses contains, so any talker prefix (GP, GN, GB, …) selects the branch, and
            // GGA is tested first. Because '*' became a comma and split keeps empty strings, an
            // empty field reads as "" and the checksum sits in the last slot. The indices below
            // are therefore the standard field positions.
            if (Identifier.contains("GGA")) {
                this.GGAMsg = NMEA_original_Msg.trim() + "\r\n";
                isGGA = true;
                //把GGA数据存入gpgga结构体
                gpgga.UTCtime = NMEA_RawDataSet[1];  //UTC 时间（世界协调时）

                // The date comes from the last RMC parsed, so an RMC must come before the GGA for
                // the date to belong to it. Without a date or a time, the ZDA-derived time is used
                // if one exists.
                if (gprmc.UTCdate.equals("") || gpgga.UTCtime.equals("")) {
                    if (!ZDA_localUTCtime.equals("")) {
                        utctime = ZDA_localUTCtime;
                    }
                } else {
                    //UTC时间要加上本地化时间8小时。注意日期为UTC的日期
                    utctime = "20" + gprmc.UTCdate.substring(4,6) + "-" + gprmc.UTCdate.substring(2,4) + "-" + gprmc.UTCdate.substring(0,2)   + " " +
                            gpgga.UTCtime.substring(0,2) + ":"
                            + gpgga.UTCtime.substring(2,4) + ":"
                            + gpgga.UTCtime.substring(4,6);
                    // RMC date ddmmyy and GGA time hhmmss.ss are rearranged into 20yy-MM-dd
                    // HH:mm:ss, and then 8 hours are added; 23:59:30 becomes 07:59:30 of the next
                    // day.
                    utctime = fun时间的时区设置(utctime, 8);
                }
                String latitude = NMEA_RawDataSet[2];
                gpgga.N_S = NMEA_RawDataSet[3];
                String longitude = NMEA_RawDataSet[4];
                gpgga.E_W = NMEA_RawDataSet[5];
                //把度、分的经纬度转化为弧度
                if(!latitude.equals("") && !longitude.equals(""))
                {
                    // A GGA that carries a position resets FixMonitor.fixDelay to 0.
                    FixMonitor.fixDelay = 0;
                    double latitude_double = Double.valueOf(latitude);
                    double longitude_double = Double.valueOf(longitude);
                    // Fields are ddmm.mmmm and dddmm.mmmm: 3030.0 gives 30°30′ = 30.5° ≈ 0.5323
                    // rad. The hemisphere letters then set the sign.
                    gpgga.B = DmTOrad(latitude_double);
                    gpgga.L = DmTOrad(longitude_double);
                    if(gpgga.N_S.equals("S"))
                        gpgga.B *= -1;
                    if(gpgga.E_W.equals("W"))
                        gpgga.L *= -1;
                }
                if (!NMEA_RawDataSet[6].equals("")){
                    gpgga.intstate = Integer.parseInt(NMEA_RawDataSet[6]);
                }
                if (!NMEA_RawDataSet[7].equals("")) {
                    gpgga.useSatelliteNum = Integer.parseInt(NMEA_RawDataSet[7]);
                }
                if (!NMEA_RawDataSet[8].equals("")) {
                    gpgga.H_accuracy = Double.parseDouble(NMEA_RawDataSet[8]);
                }
                //椭球到水准面的高度要先读出，再累加到高度上
                if (!NMEA_RawDataSet[11].equals("")) {
                    // The separation is read before the altitude so the sum below uses this
                    // sentence's value; if field 11 is empty, the previous separation is reused.
                    gpgga.ellipsoidToLevelHeight = Double.parseDouble(NMEA_RawDataSet[11]);
                }
                if (!NMEA_RawDataSet[9].equals("")) {
                    // Field 9 plus the separation gives the stored height, for example 50.0 +
                    // (-5.0) = 45.0.
                    gpgga.height = Double.parseDouble(NMEA_RawDataSet[9]) + gpgga.ellipsoidToLevelHeight;
                }

                if (!NMEA_RawDataSet[13].equals("")) {
                    // Ages of 1 s or more are truncated (3.7 → 3), and ages between 0 and 1 become
                    // 1 (0.4 → 1), so a nonzero age below a second is not reported as 0. An empty
                    // field sets 0.
                    double temp = Double.parseDouble(NMEA_RawDataSet[13]);
                    if (temp >= 1) {
                        gpgga.difference_age = (int) temp;
                    }else {
                        if (temp > 0 && temp < 1) {
                            gpgga.difference_age = 1;
                        }
                    }
                }else {
                    gpgga.difference_age = 0;
                }
                if (!NMEA_RawDataSet[14].equals("")) {
                    gpgga.differentialBaseStationID = NMEA_RawDataSet[14];
                }
                // Codes 0–9 each map to one Solutions constant; any other code falls back to 未定位.
                switch (gpgga.intstate){
                    case 0 :
                    {state = NMEA.Solutions.未定位.toString(); break;}
                    case 1 :
                    {state = NMEA.Solutions.单点解.toString();break;}
                    case 2 :
                    {state = NMEA.Solutions.码差分.toString();break;}
                    case 3 :
                    {state = NMEA.Solutions.无效PPS.toString();break;}
                    case 4 :
                    {state = NMEA.Solutions.固定解.toString();break;}
                    case 5 :
                    {state = NMEA.Solutions.浮动解.toString();break;}
                    case 6 :
                    {state = NMEA.Solutions.正在估算.toString();break;}
                    case 7 :
                    {state = NMEA.Solutions.人工输入固定值.toString();break;}
                    case 8 :
                    {state = NMEA.Solutions.模拟模式.toString();break;}
                    case 9 :
                    {state = NMEA.Solutions.广域差分.toString();break;}
                    default:
                    {state = NMEA.Solutions.未定位.toString();break;}
                }
            } else if (Identifier.contains("GSA")) {
                //把GSA数据存入gpgsa结构体
                if (!NMEA_RawDataSet[15].equals("")) {
                    // In GSA, fields 15–17 follow the mode, the fix type and twelve satellite
                    // slots, and hold PDOP, HDOP and VDOP.
                    gpgsa.PDOP = Double.parseDouble(NMEA_RawDataSet[15]);
                }
                if (!NMEA_RawDataSet[16].equals("")) {
                   gpgsa.HDOP = Double.parseDouble(NMEA_RawDataSet[16]);
                }
                if (!NMEA_RawDataSet[17].equals("")) {
                    gpgsa.VDOP = Double.parseDouble(NMEA_RawDataSet[17]);
                }
            } else if (Identifier.contains("RMC")) {
                //把RMC数据存入gprmc结构体
                if (!NMEA_RawDataSet[7].equals("")) {
                    // Field 7 is speed over ground, kept in the knots the NMEA format uses; field
                    // 8 is course over ground in degrees.
                    gprmc.speed = Double.parseDouble(NMEA_RawDataSet[7]);
                }
                if (!NMEA_RawDataSet[8].equals("")) {
                    gprmc.Course = Double.parseDouble(NMEA_RawDataSet[8]);
                }
                //日期作为判断的依据
                gprmc.UTCdate = NMEA_RawDataSet[9];
                // The date is stored even when empty, which makes the next GGA fall back to the
                // ZDA time.
                if (!NMEA_RawDataSet[10].equals("")) {
                    gprmc.Magnetic_Variation = Double.parseDouble(NMEA_RawDataSet[10]);
                }
                // Field 11 is the E/W letter of the magnetic variation; the variation itself is
                // stored without a sign.
                gprmc.declination = NMEA_RawDataSet[11];
            } else if (Identifier.contains("GST")) {
                gngst.UTCtime = NMEA_RawDataSet[1];
                // GST fields 6–8 are the latitude, longitude and height error estimates; each is
                // parsed only when Datatype.isNumeric accepts it.
                if (Datatype.isNumeric(NMEA_RawDataSet[6])) {
                    gngst.residual_B = Double.parseDouble(NMEA_RawDataSet[6]);
                }
                if (Datatype.isNumeric(NMEA_RawDataSet[7])) {
                    gngst.residual_L = Double.parseDouble(NMEA_RawDataSet[7]);
                }
                if (Datatype.isNumeric(NMEA_RawDataSet[8])) {
                    gngst.residual_H = Double.parseDouble(NMEA_RawDataSet[8]);
                }
            } else if (Identifier.contains("ZDA")) {
                try
                {
                    // ZDA has day, month and year in fields 2–4, rearranged into yyyy-MM-dd before
                    // the 8-hour shift. Its own try means a short or missing field only skips this
                    // update.
                    String time = NMEA_RawDataSet[1];
                    ZDA_localUTCtime = NMEA_RawDataSet[4] + '-' + NMEA_RawDataSet[3]+ '-' + NMEA_RawDataSet[2]+ ' '+ time.substring(0, 2) + ':'
                            + time.substring(2, 4) + ':' + time.substring(4, 6);
                    //UTC时间要加上本地化时间8小时
                    this.ZDA_localUTCtime = fun时间的时区设置(ZDA_localUTCtime, 8);
                }catch (Exception ex) {

                }
            } else if (Identifier.equals("PTNL")) {
                //基站位置语句
                if (NMEA_RawDataSet[1].equals("BPQ")){
                    // BPQ layout: fields 4/5 are latitude and N/S, 6/7 are longitude and E/W, and
                    // 8 is the height with an EHT prefix that is removed before parsing.
                    if (!NMEA_RawDataSet[4].equals("")) {
                        PTNL.baseStation_B = DmTOrad(Double.parseDouble(NMEA_RawDataSet[4]));
                    }
                    if (!NMEA_RawDataSet[6].equals("")) {
                        PTNL.baseStation_L = DmTOrad(Double.parseDouble(NMEA_RawDataSet[6]));
                    }
                    if (!NMEA_RawDataSet[8].equals("")) {
                        String eht = NMEA_RawDataSet[8].replace("EHT", "");
                        PTNL.baseStation_H = Double.parseDouble(eht);
                    }
                    String N_S = NMEA_RawDataSet[5];
                    if(NMEA_RawDataSet[7].equals("W"))
                    { PTNL.baseStation_L *= -1;}
                    if(N_S.equals("S"))
                    { PTNL.baseStation_B *= -1;}
                    //粗略的过滤数据，全为0则无数据，否则按基站对待。
                    if (PTNL.baseStation_B == 0 && PTNL.baseStation_L == 0)
                    {return;}
                    // Each accepted sentence creates a new base point rather than updating the old
                    // one, so readers holding the previous reference keep the previous values.
                    basePoint = new GnssPoint();
                    basePoint.B = PTNL.baseStation_B;
                    basePoint.L = PTNL.baseStation_L;
                    basePoint.ellipsoidalHeight = PTNL.baseStation_H;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    // 给语句加上$和*校验和
    public static String fun添加检校和(String s) {
        // Builds a full sentence from its body: "GPGGA,..." becomes "$GPGGA,...*hh", with hh
        // computed by GetCheckCode.
        return "$" + s + "*" + GetCheckCode(s);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss, adds deltaHours (a negative value subtracts) and formats the
     * result back, rolling over day, month and year as needed. Input that does not parse returns
     * an empty string.
     */
    public static String fun时间的时区设置(String timeString, int deltaHours) {
        // 创建日期时间格式化对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 解析时间字符串为日期对象
        Date date;
        String time2 = "";
        try {
            date = sdf.parse(timeString);

            // 设置日历对象，并调整时区
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, deltaHours);

            // 格式化调整后的时间
            time2 = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 返回调整时区后的时间字符串
        return time2;

    }

    //GPS时间转化为UTC时间，GPS时间要减去18s
    public static String time_GPS_to_UTC(String timeString) {
        // 创建日期时间格式化对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 解析时间字符串为日期对象
        Date date;
        String time2 = "";
        try {
            // Uses the same parse and format as the time-zone helper but shifts by 18 seconds:
            // 00:00:10 becomes 23:59:52 of the previous day. Input that does not parse returns an
            // empty string.
            date = sdf.parse(timeString);

            // 设置日历对象，减去18秒
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.SECOND, -18);

            // 格式化调整后的时间
            time2 = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 返回调整后的时间字符串
        return time2;

    }




    //--------------------工具类----------------------//
    // 检查GNSS原始语句中，星号后的校验位，查看是否准确，这里拿出来的校验码是本地计算的
    public static boolean jianjiao(String mm) {
        // Without '$' the body starts at index 0; without '*' substring throws and the method
        // returns false. Everything after '*' is compared, so trailing CR or LF must be stripped
        // first, or the match fails.
        try {
            // 提取校验和内容
            String[] sArray = new String[2];
            sArray[0] = mm.substring(mm.indexOf("$") + 1, mm.indexOf("*"));
            sArray[1] = mm.substring(mm.indexOf("*") + 1, mm.length());
            // 比较本地计算的校验和与语句中的校验和
            String s1 = GetCheckCode(sArray[0]);
            String s2 = sArray[1];
            return s1.equalsIgnoreCase(s2);
        }catch (Exception aE) {
            return false;
        }
    }

    // 计算校验位
    public static String GetCheckCode(String data) {
        // 获得 byte 数组
        byte[] sdp = null;
        try {
            // String 转字节码
            sdp = data.getBytes("UTF-8");
            int iHexSum = 0;
            // XORs the body's bytes in order: the first step combines bytes 0 and 1, and each
            // later step folds in byte i+1. For "AB", 0x41 ^ 0x42 = 0x03, which is returned as
            // "03".
            for(int i=0; i<sdp.length-1; i++) {
                if(i==0) {
                    iHexSum = sdp[i] ^ sdp[i+1];
                }else {
                    iHexSum = iHexSum ^(sdp[i+1]);
                }
            }
            // 转成HEX字符串
            String sHexSum = Integer.toHexString(iHexSum & 0xFF);
            // Pads to two hex digits so the result fills the two-character checksum slot after
            // '*'.
            if (sHexSum.length() == 1) {
                sHexSum = '0' + sHexSum;
            }
            // Hex字母转大写
            return sHexSum.toUpperCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    // 计算校验位
    public static String GetCheckCode(byte[] sdp) {
        // Byte-array form of the same XOR checksum, for callers that already hold the sentence
        // body as bytes; a null array is caught and yields an empty string.
        try {

            int iHexSum = 0;
            for(int i=0; i<sdp.length-1; i++) {
                if(i==0) {
                    iHexSum = sdp[i] ^ sdp[i+1];
                }else {
                    iHexSum = iHexSum ^(sdp[i+1]);
                }
            }
            // 转成HEX字符串
            String sHexSum = Integer.toHexString(iHexSum & 0xFF);
            if (sHexSum.length() == 1) {
                sHexSum = '0' + sHexSum;
            }
            // Hex字母转大写
            return sHexSum.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    //DmTOrad函数用于经纬度度分值转换为弧度
    public static double DmTOrad(double lod){
        // Splits ddmm.mmmm into degrees (the integer part of value/100) and minutes (the
        // remainder). For example, 12030.6 gives 120° and 30.6′, which is 120.51° ≈ 2.1033 rad.
        // Negative input is converted from its absolute value and the sign restored.
        int lodDu;
        double lodMin;
        double lod_rad;
        //负值取绝对值计算，最后恢复符号
        boolean posPolarity = true;
        if(lod < 0){
            lod = Math.abs(lod);
            posPolarity = false;
        }
        //提取度数位
        lodDu = (int) (lod/100);
        //提取分位
        lodMin = lod - (100.0 * lodDu);
        //两部分合并并转换成弧度
        lod_rad = (lodDu + (lodMin/60.0)) * (Math.PI/180.0);
        if (posPolarity)
        {return lod_rad;}
        else{return (-1)*lod_rad;}
    }
}
