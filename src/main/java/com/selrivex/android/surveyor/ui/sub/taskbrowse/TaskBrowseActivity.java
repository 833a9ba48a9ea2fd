/*
 * Runs the browsing screen for one survey task, identified by the id, creation time and name
 * carried in its launching intent. createFragment copies those extras into fields and builds the
 * fragment, and onCreate then uses the name as the toolbar title. Fragment callbacks either open
 * other screens for the same task or start background work. ExportTask writes CSV, handbook text,
 * DXF or a zipped task archive into Surveyor/Export on external storage, and UpdateGaussCoordTask
 * recomputes local grid coordinates of survey points. When either task finishes, it posts a sticky
 * PointDaoEvent and pushes true into reInitPointDaoRelay, which the presenter reads through
 * emitPointDaoReInitIntent.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.android.surveyor.dao.Layer;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointDao;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.models.ExportType;
import com.selrivex.android.surveyor.models.PointDaoEvent;
import com.selrivex.android.surveyor.ui.common.MviBaseSubActivity;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivity;
import com.selrivex.android.surveyor.ui.sub.sitecalibration.SiteCalibrationActivity;
import com.selrivex.android.surveyor.utils.AppUtils;
import com.selrivex.android.surveyor.utils.CSVWriter;
import com.selrivex.android.surveyor.utils.ZipUtil;
import com.selrivex.android.surveyor.utils.dxfpoints.DxfLayer;
import com.selrivex.android.surveyor.utils.dxfpoints.DxfPoint;
import com.selrivex.android.surveyor.utils.dxfpoints.ReaderWriter;
import com.selrivex.android.surveyor.utils.hbresult.HandbookWriterA;
import com.selrivex.surveymath.AngleDist;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TaskBrowseActivity extends MviBaseSubActivity<TaskBrowseView, TaskBrowsePresenter>
        implements TaskBrowseView, TaskBrowseFragment.Callbacks {
    /**
     * Intent extra keys that newIntent writes and createFragment reads back; the two must use the
     * same keys or createFragment returns null.
     */
    private static final String EXTRA_TASK_ID = "task_id";
    private static final String EXTRA_TASK_CREATE_TIME = "task_create_time";
    private static final String EXTRA_TASK_NAME = "task_name";

    /**
     * Set only by createFragment, and only when all three extras are valid; every export,
     * coordinate update and screen launch below reads them from here.
     */
    private String taskId;
    private long taskCreateTime;
    private String taskName;

    /**
     * Feeds the presenter's re-init intent; both background tasks push true into it from
     * onPostExecute, on the main thread, after their database work is done.
     */
    private PublishSubject<Boolean> reInitPointDaoRelay = PublishSubject.create();

    /**
     * Filled by the members injector before use; createPresenter hands this same instance to the
     * base class.
     */
    @Inject TaskBrowsePresenter mPresenter;

    /**
     * Creates an intent to start this activity.
     *
     * @param packageContext    usually 'this' of the caller
     * @param taskId task Id
     * @param taskCreateTime    task creation time stamp
     * @param taskName   task name
     * @return intent for TaskBrowseActivity
     */
    public static Intent newIntent(Context packageContext, String taskId, long taskCreateTime, String taskName) {
        Intent i = new Intent(packageContext, TaskBrowseActivity.class);
        i.putExtra(EXTRA_TASK_ID, taskId);
        i.putExtra(EXTRA_TASK_CREATE_TIME, taskCreateTime);
        i.putExtra(EXTRA_TASK_NAME, taskName);
        return i;
    }

    @Override
    protected Fragment createFragment() {
        // A missing creation time reads as 0, the getLongExtra default, so a zero time is treated
        // the same as a missing id or name.
        String task_id = getIntent().getStringExtra(EXTRA_TASK_ID);
        long task_create_time = getIntent().getLongExtra(EXTRA_TASK_CREATE_TIME, 0);
        String task_name = getIntent().getStringExtra(EXTRA_TASK_NAME);

        if (task_id != null && task_create_time != 0 && task_name != null) {
            taskId = task_id;
            taskCreateTime = task_create_time;
            taskName = task_name;
            // On success the fields are set before the fragment is built, so later callbacks from
            // that fragment see the task's id, time and name.
            return TaskBrowseFragment.newInstance(task_name, task_id, task_create_time);
        }
        else {
            Timber.d("There is a problem related to passing args (taskId or taskCreateTime) from TaskListActivity to TaskBrowseActivity by Intent.");
            // With no fragment the fields stay null and 0, and onCreate then skips the toolbar
            // title.
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the title of this activity with the task name
        if (taskName != null && !"".equals(taskName)) {
            // This check runs after super.onCreate, so the title is set only if createFragment has
            // already stored taskName by this point.
            Toolbar toolbar = findViewById(R.id.toolbar_sub);
            setSupportActionBar(toolbar);
            // The title is the string resource followed by ": " and the task name, e.g. name
            // "North" gives "<title text>: North".
            toolbar.setTitle(
                    String.format(getString(R.string.title_task_browsing)
                            + ": %1$s", taskName)
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onExportCSV(boolean exported) {
        // exported tells whether this format was exported before: if so, OK in the dialog starts a
        // new export and Cancel drops the request; otherwise the export starts at once. The HB1,
        // DXF and task archive callbacks below follow the same pattern.
        if (exported) {
            new AlertDialog.Builder(TaskBrowseActivity.this)
                    .setMessage(String.format(Locale.US, getString(R.string.task_browsing_dialog_msg_has_exported), getString(R.string.placeholder_csv)))
                    .setPositiveButton(R.string.ok, (dialog, which) -> exportCsvInBackground())
                    .setNegativeButton(R.string.cancel, null)
                    .show();

        } else {
            exportCsvInBackground();
        }
    }

    @Override
    public void onExportHBResult1(boolean exported) {
        if (exported) {
            new AlertDialog.Builder(TaskBrowseActivity.this)
                    .setMessage(String.format(Locale.US, getString(R.string.task_browsing_dialog_msg_has_exported), getString(R.string.placeholder_hb1)))
                    .setPositiveButton(R.string.ok, (dialog, which) -> exportHB1InBackground())
                    .setNegativeButton(R.string.cancel, null)
                    .show();

        } else {
            exportHB1InBackground();
        }
    }

    private void exportHB1InBackground() {
        // Each request builds a new ExportTask; THREAD_POOL_EXECUTOR lets it run alongside other
        // tasks instead of waiting in AsyncTask's serial queue.
        new ExportTask(TaskBrowseActivity.this, taskName, taskId, taskCreateTime, ExportType.HB1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void exportCsvInBackground() {
        new ExportTask(TaskBrowseActivity.this, taskName, taskId, taskCreateTime, ExportType.CSV).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onExportDxf(boolean exported) {
        if (exported) {
            new AlertDialog.Builder(TaskBrowseActivity.this)
                    .setMessage(String.format(Locale.US, getString(R.string.task_browsing_dialog_msg_has_exported), getString(R.string.placeholder_dxf)))
                    .setPositiveButton(R.string.ok, (dialog, which) -> exportDxfInBackground())
                    .setNegativeButton(R.string.cancel, null)
                    .show();

        } else {
            exportDxfInBackground();
        }
    }

    private void exportDxfInBackground() {
        new ExportTask(TaskBrowseActivity.this, taskName, taskId, taskCreateTime, ExportType.DXF).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onExportTask(boolean exported) {
        if (exported) {
            new AlertDialog.Builder(TaskBrowseActivity.this)
                    .setMessage(String.format(Locale.US, getString(R.string.task_browsing_dialog_msg_has_exported), getString(R.string.placeholder_sar)))
                    .setPositiveButton(R.string.ok, (dialog, which) -> exportTaskInBackground())
                    .setNegativeButton(R.string.cancel, null)
                    .show();

        } else {
            exportTaskInBackground();
        }
    }

    private void exportTaskInBackground() {
        new ExportTask(TaskBrowseActivity.this, taskName, taskId, taskCreateTime, ExportType.TASK).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onUpdateCoord() {
        // Always asks first, because the update overwrites the stored local coordinates of the
        // task's survey points.
        new AlertDialog.Builder(TaskBrowseActivity.this)
                .setMessage(R.string.task_browsing_dialog_msg_update_coord)
                .setPositiveButton(R.string.ok, (dialog, which) -> updateCoordInBackground())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void updateCoordInBackground() {
        new UpdateGaussCoordTask(TaskBrowseActivity.this, taskId, taskCreateTime).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onManagePoints() {
        // Passes the task id and creation time, the same pair DaoLab uses here to open this task's
        // database.
        startActivity(
                PointManageActivity.newIntent(this, taskId, taskCreateTime)
        );
    }

    @Override
    public void onSiteCalibration() {
        startActivity(
                SiteCalibrationActivity.newIntent(this, taskId, taskCreateTime)
        );
    }

    @Override public TaskBrowsePresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public Observable<Boolean> emitPointDaoReInitIntent() {
        // The presenter subscribes to this subject; values pushed before it subscribes are not
        // replayed, since a PublishSubject keeps no history.
        return reInitPointDaoRelay;
    }

    /**
     * Export the data to the SDCARD/Surveyor/Export folder.
     */
    private static class ExportTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Held weakly so a finished or rotated activity can be collected; the constructor and
         * onPostExecute dereference it, and onPostExecute checks for null.
         */
        private WeakReference<TaskBrowseActivity> activityReference;

        private String taskName;
        private String taskId;
        private long taskCreateTime;
        private ExportType type;

        /**
         * Kept as a weak reference; onPostExecute dismisses it only if it still exists and is
         * showing.
         */
        private WeakReference<ProgressDialog> dialog;
        /**
         * Both DAOs are opened in the constructor, on the calling thread, for this task's
         * database, and are then read in doInBackground.
         */
        private IBaseDao<Point> pointDao;
        private IBaseDao<Layer> layerDao;

        ExportTask(TaskBrowseActivity context, String taskName, String taskId, long taskCreateTime, ExportType t) {
            this.activityReference = new WeakReference<>(context);

            this.taskName = taskName;
            this.taskId = taskId;
            this.taskCreateTime = taskCreateTime;
            this.type = t;

            ProgressDialog progressDialog = new ProgressDialog(activityReference.get());
            progressDialog.setCancelable(false);
            dialog = new WeakReference<>(progressDialog);

            // Creation time and id together select the task database, the same pair that exportSAR
            // turns into a database file path.
            pointDao = DaoLab.getPointDao(this.activityReference.get(), taskCreateTime, taskId);
            layerDao = DaoLab.getLayerDao(this.activityReference.get(), taskCreateTime, taskId);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The target is <external storage>/Surveyor/Export; if the folder is missing and
            // mkdirs fails, the task returns false and the failure toast is shown.
            File externalStorage = Environment.getExternalStorageDirectory();
            File surveyorDir;
            surveyorDir = new File(externalStorage, "Surveyor");
            File exportsDir = new File(surveyorDir, "Export");
            if (!exportsDir.exists()) {
                if (!exportsDir.mkdirs()) {
                    return false;
                }
            }

            // Each format writes its own file into the same folder and reports success as a
            // boolean, which goes to onPostExecute.
            switch (type) {
                case CSV:
                    return exportCSV(exportsDir);
                case HB1:
                    return exportHandbook1(exportsDir);
                case DXF:
                    return exportDxf(exportsDir);
                case TASK:
                    return exportSAR(exportsDir);
                default:
                    return false;
            }
        }

        private boolean exportCSV(File exportsDir) {
            // The file name is task name, underscore, task id, e.g. "North_42.csv" for name
            // "North" and id "42".
            String csvFile = taskName + "_" + taskId + ".csv";
            File file = new File(exportsDir, csvFile);

            Cursor c = null;
            CSVWriter writer = null;
            try {
                // createNewFile returns false when the file already exists; the result is only
                // logged and the export goes on either way.
                boolean result = file.createNewFile();

                Timber.d("exportCSV(): the result of file.createNewFile() is %s", result);

                writer = new CSVWriter(file);

                String[] colNames = {
                         "name", "type", "solution", "latitude", "longitude", "height", "local_x", "local_y", "local_h",
                        "h_accuracy", "v_accuracy", "ha_tolerance", "va_tolerance", "frequency",
                        "start_time", "end_time", "reduced_antenna_height", "buried_depth", "layer", "model_coord_convert", "remarks"
                };
                // The order of colNames sets the cursor column indexes, so index 1 is the type
                // used in the filter below.
                c = pointDao.raw(colNames);
                // Header language 1 is chosen when the locale's country is CN, otherwise 0; the
                // translation table maps the raw column names to headers.
                int language = 0;
                Locale currentLocale = activityReference.get().getResources().getConfiguration().locale;
                String country = currentLocale.getCountry();
                if (country.equals("CN")) language = 1;
                String[] translatedColNames = PointDao.Table.getTranslateColNames(language, c.getColumnNames());
                writer.writeNext(translatedColNames);
                while (c.moveToNext()) {
                    // Only rows whose type equals SurveyPoint are written; points of every other
                    // type are skipped.
                    if (!PointType.SurveyPoint.name().equals(c.getString(1))) {
                        continue;
                    }

                    String[] row = new String[c.getColumnNames().length];
                    for (int index = 0; index < c.getColumnNames().length; index++) {
                        row[index] = c.getString(index);

                        String columnName = c.getColumnNames()[index];
                        if ("start_time".equals(columnName) || "end_time".equals(columnName)) {
                            // Times are stored as epoch milliseconds; empty or "0" values are
                            // written unchanged, and any other value is formatted with the pattern
                            // "yy/MMM/dd @ HH:mm:ss".
                            if ("".equals(row[index]) || "0".equals(row[index])) {
                                // Do nothing if the time value is empty or 0
                            }
                            else {
                                CharSequence formattedDate = DateFormat.format("yy/MMM/dd @ HH:mm:ss", new Date(Long.parseLong(row[index])));
                                row[index] = formattedDate.toString();
                            }
                        }
                        else if ("remarks".equals(columnName)) {
                            // Any remarks value other than "[]" is wrapped in quotes with inner
                            // quotes doubled, e.g. a"b becomes "a""b", so commas inside it stay in
                            // one field.
                            if (!"[]".equals(row[index])) {
                                String temporaryRemarks = row[index].replace("\"", "\"\"");
                                row[index] = "\"" + temporaryRemarks + "\"";
                            }
                        }
                    }
                    writer.writeNext(row);
                }

                // The writer is closed before the cursor; on IOException the catch closes
                // whichever of the two was opened and ignores errors from closing the writer.
                writer.close();
                c.close();
                return true;

            } catch (IOException e) {
                if (c != null) {
                    c.close();
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception ignored) {
                    }
                }
                return false;
            }
        }

        private boolean exportHandbook1(File exportsDir) {
            // Same name pattern as the CSV file, with the suffix "_SHSMQI.txt".
            String txtFile = taskName + "_" + taskId + "_SHSMQI.txt";
            File file = new File(exportsDir, txtFile);

            Cursor c;
            double height;
            // The switch below depends on this order; index 8, the type, is used only for
            // filtering, so the loop stops before it.
            String[] colNames = { "name", "local_x", "local_y", "local_h", "latitude", "longitude", "height", "end_time", "type" };
            c = pointDao.raw(colNames);

            List<String[]> pointList = new ArrayList<>();
            List<double[]> coordinateList = new ArrayList<>();
            while (c.moveToNext()) {
                if (!PointType.SurveyPoint.name().equals(c.getString(8))) {
                    continue;
                }

                double[] coordinate = new double[3];
                String[] row = new String[c.getColumnNames().length];
                // Each row becomes a list of fixed-width text fields, and coordinate collects
                // latitude and longitude in DMS and the ellipsoidal height for the handbook
                // writer.
                for (int index = 0; index < c.getColumnNames().length - 1; index++) {
                    switch (index) {
                        case 0:
                            // The name is right-aligned in 6 characters, e.g. "P1" becomes "
                            // P1".
                            row[index] = String.format(Locale.US, "%6s", c.getString(index));
                            break;
                        case 1: case 2:
                            // A missing value reads as the text "null" and is written as a dash
                            // run of the same width as a formatted number, keeping the columns
                            // aligned.
                            if ("null".equals(c.getString(index))) {
                                row[index] = "  -----------";
                            } else {
                                row[index] = "  " + String.format(Locale.US, "%11.3f", Double.parseDouble(c.getString(index)));
                            }
                            break;
                        // Local height (3) and ellipsoidal height (6) are written with three
                        // decimals, and only the ellipsoidal height goes into coordinate[2].
                        case 3: case 6:
                            if ("null".equals(c.getString(index))) {
                                row[index] = "  -------";
                            } else {
                                height = Double.parseDouble(c.getString(index));
                                row[index] = "  " + String.format(Locale.US, "%7.3f", height);

                                if (index == 6) {
                                    coordinate[2] = height;
                                }
                            }
                            break;
                        case 4: case 5:
                            // The DMS value is packed as degrees.minutesseconds and split by place
                            // value, e.g. 31.302150 gives 31 degrees, 30 minutes, (0.302150 −
                            // 0.30) × 10000 = 21.5 seconds, printed "31D30M21.50000S".
                            double dBLValue = Double.parseDouble(c.getString(index));

                            double dDms = AngleDist.DEGToDMS(dBLValue);
                            int iDeg = (int)dDms;
                            double dTemp = dDms - iDeg;
                            int iMin = (int)(dTemp * 100);
                            double dSec = (dTemp - iMin / 100.0) * 10000;

                            // format output
                            row[index] = "  " + String.format(Locale.US, "%02dD%02dM%08.5fS", iDeg, iMin, dSec);

                            // coordinate[0] holds latitude and coordinate[1] longitude, both in
                            // the packed DMS form, not decimal degrees.
                            if (index == 4) {
                                coordinate[0] = dDms;
                            } else {
                                coordinate[1] = dDms;
                            }

                            break;
                        case 7:
                            // The end time in epoch milliseconds is printed as "yyyy/MM/dd
                            // HH:mm:ss".
                            CharSequence formattedDate = DateFormat.format("yyyy/MM/dd HH:mm:ss", new Date(Long.parseLong(c.getString(index))));
                            row[index] = "  " + formattedDate.toString();
                            break;
                    }
                }
                // The type column is always written as a dash run.
                row[8] = "  --------";

                pointList.add(row);
                coordinateList.add(coordinate);
            }
            c.close();

            // With no survey points there is nothing to write, and the method returns false before
            // calling the handbook writer.
            if (pointList.isEmpty()) return false;

            HandbookWriterA handbookWriter = new HandbookWriterA(activityReference.get());
            return handbookWriter.writeTxt(file, pointList, coordinateList);
        }

        private boolean exportSAR(File exportsDir) {
            // The task database lives at APP_TASKS_DIR/<date dir from creation time>/task_<id>.db;
            // this path must match where the task database is stored.
            String relativePathStr = String.format("%1$s/task_%2$s.db", AppUtils.getDateDir(new Date(taskCreateTime)), taskId);
            String dbPathStr = Constant.APP_TASKS_DIR + File.separator + relativePathStr;

            String sarFileName = taskName + "_" + taskId + ".sar";
            File sarFile = new File(exportsDir, sarFileName);
            // Any earlier archive is deleted first, so the exists check below reports only whether
            // this zip run produced a file.
            sarFile.delete();
            // The id, name and creation time are passed to the zip along with the database.
            ZipUtil.zipSarFile(dbPathStr, sarFile.getAbsolutePath(), new String[]{taskId, taskName, String.valueOf(taskCreateTime)});
            return sarFile.exists();
        }

        private boolean exportDxf(File exportsDir) {
            String dxfFile = taskName + "_" + taskId + ".dxf";
            File file = new File(exportsDir, dxfFile);

            Cursor c;
            try {
                boolean result = file.createNewFile();

                Timber.d("exportCSV(): the result of file.createNewFile() is %s", result);
                ArrayList<DxfLayer> dxfLayerList = new ArrayList<>();
                List<Layer> layers = layerDao.query(new Layer());
                // LIMIT 0, 1 only tests whether at least one point has no layer; if so a "Point"
                // layer is added first to hold those points.
                List<Point> pointsOfNullLayer = pointDao
                        .query("SELECT * FROM points WHERE layer IS NULL LIMIT 0, 1;");
                if (!pointsOfNullLayer.isEmpty()) {
                    dxfLayerList.add(new DxfLayer("Point"));
                }

                for (Layer layer : layers) {
                    // Escape single quotes so the layer name stays a string literal
                    String escapedLayerName = String.valueOf(layer.getLayerName()).replace("'", "''");
                    // The same one-row test per layer: a layer with no points gets no DXF layer.
                    List<Point> points = pointDao
                            .query(
                                    "SELECT * FROM points WHERE layer = '" + escapedLayerName + "' LIMIT 0, 1;"
                            );

                    if (points.isEmpty()) continue;

                    // check if the "Point" layer should be added.
                    if ("Point".equals(layer.getLayerName()) && !pointsOfNullLayer.isEmpty()) {
                        // Skipping here avoids a second "Point" layer when one was already added
                        // for points without a layer.
                        continue;
                    }

                    dxfLayerList.add(new DxfLayer(layer.getLayerName()));
                }

                ArrayList<DxfPoint> dxfPointList = new ArrayList<>();
                // Indexes: 1 type, 2 local_x (northing), 3 local_y (easting), 4 local_h, 5
                // buried_depth, 6 layer.
                String[] colNames = {
                        "name", "type", "local_x", "local_y", "local_h", "buried_depth", "layer"
                };
                c = pointDao.raw(colNames);
                DxfPoint dxfPoint;
                while (c.moveToNext()) {
                    if (!PointType.SurveyPoint.name().equals(c.getString(1))) {
                        continue;
                    }

                    String localX = c.getString(2);
                    String localY = c.getString(3);
                    String localHeight = c.getString(4);
                    String buriedDepth = c.getString(5);
                    String layerOfPoint = c.getString(6);
                    // A point is kept only if local x, local y and buried depth are not the text
                    // "null"; a missing local height becomes 0.0.
                    if (!"null".equals(localX)
                            && !"null".equals(localY)
                            && !"null".equals(buriedDepth)) {
                        if ("null".equals(localHeight)) {
                            localHeight = "0.0";
                        }

                        // An actual null buried depth, as distinct from the text "null", is
                        // treated as zero depth.
                        if (buriedDepth == null) {
                            buriedDepth = "0";
                        }

                        // x is local_y, y is local_x. Elevation is local height minus
                        // buried depth, e.g. 12.5 − 1.2 = 11.3.
                        dxfPoint = new DxfPoint(
                                c.getString(0),
                                Double.parseDouble(localY), Double.parseDouble(localX),
                                Double.parseDouble(localHeight) - Double.parseDouble(buriedDepth)
                        );
                        // The layer name is set only when the point has one; otherwise the
                        // DxfPoint keeps whatever layer its constructor gives it.
                        if (layerOfPoint != null) {
                            dxfPoint.setLayerName(layerOfPoint);
                        }
                        dxfPointList.add(dxfPoint);
                    }
                }
                c.close();

                // If no point had usable local coordinates, nothing is written and the export
                // counts as failed.
                if (dxfPointList.isEmpty()) return false;

                ReaderWriter readerWriter = new ReaderWriter(activityReference.get());
                return readerWriter.writeDxf(file, dxfLayerList, dxfPointList);

            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread; the dialog is dismissed first, whether or not the activity
            // still exists.
            TaskBrowseActivity activity = activityReference.get();
            ProgressDialog progressDialog = dialog.get();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // With the activity gone there is nowhere to show a toast, but the sticky event is
            // still posted, so later subscribers still learn that the point data must be reloaded.
            if (activity == null) {
                EventBus.getDefault().postSticky(new PointDaoEvent(true));
                return;
            }

            if (success) {
                Toast.makeText(activity, R.string.toast_export_succeed, Toast.LENGTH_SHORT).show();
                // After a successful export, the share button for this export type is enabled on
                // the fragment in the container, if that fragment is present.
                final TaskBrowseFragment fragment = (TaskBrowseFragment)activity
                        .getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_container_gpkg);
                if (fragment != null) {
                    fragment.setShareButtonEnable(type);
                }
            } else {
                Toast.makeText(activity, R.string.toast_export_fail, Toast.LENGTH_SHORT).show();
            }

            // The sticky event and the relay both signal a point reload: the event reaches
            // subscribers elsewhere and the relay reaches this screen's presenter.
            EventBus.getDefault().postSticky(new PointDaoEvent(true));
            activity.reInitPointDaoRelay.onNext(true);
        }

    }

    /**
     * Recomputes local grid coordinates for every survey point in the task from its latitude,
     * longitude and height, writes them back to the database, and then signals a reload the same
     * way ExportTask does.
     */
    private static class UpdateGaussCoordTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<TaskBrowseActivity> activityReference;

        private WeakReference<ProgressDialog> dialog;
        private IBaseDao<Point> pointDao;
        private GaussCoordConverter mCoordConverter;
        /**
         * The preference value names the coordinate model; it picks the converter and is also
         * stored on every updated point.
         */
        private String mStrModelType = "";

        UpdateGaussCoordTask(TaskBrowseActivity context, String taskId, long taskCreateTime) {
            this.activityReference = new WeakReference<>(context);

            pointDao = DaoLab.getPointDao(this.activityReference.get(), taskCreateTime, taskId);

            // Get the model name from the preference
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activityReference.get());
            mStrModelType = prefs.getString(activityReference.get().getString(R.string.pref_model_of_coordinate_tran), "");
            // A name that maps to a known model type uses from(); any other string, including an
            // empty one, goes to fromCustom as a custom model name.
            GaussCoordConverter.ModelType modelType = AppUtils.getModelType(mStrModelType);
            if (modelType != null) {
                mCoordConverter = (new GaussCoordConverter()).from(activityReference.get(), modelType);
            }
            else {
                mCoordConverter = (new GaussCoordConverter()).fromCustom(activityReference.get(), mStrModelType);
            }
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is shown here, before doInBackground, and cannot be cancelled;
            // onPostExecute dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(activityReference.get());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(activityReference.get().getString(R.string.dialog_msg_updating));
            progressDialog.show();
            dialog = new WeakReference<>(progressDialog);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Query the database to get all the points that may need to be updated
            Point queryPoint = new Point();
            // An empty Point is passed as the query template.
            List<Point> points = pointDao.query(queryPoint);

            for (Point item : points) {
                if (item.getPointType() == null) {
                    // Points without a type are treated as survey points.
                    item.setPointType(PointType.SurveyPoint.name());
                }
                else if (!PointType.SurveyPoint.name().equals(item.getPointType())) {
                    // Only survey points are updated.
                    continue;
                }

                // Decimal degrees are converted to packed DMS before conversion and the height is
                // passed unchanged; parseDouble throws if a stored value is not numeric text.
                COOR_BLH coor_blh = new COOR_BLH();
                coor_blh.B = AngleDist.DEGToDMS(Double.parseDouble(item.getLatitude()));    // unit: DMS
                coor_blh.L = AngleDist.DEGToDMS(Double.parseDouble(item.getLongitude()));   // unit: DMS
                coor_blh.H = Double.parseDouble(item.getHeight());

                // The converter returns x as northing, y as easting and h as the local height,
                // which the setters below follow.
                COOR_xyh coor_xyh = mCoordConverter.blh(coor_blh).convert();

                // Locale.US keeps "." as the decimal separator; x and y keep four decimals and h
                // three, e.g. 1234.56789 becomes "1234.5679".
                item.setLocalNorthing(String.format(Locale.US, "%.4f", coor_xyh.x));
                item.setLocalEasting(String.format(Locale.US, "%.4f", coor_xyh.y));
                item.setLocalElevation(String.format(Locale.US, "%.3f", coor_xyh.h));
                item.setModel(mStrModelType);

                // Update the row matching the point name.
                Point queryItem = new Point(item.getPointName());
                // The row is matched by point name, so the update depends on names identifying
                // points within the task.
                pointDao.update(item, queryItem);
            }

            // The result is true once every point has been processed.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            TaskBrowseActivity activity = activityReference.get();
            ProgressDialog progressDialog = dialog.get();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // As in ExportTask, the sticky event is still posted when the activity has gone, so
            // the reload signal is not lost.
            if (activity == null) {
                EventBus.getDefault().postSticky(new PointDaoEvent(true));
                return;
            }

            if (success) {
                Toast.makeText(activity, R.string.toast_update_gauss_coord_succeed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.toast_update_gauss_coord_fail, Toast.LENGTH_SHORT).show();
            }

            EventBus.getDefault().postSticky(new PointDaoEvent(true));
            activity.reInitPointDaoRelay.onNext(true);
        }

    }

}
