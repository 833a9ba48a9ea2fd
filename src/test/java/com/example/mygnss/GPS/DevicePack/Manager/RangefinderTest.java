/*
 * Sends three replies from a handheld rangefinder over the simulated Bluetooth link and checks the
 * broadcasts that a receiver on the main looper collects. The replies are a binary frame with a
 * corrupt checksum, then the same frame with a correct checksum, then a text failure reply. The
 * receiver must be registered after ReceiverLink.boot and before connect, so no reply goes by
 * unseen. The good frame's broadcast has to be the first entry, which shows that the corrupt frame
 * produced none.
 */
package com.example.mygnss.GPS.DevicePack.Manager;

import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.mygnss.GPS.ReceiverLink;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A handheld rangefinder's binary replies become "手持测距仪" broadcasts; a bad checksum is dropped. */
@RunWith(RobolectricTestRunner.class)
public class RangefinderTest {

    /**
     * Builds a 17-byte frame with three ASCII header bytes, three big-endian ints (distance,
     * angle, zero) and a checksum byte, then pads it with a zero byte.
     */
    private static byte[] frame(int distTenThousandths, int angleTenths, boolean goodSum) {
        ByteBuffer b = ByteBuffer.allocate(17);
        b.put("ATD".getBytes(StandardCharsets.US_ASCII)).putInt(distTenThousandths).putInt(angleTenths).putInt(0);
        int sum = 0;
        // Sums indices 0 to 14, which are the header plus the twelve int bytes, as signed bytes,
        // since ByteBuffer.get returns them that way.
        for (int i = 0; i < 15; i++) sum += b.get(i);
        // When goodSum is false, one is added to the remainder, so the checksum byte differs by
        // exactly one from the expected value.
        b.put((byte) (goodSum ? sum % 256 : sum % 256 + 1)).put((byte) 0);
        return b.array();
    }

    /** Filled on the main looper, which waitFor runs, so the reader thread never shares it. */
    private final List<Intent> ranging = new ArrayList<>();

    @Test
    public void measurementAndFailureFramesAreBroadcast() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ranging.add(intent);
            }
        }, new IntentFilter("手持测距仪"));
        link.connect();

        link.send(frame(123450, 300, false));   // checksum off by one: ignored
        Thread.sleep(300);                      // frames are told apart by read length
        link.send(frame(123450, 300, true));
        // waitFor idles the main looper, which is where the broadcast is delivered into ranging.
        waitFor(() -> ranging.size() == 1);
        Intent ok = ranging.get(0);
        // The default is false, so the assertion fails if the extra is missing.
        assertTrue(ok.getBooleanExtra("ranging_ok", false));
        // 123450 ten-thousandths divided by 10000 gives a slope distance of 12.345.
        assertEquals(12.345, ok.getDoubleExtra("slope_distance", 0), 1e-9);
        // 300 tenths is 30 degrees, or π/6, so the horizontal distance is 12.345 × cos 30° ≈
        // 10.691.
        assertEquals(12.345 * Math.cos(Math.PI / 6), ok.getDoubleExtra("horizontal_distance", 0), 1e-9);

        link.send("ATK001#");
        waitFor(() -> ranging.size() == 2);
        // The default is true here, so a missing extra fails the check instead of passing it.
        assertFalse(ranging.get(1).getBooleanExtra("ranging_ok", true));
    }
}
