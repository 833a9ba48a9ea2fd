/*
 * Turns a rover-mode reply into a success flag that is true only when the trimmed second comma
 * field is "ok" in any case, and otherwise false.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class SetRoverModeAck extends BaseAck {
    private boolean ok = false;

    public SetRoverModeAck(String header, String body) {
        super(header, body);

        String[] ss = this.getBody().split(",");
        if (ss.length >= 2) {
            ok = ss[1].trim().toLowerCase().equals("ok");
        }
    }

    public boolean isOk() {
        return ok;
    }
}
