/*
 * Base main activity that sets up injection, hosts fragments and opens a file chooser only after
 * the storage read permission is checked. onCreate injects the presenter, the fragment manager and
 * the fragment injector, then calls super. addFragment and findFragment use that injected manager.
 * File-chooser requests go through BaseMainActivityPermissionsDispatcher, which calls back into
 * showFileChooserDialog or into the rationale, denied and never-ask handlers.
 * onRequestPermissionsResult passes the system's answer back to that dispatcher.
 */
package com.selrivex.android.surveyor.ui.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.hannesdorfmann.mosby3.mvi.MviActivity;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.common.IFileChooser;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;
import javax.inject.Named;

import permissions.dispatcher.PermissionRequest;

public abstract class BaseMainActivity extends MviActivity<MainView, MainPresenter>
    implements HasAndroidInjector, MainView, IFileChooser {

  @Inject
  DispatchingAndroidInjector<Object> fragmentInjector;

  @Inject
  MainPresenter mPresenter;

  @Inject
  @Named("BaseActivityModule.activityFragmentManager")
  FragmentManager fragmentManager;

  /**
   * Flag passed along with the last shown file chooser dialog.
   */
  protected int mFileChooserFlag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so fragmentInjector is already set when fragments
    // restored inside super.onCreate ask androidInjector to inject them.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  /** {@inheritDoc} */
  @Override
  public final AndroidInjector<Object> androidInjector() {
    // Fragments hosted here are injected through this dispatcher, which picks the injector factory
    // registered for each fragment's class.
    return fragmentInjector;
  }

  protected final void addFragment(int containerViewId, Fragment fragment) {
    // The add is skipped when the container already holds a fragment, for example one the manager
    // restored after recreation, so the container never gets a second copy.
    Fragment savedFragment = findFragment(containerViewId);
    if (savedFragment == null) {
      fragmentManager
          .beginTransaction()
          .add(containerViewId, fragment)
          .commit();
    }
  }

  protected final Fragment findFragment(int containerViewId) {
    return fragmentManager.findFragmentById(containerViewId);
  }

  @Override
  public void onShowFileChooserDialog(FileChooserDialog.Builder builder, int fileFlag) {
    // The dialog is opened only after the dispatcher's permission check passes or permission is
    // later granted.
    showFileChooserDialogWithPermissionCheck(builder, fileFlag);
  }

  public void showFileChooserDialog(FileChooserDialog.Builder builder, int fileFlag) {
    builder.show(this);
    // The flag is recorded after show returns and is overwritten by each new dialog, so it always
    // holds the fileFlag of the latest request.
    mFileChooserFlag = fileFlag;
  }

  protected void showFileChooserDialogWithPermissionCheck(FileChooserDialog.Builder builder,
      int fileFlag) {
    BaseMainActivityPermissionsDispatcher.showFileChooserDialogWithPermissionCheck(this, builder,
        fileFlag);
  }

  /**
   * The dispatcher calls this when a rationale should be shown. Allow calls proceed on the pending
   * request, which asks the system again; deny calls cancel.
   */
  void showRationaleForStorage(PermissionRequest request) {
    new AlertDialog.Builder(this)
        .setMessage(R.string.permission_read_external_storage_rationale)
        .setPositiveButton(R.string.button_allow, (dialog, button) -> request.proceed())
        .setNegativeButton(R.string.button_deny, (dialog, button) -> request.cancel())
        .show();
  }

  void showNeverAskForStorage() {
    Toast.makeText(this, R.string.permission_read_external_storage_never_ask_again,
        Toast.LENGTH_SHORT).show();
  }

  void showDeniedForStorage() {
    Toast.makeText(this, R.string.permission_read_external_storage_denied, Toast.LENGTH_SHORT).show();
  }

  /**
   * The result is forwarded so that the dispatcher can grant the pending request for this request
   * code or show the denied or never-ask message.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    BaseMainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
        grantResults);
  }
}
