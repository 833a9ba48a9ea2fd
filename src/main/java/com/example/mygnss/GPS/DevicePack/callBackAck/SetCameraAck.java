/*
 * Parses a camera switch acknowledgement into an open flag and a success flag, both false when
 * their field is absent.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class SetCameraAck extends BaseAck {
    private boolean open = false;
    public boolean ok = false;

    public SetCameraAck(String header, String body) {
        super(header, body);

        String[] ss = this.getBody().split(",");

        if (ss.length >= 4) {
            ok = ss[3].trim().toLowerCase().equals("ok");
        }
        if (ss.length >= 3) {
            // Only exactly "1" after trimming counts as open; "0" or any other value gives false.
            open = ss[2].trim().toLowerCase().equals("1");
        }
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isOpen() {
        return open;
    }
}
