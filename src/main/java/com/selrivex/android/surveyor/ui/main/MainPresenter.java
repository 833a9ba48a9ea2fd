/*
 * Runs the main screen's presentation logic in Mosby's MVI style. bindIntents turns each MainView
 * intent stream into interactor calls. Five are fire-and-forget side effects held in
 * compositeDisposable, and four are merged into the MainViewState stream that Mosby renders
 * through MainView.render. The view lifecycle also drives location updates, starting them on
 * attach and removing them on detach, while destroy disconnects the Lost client.
 */
package com.selrivex.android.surveyor.ui.main;

import com.example.mygnss.GPS.NMEA;
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.main.MainInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.main.MainViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class MainPresenter extends MviBasePresenter<MainView, MainViewState> {

    private final MainInteractor interactor;
    /**
     * Holds the side-effect subscriptions made in bindIntents so that unbindIntents can end them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * @see com.selrivex.android.surveyor.ui.main.MainPresenter_Factory
     * @see javax.inject.Inject Dagger Constructor Injection
     */
    @Inject MainPresenter(MainInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Mosby calls this on the first attachView and keeps its subscriptions across later detach and
     * attach cycles until destroy. In the side-effect chains, switchMap drops the interactor's
     * work for an older emission once a newer one arrives. The NMEA chain forwards a sentence only
     * when its state is not NMEA.Solutions.未定位 and its utctime is not empty.
     */
    @Override
    protected void bindIntents() {
        // 监听 USB 设备状态变化.
        Disposable usbStateDisposable = intent(MainView::listenUsbStateChangeIntent)
            .switchMap(b -> interactor.welvavexUsbDeviceStateChange(b).toObservable())
            .subscribe();

        // 连接 Lost, 一收到 true.
        Disposable lostClientDisposable = intent(MainView::connectLostClientIntent)
            .filter(b -> b)
            .switchMap(b -> interactor.connectLostClient().toObservable())
            .subscribe();

        // 更新 request location/fix interval.
        Disposable locationUpdatesDisposable = intent(MainView::autoRequestUpdateIntent)
            .switchMap(b -> interactor.observeLostClientConnected().toObservable())
            .subscribe();
        
        // Update bottom sheet behavior state.
        Disposable behaviorStateDisposable = intent(MainView::updateBottomBehaviorStateIntent)
            .switchMap(integer -> interactor.updateBehaviorState(integer).toObservable())
            .subscribe();

        // Update & persist good survey NMEA.
        Disposable gartaTorNmeaDisposable = intent(MainView::updateGartaTorNMEAIntent)
            .filter(nmea -> !NMEA.Solutions.未定位.toString().equals(nmea.state))
            .filter(nmea -> !"".equals(nmea.utctime))
            .switchMap(nmea -> interactor.updateGartaTorNMEA(nmea).toObservable())
            .subscribe();

        compositeDisposable.addAll(usbStateDisposable, lostClientDisposable, locationUpdatesDisposable, behaviorStateDisposable, gartaTorNmeaDisposable);

        // flatMap keeps every interactor stream running, so one intent's results never cancel
        // another's. States then move to the main thread for rendering, and distinctUntilChanged
        // drops any state equal to the one just emitted.
        subscribeViewState(
            Observable.merge(
                // 异步验证授权
                intent(MainView::verifyAuthorizationIntent)
                    .doOnNext(b -> Timber.d("subscribe the verifyAuthorizationIntent"))
                    .flatMap(interactor::verifyAuthorization),

                // 检测是否勾选了只使用GPS定位
                intent(MainView::observePrefUseGpsOnlyIntent)
                    .flatMap(interactor::observePrefUserGpsOnly),

                // Retrieve the initial behavior state.
                intent(MainView::retrieveInitialBehaviorStateIntent)
                    .flatMap(interactor::justHideBehaviorState),

                intent(MainView::observeCatalystIsUsingIntent)
                    .flatMap(interactor::observeCatalystConnectionChange)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged(),
            MainView::render
        );
    }

    @Override
    protected void unbindIntents() {
        compositeDisposable.dispose();
    }

    @Override
    public void attachView(MainView view) {
        super.attachView(view);
        // This runs after super.attachView, so the intents are bound before location updates
        // start.
        interactor.requestLocationUpdates();
    }

    @Override public void detachView() {
        super.detachView();

        interactor.removeLocationUpdates();
    }

    @Override public void destroy() {
        // 断开 Lost client 连接.
        interactor.disconnectLostClient();

        super.destroy();
    }

}
