/*
 * Turns the view's "today" and "another day" intents into view states from CloudListInteractor and
 * hands each state to the view's render method. Both streams run the interactor on the io
 * scheduler. They are then merged and delivered on the main thread, where Mosby's
 * subscribeViewState passes each state to render.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.CloudListInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.CloudListViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CloudListPresenter extends MviBasePresenter<CloudListView, CloudListViewState> {

    private final CloudListInteractor interactor;

    @Inject
    CloudListPresenter(CloudListInteractor cloudListInteractor) {
        interactor = cloudListInteractor;
    }

    @Override
    protected void bindIntents() {
        // switchMap drops a refresh still in progress when a newer fetch-today event arrives, so
        // only the latest request's states reach the view.
        Observable<CloudListViewState> fetchIntent = intent(CloudListView::fetchTodayIntent)
                .observeOn(Schedulers.io())
                .switchMap(interactor::refresh)
                .observeOn(AndroidSchedulers.mainThread());

        Observable<CloudListViewState> dayIntent = intent(CloudListView::fetchAnotherDayIntent)
                .observeOn(Schedulers.io())
                .switchMap(interactor::anotherDay);

        // dayIntent is still on the io scheduler here, so the merged stream is moved to the main
        // thread again; this way render is always called there.
        Observable<CloudListViewState> mergeIntent = Observable.merge(fetchIntent, dayIntent)
                .observeOn(AndroidSchedulers.mainThread());

        subscribeViewState(mergeIntent, CloudListView::render);
    }
}
