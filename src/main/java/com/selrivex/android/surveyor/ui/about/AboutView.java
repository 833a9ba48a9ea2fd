/*
 * Contract between AboutActivity and AboutPresenter. The presenter subscribes to intent
 * observables declared here and sends each resulting state back through render.
 */
package com.selrivex.android.surveyor.ui.about;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutViewState;

import io.reactivex.Observable;

public interface AboutView extends MvpView {

    void render(AboutViewState aboutViewState);

    Observable<Boolean> renewIntent();

    Observable<Boolean> observeLicenseStateIntent();

    Observable<Integer> checkVersionIntent();
}
