package com.selrivex.android.surveyor.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog that lets the user pick a point in time. The date given through {@link #getArg(Date)} is
 * put into {@link #mCalendar} before the subclass builds its view; on OK the picked date goes to
 * the target fragment's onActivityResult as the extra {@link #EXTRA_DATE}.
 */
public abstract class PickerDialogFragment extends DialogFragment {
    public static final String EXTRA_DATE = "com.selrivex.android.surveyor.date";

    private static final String ARG_DATE = "date";

    protected Calendar mCalendar;
    protected AlertDialog mDialog;

    protected static Bundle getArg(Date date) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, date);
        return args;
    }

    protected abstract View initLayout();

    protected abstract void setDialogTitle();

    protected abstract Date getDate();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Date date = getArguments() == null ? null : (Date) getArguments().getSerializable(ARG_DATE);
        mCalendar = Calendar.getInstance();
        if (date != null) {
            mCalendar.setTime(date);
        }

        View view = initLayout();
        mDialog = new AlertDialog.Builder(requireActivity())
                .setView(view)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> sendResult(Activity.RESULT_OK, getDate()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        setDialogTitle();
        return mDialog;
    }

    private void sendResult(int resultCode, Date date) {
        Fragment target = getTargetFragment();
        if (target == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATE, date);
        target.onActivityResult(getTargetRequestCode(), resultCode, intent);
    }
}
