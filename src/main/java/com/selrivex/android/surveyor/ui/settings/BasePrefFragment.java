package com.selrivex.android.surveyor.ui.settings;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

/**
 * Preference fragment whose preferences can show their stored value as summary.
 */
public abstract class BasePrefFragment extends PreferenceFragment {

  /**
   * Shows the entry of a list preference, or the text of any other preference, as its summary.
   */
  private static final Preference.OnPreferenceChangeListener sBindSummaryListener =
      (preference, value) -> {
        String stringValue = value == null ? "" : value.toString();
        if (preference instanceof ListPreference) {
          ListPreference listPreference = (ListPreference) preference;
          int index = listPreference.findIndexOfValue(stringValue);
          preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else {
          preference.setSummary(stringValue);
        }
        return true;
      };

  /**
   * Keeps the summary of the preference equal to its value, starting with the stored one.
   */
  protected void bindPreferenceSummaryToValue(Preference preference) {
    preference.setOnPreferenceChangeListener(sBindSummaryListener);
    sBindSummaryListener.onPreferenceChange(preference,
        PreferenceManager.getDefaultSharedPreferences(preference.getContext())
            .getAll().get(preference.getKey()));
  }
}
