/*
 * Contract the presenter relies on: the view exposes event streams the presenter subscribes to,
 * plus a render callback that receives every new view state.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.CloudListViewState;

import io.reactivex.Observable;

import java.util.Date;

public interface CloudListView extends MvpView {
    Observable<Boolean> fetchTodayIntent();

    Observable<Boolean> fetchNextDayIntent();

    /**
     * Emits the chosen Date, which the presenter passes to interactor.anotherDay.
     */
    Observable<Date> fetchAnotherDayIntent();

    void render(CloudListViewState state);
}
