/*
 * Connects the screen's user intents to the interactor under the Mosby MVI pattern. Four intent
 * streams each become a stream of NtripSrcGetViewState, and they are merged into one state stream
 * that is handed to render on the Android main thread. USB state change events run as a separate
 * subscription whose output is discarded. That subscription is kept in a CompositeDisposable,
 * which is disposed when the intents are unbound.
 */
package com.selrivex.android.surveyor.ui.settings.ntripsource;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.ntripsource.NtripSrcGetInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.ntripsource.NtripSrcGetViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class NtripSrcGetPresenter
        extends MviBasePresenter<NtripSrcGetView, NtripSrcGetViewState> {
  
  /**
   * Holds only the USB listening subscription, because Mosby manages the view state stream itself
   * and this one falls outside it.
   */
  private CompositeDisposable compositeDisposable = new CompositeDisposable();
  
  private final NtripSrcGetInteractor interactor;
  
  @Inject
  NtripSrcGetPresenter(NtripSrcGetInteractor interactor) {
    this.interactor = interactor;
  }
  
  
  @Override
  protected void bindIntents() {
  
    // flatMap lets overlapping events each run to completion, so states from all four sources can
    // interleave. Dismissing an alert just emits DoNothing.
    Observable<NtripSrcGetViewState> states = Observable.merge(
        intent(NtripSrcGetView::readMountPointCacheIntent)
            .flatMap(interactor::readCache),
        intent(NtripSrcGetView::refreshIntent).flatMap(interactor::refreshWithCheck),
        intent(NtripSrcGetView::observeActionReturnIntent)
            .flatMap(interactor::retrieveActionResult)
        ,
        intent(NtripSrcGetView::dismissAlertIntent).flatMap(b ->
            Observable.just(new NtripSrcGetViewState.DoNothing()))
    ).observeOn(AndroidSchedulers.mainThread());
  
    // switchMap drops the inner stream of an earlier USB event as soon as a newer event arrives.
    // Emitted values are ignored because subscribe() has no consumer.
    Disposable usbDisposable = this.intent(NtripSrcGetView::listenUsbStateChangeIntent)
        .switchMap(b ->
            interactor.welvavexUsbDeviceStateChange(b).toObservable()
        ).subscribe();
  
    compositeDisposable.addAll(usbDisposable);
  
    // Mosby keeps the latest state and renders it again when the view reattaches.
    subscribeViewState(states, NtripSrcGetView::render);
  }
  
  
  @Override
  protected void unbindIntents() {
    compositeDisposable.dispose();
  }
}
