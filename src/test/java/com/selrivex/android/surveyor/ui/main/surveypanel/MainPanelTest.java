package com.selrivex.android.surveyor.ui.main.surveypanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepareDialog;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The survey panel of the main screen: record a point from the phone GPS (S7), photos (S12). */
@RunWith(RobolectricTestRunner.class)
public class MainPanelTest {
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();

  @Test
  public void photoButtonSendsTheCameraToANamedFileInTheFolder() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    MainActivity main = MainScreen.start().get();
    main.findViewById(R.id.btn_panel_photo).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    SurveyPanelFragment panel = (SurveyPanelFragment) main.getSupportFragmentManager()
        .findFragmentById(R.id.survey_panel_container);
    DialogFragment photos = (DialogFragment) panel.getChildFragmentManager()
        .findFragmentByTag(PhotoPrepareDialog.TAG);
    ((EditText) photos.getDialog().findViewById(R.id.folder_name)).setText("Well7");
    ((EditText) photos.getDialog().findViewById(R.id.photo_file_name)).setText("north");
    shadowOf(Looper.getMainLooper()).idle();
    photos.getDialog().findViewById(R.id.iv_take_photo).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Intent camera = shadowOf(main).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("com.selrivex.android.surveyor.fileProvider", output.getAuthority());
    assertTrue(output.getPath().contains("/Well7/"));
    assertTrue(output.getPath().endsWith("north.jpg"));
    assertTrue(new File(Constant.APP_PICTURES_DIR, "Well7").isDirectory());
  }

  @Test
  public void surveyPointFromThePhoneFixIsStoredInTheSelectedTask() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager locationManager = app.getSystemService(LocationManager.class);
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("pref_measure_method", "0").putInt("pref_num_of_measure", 1).commit();
    // the task the task list applied, the only one selected
    Task selected = new Task();
    selected.setStatus(TaskState.selected.getState());
    DaoLab.getTaskDao(app).delete(selected);
    Task task = new Task(UUID.randomUUID(), new Date());
    task.setName("Survey 1");
    task.setStatus(TaskState.selected.getState());
    DaoLab.getTaskDao(app).insert(task);

    MainActivity main = MainScreen.start().get();
    ((EditText) main.findViewById(R.id.et_panel_point_name)).setText("P7");
    main.findViewById(R.id.btn_panel_measure).performClick();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.2);
    fix.setLongitude(121.4);
    fix.setAltitude(12.5);
    fix.setAccuracy(3f);
    TextView progress = main.findViewById(R.id.tv_panel_measure_progress);
    String saved = main.getString(R.string.msg_point_saved, "P7");
    MainScreen.waitUntil(() -> {
      fix.setTime(System.currentTimeMillis());
      shadowOf(locationManager).simulateLocation(fix);
      return saved.equals(progress.getText().toString());
    });
    assertEquals(saved, progress.getText().toString());

    List<Point> points = DaoLab.getPointDao(app, task.getTime(), task.getId()).query(new Point("P7"));
    assertEquals(1, points.size());
    assertEquals(PointType.SurveyPoint.name(), points.get(0).getPointType());
    assertEquals("31.200000000", points.get(0).getLatitude());
    assertEquals("12.5000", points.get(0).getHeight());
    // the task database lives in the shared public folder: leave no selected task behind
    DaoLab.getTaskDao(app).delete(task);
  }
}
