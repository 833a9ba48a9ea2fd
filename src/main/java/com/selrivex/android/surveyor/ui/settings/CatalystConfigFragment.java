/*
 * Builds the receiver settings screen from XML and binds the text and list summaries to their
 * stored values. Two entries are turned into launchers for picker screens, each started for a
 * result with its own request code. On RESULT_OK, the Bluetooth result only needs a summary
 * refresh, because that picker has already saved the device. The NTRIP result carries its value in
 * the returned intent and is saved here first. Both summaries are read back from the preferences,
 * so they are also correct when the screen first opens.
 */
package com.selrivex.android.surveyor.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetActivity;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;

/**
 * Receiver and survey settings read by CatalystInteractor and DConnInteractor. The Bluetooth
 * receiver is picked through BluetoothSelectActivity, which stores it itself; the NTRIP source
 * is picked through NtripSrcGetActivity and stored here under "ntrip_source".
 */
public class CatalystConfigFragment extends BasePrefFragment {

  /**
   * Holds the whole record returned by the picker; only its first field is shown.
   */
  private static final String KEY_NTRIP_SOURCE = "ntrip_source";

  /**
   * Distinct codes route each result to its branch in onActivityResult.
   */
  private static final int REQUEST_BT_DEVICE = 1;
  private static final int REQUEST_NTRIP_SOURCE = 2;

  private Preference mBtDevicePref;
  private Preference mNtripSourcePref;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.prefs_catalyst_config);

    bindPreferenceSummaryToValue(findPreference("driver_type"));
    bindPreferenceSummaryToValue(findPreference("position_rate"));
    bindPreferenceSummaryToValue(findPreference("survey_type"));
    bindPreferenceSummaryToValue(findPreference("correction_data_format"));
    bindPreferenceSummaryToValue(findPreference("ntrip_server"));
    bindPreferenceSummaryToValue(findPreference("ntrip_port"));
    bindPreferenceSummaryToValue(findPreference("ntrip_username"));

    // This entry uses the name preference key, but its summary combines the name with the address,
    // so it is not bound like the others.
    mBtDevicePref = findPreference(SurveyorPreferences.PREF_BT_DEVICE_NAME);
    mBtDevicePref.setOnPreferenceClickListener(preference -> {
      startActivityForResult(new Intent(getActivity(), BluetoothSelectActivity.class),
          REQUEST_BT_DEVICE);
      return true;
    });
    showBtDevice();

    mNtripSourcePref = findPreference(KEY_NTRIP_SOURCE);
    mNtripSourcePref.setOnPreferenceClickListener(preference -> {
      startActivityForResult(new Intent(getActivity(), NtripSrcGetActivity.class),
          REQUEST_NTRIP_SOURCE);
      return true;
    });
    showNtripSource();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled picker leaves the stored values and summaries untouched.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case REQUEST_BT_DEVICE:
        showBtDevice();
        break;

      case REQUEST_NTRIP_SOURCE:
        if (data == null) {
          return;
        }
        // A missing extra gives null, which SharedPreferences treats as removing the key, so the
        // summary then shows empty.
        getPreferenceManager().getSharedPreferences().edit()
            .putString(KEY_NTRIP_SOURCE,
                data.getStringExtra(NtripSrcGetActivity.EXTRA_NTRIP_SOURCE_VALUE))
            .apply();
        showNtripSource();
        break;
    }
  }

  /** Shows the picked receiver as "name (address)". */
  private void showBtDevice() {
    SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
    String address = preferences.getString(BluetoothSelectActivity.PREF_DEVICE_ADDRESS, "");
    // An empty address means no device has been picked yet, so the summary is cleared rather than
    // showing a name with empty parentheses.
    mBtDevicePref.setSummary(address.isEmpty() ? null
        : SurveyorPreferences.getBtDeviceName(getActivity()) + " (" + address + ")");
  }

  /** The stored source is a source-table record; its first field is the mount point. */
  private void showNtripSource() {
    String source = getPreferenceManager().getSharedPreferences()
        .getString(KEY_NTRIP_SOURCE, "");
    // A limit of 2 splits only at the first semicolon: "AB12;x;y" shows "AB12", while a string
    // without a semicolon, or an empty one, is shown whole.
    mNtripSourcePref.setSummary(source.split(";", 2)[0]);
  }
}
