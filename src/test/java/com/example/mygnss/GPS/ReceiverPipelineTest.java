package com.example.mygnss.GPS;

import static com.example.mygnss.GPS.ReceiverLink.sentence;
import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Bytes from a receiver over Bluetooth run through CThread, the checksum, NMEA and the shared
 * point into the connect screen's status bar; the connect commands go back to the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverPipelineTest {

    @Test
    public void receiverBytesReachSharedPointAndStatusBar() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        AtvConnect screen = link.open(AtvConnect.class);
        link.connect();

        StringBuilder toReceiver = new StringBuilder();
        waitFor(() -> toReceiver.append(link.received()).indexOf(sentence("YQPZ,1")) >= 0);

        String gga = sentence("GPGGA,020304.00,3112.3456,N,11706.5432,E,4,18,0.8,35.2,M,-2.1,M,1.0,0001");
        link.send(gga.substring(0, 25));   // one sentence split over two reads
        link.send(gga.substring(25));
        // the shared point is static: wait for this sentence's values, not a state an earlier test left
        waitFor(() -> NMEA.Solutions.固定解.toString().equals(GnssPointHolder.sharedPoint.state)
                && GnssPointHolder.sharedPoint.satelliteNumber == 18);
        waitFor(() -> screen.windowTop.tv_solution.getText().toString().equals("Fixed"));
        assertEquals("18", screen.windowTop.tv_sate_num.getText().toString().trim());
    }
}
