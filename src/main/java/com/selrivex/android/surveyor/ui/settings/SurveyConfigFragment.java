/*
 * Builds the survey settings screen from an XML preference resource, fills the
 * coordinate-transformation model list from the DAO, and keeps summaries and database flags in
 * step with stored values. onAttach and onCreate must run first, because they set the host
 * callback, the static key strings and the DAO that initPreferencesView and the change handlers
 * read. Clicks on most entries report a configuration change to the host through Callbacks.
 * onActivityResult rebuilds the model list after an import. The SharedPreferences listener is
 * active only between onResume and onPause, so the initial summaries come from direct calls to
 * onSharedPreferenceChanged.
 */
package com.selrivex.android.surveyor.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.CoordTranModel2;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.ui.widget.NumberPickerPreference;
import com.selrivex.android.surveyor.ui.widget.PortPickerPreference;
import com.selrivex.android.surveyor.ui.widget.SimpleSpinnerPreference;
import com.meldara.sopackage.GeoidModalUtils;

import java.util.List;

import timber.log.Timber;

public class SurveyConfigFragment extends BasePrefFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  /**
   * These keys are static and filled from string resources in onCreate; they are null until the
   * first instance runs onCreate, so any code that reads them must run after that.
   */
  public static String KEY_NUM_OF_MEASURE;
  public static String KEY_MEASURE_METHOD;
  public static String KEY_TRAN_LOCAL_XY;
  public static String KEY_MODEL_OF_COORDINATE_TRAN;
  public static String KEY_IMPORT_CUSTOM_MODEL;
  public static String KEY_LOAD_ZHD_GEOID_MODAL;
  public static String KEY_SWITCH_TCP_SHARING;
  public static String KEY_TCP_SHARING_IPADDR;
  public static String KEY_TCP_SHARING_IP_PORT;

  /**
   * Request codes that onActivityResult uses to tell the custom-model import apart from the geoid
   * load.
   */
  private static final int REQUEST_CUSTOM_MODEL = 1;
  private static final int REQUEST_ZHD_GEOID_MODAL = 2;

  private Callbacks mCallbacks;
  /**
   * updateModelBase checks this for null, so a null DAO only skips the database updates.
   */
  private IBaseDao<CoordTranModel2> mModelDao;

  private NumberPickerPreference mNumOfMeasure;
  private SimpleSpinnerPreference mCoordinateTranModelPref;
  private PortPickerPreference mPortPickerPreference;


  /**
   * Implemented by the host; every call in this class passes true, never false.
   */
  public interface Callbacks {
    void onConfigChanged(boolean isChanged);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException when the host does not implement Callbacks; the same
    // reference is later cast back to Context for the DAO and the geoid checks.
    mCallbacks = (Callbacks) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    KEY_NUM_OF_MEASURE = getString(R.string.pref_num_of_measure);
    KEY_MEASURE_METHOD = getString(R.string.pref_measure_method);
    KEY_TRAN_LOCAL_XY = getString(R.string.pref_switch_gauss_coordinate_system);
    KEY_MODEL_OF_COORDINATE_TRAN = getString(R.string.pref_model_of_coordinate_tran);
    KEY_IMPORT_CUSTOM_MODEL = getString(R.string.pref_custom_model);
    KEY_LOAD_ZHD_GEOID_MODAL = getString(R.string.pref_zhd_geoid_modal);
    KEY_SWITCH_TCP_SHARING = getString(R.string.pref_switch_tcp_sharing);
    KEY_TCP_SHARING_IPADDR = getString(R.string.pref_tcp_sharing_ipaddr);
    KEY_TCP_SHARING_IP_PORT = getString(R.string.pref_tcp_sharing_ip_port);

    // Must be set before initPreferencesView, because the model summary setup calls
    // updateModelBase, which leaves the database untouched while the DAO is null.
    mModelDao = DaoLab.getCtm2Dao((Context) mCallbacks);

    initPreferencesView();
  }


  private void initPreferencesView() {
    // Preferences must be inflated before any findPreference call below, or those lookups return
    // null.
    addPreferencesFromResource(R.xml.prefs_survey_config);

    // The SharedPreferences listener is only registered in onResume, so summaries are filled here
    // by calling the handler directly.
    mNumOfMeasure =
        (NumberPickerPreference) findPreference(KEY_NUM_OF_MEASURE);
    // Initialize the summary.
    onSharedPreferenceChanged(getPreferenceManager().getSharedPreferences(), KEY_NUM_OF_MEASURE);
    // Set its callback.
    triggerCallback(mNumOfMeasure);

    // These two use literal keys rather than KEY_ constants; initPreference binds their summaries
    // and adds the config-change click callback.
    initPreference(findPreference("h_accuracy_tolerance"));
    initPreference(findPreference("v_accuracy_tolerance"));

    // Must run after mNumOfMeasure is assigned, since the listener it triggers can call
    // setPrefTitle, which changes that preference's title.
    setUpDependencyPreference(
        findPreference(KEY_MEASURE_METHOD));

    // Add callback to gauss coordinate switch.
    triggerCallback(
        findPreference(KEY_TRAN_LOCAL_XY));

    // Set up the coordinate transformation model preference.
    mCoordinateTranModelPref =
        (SimpleSpinnerPreference) findPreference(KEY_MODEL_OF_COORDINATE_TRAN);

    // Add custom model found in the Dao.
    addCustomModelForPref();

    // Add SO geoid modal
    if (GeoidModalUtils.isGeoidModalFilesLoaded((Context) mCallbacks)) {
      // Appended after addCustomModelForPref, which begins by calling clearCustomEntries, so the
      // geoid name follows the custom model names.
      addZHDGeoidModalForPref();
    }

    // Initialize the summary.
    onSharedPreferenceChanged(getPreferenceManager().getSharedPreferences(),
        KEY_MODEL_OF_COORDINATE_TRAN);
    // The model spinner uses its own click hook rather than triggerCallback, but it reports a
    // change in the same way.
    mCoordinateTranModelPref.setOnPrefClickListener(() -> {
      mCallbacks.onConfigChanged(true);
    });
    // Import custom model from other file.
    findPreference(KEY_IMPORT_CUSTOM_MODEL)
        .setOnPreferenceClickListener((preference) -> {
          // The target comes from the Intent attached to the preference; the result returns to
          // onActivityResult under REQUEST_CUSTOM_MODEL.
          startActivityForResult(preference.getIntent(),
              REQUEST_CUSTOM_MODEL);
          // Returning true marks the click as handled, so the framework does not also launch the
          // preference's Intent.
          return true;
        });

    // Load ZHD SO geoid modal.
    findPreference(KEY_LOAD_ZHD_GEOID_MODAL)
        .setOnPreferenceClickListener((preference) -> {
          startActivityForResult(preference.getIntent(),
              REQUEST_ZHD_GEOID_MODAL);
          return true;
        });

    // TCP sharing IP address.
    initPreference(findPreference(KEY_TCP_SHARING_IPADDR));

    // TCP sharing IP port.
    mPortPickerPreference =
        (PortPickerPreference) findPreference(KEY_TCP_SHARING_IP_PORT);
    // Initialize the summary.
    onSharedPreferenceChanged(getPreferenceManager().getSharedPreferences(),
        KEY_TCP_SHARING_IP_PORT);
  }


  /**
   * Rebuilds the custom part of the model list. It clears the list, queries the DAO with a
   * template whose checked flag is 1, and appends each returned model name in query order. With
   * two results named A and B the array is {A, B}; with none, the custom entries stay cleared.
   */
  private void addCustomModelForPref() {
    mCoordinateTranModelPref.clearCustomEntries();
    CoordTranModel2 model = new CoordTranModel2();
    model.setIsChecked(1);

    List<CoordTranModel2> models = mModelDao.query(model);
    if (!models.isEmpty()) {
      String[] modelName = new String[models.size()];

      int i = 0;
      for (CoordTranModel2 cModel : models) {
        modelName[i] = cModel.getModelName();

        i++;
      }
      mCoordinateTranModelPref.addCustomEntries(modelName);
    }
  }


  /**
   * The name must match the SO-GEOID-MODAL case in onCoordinateTranModelChanged, or selecting it
   * would show the custom-model summary.
   */
  private void addZHDGeoidModalForPref() {
    String[] modalName = new String[]{"SO-GEOID-MODAL"};

    mCoordinateTranModelPref.addCustomEntries(modalName);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request codes other than the two handled here do nothing.
    switch (requestCode) {
      case REQUEST_CUSTOM_MODEL:
        // The DAO is fetched again before the result code is checked, so it is refreshed even when
        // the import is cancelled.
        mModelDao = DaoLab.getCtm2Dao((Context) mCallbacks);
        if (resultCode != Activity.RESULT_OK) {
          return;
        }
        addCustomModelForPref();
        // The geoid entry is re-added only when its files are loaded, the same rule
        // initPreferencesView uses.
        if (GeoidModalUtils.isGeoidModalFilesLoaded((Context) mCallbacks)) {
          addZHDGeoidModalForPref();
        }
        break;

      case REQUEST_ZHD_GEOID_MODAL:
        if (resultCode != Activity.RESULT_OK) {
          return;
        }
        // A successful geoid load rebuilds the custom names and then appends the geoid entry
        // without checking isGeoidModalFilesLoaded.
        addCustomModelForPref();
        addZHDGeoidModalForPref();
        break;
    }
  }

  /**
   * Initialize a preference.
   * @param preference A Preference object.
   */
  private void initPreference(Preference preference) {
    // Bind the preference summary to be its value.
    bindPreferenceSummaryToValue(preference);

    // Adds the click listener that reports a config change.
    triggerCallback(preference);
  }


  /**
   * A preference value change listener that updates the preference's summary
   * to reflect its new value.
   */
  private Preference.OnPreferenceChangeListener setDependencyPreferenceListener =
      new Preference.OnPreferenceChangeListener() {
        // In this class it serves only the measure-method list. For a ListPreference it turns the
        // stored value into its display entry; for other types it changes nothing but still
        // accepts the value.
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
          // value must be non-null, since toString on null throws.
          String stringValue = value.toString();

          if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            // findIndexOfValue returns -1 for a value not in the list, such as the empty string
            // used at startup. That leaves the summary null and the title unchanged.
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the title value according to dependent preference.
            if (KEY_MEASURE_METHOD.equals(listPreference.getKey())) {
              setPrefTitle(index);
            }

            // Set the summary to reflect the new value.
            preference.setSummary(
                index >= 0 ? listPreference.getEntries()[index] : null);
          }
          // Returning true lets the new value be saved.
          return true;
        }
      };


  /**
   * Index 0 labels the picker as a count and index 1 as an interval, following the order of the
   * method list entries; any other index, including -1, keeps the current title.
   */
  private void setPrefTitle(int index) {
    switch (index) {
      case 0:
        mNumOfMeasure.setTitle(R.string.item_num_of_measure);
        mNumOfMeasure.setDialogTitle(R.string.item_num_of_measure);
        break;
      case 1:
        mNumOfMeasure.setTitle(R.string.item_interval_of_measure);
        mNumOfMeasure.setDialogTitle(R.string.item_interval_of_measure);
        break;
    }
  }


  private void setUpDependencyPreference(
      Preference preference) {
    // Set the listener to watch for value changes.
    preference.setOnPreferenceChangeListener(setDependencyPreferenceListener);

    // Trigger the listener immediately with the preference's
    // current value.
    final SharedPreferences preferences =
        PreferenceManager.getDefaultSharedPreferences(preference.getContext());
    // Runs the listener once with the stored value, or an empty string when none is stored, so the
    // title and summary are correct before any change.
    setDependencyPreferenceListener.onPreferenceChange(preference,
        preferences.getString(preference.getKey(), ""));

    // Set the callback to notify the config change.
    triggerCallback(preference);
  }

  /**
   * Set OnPreferenceClickListener() for the a Preference.
   *
   * @param preference A Preference object.
   */
  private void triggerCallback(Preference preference) {
    // Each click sends onConfigChanged(true) and returns true; any click listener set earlier on
    // the preference is replaced.
    preference.setOnPreferenceClickListener((pre) -> {
      mCallbacks.onConfigChanged(true);
      return true;
    });
  }


  @Override
  public void onResume() {
    // Paired with the removal in onPause, so stored changes update summaries only while the
    // fragment is resumed.
    super.onResume();
    // Set up a listener whenever a key changes.
    getPreferenceManager().getSharedPreferences()
        .registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    getPreferenceManager().getSharedPreferences()
        .unregisterOnSharedPreferenceChangeListener(this);
  }


  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    if (KEY_NUM_OF_MEASURE.equals(key)) {
      // Unset values fall back to 3 measurements and port 8888, and keys other than these three
      // are ignored; a stored port of 2101 gives the summary "2101".
      int num = preferences.getInt(key, 3);
      mNumOfMeasure.setSummary(num + "");
    } else if (KEY_MODEL_OF_COORDINATE_TRAN.equals(key)) {
      String value = preferences.getString(key, "");
      onCoordinateTranModelChanged(value);
    } else if (KEY_TCP_SHARING_IP_PORT.equals(key)) {
      int port = preferences.getInt(key, 8888);
      mPortPickerPreference.setSummary(port + "");
    }
  }


  /**
   * Updates the database flags before choosing the summary. Names outside the fixed cases, such as
   * imported model names or an empty value, get the custom-model summary.
   */
  private void onCoordinateTranModelChanged(String value) {
    Timber.d("onCoordinateTranModelChanged() -> stringValue = \"%s\"", value);

    // Update the model base.
    updateModelBase(value);

    switch (value) {
      case "SH2000-CORS2000-3D":
        mCoordinateTranModelPref.setSummary(R.string.summary_SH2000_CORS2000);
        break;
      case "SH-SHCORS-3D":
        mCoordinateTranModelPref.setSummary(R.string.summary_SH_SHCORS);
        break;
      case "SH-DJCORS-3D":
        mCoordinateTranModelPref.setSummary(R.string.summary_SH_DJCORS);
        break;
      case "SH-QXWZ2000-3D":
        mCoordinateTranModelPref.setSummary(R.string.summary_SH_QXWZ2000);
        break;
      case "SH-2000-3D":
        mCoordinateTranModelPref.setSummary(R.string.summary_SH_2000);
        break;
      case "SO-GEOID-MODAL":
        mCoordinateTranModelPref.setSummary(R.string.summary_zhd_geoid_modal);
        break;
      default:
        mCoordinateTranModelPref.setSummary(R.string.summary_custom_model);
    }
  }


  /**
   * Every model returned for the CoordTranModel2(1) template gets its applying flag set to 0, with
   * each update matched by the model's name. The first model named checkedName then gets 1.
   * Switching from model A to B thus leaves A at 0 and B at 1; when no row has that name, the
   * flags are only cleared.
   */
  private void updateModelBase(String checkedName) {
    if (mModelDao == null) {
      return;
    }

    CoordTranModel2 model = new CoordTranModel2(1);
    for (CoordTranModel2 ctModel : mModelDao.query(model)) {
      ctModel.setIsApplying(0);
      mModelDao.update(ctModel, new CoordTranModel2(ctModel.getModelName()));
    }

    CoordTranModel2 selected = new CoordTranModel2(checkedName);
    List<CoordTranModel2> models = mModelDao.query(selected);
    // Skips the second write when the first match already holds 1.
    if (!models.isEmpty() && models.get(0).getIsApplying() != 1) {
      models.get(0).setIsApplying(1);
      mModelDao.update(models.get(0), selected);
    }
  }

}
