package com.selrivex.android.surveyor.utils;

/**
 * Meaning of the solution codes stored with a survey point (the GGA fix quality of the receiver,
 * and the app's own codes below zero).
 */
public final class CatalystUtil {
    private CatalystUtil() {
    }

    public static String mapSolutionCode(int code) {
        switch (code) {
            case 0:
                return "Invalid";
            case 1:
                return "Autonomous (single point)";
            case 2:
                return "Differential (DGNSS)";
            case 3:
                return "PPS";
            case 4:
                return "RTK fixed";
            case 5:
                return "RTK float";
            case 6:
                return "Dead reckoning";
            case 7:
                return "Manual input";
            case 8:
                return "Simulation";
            case 9:
                return "SBAS";
            case -1:
                return "Phone GPS";
            case -2:
                return "No position";
            default:
                return "Unknown";
        }
    }
}
