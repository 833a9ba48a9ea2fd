/*
 * Exercises PointManageActivity under Robolectric on the points of a task with a random id. Each
 * test stores points through the same DAO the activity reads, opens the screen through one of the
 * newIntent overloads (plain, with a selectable mode number, or with a current point name) and
 * waits for the list to fill before acting. The helpers act as a user would: menu items, the
 * add-point form, the import file chooser, the long-press popup and confirmation dialogs. Outcomes
 * are checked on screen, in toasts and by querying the DAO directly.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.testing.FileChooserPick;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Point management on PointManageActivity as task browse and site calibration open it. */
@RunWith(RobolectricTestRunner.class)
public class PointManageActivityTest {
  /**
   * The application context, shared by the DAO, the preferences and the intents.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * A random id for each test instance keeps the DAO below on a task no other test writes to.
   */
  private final Task task = new Task(UUID.randomUUID(), new Date());
  /**
   * Tests insert and query through this DAO, and the activity is opened on the same task time and
   * id.
   */
  private final IBaseDao<Point> points = DaoLab.getPointDao(context, task.getTime(), task.getId());

  /**
   * Stores a SurveyPoint with fixed geodetic values; the three nulls leave its local grid values
   * unset.
   */
  private void surveyPoint(String name) {
    points.insert(new Point(name, PointType.SurveyPoint.name(), "4", "31.2", "121.4", "12.5",
        null, null, null, "0.01", "0.02", "0.05", "0.05", 3, 1000L, 2000L, "1.8"));
  }

  @Test
  public void addImportRenameDeleteAndDetails() throws Exception {
    PointManageActivity activity = openWithP1();
    RecyclerView list = activity.findViewById(R.id.recycler_view_point);

    // Add a manual point (geodetic, the Gauss switch is off).
    addPoint(activity, "M1", "31.3", "121.5", "10");
    // The done button raises an alert, and only accepting it adds the point, taking the list from
    // 1 row to 2.
    confirm();
    assertEquals(2, list.getAdapter().getItemCount());

    // Import: the one valid line is added, a bad latitude and a short line are skipped.
    importFile(activity, "points.csv", "I1,31.1,121.1,5\nI2,95,121.1,5\nI3,31.1\n");
    // Of the three lines, I2 is dropped because latitude 95 is outside the range of -90 to 90, and
    // I3 has only two fields. The toast reports 1 point imported.
    assertEquals(activity.getString(R.string.toast_import_points, 1),
        ShadowToast.getTextOfLatestToast());
    assertEquals(3, list.getAdapter().getItemCount());
    // Querying by a name-only Point finds exactly one stored I1.
    assertEquals(1, points.query(new Point("I1")).size());

    // Rename I1 to R1 through the row's long-press menu, then delete R1.
    int row = rowOf(list, "I1");
    // Popup entry 1 is rename, since entry 0 is the title.
    popupItem(list, row, 1);
    // The rename prompt is a MaterialDialog with an input field; its positive button commits the
    // new name.
    MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
    rename.getInputEditText().setText("R1");
    rename.getActionButton(DialogAction.POSITIVE).performClick();
    idle();
    assertEquals(1, points.query(new Point("R1")).size());
    // Entry 2 is delete, which is only carried out once its alert is confirmed.
    popupItem(list, rowOf(list, "R1"), 2);
    confirm();
    assertTrue(points.query(new Point("R1")).isEmpty());
    assertEquals(2, list.getAdapter().getItemCount());

    // A survey point opens its details.
    holder(list, rowOf(list, "P1")).performClick();
    // A click on a survey point row shows its details inside the same activity, so the detail list
    // is looked up on the activity.
    idle();
    RecyclerView details = activity.findViewById(R.id.point_detail_recycler_view);
    assertTrue(details.getAdapter().getItemCount() > 0);
  }

