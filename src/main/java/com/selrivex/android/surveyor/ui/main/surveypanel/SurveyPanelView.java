/*
 * Contract between the survey panel screen and SurveyPanelPresenter. Each intent method gives an
 * Observable the presenter subscribes to, and render receives every merged state on the main
 * thread.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.surveypanel.SurveyPanelViewState;

import io.reactivex.Observable;

import java.io.File;

public interface SurveyPanelView extends MvpView {

  /**
   * For this intent and reInitializePointDaoIntent, the presenter acts only on false values.
   */
  Observable<Boolean> hasInitializedPointDaoIntent();

  Observable<Boolean> retrievePrefUseGpsOnlyIntent();

  Observable<Boolean> observePrefUseGpsOnlyIntent();

  Observable<Boolean> observeLostLocationIntent();

  Observable<Boolean> observeCatalystLocationIntent();

  Observable<Boolean> observeSatelliteStatusIntent();

  Observable<Boolean> observeDataReceiveIntent();

  Observable<Boolean> observeBehaviorStateIntent();

  Observable<Boolean> reInitializePointDaoIntent();

  /**
   * Each emitted File is passed to the interactor's postDxf, cancelling the work for the previous
   * file.
   */
  Observable<File> postDxfIntent();

  Observable<File> postDxfV2Intent();

  Observable<Boolean> reconnectTcpClientIntent();

  void render(SurveyPanelViewState viewState);
}
