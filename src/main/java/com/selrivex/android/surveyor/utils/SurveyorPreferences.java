package com.selrivex.android.surveyor.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Preference data utility. When using method below, you should get application context.
 */
public class SurveyorPreferences {

    /**
     * These strings are the stored key names. Renaming one loses the values already saved under
     * the old name.
     */
    private static final String PREF_POINT_LIST_REVERSED = "pointListIsReversed";
    public static final String PREF_BT_DEVICE_NAME = "btDeviceName";
    public static final String PREF_WELVAVEX_ID = "welvavexID";
    private static final String PREF_CAMERA_POSITION_LAT = "cameraPositionLat";
    private static final String PREF_CAMERA_POSITION_LNG = "cameraPositionLng";
    private static final String PREF_CAMERA_POSITION_ZOOM = "cameraPositionZoom";
    private static final String PREF_MAP_IS_FIRST_LOAD = "mapIsFirstLoad";
    private static final String PREF_IS_KEEP_SCREEN_ON = "isKeepScreenOn";
    private static final String PREF_IS_AGREE_PRIVACY = "isAgreePrivacy";

    /**
     * Check if the point list is reversed.
     */
    public static boolean getPointListIsReversed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_POINT_LIST_REVERSED, false);
    }

    /**
     * Set if the point list should be reversed.
     */
    public static void setPointListIsReversed(Context context, boolean isReversed) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after this call already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_POINT_LIST_REVERSED, isReversed).apply();
    }

    /**
     * Get latest selected Bluetooth device name from preferences. Return empty string if no saved
     * bluetooth name.
     */
    public static String getBtDeviceName(Context context) {
        // An empty string stands for no saved device, so callers test for "" rather than null.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_BT_DEVICE_NAME, "");
    }

    /**
     * Save the bluetooth device name selected by users.
     */
    public static void setBtDeviceName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_BT_DEVICE_NAME, name).apply();
    }

    /**
     * Get latest camera position latitude of the map.
     */
    public static String getCameraPositionLat(Context context) {
        // Camera values are stored as strings, and callers parse them, e.g. "31.518" into a double
        // latitude. The default is used until the first save.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_CAMERA_POSITION_LAT, "31.518");
    }

    /**
     * Save the camera postion latitude of the map.
     */
    public static void setCameraPositionLat(Context context, String lat) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_CAMERA_POSITION_LAT, lat).apply();
    }


    /**
     * Get latest camera position longitude of the map.
     */
    public static String getCameraPositionLng(Context context) {
        // The default "121.518" pairs with the latitude default to form the initial camera target.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_CAMERA_POSITION_LNG, "121.518");
    }

    /**
     * Save the camera postion longitude of the map.
     */
    public static void setCameraPositionLng(Context context, String lng) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_CAMERA_POSITION_LNG, lng).apply();
    }

    /**
     * Get latest camera position zoom of the map.
     */
    public static String getCameraPositionZoom(Context context) {
        // Zoom is also stored as a string, and "9" is the default zoom level.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_CAMERA_POSITION_ZOOM, "9");
    }

    /**
     * Save the camera position zoom of the map.
     */
    public static void setCameraPositionZoom(Context context, String zoom) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_CAMERA_POSITION_ZOOM, zoom).apply();
    }

    /**
     * Check if the map fragment is loaded for the first time.
     */
    public static boolean getMapIsFirstLoad(Context context) {
        // Defaults to true, so a fresh install counts as a first load until false is stored.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_MAP_IS_FIRST_LOAD, true);
    }

    /**
     * Set the indicator for map fragment has loaded.
     */
    public static void setMapIsFirstLoad(Context context, boolean isFirstLoad) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_MAP_IS_FIRST_LOAD, isFirstLoad).apply();
    }

    /**
     * Get the setting about whether or not the app screen display is kept on.
     */
    public static boolean isKeepScreenOn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_IS_KEEP_SCREEN_ON, false);
    }

    /**
     * Set the indicator for weather or not app screen display will be kept on.
     */
    public static void enableKeepScreenOn(Context context, boolean toKeep) {
        // Writes the same key that isKeepScreenOn reads, despite the different method name.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_IS_KEEP_SCREEN_ON, toKeep).apply();
    }

    /**
     * Get the indicator of whether or not users have agreed to the privacy.
     */
    public static boolean isAgreePrivacy(Context context) {
        // Stays false until the user agrees, and clearing app data resets it to false.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_IS_AGREE_PRIVACY, false);
    }

    /**
     * Set the indicator of whether or not users have agreed to the privacy.
     */
    public static void setIsAgreePrivacy(Context context, boolean isAgreed) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_IS_AGREE_PRIVACY, isAgreed).apply();
    }
}
