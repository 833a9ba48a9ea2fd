/*
 * Binds the survey panel view's intents to interactor streams and merges their states into one
 * stream that is rendered on the main thread. Mosby runs bindIntents when a view first attaches.
 * attachView and detachView toggle isAttached, which several streams read to drop states while no
 * view is attached. Three streams start from Observable.just(true), so they run from binding, not
 * on a view request. The point dao subscription lives outside the view state in
 * compositeDisposable, which unbindIntents disposes, and destroy releases the interactor's client.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.surveypanel.SurveyPanelInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.surveypanel.SurveyPanelViewState;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.IPosition;
import com.selrivex.android.surveyor.convert.Converter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class SurveyPanelPresenter extends MviBasePresenter<SurveyPanelView, SurveyPanelViewState> {

  private final SurveyPanelInteractor interactor;

  @Inject
  SurveyPanelPresenter(SurveyPanelInteractor interactor) {
    this.interactor = interactor;
  }

  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  @Override
  protected void bindIntents() {

    // Initialize Point Dao when entering
    Disposable pointDaoDisposable =
        intent(SurveyPanelView::hasInitializedPointDaoIntent)
            .filter(b -> !b)
            .flatMap(b -> interactor.hasInitializedPointDao().toObservable())
            .subscribe();
    // Subscribed directly rather than merged into the view state, so it is kept here to be
    // disposed in unbindIntents. Only a false value from the view triggers initialisation, and its
    // result is dropped.
    compositeDisposable.addAll(pointDaoDisposable);

    Observable<SurveyPanelViewState> retrievePrefUseGpsOnlyStateObservable =
        intent(SurveyPanelView::retrievePrefUseGpsOnlyIntent)
            .flatMap(ignored -> interactor.retrievePrefUseGpsOnly());

    Observable<SurveyPanelViewState> observePrefUseGpsOnlyStateObservable =
        intent(SurveyPanelView::observePrefUseGpsOnlyIntent)
            .flatMap(ignored -> interactor.observePrefUseGpsOnly());

    Observable<IPosition> lostPositionObservable =
        intent(SurveyPanelView::observeLostLocationIntent)
            .flatMap(ignored -> interactor.observeLostPosition());
    Observable<IPosition> catalystPositionObservable =
        intent(SurveyPanelView::observeCatalystLocationIntent)
            .flatMap(ignored -> interactor.observeCatalystPosition());
    // The scan folds each lost or catalyst position into the previous UpdatePosition through
    // reducePosition, starting from an empty one. The seed is emitted too. States whose position
    // time is 0 are dropped, as are states emitted while detached, though the fold keeps running.
    Observable<SurveyPanelViewState.UpdatePosition> updatePositionObservable =
        Observable.merge(lostPositionObservable, catalystPositionObservable)
            .scan(new SurveyPanelViewState.UpdatePosition(), interactor::reducePosition)
            .filter(viewState -> isAttached)
            .filter(viewState -> viewState.getPosition().getTime() != 0);

    // switchMap cancels the previous interactor stream when the intent fires again. The flatMap
    // streams above instead keep every earlier subscription running alongside the new one.
    Observable<SurveyPanelViewState> observeSatelliteStatusObservable =
        intent(SurveyPanelView::observeSatelliteStatusIntent)
            .switchMap(ignored -> interactor.observeSatelliteStatus())
            .filter(viewState -> isAttached);

    Observable<SurveyPanelViewState> observeDataReceiveObservable =
        intent(SurveyPanelView::observeDataReceiveIntent)
            .switchMap(ignored -> interactor.observeDataReceive())
            .filter(viewState -> isAttached);

    Observable<SurveyPanelViewState> observeBehaviorStateObservable =
        intent(SurveyPanelView::observeBehaviorStateIntent)
            .switchMap(ignored -> interactor.initPanelView());

    // As with point dao initialisation, only false values pass.
    Observable<SurveyPanelViewState> reInitPointDaoObservable =
        intent(SurveyPanelView::reInitializePointDaoIntent)
            .filter(b -> !b)
            .flatMap(b -> interactor.reInitPointDao());

    Observable<SurveyPanelViewState> postDxfObservable =
        intent(SurveyPanelView::postDxfIntent).switchMap(interactor::postDxf);

    Observable<SurveyPanelViewState> postDxfV2Observable =
        intent(SurveyPanelView::postDxfV2Intent).switchMap(interactor::postDxfV2);

    // Starts once when bindIntents runs, independent of any view intent.
    Observable<SurveyPanelViewState> observeTcpEmitStatusObservable =
        Observable.just(true).switchMap(interactor::connectTcpClientByPref);

    Observable<SurveyPanelViewState> reconnectOnAddressChangeObservable =
        Observable.just(true).switchMap(interactor::reconnectTcpClientOnAddressChange);

    Observable<SurveyPanelViewState> reconnectTcpClientByManualObservable =
        intent(SurveyPanelView::reconnectTcpClientIntent).switchMap(interactor::connectTcpClientByManual);

    Observable<SurveyPanelViewState> observeTcpListenStatusObservable =
        Observable.just(true).switchMap(interactor::listenTcpClient);

    // distinctUntilChanged skips a state that is equal, by equals, to the one just emitted, after
    // the switch to the main thread.
    Observable<SurveyPanelViewState> mergedObservable =
        Observable.mergeArray(
                retrievePrefUseGpsOnlyStateObservable,
                observePrefUseGpsOnlyStateObservable,
                updatePositionObservable,
                observeSatelliteStatusObservable,
                observeDataReceiveObservable,
                observeBehaviorStateObservable,
                reInitPointDaoObservable,
                postDxfObservable,
                postDxfV2Observable,
                observeTcpEmitStatusObservable,
                reconnectOnAddressChangeObservable,
                reconnectTcpClientByManualObservable,
                observeTcpListenStatusObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged();

    // Mosby keeps the latest state and renders it again when a view reattaches.
    subscribeViewState(mergedObservable, SurveyPanelView::render);
  }

  private boolean isAttached;

  @Override
  protected void unbindIntents() {
    compositeDisposable.dispose();
  }

  @Override
  public void attachView(SurveyPanelView view) {
    // Set before super.attachView, which on first attach runs bindIntents, so states emitted while
    // the streams subscribe already pass the isAttached filters.
    isAttached = true;
    super.attachView(view);
    Timber.d("attached view");

    // Called after super.attachView on every attach, not only the first.
    interactor.setConverterByPref();
  }

  /**
   * The converter of the survey settings, as the interactor chose it when the view attached.
   */
  public Converter getGaussConverter() {
    return interactor.getGaussConverter();
  }

  @Override
  public void detachView() {
    isAttached = false;
    super.detachView();
    Timber.d("detached view");
  }

  @Override
  public void destroy() {
    // The interactor releases its client before super.destroy tears down the bindings.
    interactor.releaseTcpClientIfNecessary();
    super.destroy();
  }
}
