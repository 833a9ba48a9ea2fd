/*
 * Turns view intents into AboutViewState values. License-state intents go through the interactor's
 * retrieveLicenseState and version-check intents through queryLatestVersion. Both results merge
 * into one stream that is delivered to the view's render.
 */
package com.selrivex.android.surveyor.ui.about;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class AboutPresenter extends MviBasePresenter<AboutView, AboutViewState> {

    private final AboutInteractor interactor;

    @Inject
    AboutPresenter(AboutInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // Version codes at or below 2,000,000 are dropped before the query, so 1,500,000 never
        // triggers one but 2,000,001 does. States are delivered on the main thread, and a state
        // equal to the previous one is skipped.
        Observable<AboutViewState> stateObservable = Observable.merge(
                intent(AboutView::observeLicenseStateIntent).flatMap(interactor::retrieveLicenseState),
                intent(AboutView::checkVersionIntent).filter(i -> i > 2_000_000).flatMap(interactor::queryLatestVersion)
        ).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged();

        subscribeViewState(stateObservable, AboutView::render);

    }
}
