/*
 * Runs the permission flow for the file chooser. If READ_EXTERNAL_STORAGE is already held, it
 * shows the chooser directly. Otherwise it stores a pending request and either lets the activity
 * explain the need first or asks the system straight away. The system's answer, matched by request
 * code 2, either grants the pending request, which opens the chooser with the saved builder and
 * flag, or reports a denial. The pending request is cleared after that answer in every case.
 */
package com.selrivex.android.surveyor.ui.common;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionCheckActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWFILECHOOSERDIALOG = 2;

  private static final String[] PERMISSION_SHOWFILECHOOSERDIALOG = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  /**
   * A single static slot, so a second check made before a result arrives replaces the first
   * request; only the latest builder and flag survive.
   */
  private static GrantableRequest PENDING_SHOWFILECHOOSERDIALOG;

  private PermissionCheckActivityPermissionsDispatcher() {
  }

  static void showFileChooserDialogWithPermissionCheck(PermissionCheckActivity target, FileChooserDialog.Builder builder, int fileFlag) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWFILECHOOSERDIALOG)) {
      target.showFileChooserDialog(builder, fileFlag);
    } else {
      PENDING_SHOWFILECHOOSERDIALOG = new PermissionCheckActivityShowFileChooserDialogPermissionRequest(target, builder, fileFlag);
      // True when the user has denied before without choosing never to be asked, so the rationale
      // dialog comes first, and its Allow button calls proceed.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWFILECHOOSERDIALOG)) {
        target.showRationaleForStorage(PENDING_SHOWFILECHOOSERDIALOG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWFILECHOOSERDIALOG, REQUEST_SHOWFILECHOOSERDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(PermissionCheckActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWFILECHOOSERDIALOG:
        // After a denial, a false rationale answer means the user chose not to be asked again,
        // which gets a different message than a plain denial.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SHOWFILECHOOSERDIALOG != null) {
            PENDING_SHOWFILECHOOSERDIALOG.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWFILECHOOSERDIALOG)) {
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
        PENDING_SHOWFILECHOOSERDIALOG = null;
        break;
    }
  }

  private static final class PermissionCheckActivityShowFileChooserDialogPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so the static pending slot does not keep a destroyed activity alive; proceed and
     * grant do nothing once it is gone.
     */
    private final WeakReference<PermissionCheckActivity> weakTarget;

    private final FileChooserDialog.Builder builder;

    private final int fileFlag;

    private PermissionCheckActivityShowFileChooserDialogPermissionRequest(PermissionCheckActivity target, FileChooserDialog.Builder builder, int fileFlag) {
      this.weakTarget = new WeakReference<PermissionCheckActivity>(target);
      this.builder = builder;
      this.fileFlag = fileFlag;
    }

    @Override
    public void proceed() {
      PermissionCheckActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWFILECHOOSERDIALOG, REQUEST_SHOWFILECHOOSERDIALOG);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      PermissionCheckActivity target = weakTarget.get();
      if (target == null) return;
      target.showFileChooserDialog(builder, fileFlag);
    }
  }
}
