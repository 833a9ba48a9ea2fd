/*
 * Connects the feature-table screen's user intents to the interactor in the MVI style. Three
 * intents (remembering the selected column, changing a record's checked state, remembering the
 * list scroll position) are side effects. Their results are dropped, and their subscriptions are
 * kept in compositeDisposable. The other five intents each yield partial states. These are merged,
 * moved to the main thread and folded with scan into a full view state that starts as a loading
 * state. Repeats are dropped before the state reaches FTabView.render. unbindIntents disposes only
 * the side-effect subscriptions, not the rendered state stream.
 */
package com.selrivex.android.surveyor.ui.gpkg.featuretable;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabPartialState;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FTabPresenter extends MviBasePresenter<FTabView, FTabViewState> {

    private final FTabInteractor interactor;
    /**
     * Holds only the three side-effect subscriptions made in bindIntents.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    public FTabPresenter(FTabInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // switchMap drops the pending save for an earlier column name as soon as a newer name
        // arrives, so only the latest selection is certain to complete.
        Disposable rememberColDisposable = intent(FTabView::rmbColNameSelectedIntent)
                .switchMap(interactor::rememberColSelected)
                .subscribe();

        // flatMap lets every check change run to completion even when several overlap, so no
        // toggle is lost.
        Disposable changeCheckedDisposable = intent(FTabView::changeRecordCheckedIntent)
                .flatMap(interactor::changeRecordChecked)
                .subscribe();

        Disposable scrollPosDisposable = intent(FTabView::rmbListScrolledPosIntent)
                .flatMap(interactor::rememberListScrolledPosition)
                .subscribe();

        compositeDisposable.addAll(
                rememberColDisposable,
                changeCheckedDisposable,
                scrollPosDisposable
        );

        Observable<FTabPartialState> loadObservable = intent(FTabView::loadFTabIntent)
                .flatMap(interactor::loadFeatureTable);

        Observable<FTabPartialState> restorePosObservable = intent(FTabView::setNeedRestorePosIntent)
                .flatMap(interactor::toggleNeedRestorePosState);

        Observable<FTabPartialState> restoreColObservable = intent(FTabView::setNeedRestoreColIntent)
                .flatMap(interactor::toggleNeedRestoreColState);

        // Load, restore-position and restore-column results interleave freely, while update and
        // row-info requests go through switchMap and abandon an older request when a newer one
        // arrives.
        Observable<FTabViewState> stateObservable = Observable.mergeArray(
                loadObservable,
                intent(FTabView::updateFTabIntent).switchMap(interactor::updateFeatureTable),
                restorePosObservable,
                restoreColObservable,
                intent(FTabView::loadRowInfoIntent)
                        .switchMap(interactor::loadRowInfo)
        )
                .observeOn(AndroidSchedulers.mainThread())
                .scan(
                        new FTabViewState.Builder().loading(true).build(),
                        (previousState, newState) -> newState.computeNewState(previousState)
                )
                .distinctUntilChanged();

        subscribeViewState(stateObservable, FTabView::render);
    }

    @Override
    protected void unbindIntents() {
        compositeDisposable.dispose();
    }
}
