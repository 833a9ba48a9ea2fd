/*
 * Handler that, on each what == 1 message, advances two shared FixMonitor counters. When fixDelay
 * reaches 4, it replaces the shared GnssPoint, reinitializes NMEA, clears tilt availability and
 * sends a broadcast. When fixCount reaches 5, it clears tilt availability and sets the tilt status
 * text from a string resource.
 */
package utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.mygnss.GPS.FixMonitor;
import com.example.mygnss.GPS.GnssPoint;
import com.example.mygnss.GPS.INS.InertialNavigation;
import com.example.mygnss.GPS.NMEA;
import com.example.mygnss.GPS.GnssPointHolder;
import com.example.mygnss.GPS.Software.Initialization;
import com.example.mygnss.R;

public final class FixTimerHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            FixMonitor.fixDelay += 1;
            // Incrementing before the == test makes the block fire as fixDelay goes from 3 to 4,
            // so from 0 it fires on every fourth message.
            if (FixMonitor.fixDelay == 4) {
                FixMonitor.fixDelay = 0;

                GnssPointHolder.sharedPoint = new GnssPoint();

                NMEA.initInstance();

                // INS
                InertialNavigation.TiltAvailableFlags previousFlags = InertialNavigation.TiltCompensationAvailable;
                InertialNavigation.TiltCompensationAvailable = InertialNavigation.TiltAvailableFlags.倾斜测量不可用;

                Intent gpsIntentClose = new Intent("发送广播");
                Initialization.getsInstances().sendBroadcast(gpsIntentClose);
            }

            FixMonitor.fixCount += 1;
            // Because the test is >= rather than ==, a counter left above 5 is also reset.
            if (FixMonitor.fixCount >= 5) {
                FixMonitor.fixCount = 0;
                int checkInterval = FixMonitor.fixCheckInterval;

                InertialNavigation.TiltAvailableFlags previousFlags = InertialNavigation.TiltCompensationAvailable;
                InertialNavigation.TiltCompensationAvailable = InertialNavigation.TiltAvailableFlags.倾斜测量不可用;
                InertialNavigation.statusText = CommonUtils.getAppString(R.string.No_tilt_sensor_data);
            }
        }
        super.handleMessage(msg);
    }
}
