/*
 * Shows DatePickerFragment for a target fragment with request code 7 and a start time of 17 May
 * 2020 14:35:20. The result comes back through the target's onActivityResult. OK must deliver the
 * picked day with the hour and minute of the given time and seconds at zero. Cancel must not call
 * the target at all.
 */
package com.selrivex.android.surveyor.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selrivex.android.surveyor.R;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Cloud task list date pick: the picked day keeps the given time of day, seconds dropped. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {

  /**
   * Stores the last result it received; requestCode starts at -1, so a value still at -1 means no
   * result came.
   */
  public static class TargetFragment extends Fragment {
    int requestCode = -1;
    int resultCode;
    Intent data;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      this.requestCode = requestCode;
      this.resultCode = resultCode;
      this.data = data;
    }
  }

  private static DatePickerFragment show(AppCompatActivity activity, TargetFragment target) {
    activity.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
    // Months count from 0, so 4 is May; the 20 seconds should not survive into the result.
    Date given = new GregorianCalendar(2020, 4, 17, 14, 35, 20).getTime();
    DatePickerFragment picker = DatePickerFragment.newInstance(given);
    picker.setTargetFragment(target, 7);
    picker.show(activity.getSupportFragmentManager(), "date");
    // Running pending transactions makes the dialog exist before getDialog is called.
    activity.getSupportFragmentManager().executePendingTransactions();
    return picker;
  }

  @Test
  public void okSendsPickedDayWithGivenTimeToTarget() {
    AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    TargetFragment target = new TargetFragment();
    DatePickerFragment picker = show(activity, target);
    AlertDialog dialog = (AlertDialog) picker.getDialog();
    DatePicker datePicker = dialog.findViewById(R.id.dialog_date_date_picker);
    // Day 17 shows that the picker opens on the given date.
    assertEquals(17, datePicker.getDayOfMonth());

    datePicker.updateDate(2021, 0, 3);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();

    assertEquals(7, target.requestCode);
    assertEquals(Activity.RESULT_OK, target.resultCode);
    // The expected value is 3 January 2021 14:35:00; the five-argument calendar leaves seconds at
    // 0, so the 20 seconds must have been dropped.
    assertEquals(new GregorianCalendar(2021, 0, 3, 14, 35).getTime(),
        target.data.getSerializableExtra("com.selrivex.android.surveyor.date"));
  }

  @Test
  public void cancelSendsNothing() {
    AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    TargetFragment target = new TargetFragment();
    DatePickerFragment picker = show(activity, target);

    ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    ShadowLooper.idleMainLooper();

    // Still -1 means onActivityResult never ran.
    assertEquals(-1, target.requestCode);
    assertNull(target.data);
  }
}
