/*
 * Builds the receiver layer through CatalystModule's generated factories: a facade for the
 * receiver and the state singleton registered as its listener. A caster on loopback serves the
 * NTRIP tests. Receiver data is written into the shadow of a Bluetooth socket and read back from
 * it; the state's observables show what the facade parsed. Each test starts from a fresh facade
 * and caster, and tearDown disconnects the facade before closing the caster.
 */
package com.selrivex.android.surveyor.businesslogic.catalyst;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;

import com.selrivex.android.surveyor.businesslogic.model.catalyst.CatalystPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.DataReceive;
import com.selrivex.android.surveyor.di.CatalystModule_Proxy;
import com.selrivex.android.surveyor.di.CatalystModule_ProvideCatalystFacadeFactory;
import com.selrivex.android.surveyor.di.CatalystModule_ProvideCatalystObservableStateFactory;
import com.selrivex.android.surveyor.testing.ReceiverFixture;

import io.reactivex.observers.TestObserver;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ntrip.NtripCaster;
import welvavex.jssi.android.catalystfacade.CatalystFacade;
import welvavex.jssi.android.catalystfacade.CorrectionFormat;
import welvavex.jssi.android.catalystfacade.DriverReturnCode;
import welvavex.jssi.android.catalystfacade.DriverType;
import welvavex.jssi.android.catalystfacade.ReturnObject;
import welvavex.jssi.android.catalystfacade.TargetReferenceFrame;

