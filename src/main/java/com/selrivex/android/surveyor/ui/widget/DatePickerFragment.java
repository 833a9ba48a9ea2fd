/*
 * Date-picking dialog built on PickerDialogFragment. newInstance puts the date into the fragment
 * arguments through getArg. initLayout seeds a DatePicker with the year, month and day of the
 * inherited mCalendar. getDate combines the picked day with mCalendar's hour and minute.
 */
package com.selrivex.android.surveyor.ui.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.selrivex.android.surveyor.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DatePickerFragment extends PickerDialogFragment {
    private DatePicker mDatePicker;

    public static DatePickerFragment newInstance(Date date) {
        Bundle arg = getArg(date);

        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    protected View initLayout() {
        int year = mCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based, as DatePicker.init expects, so no adjustment is needed.
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        View view = View.inflate(getActivity(), R.layout.dialog_date, null);

        mDatePicker = view.findViewById(R.id.dialog_date_date_picker);
        // A null listener means nothing reacts while the user changes the date; the choice is read
        // later in getDate.
        mDatePicker.init(year, month, day, null);

        return view;
    }

    @Override
    protected void setDialogTitle() {
        mDialog.setTitle(R.string.date_piker_title);
    }

    @Override
    protected Date getDate() {
        int year = mDatePicker.getYear();
        int month = mDatePicker.getMonth();
        int day = mDatePicker.getDayOfMonth();
        // Hour and minute come from mCalendar, so picking a day keeps the original time; seconds
        // and milliseconds become zero. Example: a calendar at 14:35 and a newly picked day give
        // that day at 14:35:00.
        int hours = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minutes = mCalendar.get(Calendar.MINUTE);
        return new GregorianCalendar(year, month, day, hours, minutes).getTime();
    }
}
