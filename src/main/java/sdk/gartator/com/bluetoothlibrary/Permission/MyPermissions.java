/*
 * Checks and requests Android runtime permissions for a named group. checkPermissions turns the
 * enum into a permission array, first handles storage separately (the all-files access settings
 * screen on Android 11 and above, or a read/write request below it), then checks every entry. If
 * any entry is missing and no storage prompt was just opened, it requests the missing entries.
 * Request results come back to the activity's own onActivityResult or onRequestPermissionsResult,
 * with request code 10 for storage and 1 for the rest.
 */
package sdk.gartator.com.bluetoothlibrary.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MyPermissions {

    /**
     * Holds the listener from the latest requestRuntimePermissions call; each call replaces it.
     */
    private PermissionListener mListener;
    public enum permissionTypes{
        all, STORAGE,LOCATION,AUDIO_CAMERA,INSTALL_PACKAGES,BLUETOOTH
    }

    /**
     * Returns true only when every entry in the group is already granted. On Android 11+ with the
     * STORAGE group and no all-files access, it opens the settings screen, skips the normal
     * request and returns false.
     */
    public boolean checkPermissions(permissionTypes pTypes, Activity activity, Context context){
        String[] PERMISSIONS = PERMISSIONS(pTypes);
        // The groups all and STORAGE, and any unmatched type, contain storage entries, so this
        // step runs for them.
        boolean storageAsked = permission_STORAGE(PERMISSIONS,activity,context);
        if (!isAllPermissions(PERMISSIONS,context)){
            // Skipping the request here keeps a second prompt from opening on top of the storage
            // prompt.
            if (!storageAsked) getPermissions(PERMISSIONS,activity,context);
            return false;
        }
        return true;
    }

    /**
     * This is a substring match, so either the READ or the WRITE storage entry triggers it.
     * Returns true if it opened the settings screen or asked for storage.
     */
    private boolean permission_STORAGE(String[] PERMISSIONS,Activity activity,Context context){
        boolean isNeedStorage=false;
        for (int i = 0; i <PERMISSIONS.length ; i++) {
            if (PERMISSIONS[i].contains("EXTERNAL_STORAGE")){
                isNeedStorage=true;
                break;
            }
        }

        if (isNeedStorage){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //判断是否为android11以上
                if (!Environment.isExternalStorageManager()) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        // The context, not the activity parameter, is cast to Activity. A
                        // non-Activity context throws ClassCastException, which is caught, so the
                        // method falls through and returns false.
                        intent.setData(Uri.parse("package:" + ((Activity) context).getPackageName()));
                        ((Activity) context).startActivityForResult(intent, 10);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //安卓 11 以下 动态申请读写权限
                if (!(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    try {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when no storage entry is present, storage is already granted, or launching the
        // prompt failed.
        return false;
    }
    /**
     * Any unmatched type falls back to the full list.
     */
    private String[] PERMISSIONS(permissionTypes pTypes){

        // The name STORAGE holds only the read permission. The write permission is kept
        // separately.
        String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
        String WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String CAMERA = Manifest.permission.CAMERA;
        String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
        String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
        String INTERNET = Manifest.permission.INTERNET;
        String AUDIO = Manifest.permission.RECORD_AUDIO;
        String REQUEST_INSTALL_PACKAGES = Manifest.permission.REQUEST_INSTALL_PACKAGES;
        String BLUETOOTH_CONNECT = Manifest.permission.BLUETOOTH_CONNECT;
        String BLUETOOTH_ADVERTISE = Manifest.permission.BLUETOOTH_ADVERTISE;
        String BLUETOOTH_SCAN = Manifest.permission.BLUETOOTH_SCAN;

        // This list has no audio, install or Bluetooth entries.
        String [] PERMISSIONS_ALL={
                STORAGE,
                WRITE_STORAGE,
                CAMERA,
                READ_PHONE_STATE,
                LOCATION,
                INTERNET
        };

        if (pTypes==permissionTypes.all){
            return PERMISSIONS_ALL;
        }
        else if (pTypes==permissionTypes.STORAGE){
            return new String[]{
                    STORAGE,
                    WRITE_STORAGE,
            };
        }
        else if (pTypes==permissionTypes.LOCATION){
            return new String[]{
                    LOCATION,
            };
        }
        else if (pTypes==permissionTypes.AUDIO_CAMERA){
            return new String[]{
                    AUDIO,
                    CAMERA,
            };
        }
        else if (pTypes==permissionTypes.INSTALL_PACKAGES){
            return new String[]{
                    REQUEST_INSTALL_PACKAGES
            };
        }else if (pTypes==permissionTypes.BLUETOOTH){
            return new String[]{
                    BLUETOOTH_CONNECT,
                    BLUETOOTH_ADVERTISE,
                    BLUETOOTH_SCAN
            };
        }
        return PERMISSIONS_ALL;
    }

    public boolean isAllPermissions(String[] PERMISSIONS, Context context) {
        // Stops at the first entry that is not granted.
        for (int i = 0; i < PERMISSIONS.length; i++) {
            // An empty array returns true.
            if (ContextCompat.checkSelfPermission(context, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The listener reacts to neither outcome, so the result matters only through the activity's
     * callbacks.
     */
    private void getPermissions(String[] PERMISSIONS, Activity activity, Context context){
        requestRuntimePermissions(activity, context, PERMISSIONS, new PermissionListener() {
            @Override
            public void granted() {
            }

            @Override
            public void denied(List<String> deniedPermissionlist) {
                for (String deniedPermission : deniedPermissionlist) {
                    if(deniedPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)){

                    }
                    else if (deniedPermission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){

                    }
                    else if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){

                    }
                }
            }
        });
    }


    /**
     * granted() fires once for each entry that is already granted, not once overall. For the three
     * Bluetooth entries with two granted, it fires twice and requests one. A null listener throws
     * NullPointerException at the first granted entry.
     */
    public void requestRuntimePermissions(Activity activity, Context context, String[] PERMISSIONS, PermissionListener listener) {
        // Stored before the loop because the loop calls the stored listener.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // 跳过已经授予的权限
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            } else {
                mListener.granted();
            }
        }
        // 有权限没有通过，需要申请
        if (!permissionList.isEmpty()) {
            try {
                ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
