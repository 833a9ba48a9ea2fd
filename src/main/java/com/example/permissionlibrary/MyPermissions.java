/*
 * Checks and requests Android runtime permissions, grouped by the permissionTypes enum.
 * checkPermissions maps a type to a permission list, runs the storage special case first and then
 * tests every permission. When anything is missing it raises a request and returns false, so the
 * caller learns the outcome only by checking again later. On Android 11 and up, storage needs
 * all-files access through a system settings screen rather than a runtime dialog. Requests go out
 * with request codes 1 and 10, and their results are not read in this class.
 */
package com.example.permissionlibrary;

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
     * Listener from the latest requestRuntimePermissions call; each call replaces it.
     */
    private PermissionListener mListener;

    public enum permissionTypes{
        all,
        STORAGE,
        LOCATION,
        AUDIO_CAMERA,
        INSTALL_PACKAGES,
        BLUETOOTH,
    }
    public boolean checkPermissions(permissionTypes permissionTypes, Activity activity, Context context) {
        String[] permissions = PERMISSIONS(permissionTypes);
        // Runs first because, when storage is missing, it has already launched its own request or
        // the settings screen.
        boolean storageGranted = permission_STORAGE(permissions, activity);
        if (isAllPermissions(permissions, context) && storageGranted) {
            return true;
        } else {
            // When storage is not granted its prompt is already showing, so the runtime request
            // waits for a later call. Example: STORAGE on Android 10 with no grants asks for both
            // storage permissions, then returns false with no second request.
            if (storageGranted) getPermissions(permissions, activity);
            return false;
        }
    }

    private void getPermissions(String[] permissions, Activity activity) {
        requestRuntimePermissions(activity, permissions, new PermissionListener() {
            @Override
            public void granted() {


            }

            @Override
            public void denied(List<String> denyList) {
                for (String s : denyList) {
                    if (s.equals("android.permission.ACCESS_FINE_LOCATION")) {

                    } else if(s.equals("android.permission.READ_EXTERNAL_STORAGE")){

                    } else if(s.equals("android.permission.WRITE_EXTERNAL_STORAGE")){

                    }
                }
            }
        });
    }

    public boolean isAllPermissions(String[] permissions, Context context) {
        //判断是否拥有全部权限
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {  //只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    public void requestRuntimePermissions(Activity activity, String[] permissions, PermissionListener listener) {
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) { //未被授予的权限加入待申请列表
                permissionList.add(permission);
            } else {
                // granted() fires once for each permission that is already held, not once for the
                // whole set, and it fires before any request is sent.
                mListener.granted();
            }
        }
        if (!permissionList.isEmpty()) { //申请的集合不为空时,表示有需要申请的权限
            // Only the missing permissions are requested, with request code 1. The answer goes to
            // the Activity's onRequestPermissionsResult, and nothing in this class forwards it to
            // mListener.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    private String[] PERMISSIONS(permissionTypes types) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET};
        String[] permission_location={Manifest.permission.ACCESS_FINE_LOCATION};
        String[] permission_audio= {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA};
        String[] permission_install= {Manifest.permission.REQUEST_INSTALL_PACKAGES};
        String[] permission_storage={Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // These three permissions exist from API 31; InterFaceFuntion checks this set only on that
        // level.
        String[] permission_bluetooth={Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,Manifest.permission.BLUETOOTH_SCAN};
        //根据类型返回具体的权限列表
        if (types==permissionTypes.all) return permissions;
        else if(types==permissionTypes.LOCATION) return permission_location;
        else if(types==permissionTypes.AUDIO_CAMERA) return permission_audio;
        else if(types==permissionTypes.INSTALL_PACKAGES) return permission_install;
        else if(types==permissionTypes.STORAGE) return permission_storage;
        else if(types==permissionTypes.BLUETOOTH) return permission_bluetooth;
        // Every enum value returns above, so this line is reached only for a null type, which also
        // gets the full list.
        return permissions;
    }


    //对sd卡写取权限的特殊授权处理
    private boolean permission_STORAGE(String[] permissions,Activity mActivity) {
        // Stops at the first entry that contains EXTERNAL_STORAGE, so one answer covers both
        // storage permissions. A list with no such entry, for example LOCATION or BLUETOOTH,
        // returns true.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.contains("EXTERNAL_STORAGE")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On API 30 and up only all-files access counts; the legacy read and write
                    // grants are not consulted.
                    if (Environment.isExternalStorageManager()) {
                        return true;
                    } else {
                        Uri uri = Uri.parse("package:" + mActivity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(uri);
                        // Opens this package's all-files access settings page with request code
                        // 10. The user has to come back, and the caller has to check again.
                        mActivity.startActivityForResult(intent,10);
                        return false;
                    }
                } else {
                    // Below API 30 both read and write must be granted; if either is missing, both
                    // are requested together with code 10.
                    if (ActivityCompat.checkSelfPermission(mActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        return true;
                    } else {
                        String[] perss={Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(mActivity, perss,10);
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
