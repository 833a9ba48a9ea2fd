/*
 * Checks CatalystConfigActivity's preference screen: the default list values, and the two
 * preferences that start other activities for a result. The device pick is simulated by writing
 * the values the picker would store and then delivering RESULT_OK, after which the summary is
 * rebuilt from preferences. The source pick instead returns its value as an intent extra, which
 * the activity stores and summarises.
 */
package com.selrivex.android.surveyor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetActivity;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Receiver config: the device and the NTRIP source are picked on their own screens. */
@RunWith(RobolectricTestRunner.class)
public class CatalystConfigActivityTest {

  /**
   * Clicks a preference by using its order as the list row, which works only while orders match
   * row positions, and returns the intent that the click started for a result.
   */
  private static Intent click(CatalystConfigActivity activity, String key) {
    PreferenceFragment fragment =
        (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    ListView list = fragment.getView().findViewById(android.R.id.list);
    int position = fragment.getPreferenceScreen().findPreference(key).getOrder();
    list.performItemClick(null, position, position);
    return shadowOf(activity).getNextStartedActivityForResult().intent;
  }

  @Test
  public void pickedDeviceAndSourceAreShownAndStored() {
    CatalystConfigActivity activity =
        Robolectric.buildActivity(CatalystConfigActivity.class).setup().get();
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    ShadowActivity shadow = shadowOf(activity);
    // the lists start at the values the connect chain can parse
    assertEquals("Catalyst", preferences.getString("driver_type", null));
    assertEquals("RTCM32", preferences.getString("correction_data_format", null));

    Intent pickDevice = click(activity, SurveyorPreferences.PREF_BT_DEVICE_NAME);
    assertEquals(BluetoothSelectActivity.class.getName(), pickDevice.getComponent().getClassName());
    // as BluetoothSelectActivity stores the pick
    preferences.edit().putString(BluetoothSelectActivity.PREF_DEVICE_ADDRESS, "00:11:22:33:44:55")
        .putString(SurveyorPreferences.PREF_BT_DEVICE_NAME, "R2").apply();
    // RESULT_OK arrives with no data, so the summary checked below can only come from the values
    // stored just above.
    shadow.receiveResult(pickDevice, Activity.RESULT_OK, null);

    Intent pickSource = click(activity, "ntrip_source");
    assertEquals(NtripSrcGetActivity.class.getName(), pickSource.getComponent().getClassName());
    // The source comes back as one semicolon-separated string in the extra.
    shadow.receiveResult(pickSource, Activity.RESULT_OK, new Intent()
        .putExtra(NtripSrcGetActivity.EXTRA_NTRIP_SOURCE_VALUE, "MP1;RTCM 3.2;CHN"));

    PreferenceFragment fragment =
        (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    // The device summary is the name followed by the address in parentheses.
    assertEquals("R2 (00:11:22:33:44:55)",
        fragment.findPreference("btDeviceName").getSummary().toString());
    // The whole string is stored under ntrip_source, but the summary shows only its first field,
    // MP1.
    assertEquals("MP1;RTCM 3.2;CHN", preferences.getString("ntrip_source", null));
    assertEquals("MP1", fragment.findPreference("ntrip_source").getSummary().toString());
  }
}
