package com.example.mygnss.GPS.CORS;

import static com.example.mygnss.GPS.ReceiverLink.sentence;
import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.mygnss.GPS.ReceiverLink;
import com.example.mygnss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utils.CommonUtils;

/**
 * G4: the handbook relay sends SBCF to the receiver, logs in to the caster, and forwards the
 * corrections to the receiver in the module's own frame; the mount point button fetches the source
 * table and opens the mount point list. A refused login stops the relay.
 */
@RunWith(RobolectricTestRunner.class)
public class CorsRelayTest {

    @Test
    public void relayLogsInAndForwardsCorrections() throws Exception {
        byte[] rtcm = {(byte) 0xD3, 0x00, 0x02, 0x41, 0x42, 0x10, 0x20, 0x30};
        LoopbackCaster caster = new LoopbackCaster("RTCM32", "u1", "p1", rtcm);
        ReceiverLink link = ReceiverLink.boot();
        link.connect();
        Atv_cors_handbook screen = link.open(Atv_cors_handbook.class);

        CorsPanel panel = Atv_cors_handbook.connector;
        panel.fillFields("127.0.0.1", "" + caster.port(), "RTCM32", "u1", "p1");
        CommonUtils.lastCallTime = 0;
        screen.findViewById(R.id.btn_connect).performClick();

        StringBuilder toReceiver = new StringBuilder();
        String sbcf = sentence("SBCF,127.0.0.1," + caster.port() + ",RTCM32,u1,p1");
        String frame = "$$GI" + (char) (rtcm.length + 1) + (char) 0 + (char) 2;
        waitFor(() -> toReceiver.append(link.received()).indexOf(frame) >= 0);
        assertTrue(toReceiver.indexOf(sbcf) >= 0);
        assertTrue(caster.lastRequest.startsWith("GET /RTCM32 HTTP/1.0"));
        int at = toReceiver.indexOf(frame) + frame.length();
        assertEquals("AB", toReceiver.substring(at + 3, at + 5));   // payload passes unchanged
        CorsPanel.client.closeConnection();

        // the mount point button fetches the source table and opens the list
        CommonUtils.lastCallTime = 0;
        screen.findViewById(R.id.btn_get_mountpoint).performClick();
        waitFor(() -> AtvMountPoint.mountPoints != null && !AtvMountPoint.mountPoints.isEmpty());
        assertEquals("RTCM32", AtvMountPoint.mountPoints.get(0).name);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AtvMountPoint.class.getName(), opened.getComponent().getClassName());
        caster.close();
    }

    @Test
    public void rejectedLoginStopsTheRelay() throws Exception {
        LoopbackCaster caster = new LoopbackCaster("RTCM32", "u1", "p1", new byte[0]);
        ReceiverLink link = ReceiverLink.boot();
        link.connect();
        Atv_cors_handbook screen = link.open(Atv_cors_handbook.class);

        Atv_cors_handbook.connector.fillFields("127.0.0.1", "" + caster.port(), "RTCM32", "u1", "wrong");
        CommonUtils.lastCallTime = 0;
        screen.findViewById(R.id.btn_connect).performClick();

        waitFor(() -> CorsPanel.client.reconnectPaused);
        assertEquals(CorsClient.myCanvasBitmap, ShadowToast.getTextOfLatestToast());
        assertTrue(!CorsPanel.client.running);
        caster.close();
    }
}
