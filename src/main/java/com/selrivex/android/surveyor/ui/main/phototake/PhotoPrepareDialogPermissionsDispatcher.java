/*
 * Gates takePhoto on the CAMERA permission. When the permission is held, the photo starts at once.
 * Otherwise the request and its target file are parked in a static field, followed by either a
 * rationale dialog or the system prompt. onRequestPermissionsResult completes that parked request
 * on grant, shows a denial message on refusal, and clears it in both cases.
 */
package com.selrivex.android.surveyor.ui.main.phototake;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotoPrepareDialogPermissionsDispatcher {
  private static final int REQUEST_TAKEPHOTO = 3;

  private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.CAMERA"};

  /**
   * Holds at most one pending request; a new check replaces an older unanswered one.
   */
  private static GrantableRequest PENDING_TAKEPHOTO;

  private PhotoPrepareDialogPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(@NonNull PhotoPrepareDialog target, File photoFile) {
    FragmentActivity targetActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_TAKEPHOTO)) {
      target.takePhoto(photoFile);
    } else {
      PENDING_TAKEPHOTO = new PhotoPrepareDialogTakePhotoPermissionRequest(target, photoFile);
      // True after an earlier refusal, so the user sees the rationale dialog before the system
      // prompt.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
        target.showRationaleForCamera(PENDING_TAKEPHOTO);
      } else {
        target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull PhotoPrepareDialog target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_TAKEPHOTO != null) {
            PENDING_TAKEPHOTO.grant();
          }
        } else {
          // After a refusal, a missing rationale flag means further prompts will not be shown,
          // which gets the never-ask message.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
            target.showNeverAskForCamera();
          } else {
            target.showDeniedForCamera();
          }
        }
        PENDING_TAKEPHOTO = null;
        break;
      default:
        break;
    }
  }

  /**
   * The weak reference keeps the static pending field from holding the dialog alive; once the
   * dialog is collected, each action does nothing.
   */
  private static final class PhotoPrepareDialogTakePhotoPermissionRequest implements GrantableRequest {
    private final File photoFile;
    private final WeakReference<PhotoPrepareDialog> weakTarget;

    private PhotoPrepareDialogTakePhotoPermissionRequest(@NonNull PhotoPrepareDialog target, File photoFile) {
      this.weakTarget = new WeakReference<>(target);
      this.photoFile = photoFile;
    }

    @Override
    public void proceed() {
      PhotoPrepareDialog target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }

    @Override
    public void cancel() {
      PhotoPrepareDialog target = weakTarget.get();
      if (target == null) return;
      target.showDeniedForCamera();
    }

    @Override
    public void grant() {
      PhotoPrepareDialog target = weakTarget.get();
      if (target == null) return;
      target.takePhoto(this.photoFile);
    }
  }
}
