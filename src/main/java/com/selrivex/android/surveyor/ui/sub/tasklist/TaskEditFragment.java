/*
 * Dialog for creating or editing a task. onCreate loads the task by id or makes a fresh one, the
 * view binds the name field and operator button to that task, and the header icons close, save or
 * apply. Saving inserts or updates the record and reports back through Callbacks, while applying
 * also makes this the only selected task. A position of -1 selects new mode, and the position is
 * passed back so the host's list can refresh that row. The host activity must implement Callbacks
 * and also serves as the Context for the dialogs.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class TaskEditFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "TaskEditFragment";
    private static final String ARG_TASK_ID = "task_id"; // String, uuid值
    /**
     * 当RecyclerView重新载入对应pos的item view中的数据
     */
    private static final String ARG_RECYCLER_VIEW_POSITION = "recycler_view_position";//new才为-1

    private Callbacks mCallbacks;// 要在相应的activity生命周期中进行初始化
    private EditText mNameField;
    private Button mOperatorButton;
    private IBaseDao<Task> mTaskDao;
    /**
     * Stays null when the arguments or task id are missing, and onCreateView then builds no view.
     */
    private Task mTask; // 新建或编辑修改的task,初始化的参数从mArguments获取

    /**
     * -1 selects new mode (new-task title, insert on save). Any other value selects edit mode
     * (prefilled name, update by id).
     */
    private int mArgsPosition;

    public TaskEditFragment() {
    }

    /**
     * @param taskId required
     */
    public static TaskEditFragment newInstance(@Nullable String taskId, int position) {
        // 有当前taskId但没有position(new model), 那么position -1
        Bundle args = new Bundle();
        args.putString(ARG_TASK_ID, taskId);
        args.putInt(ARG_RECYCLER_VIEW_POSITION, position);

        TaskEditFragment fragment = new TaskEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTaskDao = DaoLab.getTaskDao(getActivity());

        if (getArguments() != null) {
            String taskId = getArguments().getString(ARG_TASK_ID);
            mArgsPosition = getArguments().getInt(ARG_RECYCLER_VIEW_POSITION);
            if (taskId != null) { // get from db
                // A task carrying only the id serves as the query template, and the first matching
                // row is used.
                Task taskById = new Task(UUID.fromString(taskId), null);
                List<Task> list = mTaskDao.query(taskById);

                if (!list.isEmpty()) {
                    mTask = list.get(0);
                } else { // Actually, no more data
                    // With no stored row for this id, the new task keeps the given id, takes the
                    // current time and starts unselected.
                    mTask = new Task(UUID.fromString(taskId), new Date());
                    mTask.setStatus(TaskState.unselected.getState()); // default value
                }

            } else {
                Log.d(TAG, "taskId == null");
                // The host is asked to close the dialog, and mTask stays null.
                mCallbacks.onCloseTaskEdit();
            }
        } else {
            Log.d(TAG, "getArguments() == null");
            mCallbacks.onCloseTaskEdit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mTask == null) { // host has been asked to close; nothing to edit
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_task_editing, container, false);
        initConfigView(view);
        return view;
    }

    private void initConfigView(View view) {
        TextView title = view.findViewById(R.id.text_task_edit_title);

        mNameField = view.findViewById(R.id.task_name);
        mNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke writes straight into mTask, so save and apply read the current
                // name without a separate commit step.
                mTask.setName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mOperatorButton = view.findViewById(R.id.task_operator);
        mOperatorButton.setOnClickListener(this);

        // In new mode the name field starts empty. In edit mode it is prefilled, and the operator
        // button shows the stored operator through task_operator_pattern when one is set.
        if (mArgsPosition == -1) {
            // 标题设置
            title.setText(getString(R.string.title_new_task));
        } else {
            mNameField.setText(mTask.getName());
            if (mTask.getOperator() != null) {
                String operator = String.format(getString(R.string
                        .task_operator_pattern), mTask.getOperator());
                mOperatorButton.setText(operator);
            }
        }

        // 关闭fragment
        view.findViewById(R.id.img_task_edit_close).setOnClickListener(this);

        // 更名功能
        view.findViewById(R.id.img_task_edit_save).setOnClickListener(this);

        ImageView doneFab = view.findViewById(R.id.img_task_edit_done);
        doneFab.setOnClickListener(this);

        // A selected task disables the done button. Alpha 127 of 255 dims the icon to about half.
        if (mTask.getStatus() != null && mTask.getStatus().intValue() == TaskState.selected.getState()) {
            doneFab.setEnabled(false);
            doneFab.setImageAlpha(127);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // show keyboard and focus to name edit text
        if (mNameField != null) {
            // mNameField is null when onCreateView returned no view.
            mNameField.requestFocus();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four click targets by view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.task_operator:
                fillInOperator();
                break;
            case R.id.img_task_edit_close:
                mCallbacks.onCloseTaskEdit();
                break;
            case R.id.img_task_edit_save:
                save();
                break;
            case R.id.img_task_edit_done:
                apply();
                break;
        }
    }

    private void fillInOperator() {
        String hint = getString(R.string.input_hint_edit_operator);
        String prefill = mTask.getOperator();

        // inputRange(1, 8) limits the operator name to 1 to 8 characters, and the false passed to
        // input() disallows empty input.
        new MaterialDialog.Builder((Context) mCallbacks)
                .title(R.string.task_operator_text)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRange(1, 8)
                .positiveText(R.string.submit)
                .input(hint, prefill, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The operator is stored on mTask only. It reaches the database when save
                        // or apply writes the record.
                        mTask.setOperator(input.toString());
                        String buttonText = String.format(getString(R.string
                                .task_operator_pattern), input);
                        mOperatorButton.setText(buttonText);
                    }
                })
                .show();
    }

    private void save() {
        // Only a null name blocks saving. Once the text watcher has run, the name is a string,
        // possibly empty, and the check passes.
        if (mTask.getName() == null) {
            return;
        }

        String message = getString(R.string.task_dialog_msg_save, mTask.getName());

        // for result communicate
        new AlertDialog.Builder((Context) mCallbacks)
                .setMessage(message)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is written first, then the host receives the same task object
                        // and the original position.
                        daoUpdateTaskRecord();
                        mCallbacks.onSaveTaskEdit(mTask, mArgsPosition);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * insert/update mTask into it's dao
     */
    private void daoUpdateTaskRecord() {
        // Inserts in new mode. Otherwise it updates the row matched by the id-only template with
        // the edited name, operator and status.
        if (mArgsPosition == -1) { // new mode
            mTaskDao.insert(mTask);
        } else {// edit, id相同,mName可能不同
            mTaskDao.update(mTask, new Task(UUID.fromString(mTask.getId()), null));
        }
    }

    private void apply() {
        if (mTask.getName() == null) {
            return;
        }

        String message = getString(R.string.task_dialog_msg_apply, mTask.getName());

        new AlertDialog.Builder((Context) mCallbacks)
                .setMessage(message)
                .setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is written before the statuses change, so in new mode the
                        // inserted row already exists when it is updated to selected.
                        daoUpdateTaskRecord();
                        daoUpdateTasksStatus();

                        mCallbacks.onDoneTaskEdit(mTask, mArgsPosition);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();

    }

    /**
     * Update mTask's and others status
     */
    private void daoUpdateTasksStatus() {
        // 修改表的状态(一个选择)
        Task template = new Task(); // 所有状态为selected的作业
        template.setStatus(TaskState.selected.getState());

        List<Task> statusList = mTaskDao.query(template);

        // Each currently selected task is reset to unselected, then mTask alone is set selected.
        // For example, with task A selected and B applied, A ends unselected and B selected.
        for (Task t : statusList) {
            t.setStatus(TaskState.unselected.getState());// 设置状态
            mTaskDao.update(t, new Task(UUID.fromString(t.getId()), null));
        }

        // mTask is written last so that the loop cannot undo its selected status; the loop also
        // reaches mTask's row if it was already selected.
        mTask.setStatus(TaskState.selected.getState());
        mTaskDao.update(mTask, new Task(UUID.fromString(mTask.getId()), null));
    }


    /**
     * Implemented by the host activity. Save and done hand back the edited task with the original
     * position, which is -1 in new mode.
     */
    public interface Callbacks {
        /**
         * @param task            上面修改后返回的task
         * @param recyclerViewPos 为void通知recyclerview刷新数据，
         */
        void onSaveTaskEdit(Task task, int recyclerViewPos);

        /**
         * Use to instead of DialogFragment.dismiss
         */
        void onCloseTaskEdit();

        /**
         * Use to recyclerview
         *
         * @param recyclerViewPos 为void通知recyclerview刷新数据，
         */
        void onDoneTaskEdit(Task task, int recyclerViewPos);
    }

}
