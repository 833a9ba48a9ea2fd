/*
 * Collects three file paths (a .Gep file, a .so library and an activation .txt) through file
 * choosers and passes them to GeoidModalUtils.loadFile when Load is pressed. onFileSelection
 * writes each path into the matching button's text and marks that slot in mFilesPathSet, so the
 * buttons also store the paths. Load is enabled once all three slots are marked, and a load
 * returning 0 sets mConfigChanged, which finish() reports as RESULT_OK. The screen also shows the
 * handbook serial from GeoidModalUtils.getSN() and a fixed receiver serial.
 */
package com.selrivex.android.surveyor.ui.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.common.PermissionCheckActivity;
import com.meldara.sopackage.GeoidModal;
import com.meldara.sopackage.GeoidModalUtils;

import java.io.File;

public class LoadGeoidModalActivity extends PermissionCheckActivity implements View.OnClickListener, FileChooserDialog.FileCallback {
    private static final String TAG = "LoadGeoidModalActivity";

    /**
     * The names are spelled exactly as the extensions, because the chooser filter prefixes them
     * with a dot and onFileSelection compares against the same case-sensitive strings.
     */
    private enum FileExtension{
        Gep,
        so,
        txt
    }

    private Button mChooseGep, mChooseSo, mChooseTxt, mLoad;
    private boolean mConfigChanged;
    /**
     * Slots 0, 1 and 2 mark Gep, so and txt; a slot is only ever set to true, so choosing a file
     * again keeps it set.
     */
    private boolean[] mFilesPathSet = new boolean[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_geoid_modal);

        Toolbar toolbar = findViewById(R.id.toolbar_load_geoid_modal);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mChooseGep = findViewById(R.id.choose_gep);
        mChooseSo = findViewById(R.id.choose_so);
        mChooseTxt = findViewById(R.id.choose_activate_code_txt);
        mLoad = findViewById(R.id.load_geoid_modal);
        mChooseGep.setOnClickListener(this);
        mChooseSo.setOnClickListener(this);
        mChooseTxt.setOnClickListener(this);
        mLoad.setOnClickListener(this);

        TextView tvHandbookSN = findViewById(R.id.handbook_sn);
        String pattern = getString(R.string.colon_pattern_geoid_modal);
        tvHandbookSN.setText(String.format(pattern, getString(R.string.handbook), GeoidModalUtils.getSN()));
        // GPS receiver SN is hard-coded
        TextView tvGpsSN = findViewById(R.id.gps_sn);
        tvGpsSN.setText(String.format(pattern, getString(R.string.gps_receiver), "9902013"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Returning true consumes the home press without calling super.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_gep:
                newFileChooserDialog(FileExtension.Gep);
                break;
            case R.id.choose_so:
                newFileChooserDialog(FileExtension.so);
                break;
            case R.id.choose_activate_code_txt:
                newFileChooserDialog(FileExtension.txt);
                break;
            case R.id.load_geoid_modal:
                load();
                break;
            default:
                break;
        }
    }

    /**
     * Paths are passed in the order Gep, so, txt, and only a return of 0 counts as success.
     */
    private void load() {
        String[] paths = new String[]{
                mChooseGep.getText().toString(),
                mChooseSo.getText().toString(),
                mChooseTxt.getText().toString()
        };
        if (GeoidModalUtils.loadFile(this, paths) == 0) {
            Toast.makeText(this, R.string.load_success, Toast.LENGTH_SHORT).show();
            mConfigChanged = true;
        } else {
            Toast.makeText(this, R.string.load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * FileExtension.so, for example, gives the filter ".so".
     */
    private void newFileChooserDialog(FileExtension fileExtension) {
        // FilePicker
        onShowFileChooserDialog(new FileChooserDialog.Builder(this)
                .initialPath(Constant.APP_PUBLIC_DIR)  // changes initial path, defaults to external storage directory
                .mimeType("*/*") // Type of files, when specified non-recognized files will be not selectable
                .extensionsFilter("." + fileExtension.name()) // Optional extension filter, will override mimeType()
                .tag("optional-identifier"), 0);
    }

    @Override
    public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file) {
        String absolutePath = file.getAbsolutePath();
        Log.i(TAG, "onFileSelection(): " + absolutePath);
        // An extension that matches no case marks no slot, but the check below still runs.
        switch (GeoidModalUtils.getExtension(absolutePath)) {
            case "Gep":
                mChooseGep.setText(absolutePath);
                mFilesPathSet[0] = true;
                break;
            case "so":
                // Test when loading .so
                if (GeoidModal.testSo(this, absolutePath)) {
                    mChooseSo.setText(absolutePath);
                    mFilesPathSet[1] = true;
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.test_lib_so_failed)
                            .setPositiveButton(R.string.ok, null)
                            .show();
                }
                break;
            case "txt":
                mChooseTxt.setText(absolutePath);
                mFilesPathSet[2] = true;
                break;
            default:
                break;
        }
        // All files chosen: enable Load button
        boolean gatherer = true;
        for (boolean b : mFilesPathSet) {
            gatherer = gatherer & b;
        }
        if (gatherer)
            mLoad.setEnabled(true);
    }

    @Override
    public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {
    }

    @Override
    public void finish() {
        if (mConfigChanged)
            setResult(RESULT_OK);
        super.finish();
    }
}
