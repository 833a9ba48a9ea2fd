/*
 * Hosts the point list for one task and connects it to detail and edit fragments, to point import
 * from a text file, and to returning a chosen point to the caller. The intent carries the task id
 * and creation time used to open the point DAO. It can also carry a selectable mode number, which
 * decides whether local coordinates are shown and whether tapping a point returns it as the
 * result. The list fragment reports deletes, edits and import requests through callbacks, and the
 * activity keeps mPointCount in step so the toolbar shows the count. Imports parse lines on a
 * worker thread, save each new point through the DAO and post the list updates back to this
 * activity's thread.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.models.PointDaoEvent;
import com.selrivex.android.surveyor.ui.common.MviBaseSubActivity;
import com.selrivex.android.surveyor.utils.ToastManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PointManageActivity extends MviBaseSubActivity<PointManageView, PointManagePresenter>
    implements PointManageView, PointManageFragment.Callbacks, PointEditFragment.Callbacks,
    PointDetailFragment.Callbacks, FileChooserDialog.FileCallback {

  private static final String EXTRA_TASK_ID = "task_id";
  private static final String EXTRA_TASK_CREATE_TIME = "task_create_time";
  public static final String EXTRA_SELECTABLE_MODE_NUM =
      "com.selrivex.android.surveyor.ui.sub.select_number";
  public static final String EXTRA_SELECTED_POINT =
      "com.selrivex.android.surveyor.ui.sub.selected_point";
  /**
   * Request code passed to the detail and edit fragments through setTargetFragment.
   */
  private static final int REQUEST_POINT_DETAIL = 0;
  private static final String EXTRA_CURRENT_POINT_NAME = "current_point_name";

  @Inject
  PointManagePresenter mPresenter;
  private IBaseDao<Point> mPointDao;
  /**
   * Bound to the thread that calls onFileSelection and used by the import thread to run UI updates
   * there.
   */
  private Handler mImportHandler;

  private Toolbar mToolbar;
  /**
   * Set from non-empty query results, lowered on each delete and raised for each point added with
   * position -1.
   */
  private int mPointCount;
  private boolean mShouldShowLocalXY;
  /**
   * 0 means normal browsing. A nonzero value turns on selection mode, with a negative value
   * meaning local coordinates and a positive value meaning geodetic ones.
   */
  private int mSelectableModeNum;

  /**
   * Every factory puts the task id and creation time, which onCreate needs to open the point DAO.
   */
  public static Intent newIntent(Context packageContext, String taskId, long taskCreateTime) {
    Intent intent = new Intent(packageContext, PointManageActivity.class);
    intent.putExtra(EXTRA_TASK_ID, taskId);
    intent.putExtra(EXTRA_TASK_CREATE_TIME, taskCreateTime);
    return intent;
  }

  public static Intent newIntent(Context packageContext, String taskId, long taskCreateTime,
      String currentPointName) {
    Intent intent = newIntent(packageContext, taskId, taskCreateTime);
    intent.putExtra(EXTRA_CURRENT_POINT_NAME, currentPointName);
    return intent;
  }

  public static Intent newIntent(Context packageContext, String taskId,
      long taskCreateTime, int selectableModeNum) {
    Intent intent = newIntent(packageContext, taskId, taskCreateTime);
    intent.putExtra(EXTRA_SELECTABLE_MODE_NUM, selectableModeNum);
    return intent;
  }

  @Override
  protected Fragment createFragment() {
    // The current point name is null when a factory without that argument was used.
    return PointManageFragment.newInstance(getIntent().getStringExtra(EXTRA_CURRENT_POINT_NAME));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mToolbar = findViewById(R.id.toolbar_sub);
    setSupportActionBar(mToolbar);

    String taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
    long taskCreateTime = getIntent().getLongExtra(EXTRA_TASK_CREATE_TIME, 0);
    mSelectableModeNum = getIntent().getIntExtra(EXTRA_SELECTABLE_MODE_NUM, 0);
    // Without both extras mPointDao stays null, and callers of getPointDao receive null.
    if (taskId == null || taskCreateTime == 0) {
      Timber.d("There is a problem related to passing args (taskId or " +
          "taskCreateTime) from the parent Activity to PointManageActivity by Intent.");
    } else {
      mPointDao = DaoLab.getPointDao(this, taskCreateTime, taskId);
    }

    SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(this);

    // For example, mode -1 shows local XY, mode 2 shows geodetic values, and mode 0 follows the
    // Gauss coordinate preference, which defaults to geodetic.
    if (mSelectableModeNum == 0)
      mShouldShowLocalXY =
          sharedPreferences.getBoolean(getString(R.string.pref_switch_gauss_coordinate_system), false);
    else mShouldShowLocalXY = mSelectableModeNum < 0;
  }

  public IBaseDao<Point> getPointDao() {
    return mPointDao;
  }

  public boolean shouldShowLocalXY() {
    return mShouldShowLocalXY;
  }

  public int getSelectableModeNum() {
    return mSelectableModeNum;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.activity_point_manager, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Sent as a sticky event, so a subscriber that registers after this activity is gone still
    // receives this PointDaoEvent.
    EventBus.getDefault().postSticky(new PointDaoEvent(true));
  }

  @Override
  public void render(Object state) {

  }

  @Override
  public void onCompleteQuery(List<Point> pointRecordList) {
    // The list fragment lives in R.id.fragment_container_gpkg, while detail and edit fragments are
    // added over android.R.id.content, so this lookup still finds the list while they are open.
    PointManageFragment pointManageFragment = (PointManageFragment) getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container_gpkg);
    if (pointManageFragment != null) {
      pointManageFragment.setRecyclerViewAdapterItems(pointRecordList);
    }
    // An empty result leaves mPointCount and the title as they were.
    if (!pointRecordList.isEmpty()) {
      mPointCount = pointRecordList.size();
      setToolbarTitle(mPointCount);
    }
  }

  private void setToolbarTitle(int pointCount) {
    // For example, with 3 points the plural form for quantity 3 is chosen and appended after the
    // manager title and a colon.
    String pointCountStr = getResources()
        .getQuantityString(R.plurals.points_subtitle_plurals, pointCount, pointCount);
    mToolbar.setTitle(String.format(getString(R.string.title_point_manager) + ": %1$s", pointCountStr));
  }

  @Override
  public void onPointDelete() {
    // The decrement happens before the title is set, so the title shows the count after deletion:
    // 5 becomes 4.
    setToolbarTitle(--mPointCount);
  }

  @Override
  public void onPointEdit(Fragment fragment, Point pointRecord, int position) {
    // In selectable mode a valid position returns the point to the caller instead of opening it
    if (position < 0 || mSelectableModeNum == 0) {
      openPointDetail(fragment, pointRecord, position);
    } else {
      setUpResult(pointRecord, mSelectableModeNum);
      finish();
    }
  }

  /**
   * The mode number from the intent is echoed back beside the selected point.
   */
  private void setUpResult(Point pointRecord, int modeNum) {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_SELECTED_POINT, pointRecord);
    intent.putExtra(EXTRA_SELECTABLE_MODE_NUM, modeNum);
    setResult(RESULT_OK, intent);
  }

  private void openPointDetail(Fragment fragment, Point pointRecord, int position) {
    Fragment pointDetailFragment;

    String pointType = pointRecord.getPointType();
    // Only SurveyPoint opens PointDetailFragment; any other type, including null, opens the
    // editor.
    if (PointType.SurveyPoint.name().equals(pointType)) {
      pointDetailFragment = PointDetailFragment.newInstance(pointRecord);
    } else { // "ManualPoint" or "ManualPoint_Geodetic" or "ManualPoint_Gauss"
      pointDetailFragment = PointEditFragment.newInstance(pointRecord.getPointName(),
          position, mShouldShowLocalXY);
    }
    // Lets the opened fragment reach the list fragment through getTargetFragment.
    pointDetailFragment.setTargetFragment(fragment, REQUEST_POINT_DETAIL);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    // The fragment is added over the whole content rather than replacing the list, so the list
    // stays alive underneath; the back stack entry is what closePointDetail pops.
    transaction.add(android.R.id.content, pointDetailFragment)
        .addToBackStack(null)
        .commit();
  }

  @Override
  public void onClosePointEdit() {
    closePointDetail();
  }

  @Override
  public void onClosePointDetail() {
    closePointDetail();
  }

  private void closePointDetail() {
    // Hides the keyboard before popping, because the focused field belongs to the fragment being
    // removed.
    InputMethodManager imm =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    View view = getCurrentFocus();
    if (imm != null && view != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    getSupportFragmentManager().popBackStack();
  }

  @Override
  public void onDonePointEdit(Point pointRecord, int position) {
    // Closes the editor first, then refreshes the list row.
    onClosePointEdit();
    updatePointManagerUI(pointRecord, position);
  }

  private void updatePointManagerUI(Point pointRecord, int position) {
    // A null record, or a missing list fragment below, leaves both the list and mPointCount
    // unchanged.
    if (pointRecord == null) return;

    PointManageFragment pointManageFragment = (PointManageFragment) getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container_gpkg);

    if (pointManageFragment != null) {
      boolean shouldMoveToTop = false;
      // -1 marks a new point. It takes index mPointCount before the increment, so with 5 points it
      // goes to position 5 and the title shows 6.
      if (position == -1) {
        position = mPointCount++;
        setToolbarTitle(mPointCount);
        shouldMoveToTop = true;
      }

      pointManageFragment.updatePointListUI(pointRecord.getPointName(),
          position, shouldMoveToTop);
    }
  }

  @Override
  public void onImportPoints() {
    // Offers .csv and .txt plain-text files from the app's public directory; the chosen file
    // arrives in onFileSelection.
    FileChooserDialog.Builder builder = new FileChooserDialog.Builder(this)
        .initialPath(Constant.APP_PUBLIC_DIR)
        .mimeType("text/plain")
        .extensionsFilter(".csv", ".txt")
        .tag("optional-identifier");

    onShowFileChooserDialog(builder, 0);
  }

  @Override
  public void onFileChooserDismissed(FileChooserDialog dialog) {

  }

  @Override
  public void onFileSelection(FileChooserDialog dialog, final File file) {
    // Posts from the worker thread run on the thread that called this method.
    mImportHandler = new Handler();

    Thread thread = new Thread(() -> {
      try (InputStreamReader isr = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
           BufferedReader reader = new BufferedReader(isr)) {
        // Taken before reading so the final toast can report how many points this import added.
        int originalPointCount = mPointCount;
        String line;
        while ((line = reader.readLine()) != null) {
          // Each line is a name followed by three numbers, such as "P1,31.2,121.5,10". Lines that
          // fail validation and names already in the DAO are skipped without notice.
          String[] items = line.split(",");
          if (!isImportDataValid(items)) continue;
          Point point = savePoint(items);
          if (point == null) continue;
          // Position -1 makes updatePointManagerUI treat the point as new and raise the count.
          mImportHandler.post(() -> updatePointManagerUI(point, -1));
        }
        // Posted after every per-point update on the same handler, so it runs after they have
        // raised mPointCount.
        mImportHandler.post(() ->
            ToastManager.showToast(PointManageActivity.this, getString(R.string.toast_import_points,
                mPointCount - originalPointCount)));
      } catch (IOException e) {
        // A read error ends the loop; points saved before it stay saved and no toast is shown.
        e.printStackTrace();
      }
    });
    thread.start();
  }

  private boolean isImportDataValid(String[] items) {
    // Exactly four comma-separated fields are required, so a name that contains a comma makes the
    // line invalid.
    if (items.length != 4) return false;

    // Fields 1 to 3 must parse as doubles. In geodetic mode only, latitude must be within ±90 and
    // longitude within ±180, and height is never range-checked. For example, "A,95,10,0" is
    // rejected in geodetic mode but accepted when local XY is shown.
    for (int i = 1; i <= 3; i++) {
      try {
        double value = Double.parseDouble(items[i]);
        if (mShouldShowLocalXY) continue;

        if (i == 1) {
          if (value < -90. || value > 90.) return false;
        } else if (i == 2) {
          if (value < -180. || value > 180.) return false;
        }
      } catch (NumberFormatException e) {
        return false;
      }
    }
    return true;
  }

  private Point savePoint(String[] items) {
    // Queries with a Point built from the name, and any result makes this return null so the
    // caller skips the line.
    List<Point> queriedList = mPointDao.query(new Point(items[0]));
    if (!queriedList.isEmpty()) return null;

    Point point = new Point(items[0]);
    // Imported points have zero measurements, and both start and end time are set to the import
    // moment.
    point.setNumberOfMeasurements(0);
    long now = new Date().getTime();
    point.setStartTime(now);
    point.setEndTime(now);

    // The coordinate set that is not used is filled with the string "null", not Java null.
    if (mShouldShowLocalXY) {
      point.setPointType(PointType.ManualPoint_Gauss.name());
      point.setLatitude("null");
      point.setLongitude("null");
      point.setHeight("null");
      point.setLocalNorthing(items[1]);
      point.setLocalEasting(items[2]);
      point.setLocalElevation(items[3]);
    } else {
      point.setPointType(PointType.ManualPoint_Geodetic.name());
      point.setLatitude(items[1]);
      point.setLongitude(items[2]);
      point.setHeight(items[3]);
      point.setLocalNorthing("null");
      point.setLocalEasting("null");
      point.setLocalElevation("null");
    }

    mPointDao.insert(point);
    return point;
  }

  @Override
  public PointManagePresenter createPresenter() {
    return mPresenter;
  }

}
