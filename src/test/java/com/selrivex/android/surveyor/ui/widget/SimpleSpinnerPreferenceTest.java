/*
 * Builds a SimpleSpinnerPreference on the stock model array and adds it to a preference screen. It
 * then appends custom model names and reads back its entry arrays and selection. A stored "Site-B"
 * must be selected once it appears among the custom entries. Clearing must drop only the custom
 * names.
 */
package com.selrivex.android.surveyor.ui.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Survey settings: imported model names join the built-in transformation models. */
@RunWith(RobolectricTestRunner.class)
public class SimpleSpinnerPreferenceTest {
  public static class Host extends PreferenceActivity {
  }

  @Test
  public void customEntriesFollowStockOnesAndReselectTheStoredModel() {
    Context context = RuntimeEnvironment.getApplication();
    // commit writes at once, so the stored value is in place before the preference is built.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("model", "Site-B").commit();
    SimpleSpinnerPreference pref = new SimpleSpinnerPreference(context,
        Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.key, "model")
            .addAttribute(android.R.attr.entries, "@array/coordinate_tran_model_entries")
            .addAttribute(android.R.attr.entryValues, "@array/coordinate_tran_model_entries")
            .build());
    PreferenceActivity host = Robolectric.setupActivity(Host.class);
    PreferenceScreen screen = host.getPreferenceManager().createPreferenceScreen(host);
    screen.addPreference(pref);

    pref.addCustomEntries(new String[]{"Site-A", "Site-B"});

    // Seven entries with two custom ones means five stock entries (0 to 4), with "SH-2000-3D"
    // last; the custom names follow at 5 and 6.
    assertEquals(7, pref.mEntries.length);
    assertEquals("SH-2000-3D", pref.mEntries[4]);
    assertEquals("Site-B", pref.mEntryValues[6]);
    // The stored "Site-B" sits at index 6, so the selection moves there.
    assertEquals(6, pref.mSelection);

    pref.clearCustomEntries();
    pref.addCustomEntries(new String[]{"Site-C"});
    // Five stock entries plus the one new name gives 6, with "Site-C" at index 5.
    assertEquals(6, pref.mEntries.length);
    assertEquals("Site-C", pref.mEntries[5]);
  }
}
