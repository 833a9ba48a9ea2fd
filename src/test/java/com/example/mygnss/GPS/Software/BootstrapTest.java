/*
 * Checks the state the bootstrap leaves after ReceiverLink.boot: the first server entry, two
 * settings files under the fresh root folder, the event receiver's registration and the fix
 * monitor. A second test gives the module a host interface and checks that the connect screen
 * offers total stations and preselects the one the host reports.
 */
package com.example.mygnss.GPS.Software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.example.mygnss.GPS.AtvConnect;
import com.example.mygnss.GPS.CORS.ServerAdress;
import com.example.mygnss.GPS.DevicePack.Manager.DeviceEventReceiver;
import com.example.mygnss.GPS.FixMonitor;
import com.example.mygnss.GPS.MyGnssModuleUtil;
import com.example.mygnss.GPS.interfaces.MyGnssModuleInterFacce;
import com.example.mygnss.R;
import com.example.mygnss.GPS.ReceiverLink;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callbacks.ServerListStore;

/**
 * The module's bootstrap loads its settings and server list and starts the parser and timers;
 * the host's module interface decides whether total stations are offered.
 */
@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {

    @Test
    public void initLoadsDefaultsAndStartsThePipeline() throws Exception {
        ReceiverLink link = ReceiverLink.boot();

        // Index 0 of the loaded list is the local default server.
        ServerAdress local = ServerListStore.instance.serverList.get(0);
        assertEquals("127.0.0.1", local.getIP());
        assertTrue(local.isDefault());
        // boot passes the root path and the folder name "GnssApp" to Initialization.init, so both
        // files are written under root/GnssApp.
        assertTrue(new File(link.root, "GnssApp/set/serverList.set").exists());
        assertTrue(new File(link.root, "GnssApp/myGnss.set").exists());
        assertTrue(EventBus.getDefault().isRegistered(DeviceEventReceiver.instance));
        assertNotNull(FixMonitor.fixTimer);
        assertNotNull(FixMonitor.fixState);
    }

    @Test
    public void moduleInterfaceOffersTotalStations() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        // This host interface offers two models and reports TS-B as the current one, which the
        // spinner is expected to preselect.
        MyGnssModuleUtil.init(new MyGnssModuleInterFacce() {
            public String[] getSupportTotalStationItems() { return new String[]{"TS-A", "TS-B"}; }
            public void setTotalStationType(String type) { }
            public String getTotalStationType() { return "TS-B"; }
        }, link.activity);
        // The module interface is static, so the finally block resets it to null and later tests
        // in the same runtime see no host interface.
        try {
            AtvConnect screen = link.open(AtvConnect.class);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.rbtn_totalStation).getVisibility());
            Spinner models = screen.findViewById(R.id.spi_totalStation);
            assertEquals("TS-B", models.getSelectedItem());
        } finally {
            MyGnssModuleUtil.init(null, null);
        }
    }
}
