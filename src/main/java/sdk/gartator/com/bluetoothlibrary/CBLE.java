/*
 * Connects BluetoothLeService to the app's Bluetooth state. mServiceConnection holds the bound
 * service, and mGattUpdateReceiver, registered with the filter from makeGattUpdateIntentFilter,
 * turns the service's GATT broadcasts into link-state changes, saved settings, AppEvent posts and
 * received data. connect, disConnect and sendData do nothing useful until onServiceConnected has
 * set the service. After a drop, the address stored by connect is reconnected while the static
 * tryConnect flag allows it.
 */
package sdk.gartator.com.bluetoothlibrary;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The second BLE mode: drives BluetoothLeService, feeds received bytes into the same pipeline as
 * classic Bluetooth and reports link changes like the other modes.
 */
public class CBLE {
    /**
     * Static, so every instance shares it; disConnect clears it and only setTryConnect sets it
     * again.
     */
    private static boolean tryConnect = true;

    public BluetoothLeService mBluetoothLeService;
    /**
     * Empty until connect runs; the reconnect branch skips an empty address.
     */
    private String mAddress = "";

    public static void setTryConnect(boolean b) {
        tryConnect = b;
    }

    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };

    public final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothLeService.ACTION_GATT_CONNECTED.equals(action)) {
                if (AtvBLEconnect.mcsTimer != null) AtvBLEconnect.mcsTimer.stopTimer();
                BlueToothField.linkState = BlueToothField.linkStates.连上蓝牙;
                BlueToothField.appset.lastBluetoothDriveAddress = mAddress;
                BlueToothField.appset.lastConnectMode = BTconfigure.connectModes.蓝牙;
                BlueToothField.appset.lastConnect_blueTooth_mode = BTconfigure.blueToothModes.低功耗蓝牙2;
                BlueToothField.saveAppset();
                AppEvent.post(AppEvent.Message.蓝牙通知, BlueToothField.BroadcastTypes.连接更新界面.toString());
                AppEvent.post(AppEvent.Message.蓝牙通知, BlueToothField.BroadcastTypes.连接仪器发送的指令.toString());
                AtvBLEconnect.finishBluetoothWindow();
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
                BlueToothField.linkState = BlueToothField.linkStates.未连接;
                AppEvent.post(AppEvent.Message.蓝牙通知, BlueToothField.BroadcastTypes.断开更新界面.toString());
                // Retries only while tryConnect holds, the service is bound and an address is
                // stored; the result of the retry is ignored.
                if (tryConnect && mBluetoothLeService != null && !mAddress.equals("")) {
                    mBluetoothLeService.connect(mAddress);
                }
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
                byte[] data = intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA);
                // A data broadcast without the extra is dropped.
                if (data != null) BlueToothField.sendBroadcastReceiveData(data);
            }
        }
    };

    public IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        return filter;
    }

    public boolean connect(String mac) {
        // Stored before the bound check, so a call that returns false still sets the address used
        // for reconnects.
        mAddress = mac;
        return mBluetoothLeService != null && mBluetoothLeService.connect(mac);
    }

    public void disConnect() {
        // Cleared first so a later disconnected broadcast does not start a reconnect.
        tryConnect = false;
        if (mBluetoothLeService != null) mBluetoothLeService.disconnect();
    }

    public boolean sendData(String text) {
        // Sends the string in the platform default charset; returns false when unbound or when
        // write fails.
        return mBluetoothLeService != null && mBluetoothLeService.write(text.getBytes());
    }
}
