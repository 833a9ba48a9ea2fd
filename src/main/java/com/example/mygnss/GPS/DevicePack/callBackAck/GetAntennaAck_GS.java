/*
 * Parses an antenna reply: the body from getBody() is split on commas, field 0 is skipped, and
 * fields 1 to 4 become type, reference, vertical offset and height. With fewer than five fields
 * all four stay "".
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class GetAntennaAck_GS extends BaseAck {

//region 属性

    /**
     * 天线类型
     */
    private String antennaType = "";
    /**
     * 参考频率
     */
    private String reference = "";
    /**
     * 垂直偏移
     */
    private String verticalOffset = "";
    /**
     * 参考频率的测高
     */
    private String heightL1 = "";

//endregion

    public GetAntennaAck_GS(String str_ACK, String body) {
        super(str_ACK, body);

        String[] params = getBody().split(",");
        // For example, "X,A,B,C,D" gives antennaType "A" and heightL1 "D". split drops trailing
        // empty fields, so "X,A,B,C," yields four parts and nothing is parsed.
        if (params.length >= 5) {
            antennaType = params[1];
            reference = params[2];
            verticalOffset = params[3];
            heightL1 = params[4];
        }
    }

//region Get

    public String getAntennaType() {
        return antennaType;
    }

    public String getR() {
        return reference;
    }

    public String getV() {
        return verticalOffset;
    }

    public String gethL1() {
        return heightL1;
    }

//endregion

}
