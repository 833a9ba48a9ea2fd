/*
 * Tests the survey panel of the main screen. One test takes photos: the photo dialog sends the
 * camera to a file provider URI under a named folder, and after the camera returns the dialog's
 * list shows the file written. The other stores a selected task, measures a point from simulated
 * phone fixes into that task's database, then applies a cloud task served as CSV through the cloud
 * list activity and checks that the next point goes into the cloud task's database. measure and
 * clickFirst are the shared steps; measure polls with fresh fixes until the panel reports the
 * point saved.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The survey panel of the main screen: record a point from the phone GPS into the selected
 * task, then into a cloud task applied from the menu; photos.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPanelTest {
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();

  @Test
  public void photoButtonSendsTheCameraToANamedFileInTheFolder() throws Exception {
    // Camera and storage permissions let the dialog launch the camera and create the folder.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    ActivityController<MainActivity> screen = MainScreen.start();
    MainActivity main = screen.get();
    main.findViewById(R.id.btn_panel_photo).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    SurveyPanelFragment panel = (SurveyPanelFragment) main.getSupportFragmentManager()
        .findFragmentById(R.id.survey_panel_container);
    // The photo dialog is a child of the survey panel fragment, so it is looked up in the panel's
    // child fragment manager.
    DialogFragment photos = (DialogFragment) panel.getChildFragmentManager()
        .findFragmentByTag(PhotoPrepareDialog.TAG);
    ((EditText) photos.getDialog().findViewById(R.id.folder_name)).setText("Well7");
    ((EditText) photos.getDialog().findViewById(R.id.photo_file_name)).setText("north");
    // Idles so the typed folder and file names are taken up before the camera is launched.
    shadowOf(Looper.getMainLooper()).idle();
    photos.getDialog().findViewById(R.id.iv_take_photo).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Intent camera = shadowOf(main).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("com.selrivex.android.surveyor.fileProvider", output.getAuthority());
    // The output path holds the typed folder and ends in the typed name plus .jpg.
    assertTrue(output.getPath().contains("/Well7/"));
    assertTrue(output.getPath().endsWith("north.jpg"));
    assertTrue(new File(Constant.APP_PICTURES_DIR, "Well7").isDirectory());

    // the camera is cancelled, then a second shot is kept: each comes back to the photo list
    shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
    photos.getDialog().findViewById(R.id.iv_take_photo).performClick();
    camera = shadowOf(main).getNextStartedActivity();
    // Stopping the screen, writing the file and restarting copies what happens while the camera
    // app has the foreground; one byte is enough for a file to exist.
    screen.pause().stop();
    Files.write(new File(Constant.APP_PICTURES_DIR, "Well7/north.jpg").toPath(), new byte[1]);
    screen.restart();
    // The result is delivered between restart and resume, as a returning camera would.
    shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
    screen.resume();
    RecyclerView list = photos.getDialog().findViewById(R.id.rv_photo_list);
    // Only the kept shot wrote a file, so the list holds exactly one photo.
    assertTrue(MainScreen.waitUntil(() -> list.getAdapter().getItemCount() == 1));
  }

  @Test
  public void surveyPointsGoToTheSelectedTaskThenToTheAppliedCloudTask() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    LocationManager locationManager = app.getSystemService(LocationManager.class);
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("pref_measure_method", String.valueOf(SurveyPanelFragment.Measurement.METHOD_BY_COUNT)).putInt("pref_num_of_measure", 1).commit();
    // the task the task list applied, the only one selected
    Task selected = new Task();
    selected.setStatus(TaskState.selected.getState());
    DaoLab.getTaskDao(app).delete(selected);
    Task task = new Task(UUID.randomUUID(), new Date());
    task.setName("Survey 1");
    task.setStatus(TaskState.selected.getState());
    DaoLab.getTaskDao(app).insert(task);

    MainActivity main = MainScreen.start().get();
    assertTrue(measure(main, locationManager, "P7"));

    // Points are stored per task, in a DAO opened by the task's time and id.
    List<Point> points = DaoLab.getPointDao(app, task.getTime(), task.getId()).query(new Point("P7"));
    assertEquals(1, points.size());
    assertEquals(PointType.SurveyPoint.name(), points.get(0).getPointType());
    // The stored latitude has nine decimals and the height four, from altitude 12.5.
    assertEquals("31.200000000", points.get(0).getLatitude());
    assertEquals("12.5000", points.get(0).getHeight());
    // the task database lives in the shared public folder: leave no selected task behind
    DaoLab.getTaskDao(app).delete(task);

    // a cloud task applied from the main menu takes the next point
    String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    // The served CSV is named after today's date; its first two fields, c1 and 1600000000000, are
    // the id and time used for the point DAO below.
    File tasks = new File(MainScreen.serverData(), "tasks/" + today + ".csv");
    tasks.getParentFile().mkdirs();
    Files.writeString(tasks.toPath(), "c1,1600000000000,Levee,P-01,North,Team 1\n");
    shadowOf(main).clickMenuItem(R.id.menu_item_cloud_tasks);
    Intent open = shadowOf(main).getNextStartedActivity();
    // The activity is built by hand from the intent the menu started, since Robolectric does not
    // launch it.
    CloudListActivity cloud = Robolectric.buildActivity(CloudListActivity.class, open).setup().get();
    RecyclerView list = cloud.findViewById(R.id.recycler_view_task);
    assertTrue(MainScreen.waitUntil(() -> list.getAdapter().getItemCount() == 1));
    clickFirst(list);
    // First row of the list, then the first choice in the dialog it opens, then the confirming
    // button.
    clickFirst(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Hands the cloud activity's result back to the main screen, which applies the chosen task.
    shadowOf(main).receiveResult(open, shadowOf(cloud).getResultCode(),
        shadowOf(cloud).getResultIntent());
    assertTrue(measure(main, locationManager, "P8"));
    // P8 is found in the database of the cloud task c1.
    assertEquals(1, DaoLab.getPointDao(app, 1600000000000L, "c1").query(new Point("P8")).size());
  }

  /** Names and measures a point from phone fixes; true once the panel says it is saved. */
  private static boolean measure(MainActivity main, LocationManager locationManager, String name)
      throws InterruptedException {
    ((EditText) main.findViewById(R.id.et_panel_point_name)).setText(name);
    main.findViewById(R.id.btn_panel_measure).performClick();
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(31.2);
    fix.setLongitude(121.4);
    fix.setAltitude(12.5);
    fix.setAccuracy(3f);
    TextView progress = main.findViewById(R.id.tv_panel_measure_progress);
    String saved = main.getString(R.string.msg_point_saved, name);
    return MainScreen.waitUntil(() -> {
      // Each poll advances the main looper 1 s so measurement timers run.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      // Time and elapsed-realtime stamps are refreshed on every send so each fix carries current
      // times.
      fix.setTime(System.currentTimeMillis());
      fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      shadowOf(locationManager).simulateLocation(fix);
      // The result is false if the saved message never shows within waitUntil's limit.
      return saved.equals(progress.getText().toString());
    });
  }

  private static void clickFirst(RecyclerView list) {
    // The list has not been laid out under Robolectric; measuring and laying it out at 480 x 800
    // binds its rows so a view holder exists for position 0.
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
