/*
 * Drives the device-connection screen: subscription loading, driver-type display, and a chain of
 * sensor actions run through CatalystInteractor. Each method returns a stream of DConnPartialState
 * values whose computeNewState folds them into a DConnViewState. Sensor actions are started with
 * tagClass as their tag. retrieveActionResult filters the shared action-return stream by that tag
 * and starts the next step on each success. One connect therefore walks from InitDriver through
 * Connect and SetOpRate to StartSurvey. Blocking subscription work runs on the io scheduler, and
 * sensor actions run on the single scheduler.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect;

import android.content.res.Resources;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.DriverType;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.FailedReturn;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DConnInteractor {

    /**
     * Runtime class of this instance, set in the instance initializer below. It is passed as the
     * tag of each sensor action started here and compared by reference in retrieveActionResult, so
     * only results of this interactor's actions are handled.
     */
    private final Class tagClass;
    private final CatalystInteractor catalystInteractor;
    private final RxSharedPreferences rxPreferences;
    private final Resources resources;

    {
        tagClass = getClass();
    }

    @Inject
    DConnInteractor(CatalystInteractor catalystInteractor,
                    RxSharedPreferences rxPreferences,
                    Resources resources) {
        this.catalystInteractor = catalystInteractor;
        this.rxPreferences = rxPreferences;
        this.resources = resources;
    }

    /**
     * Work is encoded as integer codes on an io thread, then mapped to partial states. 0 clears
     * the waiting message, 1 shows the handling message, 2 and 3 report a failed or successful
     * load, and 4 marks the TMM load as done.
     */
    public Observable<DConnPartialState> loadSubscription(Boolean triggerNext) {

        return Observable.<Integer>create(e -> {

            // When no subscription load is needed, the message is cleared and success is reported
            // (codes 0 then 3).
            if (!catalystInteractor.ifNeedLoadSubs()) {

                e.onNext(0);
                e.onNext(3);

            } else if (!catalystInteractor.ifNeedLoadSubsWithTmm()) {

                // if don't need to load subscription with TMM notify, close progress bar after idling some time
                Thread.sleep(300);
                // Code 4 becomes HasLoadSubsWithTmm(true), which also sets hasLoadSubs to false.
                e.onNext(4);

            } else {

                // The progress message goes out before the blocking loadSubscription call, so the
                // screen shows it while the load runs.
                e.onNext(1);

                if (catalystInteractor.loadSubscription()) {
                    e.onNext(0);
                    e.onNext(3);
                } else {
                    e.onNext(2);
                }
            }

        }).subscribeOn(Schedulers.io())
                .map(code -> {
                    // Codes outside 0–4 map to DoNothing, which returns the previous view state
                    // unchanged.
                    switch (code) {
                        case 0:
                            return new DConnPartialState.WaitingMsg("");
                        case 1:
                            return new DConnPartialState.WaitingMsg(resources.getString(R.string.handling_subscription));
                        case 2:
                            return new DConnPartialState.HasLoadSubs(false);
                        case 3:
                            return new DConnPartialState.HasLoadSubs(true);
                        case 4:
                            return new DConnPartialState.HasLoadSubsWithTmm(true);
                        default:
                            return new DConnPartialState.DoNothing();
                    }
                });
    }

    /**
     * Retries the load with no precondition checks and no progress message, emitting a single
     * HasLoadSubs result.
     */
    public Observable<DConnPartialState> loadSubscriptionAgain(Boolean triggerNext) {

        return Observable.<Integer>create(e -> {

            if (catalystInteractor.loadSubscription()) {
                e.onNext(3);
            } else {
                e.onNext(2);
            }

        }).subscribeOn(Schedulers.io())
                .map(code -> {
                    switch (code) {
                        case 2:
                            return new DConnPartialState.HasLoadSubs(false);
                        case 3:
                            return new DConnPartialState.HasLoadSubs(true);
                        default:
                            return new DConnPartialState.DoNothing();
                    }
                });
    }

    /**
     * Uses the same codes as loadSubscription, but 2 and 3 map to HasLoadSubsWithTmm. When no TMM
     * load is needed, only the waiting message is cleared and no result state is emitted.
     */
    public Observable<DConnPartialState> loadSubscriptionWithTMM(String licenseKey) {

        return Observable.<Integer>create(e -> {

            if (!catalystInteractor.ifNeedLoadSubsWithTmm()) {
                e.onNext(0);
            } else {
                e.onNext(1);

                if (catalystInteractor.loadSubscriptionWithTMM(licenseKey)) {
                    e.onNext(0);
                    e.onNext(3);
                } else {
                    e.onNext(2);
                }
            }

        }).subscribeOn(Schedulers.io())
                .map(code -> {
                    switch (code) {
                        case 0:
                            return new DConnPartialState.WaitingMsg("");
                        case 1:
                            return new DConnPartialState.WaitingMsg(resources.getString(R.string.loading_subscription));
                        case 2:
                            return new DConnPartialState.HasLoadSubsWithTmm(false);
                        case 3:
                            return new DConnPartialState.HasLoadSubsWithTmm(true);
                        default:
                            return new DConnPartialState.DoNothing();
                    }
                });
    }

    public Completable subscriptionDownloaded(Boolean triggerNext) {
        return catalystInteractor.subscriptionDownloaded();
    }

    /**
     * The status update runs at call time, not on subscription, and the returned Completable is
     * already complete.
     */
    public Completable updateGsConnStatus(Boolean ifConnected) {

        catalystInteractor.updateGartaTorConnectStatus(ifConnected);

        return Completable.complete();
    }

    public Observable<DConnPartialState> updateDeviceInfo(Boolean triggerNext) {

        // combineLatest waits until all three sources have emitted once. After that it re-emits
        // whenever the driver-type preference, the Bluetooth name or the USB attach state changes.
        return Observable.combineLatest(rxPreferences.getString("driver_type").asObservable(),
                rxPreferences.getString("btDeviceName").asObservable(),
                catalystInteractor.getWelvavexUsbDeviceState(),
                (String driverTypeName, String bluetoothDeviceName, Boolean isAttached) -> {

                    // The antenna type is pushed to the catalyst interactor on every emission,
                    // before the driver type is mapped.
                    catalystInteractor.updateGartaTorAntennaType(driverTypeName);

                    DriverType driverType;
                    // HL8 maps to GartaTor and Catalyst to Usb with the current attach state.
                    // Any other name is Bluetooth, flagged when it is DA2.
                    if (driverTypeName.equals("HL8")) {
                        driverType = new DriverType.GartaTor();
                    } else if (driverTypeName.equals("Catalyst")) {
                        driverType = new DriverType.Usb(isAttached);
                    } else {
                        driverType = new DriverType.Bluetooth(bluetoothDeviceName, "DA2".equals(driverTypeName));
                    }

                    return new DConnPartialState.SetDriverType(driverType);
                });
    }

    public Observable<DConnPartialState> connectWithCheck(Boolean triggerNext) {

        return Observable.<DConnPartialState>create(e -> {
            // The driver type is read once per subscription, at the moment the emitter runs.
            final String driverType = rxPreferences.getString("driver_type").get();

            // Both branches only start an action. Its result arrives through retrieveActionResult,
            // which continues the chain by tag.
            if (catalystInteractor.ifNeedInitDriver(driverType)) {
                e.onNext(new DConnPartialState.WaitingMsg(
                        String.format(resources.getString(R.string.progress_init_driver), driverType)));
                catalystInteractor.initDriver(tagClass);
            } else {
                e.onNext(new DConnPartialState.WaitingMsg(resources.getString(R.string.progress_connecting)));
                catalystInteractor.connectToSensor(tagClass);
            }

        }).subscribeOn(Schedulers.single());
    }

    public Observable<DConnPartialState> retrieveActionResult(Boolean triggerNext) {

        // Reference comparison against tagClass drops results of actions started by other classes.
        return catalystInteractor.getActionReturnObservable()
                .filter(actionReturn -> actionReturn.getTag() == tagClass)
                .map(actionReturn -> {

                    // Each result is wrapped in an inner observable on the single scheduler and
                    // flattened. Follow-up catalyst calls therefore run on the same thread as
                    // connectWithCheck, disconnectWithCheck and restartSurvey.
                    return Observable.<DConnPartialState>create(e -> {

                        if (actionReturn instanceof FailedReturn) {
                            final FailedReturn failedReturn = (FailedReturn) actionReturn;

                            final String errorPrompt = failedReturn.getErrorPrompt();
                            // Falls back to the return code's string form when no error prompt is
                            // given. A failure stops the chain, and no next action is started.
                            final String failedPrompt = errorPrompt == null
                                    ? failedReturn.getRetCode().getCode().toString() : errorPrompt;

                            e.onNext(new DConnPartialState.FailedActionResult(failedPrompt));
                            return;
                        }

                        // Each successful step starts the next one with the same tag, which is
                        // what moves a single connect or disconnect request through its whole
                        // sequence.
                        switch (actionReturn.getActionType()) {
                            case InitDriver:
                                e.onNext(new DConnPartialState.WaitingMsg(resources.getString(R.string.progress_connecting)));
                                catalystInteractor.connectToSensor(tagClass);
                                break;
                            case Connect:
                                e.onNext(new DConnPartialState.WaitingMsg(resources.getString(R.string.progress_setting_pos_rate)));
                                catalystInteractor.setOutputPosRate(tagClass);
                                break;
                            case SetOpRate:
                            // RestartSurvey leads into startSurvey, so restartSurvey below resumes
                            // surveying once the catalyst reports it.
                            case RestartSurvey:
                                e.onNext(new DConnPartialState.WaitingMsg(resources.getString(R.string.progress_start_survey)));
                                catalystInteractor.startSurvey(tagClass);
                                break;
                            case StartSurvey:
                            // These end a chain, so only the waiting message is cleared.
                            case Disconnect:
                                e.onNext(new DConnPartialState.WaitingMsg(""));
                                break;
                            // A finished survey is followed by a disconnect. disconnectWithCheck
                            // relies on this when it ends a running survey first.
                            case EndSurvey:
                                e.onNext(new DConnPartialState.WaitingMsg(resources.getString(R.string.progress_disconnecting)));
                                catalystInteractor.disconnectFromSensor(tagClass);
                                break;
                            default:
                                break;
                        }

                    }).subscribeOn(Schedulers.single());

                }).flatMap(observable -> observable);
    }

    public Observable<DConnPartialState> retrieveCurrentConnectStatus(Boolean triggerNext) {

        // Wraps each ConnectStatus emitted by the catalyst interactor in a SetConnectStatus
        // partial state.
        return catalystInteractor.getCurrentConnectStatusObservable()
                .map(DConnPartialState.SetConnectStatus::new);
    }

    /**
     * While surveying, this only ends the survey. The disconnect follows when the EndSurvey result
     * reaches retrieveActionResult.
     */
    public Observable<DConnPartialState> disconnectWithCheck(Boolean triggerNext) {

        return Observable.<DConnPartialState>create(e -> {
            if (catalystInteractor.isSurveying()) {
                e.onNext(new DConnPartialState.WaitingMsg(resources.getString(R.string.progress_end_survey)));
                catalystInteractor.endSurvey(tagClass);
            } else {
                e.onNext(new DConnPartialState.WaitingMsg(resources.getString(R.string.progress_disconnecting)));
                catalystInteractor.disconnectFromSensor(tagClass);
            }
        }).subscribeOn(Schedulers.single());
    }

    /**
     * Shows the end-survey message. Starting the survey again happens when the RestartSurvey
     * result arrives.
     */
    public Observable<DConnPartialState> restartSurvey(Boolean triggerNext) {

        return Observable.<DConnPartialState>create(e -> {
            e.onNext(new DConnPartialState.WaitingMsg(resources.getString(R.string.progress_end_survey)));
            catalystInteractor.restartSurvey(tagClass);
        }).subscribeOn(Schedulers.single());
    }
}
