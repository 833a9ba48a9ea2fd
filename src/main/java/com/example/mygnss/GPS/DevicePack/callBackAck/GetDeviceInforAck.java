/*
 * Parses a work-mode reply from comma fields. When the second field is "ok" (trimmed, any case),
 * the third is parsed as an integer, mapped through worksModes.getItem, and ok is set. Otherwise
 * workMode stays 未定义 and ok stays false.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

import com.example.mygnss.GPS.DevicePack.EnumDefinition;

/**
 * 工作模式
 */
public class GetDeviceInforAck extends BaseAck {
//region 属性

    /**
     * 操作是否成功
     */
    private boolean ok = false;

    /**
     * 工作模式
     */
    private EnumDefinition.worksModes workMode = EnumDefinition.worksModes.未定义;

//endregion

    public GetDeviceInforAck(String str_ACK, String body) {
        super(str_ACK, body);

        String[] params = getBody().split(",");
        if (params.length >= 3) {
            String status = params[1].toLowerCase().trim();
            if (status.equals("ok")) {
                // params[2] is not trimmed, so " 2" throws NumberFormatException. ok becomes true
                // only after getItem returns.
                workMode = EnumDefinition.worksModes.getItem(Integer.parseInt(params[2]));
                ok = true;
            }
        }
    }

//region Get

    public EnumDefinition.worksModes getWorkMode() {
        return workMode;
    }

    public boolean isOk() {
        return ok;
    }

//endregion

//region Set

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setWorkMode(EnumDefinition.worksModes workMode) {
        this.workMode = workMode;
    }

//endregion

}
