/*
 * Parses a camera offset reply: a second comma field of "ok" sets ok, and the third and fourth
 * fields become the integer X and Y offsets. Missing fields keep false and 0.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class GetCameraOffsetAck extends BaseAck {

//region 属性

    /**
     * 相机Y轴偏移
     */
    private int camera_offsetY = 0;
    /**
     * 是否成功获取到
     */
    private boolean ok = false;
    /**
     * 相机X轴偏移
     */
    private int camera_offsetX = 0;

//endregion

    public GetCameraOffsetAck(String str_ACK, String body) {
        super(str_ACK, body);
        String[] params = getBody().split(",");
        // ok does not gate the numbers, so offsets are still parsed on failure. For example,
        // "G,fail,3,-2" gives ok false, X 3 and Y -2.
        if (params.length >= 2) {
            ok = params[1].trim().toLowerCase().equals("ok");
        }
        if (params.length >= 3) {
            // A non-number throws NumberFormatException out of the constructor.
            camera_offsetX = Integer.parseInt(params[2].trim());
        }
        if (params.length >= 4) {
            // Same rules as X: trimmed first, and a non-number throws.
            camera_offsetY = Integer.parseInt(params[3].trim());
        }
    }

//region Get

    public int getCamera_offsetX() {
        return camera_offsetX;
    }

    public int getCamera_offsetY() {
        return camera_offsetY;
    }

    public boolean isOk() {
        return ok;
    }

//endregion

}
