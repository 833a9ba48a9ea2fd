/*
 * Contract between the screen and NtripSrcGetPresenter: five Boolean intent streams that the
 * presenter subscribes to, and render, which receives every resulting state on the main thread.
 */
package com.selrivex.android.surveyor.ui.settings.ntripsource;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.ntripsource.NtripSrcGetViewState;

import io.reactivex.Observable;

public interface NtripSrcGetView extends MvpView {
  
  Observable<Boolean> readMountPointCacheIntent();
  
  Observable<Boolean> observeActionReturnIntent();
  
  Observable<Boolean> listenUsbStateChangeIntent();
  
  Observable<Boolean> refreshIntent();
  
  Observable<Boolean> dismissAlertIntent();
  
  
  void render(NtripSrcGetViewState state);
}
