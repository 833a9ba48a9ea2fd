/*
 * Hosts SurveyConfigFragment and returns RESULT_OK on finish when the fragment last reported a
 * change.
 */
package com.selrivex.android.surveyor.ui.settings;

import android.app.Fragment;

public class SurveyConfigActivity extends BaseSettingsActivity implements SurveyConfigFragment.Callbacks {
    private boolean mConfigChanged;

    @Override
    protected Fragment createFragment() {
        return new SurveyConfigFragment();
    }

    @Override
    public void onConfigChanged(boolean changed) {
        // Overwrites instead of accumulating, so a later false report clears an earlier true.
        this.mConfigChanged = changed;
    }

    @Override
    public void finish() {
        if (mConfigChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
