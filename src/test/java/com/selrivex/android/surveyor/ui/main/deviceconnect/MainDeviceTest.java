/*
 * Drives the main screen end to end under Robolectric with a simulated Bluetooth GNSS receiver and
 * checks where its fixes end up. setUp grants Bluetooth access, enables the adapter, starts a
 * local caster and stores receiver and correction settings before any activity starts, and
 * tearDown closes that caster again. Each test first connects through the device dialog, then
 * pushes one NMEA epoch into a Bluetooth socket's input feeder. One test reads the result from the
 * survey panel's text views; the other reads the line the app writes to a loopback TCP listener.
 */
package com.selrivex.android.surveyor.ui.main.deviceconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.testing.ReceiverFixture;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubs.ntrip.NtripCaster;

/**
 * A Bluetooth receiver connected through the main screen's device dialog, its fixes shared
 * live over TCP; its satellites reach the panel as the facade's SatelliteUpdate. The
 * receiver's bytes travel over Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDeviceTest {
  /**
   * Hardware address the stored device_address preference names, and the remote device
   * receiverSendsAFix opens a socket to.
   */
  private static final String ADDRESS = "00:11:22:33:44:55";
  /**
   * The standard Bluetooth Serial Port Profile service UUID, used to create the RFCOMM socket that
   * carries the NMEA bytes.
   */
  private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();
  /**
   * Started anew for each test so its port can go into the ntrip_port preference; tearDown closes
   * it.
   */
  private NtripCaster caster;

  @Before
  public void setUp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The permission and the enabled adapter must be in place before MainScreen.start, or the
    // connect path has no adapter to use.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    caster = ReceiverFixture.startCaster();
    // the receiver settings as the config screen stores them
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("driver_type", "WelvavexGNSS").putString("btDeviceName", "R10")
        .putString("device_address", ADDRESS).putString("position_rate", "OneHz")
        .putString("survey_type", "RtkViaNtrip").putString("correction_data_format", "RTCM32")
        .putString("ntrip_server", "127.0.0.1").putString("ntrip_port", String.valueOf(caster.getPort()))
        .putString("ntrip_username", "surveyor").putString("ntrip_password", "secret")
        .putString("ntrip_source", "RTCM32_GNSS;Shanghai;RTCM 3.2").commit();
  }

  @After
  public void tearDown() throws Exception {
    // Frees the caster's port so the next test's setUp can start a fresh one.
    caster.close();
  }

  /**
   * Builds one NMEA sentence: the checksum XORs every character of the body, and the result is
   * written as two uppercase hex digits before CRLF, e.g. body "A" (0x41) gives "$A*41\r\n".
   */
  private static String nmea(String body) {
    int sum = 0;
    for (char c : body.toCharArray()) {
      sum ^= c;
    }
    return String.format("$%s*%02X\r\n", body, sum);
  }

  /** Opens the device dialog from the menu and taps connect; waits until the survey runs. */
  private static MainActivity connectThroughTheDeviceDialog() throws Exception {
    // MainScreen.server is the class rule, so the app's web calls reach that server while the
    // screen runs.
    MainActivity main = MainScreen.start().get();
    main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_device));
    // Runs the pending fragment transaction so the dialog exists before it is looked up by its
    // tag.
    shadowOf(Looper.getMainLooper()).idle();
    DConnDialog dialog = (DConnDialog) main.getSupportFragmentManager()
        .findFragmentByTag("device_connect");
    dialog.getDialog().findViewById(R.id.btn_connect_device).performClick();
    // The restart-survey button only shows once the connect has gone through, so it marks that the
    // survey is running.
    assertTrue(MainScreen.waitUntil(() -> dialog.getDialog()
        .findViewById(R.id.btn_restart_survey).isShown()));
    return main;
  }

  /** The receiver sends one RTK-fixed epoch at 31.2 N, 121.4 E: 4 of 5 satellites heard, 3 used. */
  private static void receiverSendsAFix() throws Exception {
    BluetoothAdapter adapter = RuntimeEnvironment.getApplication()
        .getSystemService(BluetoothManager.class).getAdapter();
    BluetoothSocket socket =
        adapter.getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(SERIAL_PORT);
    // Bytes written to this feeder are what the socket's input stream hands to its reader, as
    // though the receiver had sent them.
    OutputStream receiver = shadowOf(socket).getInputStreamFeeder();
    // 3112.0000 N and 12124.0000 E are degrees and minutes, 31 deg 12 min and 121 deg 24 min, i.e.
    // 31.2 and 121.4; the GGA quality field 4 is RTK fixed.
    String epoch = nmea("GPRMC,023015.00,A,3112.0000,N,12124.0000,E,0.0,0.0,171226,,,R")
        + nmea("GPGSV,2,1,05,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45")
        + nmea("GPGSV,2,2,05,30,10,040,00") + nmea("GNGSA,A,3,01,02,12,30,,,,,,,,,1.2,0.8,0.9")
        + nmea("GNGST,023015.00,0.5,0.02,0.01,0,0.012,0.016,0.030")
        + nmea("GNGGA,023015.00,3112.0000,N,12124.0000,E,4,12,0.8,10.500,M,9.300,M,1.0,0001");
    // The sentences go as one write in the order RMC, GSV, GSA, GST, GGA, so one epoch arrives at
    // once.
    receiver.write(epoch.getBytes(StandardCharsets.US_ASCII));
    receiver.flush();
  }

  @Test
  public void receiverConnectedFromTheDeviceDialogFeedsThePanel() throws Exception {
    MainActivity main = connectThroughTheDeviceDialog();
    receiverSendsAFix();
    TextView position = main.findViewById(R.id.tv_panel_position);
    // The height 19.8 is the GGA antenna height 10.500 plus its geoid separation 9.300.
    String expected = main.getString(R.string.text_position, 31.2, 121.4, 19.8);
    assertTrue(MainScreen.waitUntil(() -> expected.equals(position.getText().toString())));
    // The solution field shows the GGA quality value 4 as it stands.
    assertEquals("4", ((TextView) main.findViewById(R.id.tv_panel_solution)).getText().toString());
    // Of the five GSV satellites only four have a nonzero SNR (satellite 30 has 00), and of the
    // four GSA ids only 01, 02 and 12 are among those four, giving 3 and 4.
    String satellites = main.getString(R.string.text_satellites, 3, 4);
    TextView shown = main.findViewById(R.id.tv_panel_satellites);
    assertTrue(MainScreen.waitUntil(() -> satellites.equals(shown.getText().toString())));
  }

  @Test
  public void receiverFixesAreSharedLiveOverTcp() throws Exception {
    // Port 0 takes any free port and the backlog is 1; bound to loopback, only the app on this
    // machine can connect.
    try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      // The sharing settings go in before connecting so the app reads them when it starts the
      // survey.
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
          .putBoolean("pref_switch_tcp_sharing", true)
          .putString("pref_tcp_sharing_ipaddr", "127.0.0.1")
          .putInt("pref_tcp_sharing_ip_port", listener.getLocalPort()).commit();
      MainActivity main = connectThroughTheDeviceDialog();
      // accept throws SocketTimeoutException after 5 s instead of blocking the test if the app
      // never connects.
      listener.setSoTimeout(5000);
      try (Socket shared = listener.accept()) {
        // the client counts as connected once its connect returned
        Thread.sleep(500);
        receiverSendsAFix();
        // readLine likewise fails after 5 s rather than hanging when no fix is shared.
        shared.setSoTimeout(5000);
        String line = new BufferedReader(new InputStreamReader(shared.getInputStream(),
            StandardCharsets.UTF_8)).readLine();
        // Drops any leading non-digits, such as a prefix, and splits the rest; the test expects
        // seven fields, latitude in 1, longitude in 2 and the quality value 4 in 6.
        String[] fields = line.replaceAll("^[^0-9]*", "").split(",");
        assertEquals(7, fields.length);
        assertEquals("31.2", fields[1]);
        assertEquals("121.4", fields[2]);
        assertEquals("4", fields[6]);
      }
    }
  }
}
