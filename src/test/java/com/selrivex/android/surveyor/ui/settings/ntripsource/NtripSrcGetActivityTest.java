/*
 * Drives NtripSrcGetActivity under Robolectric against a local stub NTRIP caster. Each test grants
 * BLUETOOTH_CONNECT, enables the shadow Bluetooth adapter, writes the driver, device address and
 * caster host and port into default shared preferences, and then presses the refresh item
 * (action_down). The fetch finishes off the main thread, so both tests poll: sleep, then drain the
 * main looper, until a result shows or 100 rounds pass. The second test points at a port with
 * nothing listening and seeds a mountPoints cache file first.
 */
package com.selrivex.android.surveyor.ui.settings.ntripsource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.os.Looper;
import android.widget.TextView;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.testing.ReceiverFixture;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import stubs.ntrip.NtripCaster;

/** Refresh fetches the caster's source table through the receiver; a tap returns the mount point. */
@RunWith(RobolectricTestRunner.class)
public class NtripSrcGetActivityTest {
  @Test
  public void refreshListsTheCastersSourcesAndATapReturnsOne() throws Exception {
    // try-with-resources closes the stub caster, freeing its port even when an assertion fails.
    try (NtripCaster caster = ReceiverFixture.startCaster()) {
      NtripSrcGetActivity activity = Robolectric.buildActivity(NtripSrcGetActivity.class).setup().get();
      // Permission and adapter state are set on Robolectric shadows, so the receiver path runs
      // with Bluetooth allowed and switched on.
      shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
      shadowOf(activity.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
      // commit() writes synchronously, so the values are stored before refresh is pressed below.
      PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("driver_type", "DA2")
          .putString("device_address", "00:11:22:33:44:55").putString("ntrip_server", "127.0.0.1")
          .putString("ntrip_port", String.valueOf(caster.getPort())).commit();

      // Calls the handler directly with a fake menu item that carries the refresh id.
      activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_down));
      RecyclerView list = activity.findViewById(R.id.recycler_view_ntrip_source);
      // Up to 100 rounds of 100 ms, about 10 s in all. Each idle() runs whatever has been queued
      // on the main looper, and the loop stops as soon as the adapter has rows.
      for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
      }
      // The stub caster's source table must give exactly two entries.
      assertEquals(2, list.getAdapter().getItemCount());

      // Lays the list out by hand (480 by 800) so it binds view holders; without a layout,
      // findViewHolderForAdapterPosition returns null.
      list.measure(0, 0);
      list.layout(0, 0, 480, 800);
      list.findViewHolderForAdapterPosition(0).itemView.performClick();
      ShadowActivity shadow = shadowOf(activity);
      // Tapping the first row must set RESULT_OK on the activity.
      assertEquals(Activity.RESULT_OK, shadow.getResultCode());
      // The extra is a semicolon-separated source record. A split with limit 3 keeps the rest of
      // the record in the last field, and field 0 is the mount point.
      assertEquals("RTCM32_GNSS", shadow.getResultIntent()
          .getStringExtra(NtripSrcGetActivity.EXTRA_NTRIP_SOURCE_VALUE).split(";", 3)[0]);
    }
  }

  @Test
  public void anUnreachableCasterIsReportedAndTheCachedSourcesStay() throws Exception {
    int closedPort;
    // Port 0 asks the OS for a free port; closing the socket right away leaves that port with
    // nothing listening, so the fetch fails to connect.
    try (ServerSocket probe = new ServerSocket(0)) {
      closedPort = probe.getLocalPort();
    }
    Application app = RuntimeEnvironment.getApplication();
    // Seeds the cached source file in internal storage with a single line before the activity
    // exists.
    Files.write(new File(app.getFilesDir(), "mountPoints").toPath(),
        "OLD;RTCM 3.2;CHN\n".getBytes(StandardCharsets.UTF_8));
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString("driver_type", "DA2")
        .putString("device_address", "00:11:22:33:44:55").putString("ntrip_server", "127.0.0.1")
        .putString("ntrip_port", String.valueOf(closedPort)).commit();
    // Built only once the cache file and the preferences are in place.
    NtripSrcGetActivity activity = Robolectric.buildActivity(NtripSrcGetActivity.class).setup().get();

    activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_down));
    AlertDialog alert = null;
    // Same 10 s poll, this time until an AlertDialog is among the shown dialogs; the inner loop
    // keeps the last AlertDialog it meets.
    for (int i = 0; i < 100 && alert == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
      for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
        alert = shown instanceof AlertDialog ? (AlertDialog) shown : alert;
      }
    }
    TextView message = alert.findViewById(android.R.id.message);
    // The fetch error dialog must show this exact message text.
    assertEquals("获取源列表出错。请检查NTRIP配置是否正确。", message.getText().toString());
    // A short wait and one more idle let any work still queued after the error run before the list
    // is counted.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = activity.findViewById(R.id.recycler_view_ntrip_source);
    // The failed fetch leaves the one cached source (OLD) in the list.
    assertEquals(1, list.getAdapter().getItemCount());
  }
}
