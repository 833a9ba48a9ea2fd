/*
 * Defines the contract between MainPresenter and the main screen. The Observable methods are
 * intent streams that the presenter subscribes to, and render receives each new MainViewState.
 */
package com.selrivex.android.surveyor.ui.main;

import com.example.mygnss.GPS.NMEA;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.main.MainViewState;

import io.reactivex.Observable;

public interface MainView extends MvpView{

    Observable<Boolean> listenUsbStateChangeIntent();

    Observable<Boolean> verifyAuthorizationIntent();

    Observable<Boolean> observePrefUseGpsOnlyIntent();

    /**
     * Only true values cause a connection attempt, because the presenter filters out false.
     */
    Observable<Boolean> connectLostClientIntent();

    Observable<Boolean> autoRequestUpdateIntent();

    Observable<NMEA> updateGartaTorNMEAIntent();

    Observable<Integer> updateBottomBehaviorStateIntent();

    // Just retrieve the bottom behavior state for first start.
    Observable<Boolean> retrieveInitialBehaviorStateIntent();

    Observable<Boolean> observeCatalystIsUsingIntent();

    void render(MainViewState state);
}
