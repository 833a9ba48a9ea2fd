/*
 * Parses a camera reply from comma fields: a third field of "1" means open, and a fourth field of
 * "ok" (trimmed, any case) means success. Missing fields leave the flag false.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class GetCameraAck extends BaseAck {

//region 属性

    /**
     * 相机是否已经打开
     */
    private boolean open = false;
    /**
     * 操作是否成功
     */
    public boolean ok = false;

//endregion

    public GetCameraAck(String str_ACK, String body) {
        super(str_ACK, body);
        String[] params = getBody().split(",");
        if (params.length >= 4) {
            // The two checks are independent, so a three-field body can report open while ok stays
            // false.
            ok = params[3].trim().toLowerCase().equals("ok");
        }
        if (params.length >= 3) {
            open = params[2].trim().toLowerCase().equals("1");
        }
    }

//region Get

    public boolean isOk() {
        return ok;
    }

    public boolean isOpen() {
        return open;
    }

//endregion
}