  @Test
  public void inGaussModeImportTakesGridCoordinatesAndNamesStayUnique() throws Exception {
    // Turns the Gauss switch on before the screen opens, so the form and the import take grid
    // northing, easting and height.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putBoolean(context.getString(R.string.pref_switch_gauss_coordinate_system), true).commit();
    PointManageActivity activity = openWithP1();
    RecyclerView list = activity.findViewById(R.id.recycler_view_point);

    // A manual point under a name in use is refused.
    addPoint(activity, "P1", "3456789.1", "45678.2", "4.5");
    // P1 is already stored, so the add is refused with the name-exists toast and no dialog.
    assertEquals(activity.getString(R.string.toast_point_name_exist),
        ShadowToast.getTextOfLatestToast());
    // The close button dismisses the refused form before the import.
    activity.findViewById(R.id.img_point_edit_close).performClick();
    idle();

    // Grid values have no latitude range; a name in use and a non-number are skipped.
    importFile(activity, "grid.txt", "G1,3456789.1,95.5,4.5\nP1,1,2,3\nG2,abc,1,1\n");
    // Trace: G1 is accepted although 95.5 would fail a latitude check, because here it is an
    // easting; P1 is a name in use and abc is not a number. Count 1.
    assertEquals(activity.getString(R.string.toast_import_points, 1),
        ShadowToast.getTextOfLatestToast());
    Point g1 = points.query(new Point("G1")).get(0);
    // An imported grid point is stored as ManualPoint_Gauss.
    assertEquals(PointType.ManualPoint_Gauss.name(), g1.getPointType());
    assertEquals("95.5", g1.getLocalEasting());
    // Its unused latitude holds the text "null", not a Java null.
    assertEquals("null", g1.getLatitude());
    // The refused P1 line did not add a second P1.
    assertEquals(1, points.query(new Point("P1")).size());
  }

  @Test
  public void selectModeReturnsTheTappedPoint() throws Exception {
    surveyPoint("P1");
    // Mode number 2 opens the list in select mode.
    PointManageActivity activity = Robolectric.buildActivity(PointManageActivity.class,
        PointManageActivity.newIntent(context, task.getId(), task.getTime(), 2)).setup().get();
    RecyclerView list = activity.findViewById(R.id.recycler_view_point);
    // waitUntil's result is asserted, so a list that never fills fails here and not at the click.
    assertTrue(MainScreen.waitUntil(() -> list.getAdapter().getItemCount() == 1));
    holder(list, 0).performClick();

    // In select mode a tap finishes the activity at once, with no other step.
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    Point selected = Shadows.shadowOf(activity).getResultIntent()
        .getParcelableExtra(PointManageActivity.EXTRA_SELECTED_POINT);
    assertEquals("P1", selected.getPointName());
    // The mode number comes back in the result; the default 0 would show if it were missing.
    assertEquals(2, Shadows.shadowOf(activity).getResultIntent()
        .getIntExtra(PointManageActivity.EXTRA_SELECTABLE_MODE_NUM, 0));
  }

  @Test
  public void theCurrentPointIsHighlightedInTheReversedList() throws Exception {
    surveyPoint("P1");
    surveyPoint("P2");
    surveyPoint("P3");
    // The reversed-list preference is set before the activity reads it at setup.
    SurveyorPreferences.setPointListIsReversed(context, true);
    PointManageActivity activity = Robolectric.buildActivity(PointManageActivity.class,
        PointManageActivity.newIntent(context, task.getId(), task.getTime(), "P1")).setup().get();
    RecyclerView list = activity.findViewById(R.id.recycler_view_point);
    assertTrue(MainScreen.waitUntil(() -> list.getAdapter().getItemCount() == 3));
    RecyclerView.Adapter<?> rows = list.getAdapter();
    // Highlighting is checked through the view type: P2 and P3 share one, and current point P1 has
    // another. rowOf finds rows by name, so the reversed order does not matter.
    assertEquals(rows.getItemViewType(rowOf(list, "P2")), rows.getItemViewType(rowOf(list, "P3")));
    assertNotEquals(rows.getItemViewType(rowOf(list, "P1")), rows.getItemViewType(rowOf(list, "P2")));
  }

