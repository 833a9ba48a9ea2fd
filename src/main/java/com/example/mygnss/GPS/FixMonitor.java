/*
 * Static holder for fix-monitoring timers, tasks and handlers shared across the app. fixHandler
 * reacts to message 1 by setting fixCheckInterval to 0 once the point in GnssPointHolder reports a
 * fixed solution. cancelTimers stops fixTimer and fixTask and clears both fields.
 */
package com.example.mygnss.GPS;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

import utils.SignalTimerTask;
import utils.FixStateTimerTask;
import utils.FixCheckHandler;
import utils.FixTimerHandler;

public final class FixMonitor {
    public static Timer timer = null;
    public static int fixDelay = 0;
    public static int fixCount = 0;
    public static FixStateTimerTask fixStateTask = null;
    public static int fixCheckInterval = 10;
    /**
     * Built with the no-argument Handler constructor during class initialization, so FixMonitor
     * must first be loaded on a thread that has a Looper, or construction throws.
     */
    public static Handler fixHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            msg.getData();
            // Message 1: reset the check interval once the receiver reports a fixed solution
            if (msg.what == 1) {
                try {
                    if (GnssPointHolder.sharedPoint.state == NMEA.Solutions.固定解.toString()) {
                        fixCheckInterval = 0;
                    }
                } catch (Exception unused) {
                }
            }
            super.handleMessage(msg);
        }
    };
    public static SignalTimerTask fixTask = null;
    public static Timer fixTimer = null;
    public static FixCheckHandler fixState = null;
    public static FixTimerHandler signalHandler = null;

    /**
     * Setting each field to null after cancelling makes repeated calls do nothing. A cancelled
     * Timer cannot take new tasks, so a new one must be created to restart.
     */
    public static void cancelTimers() {
        Timer timer2 = fixTimer;
        if (timer2 != null) {
            timer2.cancel();
            fixTimer = null;
        }
        TimerTask task = fixTask;
        if (task != null) {
            task.cancel();
            fixTask = null;
        }
    }
}
