package com.example.mygnss.GPS;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;


import com.example.customview.Activity.AtvHelp;
import com.example.mygnss.GPS.Software.Initialization;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import sdk.gartator.com.bluetoothlibrary.BTconfigure;
import sdk.gartator.com.bluetoothlibrary.BlueToothField;
import sdk.gartator.com.bluetoothlibrary.BluetoothChatService;
import sdk.gartator.com.bluetoothlibrary.BluetoothLeService;

/**
 * Test side of a receiver: starts the module as the app does, connects over the Bluetooth shadows
 * and carries bytes both ways through the shadow socket.
 */
public final class ReceiverLink {
    public static final String MAC = "00:11:22:AA:BB:CC";

    public Activity activity;
    public File root;
    private ShadowBluetoothSocket socket;

    /** "$body*CS\r\n" with the XOR checksum over body. */
    public static String sentence(String body) {
        int cs = 0;
        for (byte b : body.getBytes(StandardCharsets.UTF_8)) cs ^= (b & 0xFF);
        return "$" + body + "*" + String.format("%02X", cs) + "\r\n";
    }

    /**
     * Grants Bluetooth, turns the adapter on and runs the module's bootstrap on a fresh folder, from
     * a first screen of the module.
     */
    public static ReceiverLink boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the host binds the module's BLE service as the system would
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(new Intent()));
        ReceiverLink link = new ReceiverLink();
        link.root = new File(app.getCacheDir(), "root" + System.nanoTime());
        link.root.mkdirs();
        // a fresh start: no saved Bluetooth settings or recent devices, a new shadow socket
        new File(BlueToothField.SDPATH, "GS/BTconfig.set").delete();
        new File(BlueToothField.SDPATH, "GS/bluetooth.set").delete();
        BlueToothField.appset = new BTconfigure();
        BlueToothField.mChatService = null;
        ShadowBluetoothDevice.reset();
        link.activity = Robolectric.buildActivity(AtvHelp.class).setup().get();
        Initialization.init(link.activity, app, app, link.root.getPath(), "GnssApp");
        waitFor(() -> CThread.sentenceHandler != null && BlueToothField.mChatService != null);
        return link;
    }

    /** Opens a screen of the module after the bootstrap. */
    public <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Connects the chat service to the receiver and waits for the link. */
    public void connect() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        BlueToothField.mChatService.connect(device);
        attach();
    }

    /** Waits until the app's chat service holds the link, and takes the receiver's end of it. */
    public void attach() throws Exception {
        waitFor(() -> BlueToothField.mChatService.getState() == BluetoothChatService.STATE_CONNECTED);
        Object connected = field(BlueToothField.mChatService, "mConnectedThread");
        socket = shadowOf((BluetoothSocket) field(connected, "socket"));
        waitFor(() -> BlueToothField.linkState == BlueToothField.linkStates.连上蓝牙);
    }

    /** The receiver sends this text. */
    public void send(String text) throws Exception {
        send(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The receiver sends these bytes in one write. */
    public void send(byte[] bytes) throws Exception {
        OutputStream out = socket.getInputStreamFeeder();
        out.write(bytes);
        out.flush();
    }

    /** What the app has written to the receiver so far. */
    public String received() throws Exception {
        InputStream in = socket.getOutputStreamSink();
        StringBuilder sb = new StringBuilder();
        while (in.available() > 0) sb.append((char) in.read());
        return sb.toString();
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Runs the main looper until cond holds (background threads do the work), at most 10 s. */
    public static void waitFor(Callable<Boolean> cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
