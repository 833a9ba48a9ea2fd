/*
 * Backs the cloud task RecyclerView: it holds TaskCloud rows, binds each to four text views, and
 * turns a row tap into a choice dialog. A tap flows from RecyclerViewHolder.onClick, which
 * resolves the adapter position, through the OnHolderClickListener lambda built in
 * onCreateViewHolder, to a MaterialDialog whose picked index goes to the owner's
 * OnAdapterClickListener. The mAppliedItemPos field decides which of two menus appears. setItems
 * loads only into an empty list, so replacing contents needs clearItems first.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.model.tasklist.TaskCloud;

import java.util.ArrayList;
import java.util.List;

public class CloudListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = CloudListAdapter.class.getSimpleName();

    /**
     * Owned by the adapter; it starts empty and changes only through setItems, clearItems, addItem
     * and removeItem.
     */
    private List<TaskCloud> mItems;
    /**
     * Taken lazily from the first parent in onCreateViewHolder, then reused for inflating rows and
     * building dialogs.
     */
    private Context mContext;
    private OnAdapterClickListener mAdapterClickListener;
    // Initially set the value of position is -1 because no Task is selected in the time
    private int mAppliedItemPos = -1;

    CloudListAdapter(OnAdapterClickListener adapterClickListener) {
        mItems = new ArrayList<>();
        mAdapterClickListener = adapterClickListener;
    }

    /**
     * Copies items only when the list is empty. A call while rows are present is ignored, so
     * callers clear first to replace the contents.
     */
    public void setItems(List<TaskCloud> items) {
        if (mItems.isEmpty()) {
            mItems.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list without notifying the RecyclerView. The next setItems call then issues
     * notifyDataSetChanged for the new rows.
     */
    public void clearItems() {
        if (!mItems.isEmpty()) {
            mItems.clear();
        }
    }

    /**
     * Inserts at pos and shifts later rows up by one. pos must lie in 0..size, or List.add throws.
     */
    public void addItem(int pos, TaskCloud taskCloud) {
        mItems.add(pos, taskCloud);
        notifyItemInserted(pos);
    }

    /**
     * Removes the row at pos, which must lie in 0..size-1.
     */
    public void removeItem(int pos) {
        mItems.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * Marks which row gets the reduced menu on tap. Any value outside the row range, such as the
     * initial -1, marks no row.
     */
    public void setAppliedItemPosition(int position) {
        this.mAppliedItemPos = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (mContext == null) {
            mContext = parent.getContext();
        }
        final View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_task_cloud, parent, false);

        // The lambda receives the position at tap time rather than at creation, so a recycled
        // holder opens the menu for the row it currently shows.
        return new RecyclerViewHolder(view, position -> {
            TaskCloud taskCloud = mItems.get(position);
            // Example: with mAppliedItemPos 2, a tap on row 0 shows the three-entry menu, while a
            // tap on row 2 shows the two-entry menu that lacks apply.
            if (position != mAppliedItemPos) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.title_task)
                        .items(R.array.menu_task_item_cloud_click)
                        .itemsCallback((dialog, itemView, which, text) -> {
                            // Indices follow the order of entries in the array resource: 0 is
                            // apply, 1 is detail and 2 is browse. Any other index is ignored.
                            switch (which) {
                                case 0:
                                    mAdapterClickListener.onItemApplyClick(taskCloud);
                                    break;
                                case 1:
                                    mAdapterClickListener.onItemDetailClick(taskCloud, position);
                                    break;
                                case 2:
                                    mAdapterClickListener.onItemBrowsingClick(taskCloud);
                                    break;
                            }
                        })
                        .show();
            } else {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.title_task_selected)
                        .items(R.array.menu_selected_task_item_cloud_click)
                        .itemsCallback((dialog, itemView, which, text) -> {
                            // This menu omits apply, so 0 is detail and 1 is browse.
                            switch (which) {
                                case 0:
                                    mAdapterClickListener.onItemDetailClick(taskCloud, position);
                                    break;
                                case 1:
                                    mAdapterClickListener.onItemBrowsingClick(taskCloud);
                                    break;
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RecyclerViewHolder instances.
        TaskCloud taskCloud = mItems.get(position);
        ((RecyclerViewHolder)holder).bindTask(taskCloud);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnAdapterClickListener {

        void onItemApplyClick(TaskCloud taskCloud);

        void onItemDetailClick(TaskCloud taskCloud, int pos);

        void onItemBrowsingClick(TaskCloud taskCloud);
    }

    /**
     * Internal bridge from a holder to the adapter, carrying only the adapter position.
     */
    private interface OnHolderClickListener {
        void onWholeClick(int adapterPosition);
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private OnHolderClickListener mHolderListener;
        private TextView mTitleTextView;
        private TextView mDateTextView;
        private TextView mAreaName;
        private TextView mTeamName;

        private RecyclerViewHolder(View itemView, OnHolderClickListener holderClickListener) {
            super(itemView);
            mHolderListener = holderClickListener;

            // The whole row is the click target, and the holder itself handles the click.
            itemView.setOnClickListener(this);
            mTitleTextView = itemView.findViewById(R.id.list_item_task_title_text_view);
            mDateTextView = itemView.findViewById(R.id.list_item_task_date_text_view);
            mAreaName = itemView.findViewById(R.id.list_item_project_area_name);
            mTeamName = itemView.findViewById(R.id.list_item_team_name);
        }

        private void bindTask(TaskCloud taskCloud) {
            mTitleTextView.setText(taskCloud.getProjectName());
            mDateTextView.setText(taskCloud.getDate());
            mAreaName.setText(taskCloud.getProjectAreaName());
            mTeamName.setText(taskCloud.getTeamName());
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back when the holder's row was removed or is pending layout. Such
            // taps are dropped instead of indexing the list.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mHolderListener.onWholeClick(position);
        }
    }

}
