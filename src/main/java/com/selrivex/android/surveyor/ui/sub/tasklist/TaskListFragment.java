/*
 * Lists tasks from the task DAO in a RecyclerView and acts on the row menu choices. Apply asks for
 * confirmation, marks the task as the only selected one in the database and tells the host. Delete
 * asks, then removes the row and the database record. Edit and browse are passed to the host
 * through Callbacks, which the host activity must implement. On creation it may clear every
 * selection, depending on the count given to newInstance. updateUI is the single path for
 * refreshing rows: it either rebuilds the adapter from the whole table or inserts or replaces one
 * row by id.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.TaskListViewState;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;

import dagger.android.support.AndroidSupportInjection;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class TaskListFragment extends MviFragment<TaskListView, TaskListPresenter>
    implements TaskListView {
  private static final String TAG = "TaskListFragment";
  private static final String ARGS_TIMES_OF_APPLY_TASK = "times_of_apply_task";

  /*
   * DI
   */

  @Inject
  TaskListPresenter mPresenter;

  /*
   * Model
   */

  private IBaseDao<Task> mTaskDao;

  /*
   * View
   */

  private RecyclerView mTaskRecyclerView;
  /**
   * Set in onAttach from the host and cleared in onDetach; the dialogs also use it as their
   * Context.
   */
  private Callbacks mCallbacks;
  private TaskListAdapter mRecyclerViewAdapter;

  /*
  Public methods
   */

  public static TaskListFragment newInstance(int timesOfApplyTasks) {
    // The count is kept in the arguments so it survives the fragment being recreated.
    Bundle args = new Bundle();
    args.putInt(ARGS_TIMES_OF_APPLY_TASK, timesOfApplyTasks);
    TaskListFragment fragment = new TaskListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /*
  Override Fragment callback
   */

  @Override
  public void onAttach(Context context) {
    // Injection fills mPresenter, which createPresenter returns, so it must happen before the MVI
    // base asks for the presenter.
    AndroidSupportInjection.inject(this); // DI
    super.onAttach(context);
    // This cast throws ClassCastException if the host does not implement Callbacks.
    mCallbacks = (Callbacks) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    mTaskDao = DaoLab.getTaskDao(getActivity());

    // Initialize tasks' states.
    Bundle args = getArguments();
    // Without arguments the selection reset is skipped, and the list still loads in onCreateView.
    if (args == null) {
      Log.w(TAG, "#getArguments() == null, maybe you should use " +
          "PointsBrowsingFragment.newInstance() " +
          "instead of new PointsBrowsingFragment()");
      return;
    }
    // A count of 0 unselects every selected task, so the screen opens with no task applied. Each
    // update matches its row by a Task carrying only the id.
    if (args.getInt(ARGS_TIMES_OF_APPLY_TASK) == 0) {
      // Cancel all selected tasks.
      Task template = new Task();
      template.setStatus(TaskState.selected.getState());
      List<Task> selectedTasks = mTaskDao.query(template);
      for (Task task : selectedTasks) {
        task.setStatus(TaskState.unselected.getState());
        mTaskDao.update(task, new Task(UUID.fromString(task.getId()), null));
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(
        R.layout.fragment_task_management, container, false);

    initView(view);

    return view;
  }

  /*
   UI Methods
   */

  private void initView(View containerView) {
    mTaskRecyclerView = containerView.findViewById(R.id.recycler_view_task);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    mTaskRecyclerView.setLayoutManager(layoutManager);
    // Dividers follow the layout manager's orientation, which is vertical by default.
    RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
        mTaskRecyclerView.getContext(), layoutManager.getOrientation());
    mTaskRecyclerView.addItemDecoration(itemDecoration);

    // A null id and null position load every task and build a fresh adapter.
    updateUI(null, null);
  }

  /**
   * Inserts an imported task into the database.
   *
   * @param task the imported Task.
   */
  void importTask(Task task) {
    // This only writes the row; the caller follows with updateUI(id, -1) to show it.
    mTaskDao.insert(task);
  }

  /**
   * Updates UI.
   *
   * @param taskId   the id of target Task.
   * @param position The position in recycler view adapter.
   */
  void updateUI(String taskId, Integer position) {
    // An empty template matches all tasks; with an id it matches only that task.
    Task template = new Task();
    if (taskId != null) {
      template = new Task(UUID.fromString(taskId), null);
    }
    List<Task> items = mTaskDao.query(template);
    // With a position, only the rows of the queried task change, and the adapter must already
    // exist from an earlier full load.
    if (position != null) {
      // Update UI only.
      if (position == -1) {
        // -1 marks a new task: it is inserted at index 0, and the list is scrolled to the top so
        // it is visible.
        mTaskRecyclerView.scrollToPosition(0);
        for (Task task : items) {
          mRecyclerViewAdapter.addItem(0, task);
        }
      } else {
        for (Task task : items) {
          // Replaces the row at the given index; for example, position 3 overwrites the fourth row
          // with the reloaded task.
          mRecyclerViewAdapter.updateItem(position, task);
        }
      }
    } else {
      // The full load reverses the queried order. Imported and new tasks are later added at index
      // 0, the same end.
      Collections.reverse(items);
      mRecyclerViewAdapter = new TaskListAdapter(
          items, new TaskListAdapter.OnAdapterClickListener() {
        @Override
        public void onItemApplyClick(Task task) {
          apply(task);
        }

        @Override
        public void onItemEditClick(Task task, int position) {
          mCallbacks.onEditTask(TaskListFragment.this, task, position);
        }

        @Override
        public void onItemBrowsingClick(Task task) {
          mCallbacks.onBrowsingTask(task);
        }

        @Override
        public void onItemDeleteClick(Task task, int position) {
          delete(task, position);
        }
      });
      mTaskRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

  }

  @Override
  public void render(TaskListViewState viewState) {
  }

  /*
   Callback Interface
    */

  @Override
  public void onDetach() {
    super.onDetach();
    mCallbacks = null;
  }

  public interface Callbacks {
    void onEditTask(Fragment targetFragment, Task task, int positionInAdapter);

    void onImportTask();

    void onApplyTask(Task task);

    void onBrowsingTask(Task task);
  }

  /*
   Option menu methods
    */

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_item_new_task:
        Task task = new Task(UUID.randomUUID(), null);
        // Position -1 tells the edit flow this is a new task, and it is inserted at the top after
        // saving.
        mCallbacks.onEditTask(this, task, -1);
        return true;
      case R.id.menu_item_import_task:
        mCallbacks.onImportTask();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /*
  Private methods
   */

  private void delete(final Task task, final int position) {
    String msg = getString(R.string.task_dialog_msg_delete, task.getName());
    new AlertDialog.Builder(((Context) mCallbacks))
        .setMessage(msg)
        .setPositiveButton(R.string.delete, (dialog, which) -> {
          // The row is removed at the position captured when the menu opened, then the record is
          // deleted.
          mRecyclerViewAdapter.removeItem(position);
          mTaskDao.delete(task);
        })
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  private void apply(Task task) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(
        ((Context) mCallbacks));
    String msg = getString(R.string.task_dialog_msg_apply, task.getName());
    builder
        .setMessage(msg)
        .setPositiveButton(R.string.apply, (dialog1, which) -> {
          // The database is updated before the host is told, because the host finishes with this
          // task as its result.
          daoUpdateTasksStatus(task);
          mCallbacks.onApplyTask(task);
        })
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  private void daoUpdateTasksStatus(Task task) {
    // Applying the task that is already selected changes nothing in the database.
    if (task.getStatus() == TaskState.selected.getState()) {
      return;
    }
    // Cancel all selected tasks.
    Task template = new Task();
    template.setStatus(TaskState.selected.getState());
    List<Task> selectedTasks = mTaskDao.query(template);
    for (Task item : selectedTasks) {
      item.setStatus(TaskState.unselected.getState());
      mTaskDao.update(item, new Task(UUID.fromString(item.getId()), null));
    }
    // Set the selected task.
    task.setStatus(TaskState.selected.getState());
    // The id-only Task matches this task's row, so after the loop this is the one task left
    // selected.
    mTaskDao.update(task, new Task(UUID.fromString(task.getId()), null));
  }

  /*
  Presenter Methods for MVI
   */

  @NonNull
  @Override
  public TaskListPresenter createPresenter() {
    // Returns the presenter Dagger injected in onAttach rather than building a new one.
    return mPresenter;
  }
}
