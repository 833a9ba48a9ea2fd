/*
 * Checks the storage read permission before a BaseMainActivity opens a file chooser. There are two
 * parallel paths: one ends in onShowFileChooserDialog, the other in showFileChooserDialog. Each
 * check either calls the activity at once, or stores a pending request in a static field and then
 * shows the activity's rationale or asks the system under that path's request code.
 * onRequestPermissionsResult matches the code, then grants the stored request or shows a message,
 * and clears that path's pending field.
 */
package com.selrivex.android.surveyor.ui.main;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseMainActivityPermissionsDispatcher {
  /**
   * Each path has its own permission array and request code, 0 here and 1 below, so a result can
   * be routed back to the right pending request.
   */
  private static final String[] PERMISSION_ONSHOWFILECHOOSERDIALOG = new String[] {
      "android.permission.READ_EXTERNAL_STORAGE" };

  private static final int REQUEST_ONSHOWFILECHOOSERDIALOG = 0;

  /**
   * Holds at most one waiting request for this path. A new check replaces any earlier one, and
   * each result for this code sets it back to null.
   */
  private static GrantableRequest PENDING_ONSHOWFILECHOOSERDIALOG;

  private static final String[] PERMISSION_SHOWFILECHOOSERDIALOG = new String[] {
      "android.permission.READ_EXTERNAL_STORAGE" };

  private static final int REQUEST_SHOWFILECHOOSERDIALOG = 1;

  private static GrantableRequest PENDING_SHOWFILECHOOSERDIALOG;

  private BaseMainActivityPermissionsDispatcher() {
  }

  static void onShowFileChooserDialogWithPermissionCheck(BaseMainActivity target,
      FileChooserDialog.Builder builder, int fileFlag) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONSHOWFILECHOOSERDIALOG)) {
      target.onShowFileChooserDialog(builder, fileFlag);
    } else {
      // The request keeps the builder and the flag, so the same dialog can be shown once the
      // permission is granted.
      PENDING_ONSHOWFILECHOOSERDIALOG = new BaseMainActivityOnShowFileChooserDialogPermissionRequest(target, builder, fileFlag);
      // With a rationale, the next step is left to the dialog's buttons, which call proceed or
      // cancel on the stored request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSHOWFILECHOOSERDIALOG)) {
        target.showRationaleForStorage(PENDING_ONSHOWFILECHOOSERDIALOG);
      } else {
        // The answer comes back later through the activity's onRequestPermissionsResult, which
        // forwards it to the method below.
        ActivityCompat.requestPermissions(target, PERMISSION_ONSHOWFILECHOOSERDIALOG, REQUEST_ONSHOWFILECHOOSERDIALOG);
      }
    }
  }

  static void showFileChooserDialogWithPermissionCheck(BaseMainActivity target,
      FileChooserDialog.Builder builder, int fileFlag) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWFILECHOOSERDIALOG)) {
      target.showFileChooserDialog(builder, fileFlag);
    } else {
      PENDING_SHOWFILECHOOSERDIALOG = new BaseMainActivityShowFileChooserDialogPermissionRequest(target, builder, fileFlag);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWFILECHOOSERDIALOG)) {
        target.showRationaleForStorage(PENDING_SHOWFILECHOOSERDIALOG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWFILECHOOSERDIALOG, REQUEST_SHOWFILECHOOSERDIALOG);
      }
    }
  }

  static void onRequestPermissionsResult(BaseMainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONSHOWFILECHOOSERDIALOG:
        // verifyPermissions decides from grantResults whether the permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The pending field can be null if no check stored a request for this code; grant is
          // then skipped.
          if (PENDING_ONSHOWFILECHOOSERDIALOG != null) {
            PENDING_ONSHOWFILECHOOSERDIALOG.grant();
          }
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSHOWFILECHOOSERDIALOG)) {
          // A denial where no rationale would be shown is reported as never-ask; one where a
          // rationale would be shown is reported as a plain denial.
          target.showNeverAskForStorage();
        } else {
          target.showDeniedForStorage();
        }
        // The field is cleared after every outcome, so a later result cannot grant a stale
        // request.
        PENDING_ONSHOWFILECHOOSERDIALOG = null;
        break;
      case REQUEST_SHOWFILECHOOSERDIALOG:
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
      // Other request codes are ignored here.
      default:
        break;
    }
  }

  /**
   * Pending request for the onShowFileChooserDialog path. It holds the activity weakly, so the
   * static field does not keep a destroyed activity alive.
   */
  private static final class BaseMainActivityOnShowFileChooserDialogPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseMainActivity> weakTarget;

    private final FileChooserDialog.Builder builder;

    private final int fileFlag;

    private BaseMainActivityOnShowFileChooserDialogPermissionRequest(BaseMainActivity target, FileChooserDialog.Builder builder, int fileFlag) {
      this.weakTarget = new WeakReference<>(target);
      this.builder = builder;
      this.fileFlag = fileFlag;
    }

    @Override
    public void proceed() {
      // If the activity has been collected, nothing is requested.
      BaseMainActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_ONSHOWFILECHOOSERDIALOG, REQUEST_ONSHOWFILECHOOSERDIALOG);
    }

    /**
     * cancel does nothing. The request stays stored until a result for its code clears it or a new
     * check replaces it.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      BaseMainActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      // grant calls the activity directly, because the result has already reported the permission
      // as granted.
      target.onShowFileChooserDialog(builder, fileFlag);
    }
  }

  /**
   * Same as the class above, but for the showFileChooserDialog path and request code 1.
   */
  private static final class BaseMainActivityShowFileChooserDialogPermissionRequest implements GrantableRequest {
    private final WeakReference<BaseMainActivity> weakTarget;

    private final FileChooserDialog.Builder builder;

    private final int fileFlag;

    private BaseMainActivityShowFileChooserDialogPermissionRequest(BaseMainActivity target, FileChooserDialog.Builder builder, int fileFlag) {
      this.weakTarget = new WeakReference<>(target);
      this.builder = builder;
      this.fileFlag = fileFlag;
    }

    @Override
    public void proceed() {
      BaseMainActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWFILECHOOSERDIALOG, REQUEST_SHOWFILECHOOSERDIALOG);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      BaseMainActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.showFileChooserDialog(builder, fileFlag);
    }
  }
}
