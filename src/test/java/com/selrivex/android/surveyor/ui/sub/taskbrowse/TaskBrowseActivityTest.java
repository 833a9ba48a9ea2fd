/*
 * Exercises TaskBrowseActivity on a task named "Road A" that holds one survey point P1 with both
 * geodetic and local grid values. The first test presses each export button, waits for the success
 * toast and then reads the files named after task name and id under Surveyor/Export; it also
 * checks the CSV share intent. The second runs the Gauss coordinate update with the first built-in
 * model and reads P1 back. Toasts are awaited by polling, since the work ends after the click
 * returns.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.UUID;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Task browse (exports, Gauss coordinate update) on TaskBrowseActivity as the task list opens it. */
@RunWith(RobolectricTestRunner.class)
public class TaskBrowseActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Task task = new Task(UUID.randomUUID(), new Date());

  /**
   * Sets the task name, which start() puts into the intent, so it must run before start().
   */
  private IBaseDao<Point> taskWithPoint() {
    task.setName("Road A");
    IBaseDao<Point> points = DaoLab.getPointDao(context, task.getTime(), task.getId());
    // P1's local values: northing 3456789.1234, easting 45678.5678, height 8.321.
    points.insert(new Point("P1", PointType.SurveyPoint.name(), "4", "31.2", "121.4", "12.5",
        "3456789.1234", "45678.5678", "8.321", "0.01", "0.02", "0.05", "0.05", 3, 1000L, 2000L, "1.8"));
    return points;
  }

  private TaskBrowseActivity start() {
    return Robolectric.buildActivity(TaskBrowseActivity.class, TaskBrowseActivity.newIntent(
        context, task.getId(), task.getTime(), task.getName())).setup().get();
  }

  @Test
  public void exportsEachFormatAndSharesTheCsv() throws Exception {
    taskWithPoint();
    TaskBrowseActivity activity = start();
    // CSV, HB1, DXF and the task archive, exported in this order.
    int[] exports = {R.id.export_csv, R.id.export_hb1, R.id.export_dxf, R.id.export_task};
    for (int id : exports) {
      // Reset for each export, so each wait sees only that export's toast.
      ShadowToast.reset();
      activity.findViewById(id).performClick();
      waitForToast();
      assertEquals(activity.getString(R.string.toast_export_succeed),
          ShadowToast.getTextOfLatestToast());
    }
    File dir = new File(Environment.getExternalStorageDirectory(), "Surveyor/Export");
    // Every export file is named from the task name, an underscore and the task id.
    String base = "Road A_" + task.getId();
    String csv = Files.readString(new File(dir, base + ".csv").toPath());
    assertTrue(csv, csv.split("\n")[1].startsWith("P1,SurveyPoint,4,31.2,121.4,12.5,3456789.1234,"));
    // The HB1 export is a text file ending in _SHSMQI.
    assertTrue(Files.readString(new File(dir, base + "_SHSMQI.txt").toPath()).contains("P1"));
    String dxf = Files.readString(new File(dir, base + ".dxf").toPath());
    // DXF x is the easting (local_y), y the northing (local_x)
    assertTrue(dxf, dxf.contains("P1") && dxf.contains(" 10\n45678.5678\n 20\n3456789.1234\n"));
    // The task archive is a zip that must hold task.db and info.json.
    try (ZipFile sar = new ZipFile(new File(dir, base + ".sar"))) {
      assertTrue(sar.getEntry("task.db") != null && sar.getEntry("info.json") != null);
    }

    activity.findViewById(R.id.share_csv).performClick();
    Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
    // The share button starts a chooser that wraps an ACTION_SEND intent of type application/csv.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("application/csv", send.getType());
  }

  @Test
  public void coordUpdateOnAFreshInstallUsesTheFirstBuiltInModel() {
    IBaseDao<Point> points = taskWithPoint();
    // Entry 0 of the built-in models, the one expected when no model has been chosen.
    String model = context.getResources().getStringArray(R.array.coordinate_tran_model_entries)[0];
    TaskBrowseActivity activity = start();
    // The update asks for confirmation in an AlertDialog, and its positive button starts the
    // update.
    activity.findViewById(R.id.coord_update).performClick();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitForToast();

    assertEquals(activity.getString(R.string.toast_update_gauss_coord_succeed),
        ShadowToast.getTextOfLatestToast());
    Point p = points.query(new Point("P1")).get(0);
    assertEquals(model, p.getModel());
    // The update must store a local northing for P1.
    assertNotEquals(null, p.getLocalNorthing());
    // The local height is kept with three decimals, as in 8.321; the value is the failure message.
    assertEquals(p.getLocalElevation(), 3, p.getLocalElevation().split("\\.")[1].length());
  }

  /**
   * Up to 100 rounds of idle and a 50 ms sleep, about 5 s; on timeout it returns quietly and the
   * toast assertion that follows fails.
   */
  private static void waitForToast() {
    for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
      idle();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Runs only what the main looper has queued now.
   */
  private static void idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }
}
