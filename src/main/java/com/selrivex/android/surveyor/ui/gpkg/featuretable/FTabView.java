/*
 * Contract between the feature-table screen and FTabPresenter. The presenter subscribes to each of
 * the eight intent streams once its intents are bound. It then pushes every folded state back
 * through render on the main thread.
 */
package com.selrivex.android.surveyor.ui.gpkg.featuretable;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabViewState;

import io.reactivex.Observable;

public interface FTabView extends MvpView {

    Observable<Boolean> setNeedRestorePosIntent();

    Observable<Boolean> setNeedRestoreColIntent();

    Observable<Boolean> loadFTabIntent();

    Observable<Integer> updateFTabIntent();

    Observable<String> rmbColNameSelectedIntent();

    Observable<long[]> changeRecordCheckedIntent();

    Observable<Integer> rmbListScrolledPosIntent();

    Observable<Long> loadRowInfoIntent();

    void render(FTabViewState state);
}
