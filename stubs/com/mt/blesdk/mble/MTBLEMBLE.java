// Stand-in for the BLE maker's SDK serial link (com.mt.blesdk.mble.MTBLEMBLE): a GATT client that
// writes to the first writable characteristic and hands notifications to the callback.
package com.mt.blesdk.mble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MTBLEMBLE {
    public interface CallBack {
        void onReviceDatas(BluetoothGattCharacteristic characteristic);
        void onReviceCMD(BluetoothGattCharacteristic characteristic);
        void onDisconnect();
    }

    private final Context context;
    private final BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeChar;
    private volatile boolean connected = false;
    private CallBack callback;

    public MTBLEMBLE(Context context, BluetoothManager manager, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void setCallback(CallBack cb) { callback = cb; }

    public boolean isConnected() { return connected; }

    /** Connects and waits up to timeout ms, trying `tries` times; true once services are found. */
    public boolean connect(String mac, int timeout, int tries) {
        if (adapter == null) return false;
        for (int i = 0; i < tries && !connected; i++) {
            final CountDownLatch ready = new CountDownLatch(1);
            gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        g.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        boolean was = connected;
                        connected = false;
                        ready.countDown();
                        if (was && callback != null) callback.onDisconnect();
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    for (BluetoothGattService s : g.getServices()) {
                        for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                            int p = c.getProperties();
                            if (writeChar == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) writeChar = c;
                            if ((p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) g.setCharacteristicNotification(c, true);
                        }
                    }
                    connected = writeChar != null;
                    ready.countDown();
                }

                @Override
                public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                    if (callback != null) callback.onReviceCMD(c);
                }
            });
            try {
                ready.await(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!connected && gatt != null) gatt.close();
        }
        return connected;
    }

    public void disConnect() {
        connected = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writeChar = null;
    }

    public boolean sendData(byte[] data) {
        if (!connected || writeChar == null) return false;
        writeChar.setValue(data);
        return gatt.writeCharacteristic(writeChar);
    }
}
