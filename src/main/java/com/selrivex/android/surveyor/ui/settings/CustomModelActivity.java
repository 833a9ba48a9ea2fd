/*
 * Lists the stored coordinate transformation models and lets the user pick one, delete one, or
 * import a .tran or .tran2 file as a new or replacing model. onCreate loads the DAO records into
 * CustomModelAdapter, and each later change is applied to both the adapter and the DAO. The
 * model's file is copied or removed through IOUtils at the same time. Imports go from the options
 * menu through the file chooser to onFileSelection, which parses with load() and then either
 * inserts directly or goes through update() for confirmation. Every confirmed change sets
 * mConfigChanged.
 */
package com.selrivex.android.surveyor.ui.settings;

import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.google.android.material.snackbar.Snackbar;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.CoordTranModel;
import com.selrivex.android.surveyor.dao.CoordTranModel2;
import com.selrivex.android.surveyor.dao.CoordTranModel2Dao;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.database.IBaseDao;
import com.selrivex.android.surveyor.ui.common.PermissionCheckActivity;
import com.selrivex.android.surveyor.ui.settings.views.CustomModelAdapter;
import com.selrivex.surveymath.BinaryReaderDotNet;
import com.selrivex.android.surveyor.utils.IOUtils;
import com.selrivex.surveymath.GeoidModelTran;
import com.selrivex.surveymath.GeoidModelTranObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * 内置4个模型
 * 	"SH-DJCORS-3D",
 *  "SH-SHCORS-3D",
 *  "SH-QXWZ2000-3D",
 *  "SH2000-CORS2000-3D",
 */
public class CustomModelActivity extends PermissionCheckActivity implements FileChooserDialog.FileCallback {
    private RecyclerView mRecyclerView;
    private CustomModelAdapter mRecyclerViewAdapter;
    // set to true when the model configuration changes
    private boolean mConfigChanged;
    // path of the model file waiting for the replace confirmation
    private String mImportTranPath;

