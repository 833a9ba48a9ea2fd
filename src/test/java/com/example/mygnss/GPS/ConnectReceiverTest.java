/*
 * Runs the classic Bluetooth connect path under Robolectric. A bonded device is set up in the
 * shadow adapter, the connect screen starts the device list, and the list scans and connects to
 * the picked device. The ReceiverLink then answers the datalink query with a Chain reply, and the
 * test waits for the rover and caster sentences the app sends back before the connect screen
 * finishes.
 */
package com.example.mygnss.GPS;

import static com.example.mygnss.GPS.ReceiverLink.sentence;
import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListView;

import com.example.mygnss.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.gartator.com.bluetoothlibrary.AtvBlueToothList;
import utils.CommonUtils;

/**
 * Connect on the connect screen opens the device list, whose scan button starts discovery; a
 * paired receiver picked there connects over classic Bluetooth, the read-config dialog waits, and
 * the receiver's datalink reply closes the screen after the rover mode and correction settings go
 * back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectReceiverTest {

    /**
     * One datalink block of colon-separated fields; its address, port, password and mount point
     * reappear in the expected SBCF sentence as address, port, mount point, empty user and
     * password.
     */
    private static final String BLOCK = "[1:0:0:9600:1:0:0:0:0:0:0:127.0.0.1:2101::pw:MP1:1:0:0]";

    @Test
    public void pickPairedReceiverAndReadItsConfig() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ReceiverLink.MAC);
        // Named and bonded, the device appears in the paired list, so row 0 of that list is this
        // device.
        shadowOf(device).setName("GNSS-RX");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));

        AtvConnect screen = link.open(AtvConnect.class);
        CommonUtils.lastCallTime = 0;
        screen.findViewById(R.id.btn_connect).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AtvBlueToothList.class.getName(), next.getComponent().getClassName());

        AtvBlueToothList list = Robolectric.buildActivity(AtvBlueToothList.class, next).setup().get();
        // Location is switched on before the scan click; the assertion after the click expects
        // discovery to be running.
        shadowOf(list.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        list.findViewById(sdk.gartator.com.bluetoothlibrary.R.id.button_scan).performClick();
        assertTrue(adapter.isDiscovering());
        ListView paired = list.findViewById(sdk.gartator.com.bluetoothlibrary.R.id.paired_devices);
        shadowOf(paired).performItemClick(0);
        link.attach();
        waitFor(() -> AtvConnect.readConfigDialog != null && list.isFinishing());

        // The reply carries the same block twice, then [0]; the expected outgoing sentences are
        // built from that block.
        link.send(sentence("Chain,ok,1," + BLOCK + "," + BLOCK + ",[0]"));
        StringBuilder toReceiver = new StringBuilder();
        waitFor(() -> toReceiver.append(link.received()).indexOf(sentence("SBCF,127.0.0.1,2101,MP1,,pw")) >= 0);
        assertTrue(toReceiver.indexOf(sentence("rtk_rover,1,1,10,4,0,0")) >= 0);
        waitFor(screen::isFinishing);
    }
}
