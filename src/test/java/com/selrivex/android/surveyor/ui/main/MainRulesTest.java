/*
 * Checks two refusals on the main screen, with the class-wide server rule running. Measuring with
 * no selected task shows a toast and leaves the button label unchanged. A long press on the map
 * offers navigation, and choosing it must start no view intent and show exactly one toast.
 */
package com.selrivex.android.surveyor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules of the main screen's jobs: what is refused, and what the user is told instead. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();

  @Test
  public void measuringNeedsASelectedTaskFirst() throws Exception {
    // no task applied
    IBaseDao<Task> tasks = DaoLab.getTaskDao(RuntimeEnvironment.getApplication());
    // A status-only template, so delete removes every selected task and leaves none for the main
    // screen to load.
    Task selected = new Task();
    selected.setStatus(TaskState.selected.getState());
    tasks.delete(selected);
    MainActivity main = MainScreen.start().get();
    ((EditText) main.findViewById(R.id.et_panel_point_name)).setText("P1");
    main.findViewById(R.id.btn_panel_measure).performClick();
    assertEquals(main.getString(R.string.msg_no_selected_task), ShadowToast.getTextOfLatestToast());
    // The button still reads as measure, so no measurement has started.
    assertEquals(main.getString(R.string.btn_measure),
        ((TextView) main.findViewById(R.id.btn_panel_measure)).getText().toString());
  }

  @Test
  public void navigationWithoutTheNavigationAppOnlyTellsTheUser() throws Exception {
    MainActivity main = MainScreen.start().get();
    MapView mapView = main.findViewById(R.id.map);
    long down = SystemClock.uptimeMillis();
    // The press is placed at the map's centre, and the clock advances past the long-press timeout
    // plus 100 ms, so the map's long-press handler fires and opens its dialog.
    mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
        mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
    shadowOf(Looper.getMainLooper()).idleFor(
        Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    MainScreen.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
        main.getString(R.string.navigation)).performClick();
    // Reads every activity the screen started; none may carry ACTION_VIEW.
    for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
      assertNotEquals(Intent.ACTION_VIEW, started.getAction());
    }
    // The single toast is all the user gets instead of navigation.
    assertEquals(1, ShadowToast.shownToastCount());
  }
}