    /**
     * onFileSelection casts this to CoordTranModel2Dao, so an import of an existing name throws
     * ClassCastException unless DaoLab.getCtm2Dao returns that type.
     */
    private IBaseDao<CoordTranModel2> mModelDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_model);

        // title bar
        Toolbar toolbarCustomModel = findViewById(R.id.toolbar_custom_model);
        setSupportActionBar(toolbarCustomModel);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mModelDao = DaoLab.getCtm2Dao(this);

        // RecyclerView
        mRecyclerView = findViewById(R.id.recycler_view_custom_model);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // A blank CoordTranModel2 is the query argument, and its result is the list the adapter
        // starts with.
        List<CoordTranModel2> list = mModelDao.query(new CoordTranModel2());

        mRecyclerViewAdapter = new CustomModelAdapter(list, new CustomModelAdapter.OnAdapterClickListener() {
            @Override
            public void onItemCheckedChanged(CoordTranModel2 model) {
                // Update database
                // Set "selected" to certain value
                CoordTranModel2 modelByName = new CoordTranModel2(model.getModelName());
                mModelDao.update(model, modelByName);

                mConfigChanged = true;
            }

            @Override
            public void onItemDelete(CoordTranModel2 model, int position) {
                delete(model, position);
            }
        });
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    /**
     * Cancel changes nothing. Delete removes the item at position from the adapter, the record
     * from the DAO, and the file keyed by the model name; position is the value passed when the
     * dialog opened.
     */
    private void delete(CoordTranModel2 model, int position) {
        String msg = getString(R.string.model_dialog_msg_delete, model.getModelName());
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    // From Adapter
                    mRecyclerViewAdapter.removeItem(position);

                    // From database
                    mModelDao.delete(model);

                    this.mConfigChanged = true;

                    // Delete corresponding .tran or .tran2 file
                    IOUtils.removeTran(this, model.getModelName());
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_custom_model, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches still fall through to super, whose return value is passed on.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_import_model:
                newFileChooserDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Model File Extension is ".tran" or ".tran2"
    private void newFileChooserDialog() {
        // FilePicker
        onShowFileChooserDialog(new FileChooserDialog.Builder(this)
                .initialPath(Constant.APP_PUBLIC_DIR)  // changes initial path, defaults to external storage directory
                .mimeType("*/*") // Type of files, when specified non-recognized files will be not selectable
                .extensionsFilter(".tran", ".tran2") // Optional extension filter, will override mimeType()
                .tag("optional-identifier"), 0);
    }

    /**
     * An IOException from load() is only printed, so the user sees no message. For a new name, a
     * failed file copy shows just a snackbar, and the row and list item added here stay.
     */
    @Override
    public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file) {
        try {
            CoordTranModel2 ctm2 = load(file.getAbsolutePath());

            // Forbidden to overwrite built in models
            String name = ctm2.getModelName();
            // String.matches needs the whole name to fit. "SH-DJCORS-3D" and "SH-SHCORS-3D" match
            // through (DJ|SH)CORS, "SH-QXWZ2000-3D" through (QXWZ)?2000, and "SH2000-CORS2000-3D"
            // through the first branch. Because QXWZ is optional, "SH-2000-3D" matches as well.
            if (name.matches("(SH2000-CORS2000|SH-((QXWZ)?2000|(DJ|SH)CORS))-3D")) {
                Snackbar.make(mRecyclerView, R.string.snack_msg_import_model_name_same_as_built_in, Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }
            // Update database
            CoordTranModel2 existingModel = new CoordTranModel2(name);
            if (isModelNameExist(existingModel)) {
                // Kept in a field because the copy happens later, inside update()'s dialog
                // callback.
                mImportTranPath = file.getAbsolutePath();
                // The row number less one is used as the adapter position, so a row number of 3
                // targets list index 2.
                update(existingModel, ctm2, ((CoordTranModel2Dao) mModelDao).queryRowNumOfRecord(name) - 1);
            } else {
                mModelDao.insert(ctm2);

                // Directly deal RecyclerView
                mRecyclerViewAdapter.addItem(mRecyclerViewAdapter.getItemCount(), ctm2);

                mConfigChanged = true;

                // Backup .tran or .tran2 file to another directory
                if (!IOUtils.copyTran(this, name, file.getAbsolutePath())) {
                    Snackbar.make(mRecyclerView, R.string.toast_import_fail, Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parser is chosen by the text after the last dot: "/x/a.tran2" gives "tran2" and
     * GeoidModelTranObj, while any other ending, or none, goes to GeoidModelTran. dot > 0 leaves
     * ext empty when there is no dot or the dot is the first character. lastModified joins year,
     * month and day with hyphens via %s, so no padding is added here.
     */
    private CoordTranModel2 load(String tranFilePath) throws IOException {
        int dot = tranFilePath.lastIndexOf('.');
        String ext = "";
        if (dot > 0) {
            ext = tranFilePath.substring(dot + 1);
        }
        if (ext.equals("tran2")) {
            GeoidModelTranObj t = GeoidModelTranObj.loadTRANFile(new File(tranFilePath));
            String lastModified = String.format("%s-%s-%s", t.getTheYear(), t.getTheMonth(), t.getTheDay());
            return new CoordTranModel2(t.getTranName(), t.getTranNote(), t.getTranType(), lastModified);
        } else {
            GeoidModelTran t = new GeoidModelTran(tranFilePath);
            String lastModified = String.format("%s-%s-%s", t.theYear, t.theMonth, t.theDay);
            return new CoordTranModel2(t.tranName, t.tranNote, t.tranType, lastModified);
        }
    }

    // Reads a .tran file into a CoordTranModel
    private CoordTranModel read(String tranFilePath) throws IOException {
        // The constructor throws FileNotFoundException before the try, so a missing file reaches
        // the caller; read errors inside the try are printed and give null.
        FileInputStream inputStream = new FileInputStream(tranFilePath);
        BinaryReaderDotNet binaryReaderDotNet = new BinaryReaderDotNet(inputStream);
        // The name loop fills only info[0] and info[1]; info[2] is filled after the parameters.
        try {
            /*
             * Store into a string array:
             *    tranName, tranNote and tranType
             */
            String[] info = new String[3];
            // Name and note of coordinate transformation model
            for (int i=0; i<info.length-1; i++)
                info[i] = binaryReaderDotNet.readString();
            // PARMS
            String[] parms = new String[17];
            // The 17 doubles lie between the note and the type string, so this read order is
            // required. Each double becomes its decimal text, e.g. 0.5 gives "0.5", and those
            // bytes are Base64-encoded with DEFAULT, which ends the output with a newline.
            for (int i=0; i<parms.length; i++) {
                double d = binaryReaderDotNet.readDouble();
                parms[i] = Base64.encodeToString(String.valueOf(d).getBytes(), Base64.DEFAULT);
            }
            // Type of coordinate transformation model
            info[info.length-1] = binaryReaderDotNet.readString();

            return new CoordTranModel(info[0], info[1], info[2],
                    parms[0], parms[1], parms[2], parms[3], parms[4], parms[5], parms[6], parms[7], parms[8],
                    parms[9], parms[10], parms[11], parms[12], parms[13], parms[14], parms[15], parms[16]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On OK the old item is removed at position and its record deleted, then the new record is
     * inserted and appended, so a replaced model moves to the bottom of the list. The file at
     * mImportTranPath is then copied under the new name, and a failure shows only a snackbar.
     */
    private void update(CoordTranModel2 coordTranModelOld, CoordTranModel2 coordTranModelNew, int position) {
        String msg = getString(R.string.model_dialog_msg_replace, coordTranModelOld.getModelName());
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // from Adapter
                    mRecyclerViewAdapter.removeItem(position);
                    // from database
                    mModelDao.delete(coordTranModelOld);
                    // update database
                    mModelDao.insert(coordTranModelNew);
                    mRecyclerViewAdapter.addItem(mRecyclerViewAdapter.getItemCount(), coordTranModelNew);
                    // Backup .tran or .tran2 file to another directory
                    if (!IOUtils.copyTran(this, coordTranModelNew.getModelName(), mImportTranPath)) {
                        Snackbar.make(mRecyclerView, R.string.toast_import_fail, Snackbar.LENGTH_SHORT).show();
                    }

                    mConfigChanged = true;
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Any record returned counts as a match; onFileSelection passes a model carrying only the
     * name.
     */
    private boolean isModelNameExist(CoordTranModel2 coordTranModel2) {
        List<CoordTranModel2> models = mModelDao.query(coordTranModel2);
        return !models.isEmpty();
    }

    @Override
    public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {
        // Nothing to do
    }

    /**
     * Without a confirmed change the result stays unset, which Android delivers as
     * RESULT_CANCELED.
     */
    @Override
    public void finish() {
        if (mConfigChanged)
            setResult(RESULT_OK);
        super.finish();
    }
}
