/*
 * Runs BluetoothSelectActivity under Robolectric with shadowed Bluetooth state. The first test
 * grants the location and Bluetooth permissions and seeds two bonded devices. It then checks the
 * list order, the row text and that discovery has started, and that clicking a row stores that
 * device, sets RESULT_OK and finishes. The second test grants nothing, so setup asks for location.
 * Denying it shows a notice dialog without starting discovery, and dismissing the notice leads to
 * a toast and the activity finishing.
 */
package com.selrivex.android.surveyor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.utils.PermissionUtil;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

/** Receiver config: picking a paired Bluetooth device stores it as the receiver to use. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSelectActivityTest {

  /**
   * Builds a shadow device with the given address and name; the list shows the address first, and
   * the name is stored when the device is picked.
   */
  private static BluetoothDevice device(String address, String name) {
    BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
    shadowOf(device).setName(name);
    return device;
  }

  @Test
  public void pickedDeviceIsStoredAndWelvavexDevicesComeFirst() {
    Application app = RuntimeEnvironment.getApplication();
    // With these granted before setup, the activity goes straight to listing and discovery; the
    // second test grants none and is therefore asked for location.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    // A LinkedHashSet keeps insertion order, so the headset is handed over first and the order
    // checked below is the one the activity chooses.
    Set<BluetoothDevice> bonded = new LinkedHashSet<>();
    bonded.add(device("00:11:22:33:44:55", "Headset"));
    bonded.add(device("66:77:88:99:AA:BB", "Welvavex R2"));
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);

    ActivityController<BluetoothSelectActivity> controller =
        Robolectric.buildActivity(BluetoothSelectActivity.class).setup();
    BluetoothSelectActivity activity = controller.get();
    RecyclerView list = activity.findViewById(R.id.recycler_view_bluetooth_device);
    // Measuring and laying out the list binds its visible rows; without this,
    // findViewHolderForAdapterPosition returns null.
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);

    assertEquals(2, list.getAdapter().getItemCount());
    TextView first = list.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.text_view_bluetooth_device);
    // The device added second sits at position 0, and each row reads address, space, colon, space,
    // name.
    assertEquals("66:77:88:99:AA:BB : Welvavex R2", first.getText().toString());
    assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

    // Position 1 is therefore the headset, the device bonded first.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();

    // The address is read under the raw key device_address, while the name is read back through
    // SurveyorPreferences.
    assertEquals("00:11:22:33:44:55", PreferenceManager.getDefaultSharedPreferences(app)
        .getString("device_address", null));
    assertEquals("Headset", SurveyorPreferences.getBtDeviceName(app));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void deniedLocationClosesThePickAfterTheNotice() {
    BluetoothSelectActivity activity =
        Robolectric.buildActivity(BluetoothSelectActivity.class).setup().get();
    // With no permission granted, setup requests location under PermissionUtil's request code, and
    // the denial below has to carry that same code.
    assertEquals(PermissionUtil.LOCATION_PERMISSION_REQUEST_CODE,
        shadowOf(activity).getLastRequestedPermission().requestCode);

    activity.onRequestPermissionsResult(PermissionUtil.LOCATION_PERMISSION_REQUEST_CODE,
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        new int[]{PackageManager.PERMISSION_DENIED});
    // Runs the pending fragment transaction so that the notice dialog tagged dialog can be found.
    activity.getSupportFragmentManager().executePendingTransactions();
    DialogFragment notice =
        (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    // Discovery stays off while location is denied.
    assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    notice.dismiss();
    // Idling the main looper runs the work posted by the dismissal, after which the toast has been
    // shown and the activity is finishing.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(activity.getString(R.string.snack_location_permission_required),
        ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }
}