/**
 * The receiver layer as CatalystModule builds it: the facade stand-in reading a Bluetooth
 * receiver, the state singleton as its listener, and the NTRIP caster stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalystReceiverTest {
    /**
     * The device address used both to connect the facade and to open the test's own socket.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private Application app;
    private CatalystFacade facade;
    private CatalystStateSingleton state;
    private NtripCaster caster;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The Bluetooth connect permission is granted and the adapter enabled before the facade is
        // built, so Bluetooth connections are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        facade = CatalystModule_ProvideCatalystFacadeFactory.provideCatalystFacade(CatalystModule_Proxy.newInstance(), app);
        state = CatalystModule_ProvideCatalystObservableStateFactory.provideCatalystObservableState(CatalystModule_Proxy.newInstance());
        // Without this registration the state's observables would receive nothing from the facade.
        facade.addCatalystEventListener(state);
        caster = ReceiverFixture.startCaster();
    }

    @After
    public void tearDown() throws Exception {
        // Disconnects first, so no correction stream is still reading from the caster when it
        // closes.
        facade.disconnectFromSensor();
        caster.close();
    }

    /** An NMEA sentence with its checksum. */
    private static String nmea(String body) {
        // The checksum XORs every character between $ and *, printed as two upper-case hex digits;
        // for the body "A" it is 0x41, giving "$A*41\r\n".
        int sum = 0;
        for (char c : body.toCharArray()) sum ^= c;
        return String.format("$%s*%02X\r\n", body, sum);
    }

    /**
     * The test reaches the receiver end of the connection through the shadow of a socket for this
     * address and service UUID.
     */
    private BluetoothSocket receiverSocket() throws Exception {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        return adapter.getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(SERIAL_PORT);
    }

    private void connectReceiver() {
        // initDriver must succeed before connectViaBluetooth;
        // connectFailsWithoutDriverOrUsbReceiver shows the connect failing without it.
        assertEquals(DriverReturnCode.Success, facade.initDriver(DriverType.WelvavexGNSS).getCode());
        assertEquals(DriverReturnCode.Success, facade.connectViaBluetooth(ADDRESS).getCode());
    }

    @Test
    public void bluetoothReceiverNmeaBecomesCatalystPosition() throws Exception {
        // Subscribing before connecting makes sure the first position is not missed.
        TestObserver<CatalystPosition> positions = state.getCatalystPosition().test();
        connectReceiver();
        // The reduced antenna height of 1.8 m is subtracted from the height below.
        facade.setReducedAntennaHeight(1.8);

        // Bytes written to the feeder become what the socket's input stream yields to the facade.
        OutputStream receiver = shadowOf(receiverSocket()).getInputStreamFeeder();
        // One epoch: RMC carries the time, GST the error estimates and GGA the position, quality
        // and heights.
        String epoch = nmea("GPRMC,023015.00,A,3112.0000,N,12124.0000,E,0.0,0.0,171226,,,R")
                + nmea("GNGST,023015.00,0.5,0.02,0.01,0,0.012,0.016,0.030")
                + nmea("GNGGA,023015.00,3112.0000,N,12124.0000,E,4,12,0.8,10.500,M,9.300,M,1.0,0001");
        receiver.write(epoch.getBytes(StandardCharsets.US_ASCII));
        receiver.flush();

        // Waits up to 5 s; the empty wait strategy re-checks without pausing.
        positions.awaitCount(1, () -> { }, 5000);
        CatalystPosition p = positions.values().get(0);
        // ddmm.mmmm to degrees: 3112.0000 is 31 + 12/60 = 31.2, and 12124.0000 is 121 + 24/60 =
        // 121.4.
        assertEquals(31.2, p.getLatitude(), 1e-9);
        assertEquals(121.4, p.getLongitude(), 1e-9);
        // Altitude 10.5 plus geoid separation 9.3, less the 1.8 antenna height, gives 18.0.
        assertEquals(10.5 + 9.3 - 1.8, p.getHeight(), 1e-9);
        // From GST, the horizontal value is the error ellipse's semi-major axis (0.02) and the
        // vertical value the altitude deviation (0.030).
        assertEquals(0.02, p.getHorizontalAccuracy(), 1e-9);
        assertEquals(0.03, p.getVerticalAccuracy(), 1e-9);
        // The GGA quality field is passed through as text.
        assertEquals("4", p.getSolution());
        assertEquals(1797474615000L, p.getTime());   // 2026-12-17 02:30:15 UTC
    }

    @Test
    public void ntripSourceTableListsTheCastersMountPoints() {
        ReturnObject<java.util.Collection<String>> table = facade.getNtripSourceTable("127.0.0.1", caster.getPort());
        assertEquals(DriverReturnCode.Success, table.getCode());
        List<String> mounts = new ArrayList<>();
        // The first ';'-separated field of each record is taken as the mount point; the limit of 3
        // leaves the rest unsplit, and the order must match the caster's.
        for (String record : table.getReturnedObject()) mounts.add(record.split(";", 3)[0]);
        assertEquals(List.of("RTCM32_GNSS", "RTCM30_GPS"), mounts);
    }

    @Test
    public void ntripCorrectionsReachTheReceiver() throws Exception {
        TestObserver<DataReceive> received = state.getDataReceive().test();
        connectReceiver();
        byte[] expected = Files.readAllBytes(ReceiverFixture.resource("/ntrip/corrections.rtcm").toPath());

        assertEquals(DriverReturnCode.Success, facade.startRTKViaNtrip("127.0.0.1", caster.getPort(), "surveyor", "secret",
                "RTCM32_GNSS", TargetReferenceFrame.Off, new CorrectionFormat(CorrectionFormat.Type.RTCM32)).getCode());

        byte[] atReceiver = new byte[expected.length];
        // readFully blocks until exactly the correction file's length has reached the socket's
        // output sink.
        new DataInputStream(shadowOf(receiverSocket()).getOutputStreamSink()).readFully(atReceiver);
        assertArrayEquals(expected, atReceiver);
        received.awaitCount(1, () -> { }, 5000);
        // The last emission is checked, because earlier ones may come before any corrections are
        // counted.
        assertTrue(received.values().get(received.valueCount() - 1).getReceivedCorrectionData() > 0);
    }

    @Test
    public void casterRefusesAWrongPassword() {
        connectReceiver();
        // The same call with the wrong password must fail, and its returned object names HTTP
        // status 401.
        ReturnObject<?> refused = (ReturnObject<?>) facade.startRTKViaNtrip("127.0.0.1", caster.getPort(), "surveyor", "guess",
                "RTCM32_GNSS", TargetReferenceFrame.Off, new CorrectionFormat(CorrectionFormat.Type.RTCM32));
        assertEquals(DriverReturnCode.Error, refused.getCode());
        assertTrue(refused.getReturnedObject().toString().contains("401"));
    }

    @Test
    public void subscriptionAndItsServicesAreRefused() {
        connectReceiver();
        // Each subscription call and the services behind it answer Error, even with a receiver
        // connected.
        assertEquals(DriverReturnCode.Error, facade.loadSubscription().getCode());
        assertEquals(DriverReturnCode.Error, facade.loadSubscriptionFromWelvavexMobileManager("code").getCode());
        assertEquals(DriverReturnCode.Error, facade.startRtxViaInternet(TargetReferenceFrame.Off).getCode());
        assertEquals(DriverReturnCode.Error, facade.startWelvavexCorrectionHubSurvey(TargetReferenceFrame.Off).getCode());
    }

    @Test
    public void connectFailsWithoutDriverOrUsbReceiver() {
        // With no driver initialised, the Bluetooth connect fails at once.
        assertEquals(DriverReturnCode.Error, facade.connectViaBluetooth(ADDRESS).getCode());
        facade.initDriver(DriverType.Catalyst);
        // With the Catalyst driver, connect looks for a USB receiver; none exists, so the error
        // text mentions USB.
        ReturnObject<?> usb = (ReturnObject<?>) facade.connect();
        assertEquals(DriverReturnCode.Error, usb.getCode());
        assertTrue(usb.getReturnedObject().toString().contains("USB"));
    }

    @Test
    public void sourceTableFailsWhenNoCasterListens() throws Exception {
        int port;
        // Binds an ephemeral loopback port and closes it at once, so nothing listens there when
        // the source table is requested.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        assertEquals(DriverReturnCode.Error, facade.getNtripSourceTable("127.0.0.1", port).getCode());
    }
}
