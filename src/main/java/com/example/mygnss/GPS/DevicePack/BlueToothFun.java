/*
 * Reports whether the instrument link is up by reading one shared static link state, and can show
 * an "unconnected instrument" toast when it is not.
 */
package com.example.mygnss.GPS.DevicePack;

import com.example.mygnss.R;

import sdk.gartator.com.bluetoothlibrary.BlueToothField;

import utils.CommonUtils;

public class BlueToothFun {

    /**
     * Shared link state read by isConnect; only the value 连上蓝牙 counts as connected, and every
     * other value, including this starting 未连接, counts as not connected.
     */
    public static BlueToothField.linkStates linkState = BlueToothField.linkStates.未连接; //枚举 linkStates 类型  未连接


    //方法 检查是否已连接设备
    public static boolean isConnect(boolean isShowScanDialog) {
        boolean b = false; //默认没连接

        if (linkState == BlueToothField.linkStates.连上蓝牙) b = true; //连上蓝牙了 那就返回true
        else {  // 完全没连接的情况下
            if (isShowScanDialog)
                CommonUtils.showToast(CommonUtils.getAppString(R.string.ConnectFun_Unconnected_instrument));  //未连接仪器
        }
        return b;
    }
}
