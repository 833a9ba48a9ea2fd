/*
 * Parses a camera offset reply into a success flag from the second field and integer X and Y
 * offsets from the third and fourth fields.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class SetCameraOffsetAck extends BaseAck {

    private boolean ok = false;
    private int camera_offsetX = 0;
    private int camera_offsetY = 0;


    public SetCameraOffsetAck(String header, String body) {
        super(header, body);

        String[] ss = this.getBody().split(",");

        // The flag is read before the offsets, so a bad offset cannot change it.
        if (ss.length >= 2)
            ok = ss[1].trim().toLowerCase().equals("ok");
        // The offsets are trimmed before parsing. A failure on X
        // also skips Y, and both then remain 0.
        try {
            if (ss.length >= 3)
                camera_offsetX = Integer.parseInt(ss[2].trim());
            if (ss.length >= 4)
                camera_offsetY = Integer.parseInt(ss[3].trim());
        } catch (NumberFormatException e) {
            // A bad Y still keeps an X that has already been parsed; for example, "S,ok,5,z" gives
            // X 5 and Y 0.
            e.printStackTrace();
        }

    }


    public int getCamera_offsetX() {
        return camera_offsetX;
    }

    public int getCamera_offsetY() {
        return camera_offsetY;
    }

    public boolean isOk() {
        return ok;
    }
}
