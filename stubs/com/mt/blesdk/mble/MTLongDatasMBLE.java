// Stand-in for the BLE maker's SDK long-message link (com.mt.blesdk.mble.MTLongDatasMBLE): the
// stand-in GATT serial link, sending long messages in 20-byte writes.
package com.mt.blesdk.mble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class MTLongDatasMBLE extends MTBLEMBLE {
    public interface MTLongDatasMBLECallBack extends MTBLEMBLE.CallBack {
    }

    public MTLongDatasMBLE(Context context, BluetoothManager manager, BluetoothAdapter adapter) {
        super(context, manager, adapter);
    }

    public void setCallback(MTLongDatasMBLECallBack cb) {
        super.setCallback(cb);
    }

    /** Sends data in 20-byte writes, 20 ms apart; false when a write fails. */
    public boolean sendLongData(byte[] data) {
        for (int start = 0; start < data.length; start += 20) {
            byte[] chunk = java.util.Arrays.copyOfRange(data, start, Math.min(data.length, start + 20));
            if (!sendData(chunk)) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
