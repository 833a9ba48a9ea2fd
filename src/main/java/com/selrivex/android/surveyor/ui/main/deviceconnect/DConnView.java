/*
 * Contract between the device-connect screen and DConnPresenter. render receives each distinct
 * view state on the main thread. Each Observable method supplies one stream of user or lifecycle
 * events, which the presenter turns into interactor calls.
 */
package com.selrivex.android.surveyor.ui.main.deviceconnect;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect.DConnViewState;

import io.reactivex.Observable;

public interface DConnView extends MvpView {

    void render(DConnViewState viewState);

    /**
     * The emitted value is ignored; any emission leads to subscriptionDownloaded(true).
     */
    Observable<Boolean> observeSubsDownloadIntent();
    Observable<Boolean> observeActionReturnIntent();
    Observable<Boolean> observeConnectStatusIntent();
    /**
     * The emitted Boolean is forwarded unchanged as the connection status to store.
     */
    Observable<Boolean> updateGsBtConnectIntent();
    Observable<Boolean> loadSubsIntent();
    Observable<Boolean> loadSubsAgainIntent();
    /**
     * The only String stream; its value is passed to loadSubscriptionWithTMM.
     */
    Observable<String> loadSubsWithTmmIntent();

    Observable<Boolean> retrieveDeviceInfoIntent();
    Observable<Boolean> hasRenderedDeviceInfoIntent();

    Observable<Boolean> connectClickIntent();
    Observable<Boolean> disconnectClickIntent();
    Observable<Boolean> restartSurveyClickIntent();
    Observable<Boolean> dismissAlertIntent();
}
