/*
 * Turns the device-connect screen's events into one stream of view states. Each DConnView intent
 * is flatMapped to a DConnInteractor call, or to a locally built partial state, that yields
 * DConnPartialState values. These are merged, moved to the main thread, and folded with scan into
 * a DConnViewState that is passed to render. Two intents only trigger interactor writes whose
 * output is discarded. Their subscriptions sit in compositeDisposable so that unbindIntents can
 * stop them, while Mosby manages the intent and view-state subscriptions itself.
 */
package com.selrivex.android.surveyor.ui.main.deviceconnect;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect.DConnInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect.DConnPartialState;
import com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect.DConnViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import javax.inject.Inject;

public class DConnPresenter extends MviBasePresenter<DConnView, DConnViewState> {

    /**
     * Source of every partial state apart from HasRenderedDriverInfo and DismissAlert, and the
     * target of both fire-and-forget writes.
     */
    private final DConnInteractor interactor;

    /**
     * Holds only the two subscriptions that bypass subscribeViewState, since nothing else would
     * dispose them.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Dagger builds the presenter through this constructor, via DConnPresenter_Factory.
     */
    @Inject
    DConnPresenter(DConnInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {

        // flatMap lets overlapping loads all run; a second emission does not cancel the first,
        // unlike the switchMap writes further down.
        final Observable<DConnPartialState> subscOb =
                intent(DConnView::loadSubsIntent)
                .flatMap(interactor::loadSubscription);

        final Observable<DConnPartialState> subscAgainOb =
                intent(DConnView::loadSubsAgainIntent)
                .flatMap(interactor::loadSubscriptionAgain);

        // This intent emits a String, which goes straight to loadSubscriptionWithTMM instead of
        // the Boolean flag the other intents carry.
        final Observable<DConnPartialState> tmmOb =
                intent(DConnView::loadSubsWithTmmIntent)
                .flatMap(interactor::loadSubscriptionWithTMM);

        // mergeArray forwards partial states in arrival order with no priority between intents.
        // observeOn puts the reducer and render on the main thread.
        Observable<DConnPartialState> stateFromInteractorObservable =
                Observable.mergeArray(
                        subscOb,
                        subscAgainOb,

                        intent(DConnView::retrieveDeviceInfoIntent)
                                .flatMap(interactor::updateDeviceInfo),
                        
                        intent(DConnView::hasRenderedDeviceInfoIntent)
                                .flatMap(__ -> Observable.just(new DConnPartialState.HasRenderedDriverInfo())),
                        
                        intent(DConnView::connectClickIntent)
                                .flatMap(interactor::connectWithCheck),
                        
                        intent(DConnView::disconnectClickIntent)
                                .flatMap(interactor::disconnectWithCheck),
                        
                        intent(DConnView::restartSurveyClickIntent)
                                .flatMap(interactor::restartSurvey),
                        
                        intent(DConnView::observeActionReturnIntent)
                                .flatMap(interactor::retrieveActionResult),
                        
                        intent(DConnView::observeConnectStatusIntent)
                                .flatMap(interactor::retrieveCurrentConnectStatus),
                        
                        intent(DConnView::dismissAlertIntent)
                                .flatMap(__ -> Observable.just(new DConnPartialState.DismissAlert())),

                        tmmOb
                        )
                        .observeOn(AndroidSchedulers.mainThread());

        // Any emission marks the subscription as downloaded
        final Disposable updateDbDisposable = intent(DConnView::observeSubsDownloadIntent)
                .switchMap(obSubsDownload -> interactor.subscriptionDownloaded(true).toObservable())
                .subscribe();

        // switchMap disposes an unfinished status update when a newer value arrives, so the latest
        // connected value wins. For example, true followed quickly by false leaves only the false
        // write running.
        final Disposable updateGsConnStatusDisposable = intent(DConnView::updateGsBtConnectIntent)
                .switchMap(connected -> interactor.updateGsConnStatus(connected).toObservable())
                .subscribe();

        // Both writes are added together, so one dispose call in unbindIntents stops both.
        compositeDisposable.addAll(updateDbDisposable, updateGsConnStatusDisposable);

        // scan first emits the seed state built by an empty Builder. Each later state is
        // partialState.computeNewState(previous). distinctUntilChanged then drops a state equal to
        // the one before, so a partial state that changes nothing does not cause a render.
        Observable<DConnViewState> stateObservable = stateFromInteractorObservable
                .scan(new DConnViewState.Builder().build(),
                        (BiFunction<DConnViewState, DConnPartialState, DConnViewState>)
                                (previousState, partialState) -> partialState.computeNewState(previousState))
                .distinctUntilChanged();

        // Mosby keeps the latest state and hands it to render again when the view reattaches.
        subscribeViewState(stateObservable, DConnView::render);
    }

    @Override
    protected void unbindIntents() {
        // Only the side-effect subscriptions are disposed here; the state stream is released by
        // Mosby.
        compositeDisposable.dispose();
    }
}
