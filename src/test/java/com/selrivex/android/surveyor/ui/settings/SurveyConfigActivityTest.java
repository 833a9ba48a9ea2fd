/*
 * Checks SurveyConfigActivity's preference screen under Robolectric. One test flips the Gauss
 * coordinate switch, then checks the stored value, the default transformation model and RESULT_OK
 * on finish. The other stores the measure method before launch so the count preference is
 * retitled. It then lets the custom model and geoid model screens return RESULT_OK and picks the
 * custom model from the model spinner, checking its value, its applying flag in the DAO and the
 * summary.
 */
package com.selrivex.android.surveyor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.CoordTranModel2;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.ui.widget.SimpleSpinnerPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Turning on local Gauss coordinates is stored and reported to the main screen as RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class SurveyConfigActivityTest {

  /**
   * Clicks the row whose position equals the preference's order, as in the receiver config test,
   * and leaves fetching any started intent to the caller.
   */
  static void click(Activity activity, String key) {
    PreferenceFragment fragment =
        (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    ListView list = fragment.getView().findViewById(android.R.id.list);
    int position = fragment.getPreferenceScreen().findPreference(key).getOrder();
    list.performItemClick(null, position, position);
  }

  @Test
  public void gaussSwitchIsStoredAndTheChangeReturnsOk() {
    SurveyConfigActivity activity = Robolectric.buildActivity(SurveyConfigActivity.class).setup().get();
    String key = activity.getString(R.string.pref_switch_gauss_coordinate_system);

    // One click turns the switch from off to on, and finishing afterwards reports RESULT_OK.
    click(activity, key);
    activity.finish();

    assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, false));
    // a fresh install's model is the first built-in one
    assertEquals("SH2000-CORS2000-3D", PreferenceManager.getDefaultSharedPreferences(activity)
        .getString(activity.getString(R.string.pref_model_of_coordinate_tran), ""));
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  @Test
  public void storedIntervalMethodRetitlesTheCountAndAReturnedCustomModelCanBeApplied() {
    // Written before the activity is built, so the screen reads method 1 when it is created.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("pref_measure_method", "1").commit();
    SurveyConfigActivity activity = Robolectric.buildActivity(SurveyConfigActivity.class).setup().get();
    PreferenceFragment fragment =
        (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    // Under method 1 the number preference carries the interval title rather than a count title.
    assertEquals(activity.getString(R.string.item_interval_of_measure),
        fragment.findPreference(activity.getString(R.string.pref_num_of_measure)).getTitle().toString());

    // as CustomModelActivity stores an imported, enabled model
    DaoLab.getCtm2Dao(activity).insert(new CoordTranModel2("Harbour", "note", "0", "2024-1-1"));
    click(activity, activity.getString(R.string.pref_custom_model));
    Intent custom = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(CustomModelActivity.class.getName(), custom.getComponent().getClassName());
    // The custom model screen answers RESULT_OK, after which the activity's model list holds the
    // Harbour row inserted just above.
    shadowOf(activity).receiveResult(custom, Activity.RESULT_OK, null);
    // then the geoid model is loaded: it goes after the custom model
    click(activity, activity.getString(R.string.pref_zhd_geoid_modal));
    shadowOf(activity).receiveResult(
        shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

    SimpleSpinnerPreference models = (SimpleSpinnerPreference)
        fragment.findPreference(activity.getString(R.string.pref_model_of_coordinate_tran));
    // Index 5 is where Harbour lands, with the geoid entry after it; idling the main looper lets
    // the change's posted work run.
    models.setValueIndex(5);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Harbour", models.getValue());
    // Choosing the custom model marks its row as applying and sets the summary to
    // summary_custom_model.
    assertEquals(1, (int) DaoLab.getCtm2Dao(activity).query(new CoordTranModel2("Harbour")).get(0).getIsApplying());
    assertEquals(activity.getString(R.string.summary_custom_model), models.getSummary().toString());
  }
}
