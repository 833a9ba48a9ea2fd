/*
 * Stores an INS navigation acknowledgement as raw strings taken by position from the comma-split
 * body. Positions 1 to 18 hold time, latitude, longitude, altitude, north/east/down speeds, roll,
 * pitch, yaw, steer angle, acceleration and gyro on X/Y/Z, and one further angle. Position 19 is
 * parsed as an integer check status. Field 0 is skipped. Every string field starts as "" and is
 * overwritten only when the array reaches its index, so a truncated message leaves later fields
 * empty instead of null. Except for the status, converting to numbers is left to callers of the
 * getters.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

//ins导航坐标
public class GetInsNaviAck extends BaseAck{
    /**
     * Each "" default is replaced only by a split element, which is never null, so these getters
     * always return a non-null string.
     */
    private String time="";
    private String latitude="";
    private String longtitude="";
    private String altitude="";
    private String northSpeed="";
    private String eastSpeed="";
    private String downSpeed="";
    private String roll="";
    private String pitch="";
    private String yaw="";
    private String steerAngle="";
    private String acceleratedSpeedX="";
    private String acceleratedSpeedY="";
    private String acceleratedSpeedZ="";
    private String gyroX="";
    private String gyroY="";
    private String gyroZ="";
    private String streeAngleZ="";
    /**
     * Stays 0 when position 19 is missing or cannot be parsed.
     */
    private int checkStatus;

    public GetInsNaviAck(String head, String body) {
        super(head, body);
        // Trailing empty fields are dropped by split, so "H,t,,," has length 2; empty fields in
        // the middle are kept as "".
        String[] buff=getBody().split(",");

        // Each check requires length of at least index + 1; a five-element array fills time,
        // latitude, longtitude and altitude only.
        if (buff.length>=2)
            time=buff[1];
        if (buff.length>=3)
            latitude=buff[2];
        if (buff.length>=4)
            longtitude=buff[3];
        if (buff.length>=5)
            altitude=buff[4];
        if (buff.length>=6)
            northSpeed=buff[5];
        if (buff.length>=7)
            eastSpeed=buff[6];
        if (buff.length>=8)
            downSpeed=buff[7];
        if (buff.length>=9)
            roll=buff[8];
        if (buff.length>=10)
            pitch=buff[9];
        if (buff.length>=11)
            yaw=buff[10];
        if (buff.length>=12)
            steerAngle=buff[11];
        if (buff.length>=13)
            acceleratedSpeedX=buff[12];
        if (buff.length>=14)
            acceleratedSpeedY=buff[13];
        if (buff.length>=15)
            acceleratedSpeedZ=buff[14];
        if (buff.length>=16)
            gyroX=buff[15];
        if (buff.length>=17)
            gyroY=buff[16];
        if (buff.length>=18)
            gyroZ=buff[17];
        if (buff.length>=19)
            streeAngleZ=buff[18];
        // This is the only converted position, and it is not trimmed: "1" gives 1, while " 1" or
        // "A" throws and falls back to 0, the same value as an absent field.
        if (buff.length>=20){
            try {
                checkStatus = Integer.parseInt(buff[19]);
            }catch (NumberFormatException e){
                checkStatus = 0;
            }
        }
    }

    public String getAcceleratedSpeedX() {
        return acceleratedSpeedX;
    }

    public String getAcceleratedSpeedY() {
        return acceleratedSpeedY;
    }

    public String getAcceleratedSpeedZ() {
        return acceleratedSpeedZ;
    }

    public String getAltitude() {
        return altitude;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getDownSpeed() {
        return downSpeed;
    }

    public String getEastSpeed() {
        return eastSpeed;
    }

    public String getGyroX() {
        return gyroX;
    }

    public String getGyroY() {
        return gyroY;
    }

    public String getGyroZ() {
        return gyroZ;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public String getNorthSpeed() {
        return northSpeed;
    }

    public String getPitch() {
        return pitch;
    }

    public String getRoll() {
        return roll;
    }

    public String getSteerAngle() {
        return steerAngle;
    }

    public String getStreeAngleZ() {
        return streeAngleZ;
    }

    public String getTime() {
        return time;
    }

    public String getYaw() {
        return yaw;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes, so an absent field prints as ''.
        return "GetInsNaviAck{" +
                "time='" + time + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longtitude='" + longtitude + '\'' +
                ", altitude='" + altitude + '\'' +
                ", northSpeed='" + northSpeed + '\'' +
                ", eastSpeed='" + eastSpeed + '\'' +
                ", downSpeed='" + downSpeed + '\'' +
                ", roll='" + roll + '\'' +
                ", pitch='" + pitch + '\'' +
                ", yaw='" + yaw + '\'' +
                ", steerAngle='" + steerAngle + '\'' +
                ", acceleratedSpeedX='" + acceleratedSpeedX + '\'' +
                ", acceleratedSpeedY='" + acceleratedSpeedY + '\'' +
                ", acceleratedSpeedZ='" + acceleratedSpeedZ + '\'' +
                ", gyroX='" + gyroX + '\'' +
                ", gyroY='" + gyroY + '\'' +
                ", gyroZ='" + gyroZ + '\'' +
                ", streeAngleZ='" + streeAngleZ + '\'' +
                ", checkStatus=" + checkStatus +
                '}';
    }
}
