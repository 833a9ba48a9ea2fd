/*
 * Shows the cloud task list for a query date and lets the user apply, inspect or browse a task. It
 * is a Mosby MVI view: the injected CloudListPresenter subscribes to three intent streams and
 * pushes CloudListViewState values back through render. The streams are today (once at start),
 * next day (from the refresh layout) and any picked day (from anotherDayRelay). The
 * SwipeRefreshLayout spinner doubles as a flag that a new query is in flight: it is set before
 * each load, and render uses it to decide whether to clear the adapter before adding rows. Row
 * actions end in the host activity through Callbacks.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.jakewharton.rxbinding3.swiperefreshlayout.RxSwipeRefreshLayout;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.CloudListViewState;
import com.selrivex.android.surveyor.businesslogic.model.tasklist.TaskCloud;
import com.selrivex.android.surveyor.ui.widget.DatePickerFragment;
import com.selrivex.android.surveyor.ui.widget.PickerDialogFragment;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

public class CloudListFragment extends MviFragment<CloudListView, CloudListPresenter>
        implements CloudListView {

    private static final String TAG = CloudListFragment.class.getSimpleName();

    /**
     * Request code matched in onActivityResult to recognise the date picker's reply.
     */
    private static final int REQUEST_DATE = 0;
    private static final String DIALOG_DATE = "DialogDate";

    private static final String ARGS_TIMES_OF_APPLY_TASK = "times_of_apply_task";

    private RecyclerView mTaskRecyclerView;
    private CloudListAdapter mRecyclerViewAdapter;

    /**
     * Date of the last rendered list. It is null until the first TaskList state arrives, and
     * afterwards serves as the picker's starting date.
     */
    private Date mQueryDate;
    /**
     * The host activity, cast in onAttach and cleared in onDetach. It is also the Context for
     * dialogs, so those need the fragment to be attached.
     */
    private Callbacks mCallbacks;

    private SwipeRefreshLayout swipeContainer;

    /**
     * Feeds picked dates into fetchAnotherDayIntent. A PublishSubject hands each date only to the
     * subscribers present when it is emitted.
     */
    private PublishSubject<Date> anotherDayRelay = PublishSubject.create();

    @Inject CloudListPresenter mPresenter;
    @Inject @Named("BaseActivityModule.activityFragmentManager")
    FragmentManager fragmentManager;

    /**
     * Implemented by the host activity: onApplyTask hands back the chosen task, and onBrowsingTask
     * opens it for viewing.
     */
    public interface Callbacks {

        void onApplyTask(TaskCloud taskCloud);

        void onBrowsingTask(TaskCloud taskCloud);
    }

    /**
     * Stores the count in the arguments bundle, which survives the system recreating the fragment.
     */
    public static CloudListFragment newInstance(int timesOfApplyTask) {
        Bundle args = new Bundle();
        args.putInt(ARGS_TIMES_OF_APPLY_TASK, timesOfApplyTask);

        CloudListFragment fragment = new CloudListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so mPresenter and fragmentManager are set before
        // any later lifecycle step reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callbacks; CloudListActivity
        // does.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment receive onOptionsItemSelected for the date picker menu item.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_task_list_cloud, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        swipeContainer = view.findViewById(R.id.swipe_refresh);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The swipe gesture is disabled; the indicator only shows the loading state
        swipeContainer.setEnabled(false);

        mTaskRecyclerView = view.findViewById(R.id.recycler_view_task);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mTaskRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mTaskRecyclerView.getContext(), layoutManager.getOrientation());
        mTaskRecyclerView.addItemDecoration(dividerItemDecoration);

        mRecyclerViewAdapter = new CloudListAdapter(new CloudListAdapter.OnAdapterClickListener() {
            @Override
            public void onItemApplyClick(TaskCloud taskCloud) {
                apply(taskCloud);
            }

            @Override
            public void onItemDetailClick(TaskCloud taskCloud, int pos) {
                createDetailDialog(taskCloud);
            }

            @Override
            public void onItemBrowsingClick(TaskCloud taskCloud) {
                mCallbacks.onBrowsingTask(taskCloud);
            }
        });
        mTaskRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Shows the spinner for the initial load, so the first TaskList state passes the
        // isRefreshing check in render and the spinner is stopped there.
        swipeContainer.setRefreshing(true);
    }

    private void createDetailDialog(TaskCloud taskCloud) {

        // Builds a five-line summary, one labelled field per line: sub-project code, project name,
        // date, area and team.
        StringBuilder detailMsg = new StringBuilder();
        detailMsg.append("项目代码: ")
                .append(taskCloud.getSubProjectCode())
                .append("\n项目名称: ")
                .append(taskCloud.getProjectName())
                .append("\n项目日期: ")
                .append(taskCloud.getDate())
                .append("\n项目区域: ")
                .append(taskCloud.getProjectAreaName())
                .append("\n班组队伍: ")
                .append(taskCloud.getTeamName());

        // A null positive listener means OK only dismisses the dialog.
        new AlertDialog.Builder((Context) mCallbacks)
                .setMessage(detailMsg)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_item_pick_date) {
            // Opens the picker on the last queried date, or on today before any list has been
            // rendered.
            Date date = mQueryDate == null ? new Date() : mQueryDate;

            DatePickerFragment dialog = DatePickerFragment.newInstance(date);
            // The target fragment makes the picker's result arrive in this fragment's
            // onActivityResult with REQUEST_DATE.
            dialog.setTargetFragment(CloudListFragment.this, REQUEST_DATE);
            dialog.show(fragmentManager, DIALOG_DATE);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the list and the spinner untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_DATE && data != null) {
            Date pickDate = (Date) data.getSerializableExtra(
                    PickerDialogFragment.EXTRA_DATE);

            // The spinner is set before emitting, so render clears the old rows when the new list
            // arrives.
            swipeContainer.setRefreshing(true);
            anotherDayRelay.onNext(pickDate);
        }
    }

    private void apply(TaskCloud taskCloud) {

        // Asks for confirmation first. Only the positive button calls the host, which then
        // finishes with this task as its result.
        String msg = getString(R.string.task_dialog_msg_apply, taskCloud.getProjectName());
        new AlertDialog.Builder((Context) mCallbacks)
                .setMessage(msg)
                .setPositiveButton(R.string.apply, (dialogInterface, i) ->
                        mCallbacks.onApplyTask(taskCloud))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public CloudListPresenter createPresenter() {
        // Returns the injected instance instead of building one, so the presenter's dependencies
        // come from the fragment's injector.
        return mPresenter;
    }

    // 获取当天的云端任务，默认显示当天，用户使用下拉更新功能，则获取明天的任务
    @NonNull
    @Override
    public Observable<Boolean> fetchTodayIntent() {
        // Emits a single true on subscription and then completes, which requests one load.
        return Observable.just(true);
    }

    @NonNull
    @Override
    public Observable<Boolean> fetchNextDayIntent() {
        // Turns each refresh event from the layout into true, a bare signal with no data attached.
        return RxSwipeRefreshLayout
                .refreshes(swipeContainer)
                .map(ignored -> true);
    }

    @NonNull
    @Override
    public Observable<Date> fetchAnotherDayIntent() {
        // Exposes the relay that onActivityResult feeds with picked dates.
        return anotherDayRelay;
    }

    @Override
    public void render(CloudListViewState cloudListViewState) {

        if (cloudListViewState instanceof CloudListViewState.TaskList) {
            CloudListViewState.TaskList taskList = (CloudListViewState.TaskList)cloudListViewState;

            // Example: after a date is picked, isRefreshing is true, so the old rows are cleared,
            // the spinner stops, and setItems fills the now empty list. Without the clear,
            // setItems would ignore the new rows.
            if (swipeContainer.isRefreshing()) {
                mRecyclerViewAdapter.clearItems();

                swipeContainer.setRefreshing(false);
            }

            // When no refresh was pending and rows are already shown, this call has no effect.
            mRecyclerViewAdapter.setItems(taskList.getTaskClouds());

            mQueryDate = taskList.getQueryDate();
        }

        // This state keeps whatever rows are already shown; it only stops the spinner and reports
        // the empty result.
        if (cloudListViewState instanceof CloudListViewState.NoData) {

            if (swipeContainer.isRefreshing()) {
                swipeContainer.setRefreshing(false);
            }

            Snackbar.make(mTaskRecyclerView,
                    getString(R.string.no_cloud_task_data),
                    Snackbar.LENGTH_SHORT).show();
        }

        // Errors are only logged and end the spinner; the list stays as it was.
        if (cloudListViewState instanceof CloudListViewState.ErrorMsg) {
            Log.d(TAG, "TaskListViewState.ErrorMsg = " +
                    ((CloudListViewState.ErrorMsg) cloudListViewState).getMsg() );
            swipeContainer.setRefreshing(false);
        }

    }
}
