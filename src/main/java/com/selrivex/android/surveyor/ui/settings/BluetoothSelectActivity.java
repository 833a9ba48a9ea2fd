/*
 * Fills a list with the bonded Bluetooth devices at once, then appends devices reported by
 * discovery through a broadcast receiver that stays registered for the whole life of the screen.
 * Discovery starts only when fine location is granted, either at creation or later in the
 * permission callback. Picking a row writes the device address to the default shared preferences
 * and the name through SurveyorPreferences, then returns RESULT_OK so the caller can refresh.
 * onDestroy cancels discovery and unregisters the receiver.
 */
package com.selrivex.android.surveyor.ui.settings;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.settings.views.BluetoothListAdapter;
import com.selrivex.android.surveyor.utils.PermissionUtil;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;

/**
 * Lists the paired Bluetooth devices and those found by discovery (which needs the location
 * permission). The picked device is stored as the receiver to connect to: its address under
 * "device_address" and its name under {@link SurveyorPreferences#PREF_BT_DEVICE_NAME}; the screen
 * then finishes with RESULT_OK.
 */
public class BluetoothSelectActivity extends AppCompatActivity {
  /**
   * CatalystConfigFragment reads this same key back to build its device summary.
   */
  public static final String PREF_DEVICE_ADDRESS = "device_address";

  private BluetoothAdapter mBluetoothAdapter;
  private BluetoothListAdapter mListAdapter;

  /**
   * Each ACTION_FOUND broadcast appends one row at the end of the adapter.
   */
  private final BroadcastReceiver mFoundReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
          mListAdapter.addItem(mListAdapter.getItemCount(), device);
        }
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bluetooth_select);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    RecyclerView recyclerView = findViewById(R.id.recycler_view_bluetooth_device);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(
        new DividerItemDecoration(this, layoutManager.getOrientation()));
    mListAdapter = new BluetoothListAdapter(this::onDevicePicked);
    recyclerView.setAdapter(mListAdapter);

    // This is registered before the Bluetooth check so that the unconditional unregister in
    // onDestroy also works on a device without Bluetooth.
    registerReceiver(mFoundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // Without a Bluetooth adapter, the list stays empty and no discovery runs.
    if (mBluetoothAdapter == null) {
      return;
    }
    for (BluetoothDevice device : mBluetoothAdapter.getBondedDevices()) {
      mListAdapter.addItem(mListAdapter.getItemCount(), device);
    }
    // When this returns false, discovery waits for onRequestPermissionsResult with the same
    // request code.
    if (PermissionUtil.checkPermission(this,
        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
        PermissionUtil.LOCATION_PERMISSION_REQUEST_CODE)) {
      mBluetoothAdapter.startDiscovery();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode != PermissionUtil.LOCATION_PERMISSION_REQUEST_CODE) {
      return;
    }
    if (PermissionUtil.isPermissionsGranted(permissions, grantResults,
        Manifest.permission.ACCESS_FINE_LOCATION)) {
      mBluetoothAdapter.startDiscovery();
    } else {
      // On denial, the bonded devices stay listed; only discovery is skipped.
      PermissionUtil.PermissionDeniedDialog.newInstance(true)
          .show(getSupportFragmentManager(), "dialog");
    }
  }

  private void onDevicePicked(int position) {
    // Index 0 is used as the address and index 1 as the name, as the two writes below show.
    String[] device = mListAdapter.getDevice(position);
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putString(PREF_DEVICE_ADDRESS, device[0]).apply();
    SurveyorPreferences.setBtDeviceName(this, device[1]);
    // The result is set before finish so the caller's onActivityResult sees RESULT_OK. Leaving
    // through the up arrow or back returns RESULT_CANCELED instead.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mBluetoothAdapter != null) {
      // Discovery is a system-wide scan that would go on after the screen closes unless it is
      // cancelled here.
      mBluetoothAdapter.cancelDiscovery();
    }
    unregisterReceiver(mFoundReceiver);
  }
}
