/*
 * Gives the Bluetooth adapter one bonded device and opens the AtvBLEconnect picker through
 * ReceiverLink. It then starts a scan and feeds one LE scan result to every registered callback.
 * The picker must list the scanned device first and the bonded one second. Picking the bonded row,
 * after link.attach(), must end with the picker finishing.
 */
package sdk.gartator.com.bluetoothlibrary;

import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.mygnss.GPS.ReceiverLink;
import com.mt.blesdk.MTBLEDevice;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The BLE picker lists bonded receivers and receivers heard in a BLE scan; picking a bonded one
 * connects it over classic Bluetooth and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class BlePickerTest {

    @Test
    public void listsScannedAndBondedDevicesAndConnectsTheBondedOne() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bonded = adapter.getRemoteDevice(ReceiverLink.MAC);
        shadowOf(bonded).setName("GNSS-RX");
        // Only this device is bonded; the scanned one below has a different address.
        shadowOf(adapter).setBondedDevices(Collections.singleton(bonded));
        AtvBLEconnect picker = link.open(AtvBLEconnect.class);

        picker.findViewById(R.id.btn_scan).performClick();
        BluetoothDevice heard = adapter.getRemoteDevice("00:11:22:DD:EE:FF");
        shadowOf(heard).setName("RX-BLE");
        // No scan record, an RSSI of -55 and timestamp 0.
        ScanResult result = new ScanResult(heard, null, -55, 0);
        // Robolectric's scanner delivers nothing by itself, so the result is passed to each
        // callback the scan button registered.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        ListView list = picker.findViewById(R.id.list_device);
        // The list fills asynchronously, so the test waits for both rows.
        waitFor(() -> list.getAdapter().getCount() == 2);

        ListAdapter rows = list.getAdapter();
        assertEquals("RX-BLE", ((MTBLEDevice) rows.getItem(0)).getName());
        // Row 0 is the scanned MTBLEDevice and row 1 the bonded BLdevice.
        assertTrue(rows.getItem(1) instanceof BLdevice);
        // Position and id 1 pick the bonded device.
        list.performItemClick(rows.getView(1, null, list), 1, 1);
        link.attach();
        waitFor(picker::isFinishing);
    }
}
