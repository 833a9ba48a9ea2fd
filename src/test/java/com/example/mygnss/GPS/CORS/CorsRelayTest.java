package com.example.mygnss.GPS.CORS;

import static com.example.mygnss.GPS.ReceiverLink.sentence;
import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.mygnss.GPS.ReceiverLink;
import com.example.mygnss.R;
import com.selrivex.android.surveyor.testing.ReceiverFixture;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ntrip.NtripCaster;
import utils.CommonUtils;

/**
 * The handbook relay sends SBCF to the receiver, logs in to the caster stand-in, and forwards
 * the streamed corrections to the receiver in the module's own frame; the connect button then stops
 * the link; the mount point button fetches the source table and opens the mount point list. A
 * caster that ends its stream, or a refused login, stops the relay.
 */
@RunWith(RobolectricTestRunner.class)
public class CorsRelayTest {

    @Test
    public void relayLogsInAndForwardsCorrections() throws Exception {
        byte[] rtcm = Files.readAllBytes(ReceiverFixture.resource("/ntrip/corrections.rtcm").toPath());
        NtripCaster caster = ReceiverFixture.startCaster();
        ReceiverLink link = ReceiverLink.boot();
        Atv_cors_handbook screen = connectRelay(link, caster, "secret");

        StringBuilder toReceiver = new StringBuilder();
        String sbcf = sentence("SBCF,127.0.0.1," + caster.getPort() + ",RTCM32_GNSS,surveyor,secret");
        // the caster's first packet, one 25-byte RTCM frame, passes unchanged
        String frame = "$$GI" + (char) 26 + (char) 0 + (char) 2 + new String(rtcm, 0, 25, "ISO-8859-1");
        waitFor(() -> toReceiver.append(link.received()).indexOf(frame) >= 0);
        assertTrue(toReceiver.indexOf(sbcf) >= 0);
        CommonUtils.lastCallTime = 0;
        screen.findViewById(R.id.btn_connect).performClick();
        assertTrue(!CorsPanel.client.running);

        // the mount point button fetches the source table and opens the list
        CommonUtils.lastCallTime = 0;
        screen.findViewById(R.id.btn_get_mountpoint).performClick();
        waitFor(() -> AtvMountPoint.mountPoints != null && !AtvMountPoint.mountPoints.isEmpty());
        assertEquals("RTCM32_GNSS", AtvMountPoint.mountPoints.get(0).name);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AtvMountPoint.class.getName(), opened.getComponent().getClassName());
        caster.close();
    }

    @Test
    public void casterEndingTheStreamStopsTheReader() throws Exception {
        NtripCaster caster = ReceiverFixture.startCaster();
        ReceiverLink link = ReceiverLink.boot();
        connectRelay(link, caster, "secret");
        StringBuilder toReceiver = new StringBuilder();
        waitFor(() -> toReceiver.append(link.received()).indexOf("$$GI") >= 0);

        caster.close();
        waitFor(() -> !CorsPanel.client.running);
    }

    @Test
    public void rejectedLoginStopsTheRelay() throws Exception {
        NtripCaster caster = ReceiverFixture.startCaster();
        connectRelay(ReceiverLink.boot(), caster, "wrong");

        waitFor(() -> CorsPanel.client.reconnectPaused);
        assertEquals(CorsClient.UNAUTHORIZED_MSG, ShadowToast.getTextOfLatestToast());
        assertTrue(!CorsPanel.client.running);
        caster.close();
    }

    /** Links the receiver, opens the handbook, fills the caster's form and taps connect. */
    private static Atv_cors_handbook connectRelay(ReceiverLink link, NtripCaster caster, String password) throws Exception {
        link.connect();
        Atv_cors_handbook screen = link.open(Atv_cors_handbook.class);
        Atv_cors_handbook.connector.fillFields("127.0.0.1", "" + caster.getPort(), "RTCM32_GNSS", "surveyor", password);
        CommonUtils.lastCallTime = 0;
        screen.findViewById(R.id.btn_connect).performClick();
        return screen;
    }
}
