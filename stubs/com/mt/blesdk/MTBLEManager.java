// Stand-in for the BLE maker's SDK scan manager (com.mt.blesdk.MTBLEManager): scans through
// Android's BluetoothLeScanner and reports each result as an MTBLEDevice.
package com.mt.blesdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;

public class MTBLEManager {
    /** Device type the maker's own modules report; other BLE devices are type 0. */
    public static final int TYPE_MBLE = 3;

    public interface ScanCallback {
        void onScan(MTBLEDevice device);
    }

    private static MTBLEManager instance;
    public BluetoothManager mBluetoothManager;
    public BluetoothAdapter mBluetoothAdapter;
    private android.bluetooth.le.ScanCallback active;

    public static synchronized MTBLEManager getInstance() {
        if (instance == null) instance = new MTBLEManager();
        return instance;
    }

    public void init(Context context) {
        mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager != null ? mBluetoothManager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isEnable() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    public void startScan(final ScanCallback callback) {
        BluetoothLeScanner scanner = isEnable() ? mBluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null) return;
        stopScan();
        active = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult r) {
                String name = r.getDevice().getName();
                int type = (name != null && name.startsWith("MBLE")) ? TYPE_MBLE : 0;
                callback.onScan(new MTBLEDevice(name, r.getDevice().getAddress(), type, r.getRssi(), 0));
            }
        };
        scanner.startScan(active);
    }

    public void stopScan() {
        if (active == null) return;
        BluetoothLeScanner scanner = isEnable() ? mBluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner != null) scanner.stopScan(active);
        active = null;
    }
}
