/*
 * Shows a list of NTRIP mount points for the user to pick from, driven by an MVI presenter. User
 * and system events reach the presenter through the observables returned by the Intent methods.
 * The presenter's states come back through render, which updates a progress dialog, an alert or
 * the list. A USB broadcast receiver, registered in onCreate and removed in onDestroy, feeds
 * attach and detach events into one of those streams. Picking a mount point returns it to the
 * caller as a RESULT_OK extra and closes the activity.
 */
package com.selrivex.android.surveyor.ui.settings.ntripsource;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby3.mvi.MviActivity;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.ntripsource.NtripSrcGetViewState;
import com.selrivex.android.surveyor.ui.settings.views.NtripSourceAdapter;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NtripSrcGetActivity extends MviActivity<NtripSrcGetView, NtripSrcGetPresenter>
    implements NtripSrcGetView {

  /**
   * Key of the String extra that carries the chosen mount point in the result Intent.
   */
  public static final String EXTRA_NTRIP_SOURCE_VALUE =
      "com.selrivex.android.surveyor.ntrip_source_value";

  /**
   * Package-visible so the members injector can assign it; createPresenter hands back this
   * instance.
   */
  @Inject
  NtripSrcGetPresenter mPresenter;

  /**
   * A PublishSubject only delivers items sent after subscription, so events emitted before the
   * presenter subscribes are lost.
   */
  private PublishSubject<Boolean> mRefreshNtripSourceRelay = PublishSubject.create();
  private PublishSubject<Boolean> mDismissAlertRelay = PublishSubject.create();
  private PublishSubject<Boolean> mUsbStateChangeRelay = PublishSubject.create();

  private RecyclerView mRecyclerView;
  private AlertDialog mAlertDialog;
  private ProgressDialog mProgressDialog;
  private BroadcastReceiver mUsbStateChangeReceiver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so mPresenter is set before the base class can ask
    // createPresenter for it.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ntrip_source_list);

    // The receiver registered here is removed in onDestroy.
    detectUsbWithBroadcast();

    Toolbar toolbar = findViewById(R.id.toolbar_ntrip_source);
    setSupportActionBar(toolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    mRecyclerView = findViewById(R.id.recycler_view_ntrip_source);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(layoutManager);

    // Add decoration for mRecyclerView.
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
        mRecyclerView.getContext(), ((LinearLayoutManager)layoutManager).getOrientation());
    mRecyclerView.addItemDecoration(dividerItemDecoration);

    // Initialize adapter
    setupAdapter(Collections.emptyList());
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Closes any open progress dialog so it does not outlive the activity.
    hideProgress();
    super.onDestroy();
    if (mUsbStateChangeReceiver != null) {
      this.unregisterReceiver(mUsbStateChangeReceiver);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.activity_ntrip_source, menu);
    return super.onCreateOptionsMenu(menu);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up finishes without setResult, so the caller gets RESULT_CANCELED and no extra.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    } else if (item.getItemId() == R.id.action_down) {
      // The menu action only emits into the refresh stream; the presenter decides what a refresh
      // does.
      mRefreshNtripSourceRelay.onNext(true);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  /**
   * A new adapter replaces the old one for each list; the click lambda indexes the same list it
   * was built with.
   */
  private void setupAdapter(List<String> mountPoints) {
    NtripSourceAdapter adapter = new NtripSourceAdapter(mountPoints,
        (position) -> returnResult(mountPoints.get(position)));

    mRecyclerView.setAdapter(adapter);
  }

  private void returnResult(String ntripSource) {
    Intent data = new Intent();
    data.putExtra(EXTRA_NTRIP_SOURCE_VALUE, ntripSource);
    setResult(Activity.RESULT_OK, data);

    finish();
  }


  // The following 2 methods deal with showing and hiding progress dialog
  private void updateProgress(String progressText) {
    // One dialog is reused across states: the first call creates it with an empty title, and later
    // calls only change its text.
    if (mProgressDialog != null) {
      mProgressDialog.setMessage(progressText);
    } else {
      mProgressDialog = ProgressDialog.show(this, "", progressText);
    }
  }

  private void hideProgress() {
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
      // Cleared so that the next updateProgress creates a fresh dialog.
      mProgressDialog = null;
    }
  }


  @Override
  public NtripSrcGetPresenter createPresenter() {
    return mPresenter;
  }

  @Override
  public void render(NtripSrcGetViewState viewState) {
    // Each check is a separate if, so one state object runs every branch whose type it matches.
    if (viewState instanceof NtripSrcGetViewState.MountPoints) {
      hideProgress();
      setupAdapter(((NtripSrcGetViewState.MountPoints) viewState).getMountPoints());
    }

    if (viewState instanceof NtripSrcGetViewState.NeedInitDriver) {
      String driverType = ((NtripSrcGetViewState.NeedInitDriver) viewState).getDriverType();
      // The driver type fills the format argument of the progress_init_driver string.
      updateProgress(String.format(getString(R.string.progress_init_driver), driverType));
    }

    if (viewState instanceof NtripSrcGetViewState.Connecting) {
      updateProgress(getString(R.string.progress_connecting));
    }

    if (viewState instanceof NtripSrcGetViewState.GettingSource) {
      updateProgress(getString(R.string.progress_getting_ntrip_source));
    }

    if (viewState instanceof NtripSrcGetViewState.Disconnecting) {
      updateProgress(getString(R.string.progress_disconnecting));
    }

    if (viewState instanceof NtripSrcGetViewState.FailedMessage) {
      hideProgress();
      // The alert is built once and reused. Its dismiss listener, set only at creation, emits into
      // dismissAlertIntent each time the alert closes.
      if (mAlertDialog == null) {
        mAlertDialog = new AlertDialog.Builder(this)
            .setMessage(((NtripSrcGetViewState.FailedMessage) viewState).getMessage())
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener(d -> mDismissAlertRelay.onNext(true))
            .show();
      } else {
        mAlertDialog.setMessage(((NtripSrcGetViewState.FailedMessage) viewState).getMessage());
        mAlertDialog.show();
      }
    }

    if (viewState instanceof NtripSrcGetViewState.GotSuccess) {
      Toast.makeText(this, R.string.got_ntrip_source, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public Observable<Boolean> readMountPointCacheIntent() {
    // Emits a single true on subscription, so the cache read is requested once per subscription
    // rather than by a user action.
    return Observable.just(true);
  }

  @Override
  public Observable<Boolean> refreshIntent() {
    return mRefreshNtripSourceRelay;
  }

  @Override
  public Observable<Boolean> observeActionReturnIntent() {
    // Like readMountPointCacheIntent, this emits a single true on subscription.
    return Observable.just(true);
  }

  @Override
  public Observable<Boolean> listenUsbStateChangeIntent() {
    return mUsbStateChangeRelay;
  }

  @Override
  public Observable<Boolean> dismissAlertIntent() {
    return mDismissAlertRelay;
  }



  /**
   * Emits true and shows a toast only for a device whose manufacturer string equals the expected
   * name and whose product name matches the pattern. The pattern needs the two words separated by
   * one whitespace character, then the model prefix with a hyphen, followed by any suffix.
   */
  private void onWelvavexDeviceAttached(UsbDevice device) {
    if (device == null) {
      return;
    }
    Timber.d("ManufacturerName:%s; ProductName:%s",
        device.getManufacturerName(), device.getProductName());

    // A null product name becomes an empty string, which the pattern never matches, so matches is
    // never called on null.
    String productName = device.getProductName() == null ? "" : device.getProductName();

    if ("Welvavex Navigation".equals(device.getManufacturerName())
            && productName.matches("Catalyst\\sDA1-.*")) {
      mUsbStateChangeRelay.onNext(true);
      Toast.makeText(this,
          String.format(getString(R.string.pattern_found_device), productName), Toast.LENGTH_SHORT)
          .show();
    }
  }


  private void detectUsbWithBroadcast() {
    // The receiver is created once and reused if this method runs again.
    if (mUsbStateChangeReceiver == null) {
      mUsbStateChangeReceiver = initUsbStateChangeReceiver();
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
    filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
    filter.addAction("android.hardware.usb.action.USB_STATE");

    this.registerReceiver(mUsbStateChangeReceiver, filter);
  }


  private BroadcastReceiver initUsbStateChangeReceiver() {
    return new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Switching on a null String would throw NullPointerException, so intents without an
        // action are dropped.
        if (intent.getAction() == null) {
          return;
        }
        switch (intent.getAction()) {
          case UsbManager.ACTION_USB_DEVICE_ATTACHED:
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            onWelvavexDeviceAttached(device);
            break;

          case UsbManager.ACTION_USB_DEVICE_DETACHED:
            // Detach emits false for any USB device, without the name check applied on attach.
            mUsbStateChangeRelay.onNext(false);
            break;
        }
      }
    };
  }
}
