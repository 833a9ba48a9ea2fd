/*
 * Starts the app's GNSS-related screens from any Activity with explicit intents: Bluetooth
 * connection (classic and BLE), INS check and initialisation, the CORS handbook and antenna
 * height. Both Bluetooth entry points first run MyPermissions.checkPermissions with the BLUETOOTH
 * set on Android 12 (API 31) and later, and open their screen only when that check passes. The
 * other methods start their screen at once, and two of them hand the screen a single boolean extra
 * in a Bundle.
 */
package com.example.mygnss.GPS.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.example.mygnss.GPS.AtvAntennaHeightSet;
import com.example.mygnss.GPS.AtvConnect;
import com.example.mygnss.GPS.CORS.Atv_cors_handbook;
import com.example.mygnss.GPS.INS.AtvCheckINS;
import com.example.mygnss.GPS.INS.AtvINSinit;
import com.example.permissionlibrary.MyPermissions;

import sdk.gartator.com.bluetoothlibrary.AtvBLEconnect;

public class InterFaceFuntion {
    /**
     * Private helper, so the permission branch and the pre-Android 12 branch of the public wrapper
     * share one launch path.
     */
    static private void openBluetoothConnectActivity(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, AtvConnect.class);
        activity.startActivity(intent);
    }
    static public void open_bluetooth_connect_activity(Activity activity){
        // On API 31 and up the Bluetooth runtime permissions must be held first. A false result
        // means a request was raised and no screen opens, so the caller has to call this again
        // after the user answers.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            MyPermissions permissions = new MyPermissions();
            if (!permissions.checkPermissions(MyPermissions.permissionTypes.BLUETOOTH, activity, activity)) return;
            else openBluetoothConnectActivity(activity);
        }
        else {
            openBluetoothConnectActivity(activity);
        }
    }


    static public void  open_check_INS_activity(Activity activity){
        Intent intent=new Intent();
        intent.setClass(activity,AtvCheckINS.class);
        activity.startActivity(intent);
    }

    static public void  open_cors_connect_activity(Activity activity){
        Intent intent=new Intent();
        intent.setClass(activity, Atv_cors_handbook.class);
        activity.startActivity(intent);
    }

    static public void  openAtvAntennaHeightSet(Activity activity,boolean showData){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        // The flag travels under the key "show", and the receiving screen has to read that same
        // key.
        bundle.putBoolean("show",showData);
        intent.putExtras(bundle);

        intent.setClass(activity,AtvAntennaHeightSet.class);
        activity.startActivity(intent);
    }
    static private void openBLE_bluetoothConnectActivity(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, AtvBLEconnect.class);
        activity.startActivity(intent);
    }
    static public void openBLE_bluetooth_connect_activity(Activity activity){
        // Same gate as the classic Bluetooth wrapper: on API 31 and up nothing opens until all
        // three Bluetooth permissions are granted.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            MyPermissions permissions = new MyPermissions();
            if (!permissions.checkPermissions(MyPermissions.permissionTypes.BLUETOOTH, activity, activity)) return;
            else openBLE_bluetoothConnectActivity(activity);
        }
        else {
            openBLE_bluetoothConnectActivity(activity);
        }
    }

    public static void openAtvINSinit(Activity activity,boolean open){
        Intent intent=new Intent();
        intent.setClass(activity, AtvINSinit.class);
        Bundle bundle=new Bundle();
        // The flag travels under the key "open", and the receiving screen has to read that same
        // key.
        bundle.putBoolean("open",open);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
