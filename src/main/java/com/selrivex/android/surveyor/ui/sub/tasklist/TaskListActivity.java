/*
 * Hosts the task list and carries out what its fragments ask for. Editing opens a TaskEditFragment
 * over the whole content area. Browsing starts TaskBrowseActivity. Applying stores the task's id,
 * name and time as the OK result and closes the activity. Importing lets the user pick a .sar file
 * and unpacks it off the main thread. TaskListFragment and TaskEditFragment reach this activity
 * through their Callbacks interfaces. Changes go back to the list by looking the fragment up in
 * R.id.fragment_container_gpkg and calling its updateUI. The import task holds the activity weakly
 * and does nothing on completion if the activity is gone.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.ui.sub.BaseSubActivity;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowseActivity;
import com.selrivex.android.surveyor.utils.AppUtils;
import com.selrivex.android.surveyor.utils.ZipUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.UUID;

public class TaskListActivity extends BaseSubActivity
    implements TaskListFragment.Callbacks, TaskEditFragment.Callbacks,
    FileChooserDialog.FileCallback {
  /**
   * These are the result extras written by setUpResult; the caller reads the applied task's id,
   * name and time from them.
   */
  public static final String EXTRA_TASK_ID =
      "com.selrivex.android.surveyor.ui.sub.task_id";
  public static final String EXTRA_TASK_NAME =
      "com.selrivex.android.surveyor.ui.sub.task_name";
  public static final String EXTRA_TASK_TIME =
      "com.selrivex.android.surveyor.ui.sub.task_time";
  private static final String TAG = "TaskListActivity";
  /**
   * This count is passed through to TaskListFragment. A value of 0, which is also the default when
   * the extra is absent, makes the fragment unselect every selected task on creation.
   */
  private static final String EXTRA_TIMES_OF_APPLY_TASK = "times_of_apply_task";
  private static final int REQUEST_EDIT_TASK = 0;

  public static Intent newIntent(Context packageContext,
      int timesOfApplyTasks) {
    Intent intent = new Intent(packageContext, TaskListActivity.class);
    intent.putExtra(EXTRA_TIMES_OF_APPLY_TASK, timesOfApplyTasks);
    return intent;
  }

  @Override
  protected Fragment createFragment() {
    // A launch without the extra reads 0 here, so the list starts with no task selected.
    return TaskListFragment.newInstance(
        getIntent().getIntExtra(EXTRA_TIMES_OF_APPLY_TASK, 0));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_task_management, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onEditTask(Fragment targetFragment, Task task,
      int itemPositionInRecyclerView) {
    Fragment fragment = TaskEditFragment
        .newInstance(task.getId(), itemPositionInRecyclerView);
    // Setting the list fragment as target with REQUEST_EDIT_TASK lets the editor address its
    // caller. The position is -1 for a new task, and onSaveTaskEdit later turns that into an
    // insert at the top.
    fragment.setTargetFragment(targetFragment, REQUEST_EDIT_TASK);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    // The editor is added over android.R.id.content rather than replacing the list. It goes on the
    // back stack so the popBackStack in onCloseTaskEdit removes it and the list keeps its state.
    ft
        .add(android.R.id.content, fragment)
        .addToBackStack(null)
        .commit();
  }

  @Override
  public void onImportTask() {
    // The chooser starts in the app's public directory and shows only .sar files; the picked file
    // arrives in onFileSelection.
    FileChooserDialog.Builder dialogBuilder = new FileChooserDialog
        .Builder(TaskListActivity.this)
        .initialPath(Constant.APP_PUBLIC_DIR)
        .mimeType("*/*")
        .extensionsFilter(".sar")
        .tag("optional-identifier");
    onShowFileChooserDialog(dialogBuilder, 0);
  }

  @Override
  public void onApplyTask(Task task) {
    apply(task);
  }

  @Override
  public void onBrowsingTask(Task task) {
    Intent intent = TaskBrowseActivity.newIntent(
        this, task.getId(), task.getTime(), task.getName());
    startActivity(intent);
  }

  @Override
  public void onCloseTaskEdit() {
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    // The keyboard is hidden through the focused view's window token before the editor is popped;
    // with no focused view there is nothing to hide.
    View focusView = getCurrentFocus();
    if (inputMethodManager != null && focusView != null) {
      inputMethodManager.hideSoftInputFromWindow(
          focusView.getWindowToken(), 0);
    }

    getSupportFragmentManager().popBackStack();
  }

  @Override
  public void onSaveTaskEdit(Task task, int itemPositionInRecyclerView) {
    // The editor is closed first, then the list row is refreshed. Position -1 inserts the task at
    // the top; any other position replaces that row.
    onCloseTaskEdit();
    FragmentManager fragmentManager = getSupportFragmentManager();
    TaskListFragment taskListFragment = (TaskListFragment) fragmentManager
        .findFragmentById(R.id.fragment_container_gpkg);
    if (taskListFragment != null) {
      taskListFragment.updateUI(task.getId(), itemPositionInRecyclerView);
    }
    // Saving an already applied task sets the result again so the caller sees its new name, but
    // the activity stays open.
    if (task.getStatus() == TaskState.selected.getState()) {
      setUpResult(task);
    }
  }

  @Override
  public void onDoneTaskEdit(Task task, int itemPositionInRecyclerView) {
    // Done means save and then apply, so the result is set again and the activity finishes.
    onSaveTaskEdit(task, itemPositionInRecyclerView);
    apply(task);
  }

  private void apply(Task task) {
    setUpResult(task);
    finish();
  }

  /**
   * Puts the selected task to activity result intent.
   */
  private void setUpResult(Task task) {
    // Without this call the activity returns its default result, and the caller sees no applied
    // task.
    Intent intent = new Intent();
    intent.putExtra(EXTRA_TASK_ID, task.getId());
    intent.putExtra(EXTRA_TASK_NAME, task.getName());
    intent.putExtra(EXTRA_TASK_TIME, task.getTime());
    setResult(RESULT_OK, intent);
  }

  @Override
  public void onFileSelection(@NonNull FileChooserDialog dialog,
      @NonNull File file) {
    // The task runs on the thread pool executor, so the import is not queued behind other
    // AsyncTasks on the default serial executor.
    Log.i(TAG, "onFileSelection(): " + file.getAbsolutePath());
    //noinspection deprecation
    new ImportTask(this, file.getAbsolutePath())
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @Override
  public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {
  }

  /**
   * Imports a .sar archive as a new task. The database entry is unzipped into the tasks directory
   * on a worker thread, then the task row is inserted and shown at the top of the list. The result
   * array holds the destination database path at index 0 and the name read from the archive at
   * index 1.
   */
  private static class ImportTask extends AsyncTask<Void, Void, String[]> {
    /**
     * The reference is weak so a pending import does not keep a destroyed activity in memory.
     */
    private WeakReference<TaskListActivity> activityReference;

    private Task task;
    private String zipPath;
    private WeakReference<ProgressDialog> dialog;

    ImportTask(TaskListActivity activity, String path) {
      activityReference = new WeakReference<>(activity);

      zipPath = path;
      // The new task gets a fresh id and the current time, and both shape the destination path.
      // The name is filled in only after a successful unzip.
      task = new Task(UUID.randomUUID(), new Date());
    }

    @Override
    protected void onPreExecute() {
      ProgressDialog progressDialog = new ProgressDialog(activityReference.get());
      // The dialog is not cancelable, so the user cannot dismiss it while the archive is being
      // extracted.
      progressDialog.setCancelable(false);
      progressDialog.setMessage(activityReference.get().getString(R.string.dialog_msg_importing));
      progressDialog.show();
      dialog = new WeakReference<>(progressDialog);
    }

    @Override
    protected String[] doInBackground(Void... voids) {
      // Get destination db path.
      String[] result = new String[2];
      // For a task with id X the file is task_X.db, inside the date directory that AppUtils
      // derives from the task's time, under Constant.APP_TASKS_DIR.
      String destDBName = String.format("%1$s/task_%2$s.db",
          AppUtils.getDateDir(new Date(task.getTime())), task.getId());
      String destDbPath = Constant.APP_TASKS_DIR + File.separator + destDBName;
      result[0] = destDbPath;

      // Make parent directories if they haven't existed.
      File destFile = new File(destDbPath);
      // The date directory is created first, so the task.db entry can be written to destDbPath.
      AppUtils.newDirsIfNotExists(activityReference.get(), destFile.getParentFile());

      // Unzip sar file.
      ZipUtil.unzipEntry(zipPath, destDbPath, "task.db");
      // The archive's info text becomes the task name in onPostExecute.
      result[1] = ZipUtil.readSarInfo(zipPath);
      return result;
    }

    @Override
    protected void onPostExecute(String[] result) {
      TaskListActivity activity = activityReference.get();
      // If the activity was destroyed during the import, nothing is shown or inserted, even when
      // the file was extracted.
      if (activity == null) {
        return;
      }
      ProgressDialog progressDialog = dialog.get();
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      String destDbPath = result[0];
      // Success is judged only by whether the database file exists at the destination path.
      if (new File(destDbPath).exists()) {
        Toast.makeText(activity,
            R.string.toast_import_succeed,
            Toast.LENGTH_SHORT).show();

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        TaskListFragment taskListFragment = (TaskListFragment) fragmentManager.findFragmentById(R.id.fragment_container_gpkg);
        // Inserting the row and then calling updateUI with -1 adds the new task at the top of the
        // list and scrolls there.
        if (taskListFragment != null) {
          task.setName(result[1]);
          taskListFragment.importTask(task);
          taskListFragment.updateUI(task.getId(), -1);
        }
      } else {
        Toast.makeText(activity,
            R.string.toast_import_fail,
            Toast.LENGTH_SHORT).show();

      }
    }

  }
}
