/*
 * Runs site calibration end to end in SiteCalibrationActivity under Robolectric. start() stores
 * survey points B0 to B3 and grid twins L0 to L3 projected with PRJ, then opens the screen.
 * configure() fills the name, description, type and date rows. addPairs() adds pair rows and fills
 * each button through a real PointManageActivity, whose result is fed back. solve() reads the
 * residual table, and its dialog's positive button saves: the model's toast and the .tran2 file's
 * first two strings are then checked.
 */
package com.selrivex.android.surveyor.ui.sub.sitecalibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;

import io.noties.markwon.ext.tables.TableRowSpan;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivity;
import com.selrivex.surveymath.AngleDist;
import com.selrivex.surveymath.COOR_xyh;
import com.selrivex.surveymath.DatumParameter;
import com.selrivex.surveymath.Geomatics;
import com.selrivex.surveymath.SurveyMathHelperKt;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Site calibration on SiteCalibrationActivity as task browse opens it: four point pairs are
 * picked through the point manager (for result), the fit shows residuals and Save writes .tran2.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteCalibrationActivityTest {
  /**
   * Latitude, longitude in decimal degrees and height for the four B points.
   */
  private static final double[][] BLH = {
      {31.20, 121.40, 10.5}, {31.25, 121.50, 11.25}, {31.32, 121.45, 12.75}, {31.22, 121.55, 13.5}};
  /** The screen's default projection datum: CGCS2000, central meridian 121.28, latitude 31.14. */
  private static final DatumParameter PRJ =
      SurveyMathHelperKt.DatumParameter(6378137.0, 0.0066943800229008, 121.28, 31.14, 0, 0, 0, 0);
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * A new random task for each test instance, so each test sees only its own eight points.
   */
  private final Task task = new Task(UUID.randomUUID(), new Date());

  @Test
  public void fourParameterModelIsSolvedAndSaved() throws Exception {
    // Type "0" is spinner position 0, the four-parameter model; "1" picks seven parameters. The
    // last argument is the expected saved toast.
    calibrate("0", "Site4", "四参数坐标转换模型已保存");
  }

  @Test
  public void sevenParameterModelIsSolvedAndSaved() throws Exception {
    calibrate("1", "Site7", "七参数坐标转换模型已保存");
  }

  @Test
  public void solveNeedsFourFullPairsAndSaveNeedsAName() throws Exception {
    // This test never gives a name, so saving must fail later.
    SiteCalibrationActivity activity = start();
    RecyclerView list = activity.findViewById(R.id.recycler_site_calibration);
    configure(list, null, "0");
    addPairs(activity, list, 0, 3);
    Shadows.shadowOf(activity).clickMenuItem(R.id.menu_item_solve);
    idle();
    // Three pairs are refused with the at-least-four-pairs toast.
    assertEquals("至少设置4组点对数据方可进行参数求解", ShadowToast.getTextOfLatestToast());

    // A fourth full pair and a fifth left empty: the empty one is dropped from the fit.
    addPairs(activity, list, 3, 4);
    // Adds a fifth pair row that is left empty.
    row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.point_pair_add)
        .performClick();
    // The X constant, typed over and cleared, counts as its unset value 0.
    ((EditText) row(list, 8).findViewById(R.id.config_value)).setText("");
    // The residuals must still be near zero with the X constant cleared, which shows the cleared
    // value works as 0.
    MaterialDialog residuals = solve(activity);
    residuals.getActionButton(DialogAction.POSITIVE).performClick();
    idle();
    // With no name set the save is refused with the name-not-set toast.
    assertEquals("转换参数名称未设置", ShadowToast.getTextOfLatestToast());
    // Thirteen other rows plus four pair rows: the empty fifth pair is no longer in the list.
    assertEquals(13 + 4, list.getAdapter().getItemCount());
  }

  private void calibrate(String type, String name, String saved) throws Exception {
    SiteCalibrationActivity activity = start();
    RecyclerView list = activity.findViewById(R.id.recycler_site_calibration);
    configure(list, name, type);
    addPairs(activity, list, 0, BLH.length);
    MaterialDialog residuals = solve(activity);
    residuals.getActionButton(DialogAction.POSITIVE).performClick();
    idle();

    assertEquals(saved, ShadowToast.getTextOfLatestToast());
    // Saving writes name.tran2 to the Surveyor folder in external storage.
    File tran = new File(Environment.getExternalStorageDirectory(), "Surveyor/" + name + ".tran2");
    try (DataInputStream in = new DataInputStream(new FileInputStream(tran))) {
      // The file opens with two UTF strings, the model name and then the description.
      assertEquals(name, in.readUTF());
      assertEquals("test site", in.readUTF());
    }
  }

  private SiteCalibrationActivity start() {
    IBaseDao<Point> points = DaoLab.getPointDao(context, task.getTime(), task.getId());
    for (int i = 0; i < BLH.length; i++) {
      Point b = new Point("B" + i, String.valueOf(BLH[i][0]), String.valueOf(BLH[i][1]),
          String.valueOf(BLH[i][2]));
      // B points are survey points stored in decimal degrees.
      b.setPointType(PointType.SurveyPoint.name());
      points.insert(b);
      // Local grid: the points projected with the default datum, so both fits are exact.
      COOR_xyh xyh = Geomatics.BLH2XYH(SurveyMathHelperKt.COOR_BLH(AngleDist.DEGToDMS(BLH[i][0]),
          AngleDist.DEGToDMS(BLH[i][1]), BLH[i][2]), PRJ);
      // Each L point stores the text "null" for its geodetic values and the projected x, y, h as
      // its local grid values; the angles were converted with DEGToDMS before projection.
      Point l = new Point("L" + i, "null", "null", "null",
          String.valueOf(xyh.x), String.valueOf(xyh.y), String.valueOf(xyh.h));
      l.setPointType(PointType.ManualPoint_Gauss.name());
      points.insert(l);
    }
    // The main screen makes the app's folder at its start.
    new File(Environment.getExternalStorageDirectory(), "Surveyor").mkdirs();
    return Robolectric.buildActivity(SiteCalibrationActivity.class,
        SiteCalibrationActivity.newIntent(context, task.getId(), task.getTime())).setup().get();
  }

  /** Name (if given), description, parameter type and date of the model. */
  private static void configure(RecyclerView list, String name, String type) {
    // A null name leaves row 0 empty, which solveNeedsFourFullPairsAndSaveNeedsAName relies on.
    if (name != null) {
      ((EditText) row(list, 0).findViewById(R.id.config_value)).setText(name);
    }
    ((EditText) row(list, 1).findViewById(R.id.config_value)).setText("test site");
    Spinner kind = row(list, 2).findViewById(R.id.config_select);
    // Calls the spinner's listener directly with position type, so the activity learns the model
    // type at once.
    kind.getOnItemSelectedListener().onItemSelected(kind, null, Integer.parseInt(type), 0);
    idle();
    // Tapping the date row opens a DatePickerDialog, and its positive button accepts the date it
    // shows.
    row(list, 3).findViewById(R.id.config_value).performClick();
    ((DatePickerDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  private static void addPairs(SiteCalibrationActivity activity, RecyclerView list, int from,
      int to) throws InterruptedException {
    for (int i = from; i < to; i++) {
      // Each pass adds a pair through the add button on the last row; pair i then sits at position
      // 12 + i, so rows 0 to 11 come before the pairs.
      row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.point_pair_add)
          .performClick();
      idle();
      // Bi goes to the first point of pair i and Li to the second.
      pick(activity, row(list, 12 + i).findViewById(R.id.point_1), "B" + i);
      pick(activity, row(list, 12 + i).findViewById(R.id.point_2), "L" + i);
    }
  }

  /** Solves; the residual table has a header row and a row of sub-millimetre residuals a pair. */
  private static MaterialDialog solve(SiteCalibrationActivity activity) {
    Shadows.shadowOf(activity).clickMenuItem(R.id.menu_item_solve);
    idle();
    MaterialDialog residuals = (MaterialDialog) ShadowDialog.getLatestDialog();
    CharSequence table = ((TextView) residuals.getCustomView().findViewById(R.id.md_text)).getText();
    // The table is Markwon markdown, and its rows are TableRowSpan objects; five rows means the
    // header plus four pairs.
    TableRowSpan[] rows = ((Spanned) table).getSpans(0, table.length(), TableRowSpan.class);
    assertEquals(5, rows.length);
    StringBuilder cells = new StringBuilder();
    // Each row span is drawn on an off-screen bitmap first so it holds its cell layouts before
    // they are read.
    Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888));
    for (TableRowSpan row : rows) {
      row.draw(canvas, table, 0, 0, 0, 0, 0, 0, new Paint());
      // Steps by one cell width until no layout is found at the offset, joining every cell's text.
      for (int x = 0; row.findLayoutForHorizontalOffset(x) != null; x += row.cellWidth()) {
        cells.append(row.findLayoutForHorizontalOffset(x).getText()).append(' ');
      }
    }
    // Numbers with exactly four decimals are taken as residuals, and each must be within 1 mm of
    // zero.
    Matcher residual = Pattern.compile("-?\\d+\\.\\d{4}").matcher(cells);
    int found = 0;
    for (; residual.find(); found++) {
      assertEquals(cells.toString(), 0, Double.parseDouble(residual.group()), 1e-3);
    }
    // At least two residuals for each of the four pairs.
    assertTrue(cells.toString(), found >= 8);
    return residuals;
  }

  /** Taps a point button and answers the point manager the way a user would, picking by name. */
  private static void pick(SiteCalibrationActivity activity, View button, String pointName)
      throws InterruptedException {
    button.performClick();
    // The click starts PointManageActivity for result, and the picker is built from that very
    // intent.
    Intent request = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
    PointManageActivity picker =
        Robolectric.buildActivity(PointManageActivity.class, request).setup().get();
    RecyclerView points = picker.findViewById(R.id.recycler_view_point);
    // Waits for the picker to load the task's points.
    assertTrue(MainScreen.waitUntil(() -> points.getAdapter().getItemCount() > 0));
    for (int i = 0; i < points.getAdapter().getItemCount(); i++) {
      View item = row(points, i);
      if (((TextView) item.findViewById(R.id.record_point_name)).getText().toString()
          .equals(pointName)) {
        item.performClick();
        // Stops at the first row with the wanted name; if no row matches, the result code check
        // below fails.
        break;
      }
    }
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
    // Hands the picker's result back to the calibration screen through the shadow, as the
    // framework would.
    Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
        Shadows.shadowOf(picker).getResultIntent());
    idle();
  }

  private static View row(RecyclerView list, int position) {
    // Idles first so adapter changes from the last click are applied before layout.
    idle();
    list.measure(0, 0);
    // A 1080 by 20000 layout binds every row, including pair rows far down the list.
    list.layout(0, 0, 1080, 20000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static void idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }
}
