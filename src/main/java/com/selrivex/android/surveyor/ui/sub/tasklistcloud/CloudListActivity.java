/*
 * Hosts CloudListFragment and returns the task the user applies to the caller as an activity
 * result. The caller starts it with newIntent, and the count travels as an extra into the
 * fragment's arguments. The fragment calls back through Callbacks. Applying ends the activity with
 * RESULT_OK plus the task's id, project name and time. Browsing opens TaskBrowseActivity and keeps
 * this activity running underneath.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.model.tasklist.TaskCloud;
import com.selrivex.android.surveyor.ui.sub.BaseSubActivity;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowseActivity;

public class CloudListActivity extends BaseSubActivity implements CloudListFragment.Callbacks {

    private static final String TAG = CloudListActivity.class.getSimpleName();

    /**
     * These keys are public so the calling activity can read the result extras set in setUpResult.
     */
    public static final String EXTRA_TASK_ID =
            "com.selrivex.android.surveyor.ui.sub.task_id";
    public static final String EXTRA_TASK_NAME =
            "com.selrivex.android.surveyor.ui.sub.task_name";
    public static final String EXTRA_TASK_TIME =
            "com.selrivex.android.surveyor.ui.sub.task_time";

    private static final String EXTRA_TIMES_OF_APPLY_TASK =
            "times_of_apply_task";

    public static Intent newIntent(Context packageContext, int timesOfApplyTask) {
        Intent intent = new Intent(packageContext, CloudListActivity.class);
        intent.putExtra(EXTRA_TIMES_OF_APPLY_TASK, timesOfApplyTask);

        return intent;
    }

    @Override
    protected Fragment createFragment() {
        // Falls back to 0 when the intent carries no count, for example when the activity was
        // started without newIntent.
        int numOfTimesApplyTask = getIntent().getIntExtra(EXTRA_TIMES_OF_APPLY_TASK, 0);
        return CloudListFragment.newInstance(numOfTimesApplyTask);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_task_cloud, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onApplyTask(TaskCloud taskCloud) {
        apply(taskCloud);
    }

    @Override
    public void onBrowsingTask(TaskCloud taskCloud) {
        // Argument order here is id, then time, then project name, which differs from the order of
        // the result extras.
        startActivity(TaskBrowseActivity.newIntent(this, taskCloud.getId(),
                taskCloud.getTime(), taskCloud.getProjectName()));
    }

    private void apply(TaskCloud taskCloud) {
        // The result is set before finish so the caller receives RESULT_OK and the extras rather
        // than a cancelled result.
        setUpResult(taskCloud);
        finish();
    }

    private void setUpResult(TaskCloud taskCloud) {
        Intent data = new Intent();
        data.putExtra(EXTRA_TASK_ID, taskCloud.getId());
        data.putExtra(EXTRA_TASK_NAME, taskCloud.getProjectName());
        data.putExtra(EXTRA_TASK_TIME, taskCloud.getTime());
        setResult(RESULT_OK, data);
    }

}
