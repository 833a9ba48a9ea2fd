package com.example.router;

import android.app.Activity;

/**
 * What the map-drawing module asks of the GNSS device module: tilt correction state, the Bluetooth
 * link and its connect screen. The host sets an implementation through
 * AppJointUtil_gsMap.setMyGnssInterface.
 */
public interface MyGnssInterface {
    boolean isTilt_correction();

    boolean isBlueToothConnect(boolean showTips);

    void openBLE_bluetooth_connect_activity(Activity activity);
}
