/*
 * Checks and requests Android runtime permissions for an activity, and supplies the dialogs shown
 * around a request. checkPermission collects the permissions not yet granted and hands them to
 * requestPermission. That method either shows a RationaleDialog or asks the system directly under
 * a request code. The activity's result callback can then test each permission with
 * isPermissionsGranted. The request code ties the pieces together: the rationale dialog picks its
 * message and the permissions it re-requests from it, and both dialogs can finish the hosting
 * activity on dismissal through a flag carried in their arguments.
 */
package com.selrivex.android.surveyor.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.settings.BluetoothSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class containing helper methods to manage each runtime permission.
 */
public abstract class PermissionUtil {

    /**
     * Request codes passed to the system and stored in the rationale dialog's arguments;
     * onCreateDialog switches on these exact values, so a new code needs a matching case there or
     * the user gets an empty dialog.
     */
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 1;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    public static final int MULTI_PERMISSION_REQUEST_CODE = 12;

    /**
     * Shows the rationale dialog when the system says one is warranted, otherwise requests
     * directly; finishActivity only travels to the dialog and has no effect on the direct path.
     */
    private static void requestPermission(final AppCompatActivity activity, int requestId,
                                          String[] permissionNames, boolean finishActivity) {
        // A multi request that is left with a single permission uses that permission's code.
        if (requestId == MULTI_PERMISSION_REQUEST_CODE && permissionNames.length == 1) {
            // Example: a multi request where only ACCESS_FINE_LOCATION is still missing becomes
            // code 2, so a rationale shows the location message and re-requests only location; any
            // other lone permission keeps code 12.
            switch (permissionNames[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    requestId = STORAGE_PERMISSION_REQUEST_CODE;
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    requestId = LOCATION_PERMISSION_REQUEST_CODE;
                    break;
            }
        }
        // Only the first permission in the array decides whether a rationale is shown; the array
        // must be non-empty, which checkPermission ensures before calling.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionNames[0])) {
            // The dialog's OK button makes the actual system request with the same code, so the
            // result callback sees the same requestId either way.
            RationaleDialog.newInstance(requestId, finishActivity)
                    .show(activity.getSupportFragmentManager(), "dialog");
        } else {
            ActivityCompat.requestPermissions(activity, permissionNames, requestId);
        }
    }

    /**
     * Meant for the arrays delivered to onRequestPermissionsResult, which are parallel:
     * grantResults[i] belongs to permissions[i].
     */
    public static boolean isPermissionsGranted(String[] permissions, int[] grantResults,
                                               String permission) {
        // Only the first entry matching permission counts; a permission absent from the result, or
        // empty arrays, yield false.
        for (int i = 0; i < permissions.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    public static boolean isPermissionGranted(AppCompatActivity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only when every listed permission is already granted; otherwise it starts a
     * request for just the missing ones and returns false, so the caller must wait for the result
     * callback carrying requestId.
     */
    public static boolean checkPermission(AppCompatActivity activity, String[] permissionNames,
                                          int requestId) {
        // Collect the permissions that are not granted yet.
        List<String> permissions = new ArrayList<>();
        for (String permissionName : permissionNames) {
            if (ContextCompat.checkSelfPermission(activity, permissionName)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permissionName);
            }
        }
        if (!permissions.isEmpty()) {
            // The activity is finished after a declined rationale only when it is a
            // BluetoothSelectActivity.
            requestPermission(activity, requestId, permissions.toArray(new String[0]),
                    activity instanceof BluetoothSelectActivity);
            return false;
        }
        return true;
    }

    /**
     * A dialog that explains why the requested permissions are needed.
     */
    public static class RationaleDialog extends DialogFragment {

        /**
         * Request code that can be used by the system dialog.
         */
        private static final String ARGUMENT_PERMISSION_REQUEST_CODE = "requestCode";
        /**
         * Bundle keys; values go through setArguments so the framework can restore them when it
         * recreates the fragment.
         */
        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        /**
         * Indicates if the Activity should be finished when this RationaleDialog is closed.
         */
        private boolean mFinishActivity = false;

        /**
         * Creates new instance of RationaleDialog.
         */
        public static RationaleDialog newInstance(int requestCode, boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putInt(ARGUMENT_PERMISSION_REQUEST_CODE, requestCode);
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finishActivity);
            RationaleDialog dialog = new RationaleDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Display a dialog with rationale.
            int messageResId;
            String[] multiPermission;
            Bundle arguments = getArguments();
            // Without arguments the code is -1, which falls to the default case.
            final int requestId = arguments == null ? -1 : arguments.getInt(
                    ARGUMENT_PERMISSION_REQUEST_CODE);
            // Recomputed from the arguments on each dialog creation, so the flag starts as the
            // value given to newInstance.
            mFinishActivity = arguments != null && arguments.getBoolean(ARGUMENT_FINISH_ACTIVITY);
            switch (requestId) {
                case LOCATION_PERMISSION_REQUEST_CODE:
                    messageResId = R.string.permission_rationale_location;
                    multiPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                    break;
                case STORAGE_PERMISSION_REQUEST_CODE:
                    messageResId = R.string.rationale_storage_permission;
                    multiPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    break;
                // The multi rationale re-requests storage and location together.
                case MULTI_PERMISSION_REQUEST_CODE:
                    messageResId = R.string.rationale_multi_permission_first;
                    multiPermission = new String[]
                            {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                            };
                    break;
                default:
                    // An unknown code yields an empty AlertDialog with no message or buttons.
                    return new AlertDialog.Builder(getActivity()).create();
            }
            return getRationalePermissionDialog(requestId, messageResId, multiPermission);
        }

        private Dialog getRationalePermissionDialog(final int requestId, int messageResId,
                                                    final String[] multiPermission) {
            // When no activity is attached, the OK button gets no listener and only dismisses the
            // dialog.
            OnClickListener onClickListener =
                    getActivity() == null ? null : new OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(), multiPermission,
                                    requestId);
                            // Cleared so the dismissal that follows OK leaves the activity open
                            // while the system prompt runs; Cancel or back keep the flag, and
                            // onDismiss then finishes the activity.
                            mFinishActivity = false;
                        }
                    };
            return new AlertDialog.Builder(getActivity()).setMessage(messageResId)
                    .setPositiveButton(android.R.string.ok, onClickListener)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // onDismiss can run after the fragment is detached, when there is no activity to
            // finish.
            if (getActivity() == null) {
                return;
            }
            if (mFinishActivity) {
                getActivity().finish();
            }
        }
    }

    /**
     * A dialog that displays an error message and, if requested, finishes the Activity when it
     * is dismissed.
     */
    public static class PermissionDeniedDialog extends DialogFragment {

        /**
         * Same key text as in RationaleDialog, but each class reads only its own arguments.
         */
        private static final String ARGUMENT_FINISH_ACTIVITY = "finish";

        /**
         * Indicates if the Activity should be finished when this dialog is closed.
         */
        private boolean mFinishActivity = false;

        public static PermissionDeniedDialog newInstance(boolean finish) {
            Bundle arguments = new Bundle();
            arguments.putBoolean(ARGUMENT_FINISH_ACTIVITY, finish);

            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Missing arguments mean the flag is false and the activity stays open.
            mFinishActivity = getArguments() != null && getArguments().getBoolean
                    (ARGUMENT_FINISH_ACTIVITY);

            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.location_permission_denied)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // With the flag set, any dismissal (OK, back or outside touch) shows a short toast and
            // closes the activity.
            if (mFinishActivity) {
                Toast.makeText(getActivity(), R.string.snack_location_permission_required,
                        Toast.LENGTH_SHORT).show();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }
}
