package com.selrivex.android.surveyor.ui.settings;

import android.app.Fragment;

/**
 * Receiver and survey configuration, opened from the device connect dialog.
 */
public class CatalystConfigActivity extends BaseSettingsActivity {

  @Override
  protected Fragment createFragment() {
    return new CatalystConfigFragment();
  }
}
