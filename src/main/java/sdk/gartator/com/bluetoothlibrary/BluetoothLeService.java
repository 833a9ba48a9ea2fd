/*
 * Callers bind and call connect with a device address. The GATT callback then discovers services,
 * picks the write characteristic and enables notifications one descriptor at a time before
 * broadcasting ACTION_GATT_CONNECTED. Each notification is broadcast as ACTION_DATA_AVAILABLE.
 */
package sdk.gartator.com.bluetoothlibrary;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayDeque;
import java.util.UUID;

/**
 * Bound service holding one BLE GATT link (the second BLE mode). It writes to the first writable
 * characteristic, turns on every notifying one, and broadcasts link changes and received bytes.
 */
public class BluetoothLeService extends Service {
    public static final String ACTION_GATT_CONNECTED = "sdk.gartator.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "sdk.gartator.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_DATA_AVAILABLE = "sdk.gartator.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "sdk.gartator.bluetooth.le.EXTRA_DATA";

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteChar;
    /**
     * The standard Client Characteristic Configuration descriptor; writing the enable value to it
     * asks the peripheral to send notifications.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Descriptor writes wait here because a GATT link runs one operation at a time; each starts
     * only after the previous one's onDescriptorWrite.
     */
    private final ArrayDeque<BluetoothGattDescriptor> mPendingCccd = new ArrayDeque<>();

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Nothing is broadcast yet; ACTION_GATT_CONNECTED waits until discovery and the
                // descriptor writes are done.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Clearing the write characteristic makes write() return false and lets the next
                // discovery choose again; mGatt itself stays until close().
                mWriteChar = null;
                sendBroadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mPendingCccd.clear();
            for (BluetoothGattService s : gatt.getServices()) {
                for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                    int p = c.getProperties();
                    // The first writable characteristic in service order wins; later ones are
                    // ignored.
                    if (mWriteChar == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) mWriteChar = c;
                    if ((p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        // This only enables delivery on the phone's side; the descriptor write
                        // queued below turns it on at the peripheral.
                        gatt.setCharacteristicNotification(c, true);
                        BluetoothGattDescriptor d = c.getDescriptor(CCCD_UUID);
                        if (d != null) mPendingCccd.add(d);
                    }
                }
            }
            writeNextCccd(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Starts the next write whatever the status, so one failed descriptor does not stall
            // the rest.
            writeNextCccd(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            Intent intent = new Intent(ACTION_DATA_AVAILABLE);
            intent.putExtra(EXTRA_DATA, c.getValue());
            sendBroadcast(intent);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    public boolean connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null) return false;
        // Any earlier link is closed first so the service holds one GATT at a time; autoConnect
        // false makes a direct connection attempt.
        close();
        mGatt = adapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        return mGatt != null;
    }

    public void disconnect() {
        // Keeps mGatt; the disconnect callback follows, and close() is what releases it.
        if (mGatt != null) mGatt.disconnect();
    }

    public boolean write(byte[] data) {
        if (mGatt == null || mWriteChar == null) return false;
        mWriteChar.setValue(data);
        // True means the write was started, not that the peripheral received it.
        return mGatt.writeCharacteristic(mWriteChar);
    }

    public void close() {
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
        mWriteChar = null;
    }

    private void writeNextCccd(BluetoothGatt gatt) {
        BluetoothGattDescriptor d;
        // Skips descriptors whose write cannot be started; e.g. with two notifying
        // characteristics, the first write starts from onServicesDiscovered, the second from the
        // first onDescriptorWrite, and the second onDescriptorWrite finds the queue empty.
        while ((d = mPendingCccd.poll()) != null) {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (gatt.writeDescriptor(d)) return;
        }
        // A link with no writable characteristic never reports connected.
        if (mWriteChar != null) sendBroadcast(new Intent(ACTION_GATT_CONNECTED));
    }
}
