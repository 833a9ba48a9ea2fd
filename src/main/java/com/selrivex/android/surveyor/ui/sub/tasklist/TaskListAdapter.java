/*
 * Shows tasks in a RecyclerView, one row per task with its name and time. Tapping a row opens a
 * menu, and the choice is reported through OnAdapterClickListener. The task list is held by
 * reference. addItem, updateItem and removeItem change it and notify the RecyclerView of exactly
 * that position, so the data and the screen stay in step. Rows of unselected tasks offer apply,
 * edit, browse and delete; the selected task's row offers only edit and browse.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;

import java.util.Date;
import java.util.List;

public class TaskListAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "TaskListAdapter";
  /**
   * Taken from the first parent in onCreateViewHolder; the menu dialogs use it.
   */
  private Context mContext;
  private List<Task> mItems;
  private OnAdapterClickListener mAdapterClickListener;

  public TaskListAdapter(List<Task> data, OnAdapterClickListener listener) {
    this.mItems = data;
    this.mAdapterClickListener = listener;
  }

  /**
   * Position must lie in 0..size; index 0 puts the task at the top of the list.
   */
  public void addItem(int position, Task task) {
    mItems.add(position, task);
    notifyItemInserted(position);
  }

  public void updateItem(int position, Task task) {
    mItems.set(position, task);
    notifyItemChanged(position);
  }

  public void removeItem(int position) {
    mItems.remove(position);
    notifyItemRemoved(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    if (mContext == null) {
      mContext = parent.getContext();
    }

    View containerView = LayoutInflater
        .from(mContext)
        .inflate(R.layout.item_task_list, parent, false);
    // The holder reports its adapter position at tap time, so the menu acts on the task currently
    // in that row.
    return new RecyclerViewHolder(containerView, (position) -> {
      // A tap during a pending layout change gives NO_POSITION, and the tap is ignored.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      final Task task = mItems.get(position);
      int status = task.getStatus();
      if (status == TaskState.unselected.getState()) {
        new MaterialDialog.Builder(mContext)
            .title(R.string.title_task)
            .items(R.array.menu_task_item_click)
            .itemsCallback((dialog1, itemView, whichItem, text) -> {
              // These indices follow the item order in R.array.menu_task_item_click, so reordering
              // the array changes what each entry does.
              switch (whichItem) {
                case 0:
                  mAdapterClickListener.onItemApplyClick(task);
                  break;
                case 1:
                  mAdapterClickListener.onItemEditClick(task, position);
                  break;
                case 2:
                  mAdapterClickListener.onItemBrowsingClick(task);
                  break;
                case 3:
                  mAdapterClickListener.onItemDeleteClick(task, position);
                  break;
              }
            })
            .show();
      } else if (status == TaskState.selected.getState()) {
        // The applied task's menu offers only edit and browse; tasks in any other state get no
        // menu at all.
        new MaterialDialog.Builder(mContext)
            .title(R.string.title_task_selected)
            .items(R.array.task_selected_item_click_menu_items)
            .itemsCallback((dialog1, itemView, whichItem, text) -> {
              switch (whichItem) {
                case 0:
                  mAdapterClickListener.onItemEditClick(task, position);
                  break;
                case 1:
                  mAdapterClickListener.onItemBrowsingClick(task);
                  break;
              }
            })
            .show();
      }
    });
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final Task task = mItems.get(position);
    ((RecyclerViewHolder)holder).bindTask(task);
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  private interface OnHolderClickListener {
    void onWholeClick(int position);
  }

  public interface OnAdapterClickListener {
    void onItemApplyClick(Task task);

    void onItemEditClick(Task task, int position);

    void onItemBrowsingClick(Task task);

    void onItemDeleteClick(Task task, int position);
  }

  private class RecyclerViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    private TextView mTitleTextView;
    private TextView mDateTextView;
    private OnHolderClickListener mHolderListener;

    private RecyclerViewHolder(View itemRootView, OnHolderClickListener listener) {
      super(itemRootView);
      this.mHolderListener = listener;
      itemRootView.setOnClickListener(this);
      mTitleTextView = itemRootView
          .findViewById(R.id.list_item_task_title_text_view);
      mDateTextView = itemRootView
          .findViewById(R.id.list_item_task_date_text_view);
    }

    private void bindTask(Task task) {
      mTitleTextView.setText(task.getName());
      Date date = new Date(task.getTime());
      // The time, in milliseconds, is shown as weekday, month, day and year, followed by a 24-hour
      // clock time.
      mDateTextView.setText(DateFormat.format("EEE, MMM dd, yyyy @ HH:mm", date));
    }

    @Override
    public void onClick(View v) {
      mHolderListener.onWholeClick(getAdapterPosition());
    }
  }
}
