package com.example.mygnss.GPS.Software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.mygnss.GPS.CORS.ServerAdress;
import com.example.mygnss.GPS.DevicePack.Manager.DeviceEventReceiver;
import com.example.mygnss.GPS.FixMonitor;
import com.example.mygnss.GPS.ReceiverLink;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callbacks.ServerListStore;

/** G1: the module's bootstrap loads its settings and server list and starts the parser and timers. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {

    @Test
    public void initLoadsDefaultsAndStartsThePipeline() throws Exception {
        ReceiverLink link = ReceiverLink.boot();

        ServerAdress local = ServerListStore.instance.serverList.get(0);
        assertEquals("127.0.0.1", local.getIP());
        assertTrue(local.isDefault());
        assertTrue(new File(link.root, "GnssApp/set/serverList.set").exists());
        assertTrue(new File(link.root, "GnssApp/myGnss.set").exists());
        assertTrue(EventBus.getDefault().isRegistered(DeviceEventReceiver.instance));
        assertNotNull(FixMonitor.fixTimer);
        assertNotNull(FixMonitor.fixState);
    }
}
