/*
 * Serves task lists from a local SurveyorApiServer that is started once for the class. Its data
 * folder holds one CSV per day under tasks/, named yyyyMMdd. The server's base URL goes to the app
 * through the system property surveyor.api.base. The test then follows one flow. It loads today's
 * list (two rows) and picks 3 January 2021 in the date dialog, which reloads the list with that
 * day's single row. It then taps the row, picks the first menu item and confirms, and expects the
 * activity to return that task's id and name.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SurveyorApiServer;

/** Cloud task list by date from the stand-in server; a picked day reloads; apply returns. */
@RunWith(RobolectricTestRunner.class)
public class CloudListActivityTest {
  private static SurveyorApiServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    File data = Files.createTempDirectory("api").toFile();
    File tasks = new File(data, "tasks");
    tasks.mkdirs();
    // Today's file uses the current date, so the list shown at start finds exactly two rows;
    // Locale.US keeps the digits ASCII.
    String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    // The first column is the task id and the third its name, as the final check on "t3" and "Dam"
    // shows.
    Files.writeString(new File(tasks, today + ".csv").toPath(),
        "t1,1600000000000,Levee,P-01,North,Team 1\nt2,1600000001000,Canal,P-02,South,Team 2\n");
    Files.writeString(new File(tasks, "20210103.csv").toPath(),
        "t3,1609632000000,Dam,P-03,West,Team 3\n");
    // Port 0 asks the system for any free port; getBaseUrl reports the one in use.
    server = SurveyorApiServer.start(0, data);
    // This is set in BeforeClass so that it is in place before any activity reads it.
    System.setProperty("surveyor.api.base", server.getBaseUrl());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void listsTodayThenPickedDayAndAppliesATask() throws Exception {
    CloudListActivity activity = Robolectric.buildActivity(CloudListActivity.class,
        CloudListActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
    RecyclerView list = activity.findViewById(R.id.recycler_view_task);
    // The list loads off the main thread, so the test polls until the adapter holds today's two
    // rows.
    assertTrue(MainScreen.waitUntil(() -> list.getAdapter().getItemCount() == 2));

    Shadows.shadowOf(activity).clickMenuItem(R.id.menu_item_pick_date);
    idle();
    // The date dialog is a DialogFragment found by its tag "DialogDate".
    AlertDialog picker = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("DialogDate")).getDialog();
    ((DatePicker) picker.findViewById(R.id.dialog_date_date_picker)).updateDate(2021, 0, 3);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(MainScreen.waitUntil(() -> list.getAdapter().getItemCount() == 1));

    // A layout pass makes the holder for row 0 exist before it is looked up.
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    idle();
    RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
    items.measure(0, 0);
    items.layout(0, 0, 480, 800);
    // The first item of the row's menu, confirmed below, returns the row as the result.
    items.findViewHolderForAdapterPosition(0).itemView.performClick();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();

    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    Intent result = Shadows.shadowOf(activity).getResultIntent();
    assertEquals("t3", result.getStringExtra(CloudListActivity.EXTRA_TASK_ID));
    assertEquals("Dam", result.getStringExtra(CloudListActivity.EXTRA_TASK_NAME));
  }

  private static void idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }
}
