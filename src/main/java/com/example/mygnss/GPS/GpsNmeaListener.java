/*
 * Adapts the older GpsStatus.NmeaListener callback to the helper's forwarding path, posting each
 * sentence to CThread's handler and logging it.
 */
package com.example.mygnss.GPS;

import android.location.GpsStatus;
import android.util.Log;

public final class GpsNmeaListener implements GpsStatus.NmeaListener {
    public final GpsLocationHelper outer;

    public GpsNmeaListener(GpsLocationHelper outer) {
        this.outer = outer;
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
        GpsLocationHelper.forwardNmeaSentence(outer, nmea);
        Log.d("NMEA", nmea);
    }
}
