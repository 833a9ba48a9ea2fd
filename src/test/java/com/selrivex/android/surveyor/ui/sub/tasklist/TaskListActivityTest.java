/*
 * Drives TaskListActivity through its menus, row dialogs and confirmations as a user would. The
 * helpers chain: newTask opens the new-task editor, and editAndConfirm fills the name, saves and
 * calls confirm. rowMenu finds a row by its title, taps it and hands the row's list dialog to
 * pickItem. Every click is followed by idle, which drains the main looper so that posted work such
 * as showing a dialog has run before the next lookup. The two import tests build .sar archives on
 * disk and feed them through the file chooser. They then wait for the toast that ends the import.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.testing.FileChooserPick;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.utils.ZipUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Local tasks and .sar import, driven on TaskListActivity as opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

  @Test
  public void createEditDeleteAndApplyReturnsTheAppliedTask() {
    TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class,
        TaskListActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
    // Counts are checked relative to the starting count, not as absolute numbers.
    int before = list(activity).getAdapter().getItemCount();
    newTask(activity, "Road A");
    newTask(activity, "Road B");
    // Edit B (item 1 of the row menu), rename and save.
    rowMenu(activity, "Road B", 1);
    // Saving the edit raises a further confirmation dialog, which editAndConfirm accepts.
    editAndConfirm(activity, "Road B2", R.id.img_task_edit_save);
    // Delete A (item 3), confirming the dialog.
    rowMenu(activity, "Road A", 3);
    confirm();
    // Two tasks added and one deleted leaves one more than at the start.
    assertEquals(before + 1, list(activity).getAdapter().getItemCount());
    // Apply B2 (item 0): the screen closes with the task as its result.
    rowMenu(activity, "Road B2", 0);
    confirm();

    assertTrue(activity.isFinishing());
    Intent result = Shadows.shadowOf(activity).getResultIntent();
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    assertEquals("Road B2", result.getStringExtra(TaskListActivity.EXTRA_TASK_NAME));
    // The DAO is queried with a Task carrying only the returned id; the first match must have been
    // marked as the selected task.
    Task stored = DaoLab.getTaskDao(activity).query(new Task(
        UUID.fromString(result.getStringExtra(TaskListActivity.EXTRA_TASK_ID)), null)).get(0);
    assertEquals(TaskState.selected.getState(), (int) stored.getStatus());
  }

  @Test
  public void importsSarMadeByTheExport() throws Exception {
    File db = new File(RuntimeEnvironment.getApplication().getCacheDir(), "task.db");
    // An empty SQLite file is enough to give the archive a task database.
    SQLiteDatabase.openOrCreateDatabase(db, null).close();
    File sar = new File(Constant.APP_PUBLIC_DIR, "Bridge.sar");
    assertTrue(sar.getParentFile().mkdirs() || sar.getParentFile().isDirectory());
    // The archive is made with the same zip call the export uses; the array carries id, task name
    // and creation time in milliseconds.
    ZipUtil.zipSarFile(db.getPath(), sar.getPath(),
        new String[] {UUID.randomUUID().toString(), "Bridge", "1600000000000"});

    // Storage permissions are granted before the activity starts, so the chooser can read the
    // public folder.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class,
        TaskListActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
    int before = list(activity).getAdapter().getItemCount();
    importSar(activity, "Bridge.sar");
    assertEquals(activity.getString(R.string.toast_import_succeed),
        ShadowToast.getTextOfLatestToast());
    assertEquals(before + 1, list(activity).getAdapter().getItemCount());
    List<Task> rows = DaoLab.getTaskDao(activity).query(new Task());
    // The new row takes its name from the archive's info, "Bridge".
    assertTrue(rows.stream().anyMatch(t -> "Bridge".equals(t.getName())));
  }

  @Test
  public void aSarWithoutTaskDatabaseIsRefused() throws Exception {
    File sar = new File(Constant.APP_PUBLIC_DIR, "Broken.sar");
    assertTrue(sar.getParentFile().mkdirs() || sar.getParentFile().isDirectory());
    // The archive holds only info.json and no database entry, which the import must reject.
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(sar))) {
      zip.putNextEntry(new ZipEntry("info.json"));
      zip.write("{\"task_name\":\"Broken\"}".getBytes(StandardCharsets.UTF_8));
    }
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class,
        TaskListActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
    int before = list(activity).getAdapter().getItemCount();
    importSar(activity, "Broken.sar");

    assertEquals(activity.getString(R.string.toast_import_fail), ShadowToast.getTextOfLatestToast());
    // A refused import adds no row.
    assertEquals(before, list(activity).getAdapter().getItemCount());
  }

  /** Picks a file in the import chooser and waits for the import's toast. */
  private static void importSar(TaskListActivity activity, String name)
      throws InterruptedException {
    Shadows.shadowOf(activity).clickMenuItem(R.id.menu_item_import_task);
    // Toasts are reset after the menu click, so a toast from before the pick cannot end the wait
    // below.
    ShadowToast.reset();
    FileChooserPick.pick(activity, new File(Constant.APP_PUBLIC_DIR, name));
    // The import ends with a toast, so the test waits for one; the assertion fails if waitUntil
    // reports that none appeared.
    assertTrue(MainScreen.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
  }

  private static void newTask(TaskListActivity activity, String name) {
    // The looper must run before the editor's name field can be found.
    Shadows.shadowOf(activity).clickMenuItem(R.id.menu_item_new_task);
    idle();
    editAndConfirm(activity, name, R.id.img_task_edit_save);
  }

  private static void editAndConfirm(TaskListActivity activity, String name, int button) {
    ((EditText) activity.findViewById(R.id.task_name)).setText(name);
    activity.findViewById(button).performClick();
    confirm();
  }

  private static void confirm() {
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** Taps the row of the named task, then picks an item of the row's menu. */
  private static void rowMenu(TaskListActivity activity, String name, int item) {
    RecyclerView list = list(activity);
    // RecyclerView makes view holders only for rows it has laid out. Scrolling to each position
    // and then measuring and laying out at 480x800 makes the holder for i exist; without this,
    // findViewHolderForAdapterPosition would return null.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      list.measure(0, 0);
      list.layout(0, 0, 480, 800);
      View row = list.findViewHolderForAdapterPosition(i).itemView;
      if (name.equals(((TextView) row.findViewById(R.id.list_item_task_title_text_view))
          .getText().toString())) {
        row.performClick();
        idle();
        pickItem((MaterialDialog) ShadowDialog.getLatestDialog(), item);
        return;
      }
    }
    // No row with that title fails the test with the name as its message.
    throw new AssertionError(name);
  }

  /** Taps an item of a list dialog. */
  static void pickItem(MaterialDialog dialog, int item) {
    RecyclerView items = dialog.getRecyclerView();
    // The same layout pass as in rowMenu, so that holders exist for the dialog's items.
    items.measure(0, 0);
    items.layout(0, 0, 480, 800);
    items.findViewHolderForAdapterPosition(item).itemView.performClick();
    idle();
  }

  private static RecyclerView list(TaskListActivity activity) {
    return activity.findViewById(R.id.recycler_view_task);
  }

  private static void idle() {
    // Runs everything queued on the main looper, such as dialog shows and adapter updates posted
    // by clicks.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }
}
