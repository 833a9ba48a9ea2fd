/*
 * Abstract activity that puts a read-storage permission check in front of the file chooser.
 * onShowFileChooserDialog passes the builder and flag to the dispatcher. The dispatcher then shows
 * the chooser at once, asks through the rationale dialog, or requests the permission. The system's
 * answer returns through onRequestPermissionsResult to the same dispatcher. The three show…
 * methods without a public modifier are the dispatcher's callbacks for rationale, permanent denial
 * and plain denial.
 */
package com.selrivex.android.surveyor.ui.common;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.common.di.BaseActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * <p/>
 * Activity that asks for storage read permission before showing a file chooser.
 */
public abstract class PermissionCheckActivity extends BaseActivity implements IFileChooser {

    /**
     * Flag of the chooser last shown; it changes only when the dialog is actually displayed, so a
     * denied request keeps the previous value.
     */
    protected int mFileFlag;

    @Override
    public void onShowFileChooserDialog(FileChooserDialog.Builder builder, int fileFlag) {
        showFileChooserDialogWithPermissionCheck(builder, fileFlag);
    }

    public void showFileChooserDialog(FileChooserDialog.Builder builder, int fileFlag) {
        builder.show(this);
        mFileFlag = fileFlag;
    }

    protected void showFileChooserDialogWithPermissionCheck(FileChooserDialog.Builder builder, int fileFlag) {
        PermissionCheckActivityPermissionsDispatcher.showFileChooserDialogWithPermissionCheck(this, builder, fileFlag);
    }

    /**
     * Allow resumes the pending request, which asks the system for the permission; Deny cancels
     * it, and no chooser appears.
     */
    void showRationaleForStorage(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_read_external_storage_rationale)
                .setPositiveButton(R.string.button_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.button_deny, (dialog, button) -> request.cancel()).show();
    }

    void showNeverAskForStorage() {
        Toast.makeText(this, R.string.permission_read_external_storage_never_ask_again,
                Toast.LENGTH_SHORT).show();
    }

    void showDeniedForStorage() {
        Toast.makeText(this, R.string.permission_read_external_storage_denied, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are forwarded; the dispatcher ignores every code
        // except its own.
        PermissionCheckActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }
}
