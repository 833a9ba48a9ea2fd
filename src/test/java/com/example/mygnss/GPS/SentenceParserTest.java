/*
 * Feeds text chunks straight to the parser's handler as MESSAGE_READ messages, with no Bluetooth
 * involved, and collects the reply objects posted on the default EventBus. Before each test, the
 * app's instances are set, the test registers itself and the static handler is cleared. A new
 * sentenceLoop thread is then started, and setup waits until that thread publishes its handler.
 * Replies arrive on other threads, so the list is locked and every test polls with waitFor.
 */
package com.example.mygnss.GPS;

import static com.example.mygnss.GPS.ReceiverLink.sentence;
import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.mygnss.GPS.DevicePack.EnumDefinition;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetDeviceInforAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetFeaturesAck_GS;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetLaserDistanceAck_GS;
import com.example.mygnss.GPS.Software.Initialization;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.gartator.com.bluetoothlibrary.BlueToothField;

/** The parser's rules: checksum, sentence boundaries across reads, and the reply types. */
@RunWith(RobolectricTestRunner.class)
public class SentenceParserTest {
    /**
     * EventBus delivery threads write this list and the test thread reads it, so every access
     * holds its lock.
     */
    private final List<Object> replies = new ArrayList<>();

    /**
     * Subscribing to Object receives every posted event. Raw byte arrays are skipped, so only
     * parsed replies are counted.
     */
    @Subscribe
    public void onReply(Object reply) {
        synchronized (replies) {
            if (!(reply instanceof byte[])) replies.add(reply);
        }
    }

    @Before
    public void startParser() throws Exception {
        Initialization.setsInstances(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        // Clearing the handler first makes waitFor wait for the new thread's handler, not a stale
        // one left by an earlier test.
        CThread.sentenceHandler = null;
        new Thread(CThread.sentenceLoop).start();
        waitFor(() -> CThread.sentenceHandler != null);
    }

    @After
    public void stop() {
        // The default EventBus is static, so without unregistering, this instance would keep
        // collecting replies from later tests.
        EventBus.getDefault().unregister(this);
    }

    private void read(String chunk) {
        byte[] b = chunk.getBytes(StandardCharsets.UTF_8);
        // arg1 carries the byte count of the chunk and obj carries the bytes. arg2 is set to -1.
        CThread.sentenceHandler.obtainMessage(BlueToothField.MESSAGE_READ, b.length, -1, b).sendToTarget();
    }

    /**
     * Returns a copy filtered by type and taken under the lock, so the caller can iterate it while
     * replies keep arriving.
     */
    private <T> List<T> got(Class<T> type) {
        List<T> out = new ArrayList<>();
        synchronized (replies) {
            for (Object o : replies) if (type.isInstance(o)) out.add(type.cast(o));
        }
        return out;
    }

    @Test
    public void wrongChecksumIsDropped() throws Exception {
        String good = sentence("YQPZ,ok,1");
        // Both sentences arrive in one read. The checked work mode must come from the well-formed
        // sentence with value 1, not from the one with value 2 that has the mismatched checksum.
        read("$YQPZ,ok,2*00\r\n" + good);
        waitFor(() -> got(GetDeviceInforAck.class).size() == 1);
        assertEquals(EnumDefinition.worksModes.移动站, got(GetDeviceInforAck.class).get(0).getWorkMode());
    }

    @Test
    public void sentencesRestartAtDollarAndJoinAcrossReads() throws Exception {
        String features = sentence("get_features,BLUETOOTH|INS|LASER");
        // This sentence has no checksum or line end, and the next chunk begins with '$'.
        read("$YQPZ,ok,2");                         // cut off by the next '$'
        // A complete laser sentence is followed by the first 10 characters of the features
        // sentence. The rest of it comes in the next read and must be joined to this part.
        read(sentence("laser,3,12.345,0.5,0.1,0.002,ok") + features.substring(0, 10));
        read(features.substring(10));
        // The features sentence is the last one fed to the single loop thread, so once its reply
        // exists, the earlier input has been handled.
        waitFor(() -> got(GetFeaturesAck_GS.class).size() == 1);

        // The truncated YQPZ sentence produced no reply at all.
        assertTrue(got(GetDeviceInforAck.class).isEmpty());
        GetLaserDistanceAck_GS laser = got(GetLaserDistanceAck_GS.class).get(0);
        assertTrue(laser.isOK());
        assertEquals(12.345, laser.getDistance(), 1e-9);
        // The correction of 0.5 degrees is reported in radians, about 0.008727.
        assertEquals(0.5 * Math.PI / 180, laser.getAzimuthCorrection(), 1e-12);
        GetFeaturesAck_GS f = got(GetFeaturesAck_GS.class).get(0);
        assertTrue(f.isSupportIns() && f.isSupportLaser());
        // CAMERA is not in the list BLUETOOTH|INS|LASER.
        assertFalse(f.isSupportCamera());
    }

    @Test
    public void laserFailureCarriesItsErrorCode() throws Exception {
        // In the failure form, an error code and "fail" replace the measurement fields.
        read(sentence("laser,3,201,fail"));
        waitFor(() -> got(GetLaserDistanceAck_GS.class).size() == 1);
        GetLaserDistanceAck_GS laser = got(GetLaserDistanceAck_GS.class).get(0);
        assertFalse(laser.isOK());
        assertEquals("201", laser.getErrorCode());
    }
}
