/*
 * Drives fetching the NTRIP source list from a sensor as a chain of catalyst actions and reports
 * each step as a view state. refreshWithCheck starts the chain by either initialising the driver
 * or connecting. retrieveActionResult listens for action returns tagged with this instance's class
 * and issues the next action, walking InitDriver, Connect, GetNtripSource and Disconnect before
 * re-reading the cached list through readCache. Because every action is tagged with tagClass,
 * returns tagged with any other class are ignored.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.ntripsource;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.ActionType;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.FailedReturn;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.SuccessReturn;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NtripSrcGetInteractor {
    /**
     * Runtime class of this instance, passed with every action and compared by reference to pick
     * out this instance's returns.
     */
    private final Class tagClass = getClass();

    private final CatalystInteractor catalystInteractor;
    private final RxSharedPreferences rxPreferences;

    @Inject
    NtripSrcGetInteractor(CatalystInteractor catalystInteractor,
                          RxSharedPreferences rxPreferences) {
        this.catalystInteractor = catalystInteractor;
        this.rxPreferences = rxPreferences;
    }

    public Completable welvavexUsbDeviceStateChange(Boolean isAttached) {
        return catalystInteractor.updateWelvavexUsbDeviceState(isAttached);
    }

    public Observable<NtripSrcGetViewState> readCache(Boolean btnClick) {
        return catalystInteractor.readNtripSourceListCache()
                .map(NtripSrcGetViewState.MountPoints::new);
    }

    public Observable<NtripSrcGetViewState> refreshWithCheck(Boolean btnClick) {
        // The emitter never completes; the later states of the chain arrive through
        // retrieveActionResult.
        return Observable.<NtripSrcGetViewState>create(emitter -> {
            // The preference is read at subscription time, on the single scheduler.
            String driverType = rxPreferences.getString("driver_type").get();
            if (catalystInteractor.ifNeedInitDriver(driverType)) {
                emitter.onNext(new NtripSrcGetViewState.NeedInitDriver(driverType));
                catalystInteractor.initDriver(tagClass);
            } else {
                emitter.onNext(new NtripSrcGetViewState.Connecting());
                catalystInteractor.connectToSensor(tagClass);
            }
        }).subscribeOn(Schedulers.single());
    }

    public Observable<NtripSrcGetViewState> retrieveActionResult(Boolean btnClick) {
        return catalystInteractor.getActionReturnObservable()
                .filter(actionReturn -> actionReturn.getTag() == tagClass)
                .map(actionReturn -> Observable.<Observable<NtripSrcGetViewState>>create(emitter -> {
                    if (actionReturn instanceof FailedReturn) {
                        FailedReturn failedReturn = (FailedReturn) actionReturn;
                        String prompt = failedReturn.getErrorPrompt();
                        // Without an error prompt, the return code's code value is shown as text.
                        if (prompt == null) {
                            prompt = failedReturn.getRetCode().getCode().toString();
                        }
                        emitter.onNext(Observable.just(new NtripSrcGetViewState.FailedMessage(prompt)));
                        if (actionReturn.getActionType() == ActionType.Connect) {
                            // A failed connect needs no disconnect.
                            return;
                        }
                    }
                    // A failed return of any type other than Connect still falls through here, so,
                    // for example, a failed GetNtripSource still disconnects but emits no
                    // GotSuccess.
                    switch (actionReturn.getActionType()) {
                        case InitDriver:
                            emitter.onNext(Observable.just(new NtripSrcGetViewState.Connecting()));
                            catalystInteractor.connectToSensor(tagClass);
                            break;
                        case Connect:
                            emitter.onNext(Observable.just(new NtripSrcGetViewState.GettingSource()));
                            catalystInteractor.getNtripSource(tagClass);
                            break;
                        case GetNtripSource:
                            // Disconnecting is emitted before the disconnect call, and GotSuccess
                            // is emitted after it only when the source fetch succeeded.
                            emitter.onNext(Observable.just(new NtripSrcGetViewState.Disconnecting()));
                            catalystInteractor.disconnectFromSensor(tagClass);
                            if (actionReturn instanceof SuccessReturn) {
                                emitter.onNext(Observable.just(new NtripSrcGetViewState.GotSuccess()));
                            }
                            break;
                        case Disconnect:
                            // Ending the chain with readCache pushes the cached mount point list
                            // out as MountPoints states.
                            emitter.onNext(readCache(true));
                            break;
                        default:
                            break;
                    }
                }).subscribeOn(Schedulers.single()))
                .flatMap(x -> x)
                .flatMap(x -> x);
    }
}