  /** Opens the task's points, survey point P1 stored, the storage permissions granted. */
  private PointManageActivity openWithP1() throws Exception {
    // Storage permissions are granted on the application shadow before setup, for the import
    // tests.
    surveyPoint("P1");
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    PointManageActivity activity = Robolectric.buildActivity(PointManageActivity.class,
        PointManageActivity.newIntent(context, task.getId(), task.getTime())).setup().get();
    RecyclerView list = activity.findViewById(R.id.recycler_view_point);
    assertTrue(MainScreen.waitUntil(() -> list.getAdapter().getItemCount() == 1));
    return activity;
  }

  /** Fills the add-point form from the menu and taps done. */
  private static void addPoint(PointManageActivity activity, String name, String x, String y,
      String h) {
    // Goes through the options menu as a user would; idle() lets the form appear before its fields
    // are looked up.
    Shadows.shadowOf(activity).clickMenuItem(R.id.menu_item_add_point);
    idle();
    ((EditText) activity.findViewById(R.id.edit_text_point_name)).setText(name);
    ((EditText) activity.findViewById(R.id.edit_text_x)).setText(x);
    ((EditText) activity.findViewById(R.id.edit_text_y)).setText(y);
    ((EditText) activity.findViewById(R.id.edit_text_h)).setText(h);
    // Only taps done; the caller confirms the dialog or checks the refusal.
    activity.findViewById(R.id.img_point_edit_done).performClick();
  }

  /** Writes a file in the app's folder and picks it in the import file chooser. */
  private static void importFile(PointManageActivity activity, String name, String content)
      throws Exception {
    File file = new File(Constant.APP_PUBLIC_DIR, name);
    // mkdirs() returns false when the folder already exists, hence the isDirectory() fallback.
    assertTrue(file.getParentFile().mkdirs() || file.getParentFile().isDirectory());
    Files.writeString(file.toPath(), content);
    Shadows.shadowOf(activity).clickMenuItem(R.id.menu_item_import_points);
    // Reset after the menu click but before the pick, so the wait below only sees the toast the
    // import raises.
    ShadowToast.reset();
    FileChooserPick.pick(activity, file);
    // Blocks until the import's result toast appears.
    assertTrue(MainScreen.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null));
  }

  /**
   * Binds each row through holder() and compares its name text; throws AssertionError carrying the
   * name when no row matches.
   */
  private static int rowOf(RecyclerView list, String name) {
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      View item = holder(list, i);
      if (((android.widget.TextView) item.findViewById(R.id.record_point_name))
          .getText().toString().equals(name)) {
        return i;
      }
    }
    throw new AssertionError(name);
  }

  private static View holder(RecyclerView list, int position) {
    // A zero measure spec is UNSPECIFIED, so the list sizes itself to its content.
    list.measure(0, 0);
    // A 4000 px tall layout binds every row of these short lists; a row below that height would
    // have no holder and give a NullPointerException.
    list.layout(0, 0, 480, 4000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Long-presses a row and taps the popup entry at index (0 is the title). */
  private static void popupItem(RecyclerView list, int row, int index) {
    holder(list, row).performLongClick();
    idle();
    // The popup is found as the latest PopupWindow on the application shadow, and its menu list is
    // laid out by hand like the point list.
    PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    RecyclerView menu = popup.getContentView().findViewById(R.id.rv_popup_menu);
    menu.measure(0, 0);
    menu.layout(0, 0, 480, 800);
    menu.findViewHolderForAdapterPosition(index).itemView.performClick();
    idle();
  }

  private static void confirm() {
    // The first idle() shows the dialog raised by the previous click, and the one after the click
    // runs its action.
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /**
   * Runs only what is queued on the main looper now; it does not wait for background threads,
   * which is why other tests poll.
   */
  private static void idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }
}
