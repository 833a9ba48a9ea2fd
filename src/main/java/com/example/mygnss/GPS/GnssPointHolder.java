/*
 * Holds one app-wide GnssPoint, created when the class loads, whose state FixMonitor reads.
 */
package com.example.mygnss.GPS;

public final class GnssPointHolder {
    public static GnssPoint sharedPoint = new GnssPoint();
}
