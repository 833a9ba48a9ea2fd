/*
 * Turns location, receiver and preference streams into survey panel view states, and runs an
 * optional TCP client that forwards each receiver fix as one comma-separated text line. The
 * preference-driven methods all end in tcpClientHandle, which releases any earlier socket before
 * connecting a new one. Its callbacks set isTcpClientConnected and push onto connectSubject, which
 * listenTcpClient maps to connection states and observeCatalystPosition reads before sending.
 * gaussConverter is shared state: setConverterByPref replaces it, and tranBLHtoXyh and both DXF
 * upload methods read it. setConverterByPref must therefore run before a fix reaches a connected
 * client, because tranBLHtoXyh dereferences the converter.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.surveypanel;

import android.app.Application;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostInteractor;
import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator;
import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;
import com.selrivex.android.surveyor.businesslogic.interactor.DxfParsed;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;
import com.selrivex.android.surveyor.businesslogic.interactor.SurveyPanelState;
import com.selrivex.android.surveyor.businesslogic.model.LicenseState;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.AndroidPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.CatalystPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.IPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.IgnorePosition;
import com.selrivex.android.surveyor.businesslogic.model.response.ApiResponse;
import com.selrivex.android.surveyor.convert.Converter;
import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.android.surveyor.convert.NoNeedConverter;
import com.selrivex.android.surveyor.utils.AppUtils;
import com.selrivex.surveymath.AngleDist;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.text.Charsets;

import moe.codeest.rxsocketclient.RxSocketClient;
import moe.codeest.rxsocketclient.SocketClient;
import moe.codeest.rxsocketclient.SocketSubscriber;
import moe.codeest.rxsocketclient.meta.SocketConfig;
import moe.codeest.rxsocketclient.meta.SocketOption;

import timber.log.Timber;

public class SurveyPanelInteractor {
    private final LostInteractor lostInteractor;
    private final SurveyPanelState surveyPanelState;
    private final DaoAction daoAction;
    private final SurveyorApiDecorator apiDecorator;
    private final DxfParsed dxfParsed;
    private final Application application;
    /**
     * Carries every connect and disconnect callback of the current socket. As a PublishSubject it
     * replays nothing, so a subscriber sees only changes made after it subscribes.
     */
    private final PublishSubject<Boolean> connectSubject = PublishSubject.create();
    private final CatalystInteractor catalystInteractor;
    private final LicenseStateSingleton licenseStateSingleton;
    private final RxSharedPreferences rxPreferences;
    /**
     * Stays null until the first connect, which reconnectTcpClientOnAddressChange checks, and is
     * replaced on each reconnect.
     */
    private SocketClient client;

    /**
     * Handed to the socket library as the heartbeat payload in tcpClientHandle.
     */
    private static final byte[] HEART_BEAT = {0x01, 0x03, 0x04};
    /**
     * Written by socket callbacks and read as each receiver fix arrives, possibly on other
     * threads. Being volatile, each write is visible to those reads.
     */
    private volatile boolean isTcpClientConnected = false;
    /**
     * Subscription to the current client's connect stream. It is disposed on release so that
     * callbacks from an old socket stop.
     */
    private Disposable tcpClientDisposable;
    private Converter gaussConverter;

    @Inject
    SurveyPanelInteractor(
            CatalystInteractor catalystInteractor,
            LostInteractor lostInteractor,
            LicenseStateSingleton licenseStateSingleton,
            RxSharedPreferences rxPreferences,
            SurveyPanelState surveyPanelState,
            DaoAction daoAction,
            SurveyorApiDecorator apiDecorator,
            DxfParsed dxfParsed,
            Application application) {
        this.catalystInteractor = catalystInteractor;
        this.lostInteractor = lostInteractor;
        this.licenseStateSingleton = licenseStateSingleton;
        this.rxPreferences = rxPreferences;
        this.surveyPanelState = surveyPanelState;
        this.daoAction = daoAction;
        this.apiDecorator = apiDecorator;
        this.dxfParsed = dxfParsed;
        this.application = application;
    }

    /**
     * Tears down the current socket. While not connected, it disconnects only a client that exists
     * and is still mid-connect; once connected, it always disconnects. The subscription is then
     * disposed. It does not reset isTcpClientConnected itself, because only the onDisconnected
     * callback does that. With no client ever created, the null checks make it do nothing.
     */
    public void releaseTcpClientIfNecessary() {
        if (!isTcpClientConnected) {
            if (client != null && client.isConnecting())
                client.disconnect();
        } else {
            // The connected flag is set only from a callback of a created client, so client is
            // non-null here.
            client.disconnect();
        }

        if (tcpClientDisposable != null && !tcpClientDisposable.isDisposed())
            tcpClientDisposable.dispose();
    }

    /**
     * Reacts to the sharing switch, including its current value at subscription. Turning it off
     * releases the client and reports NOT_IN_USE. Turning it on with a valid stored address
     * reconnects and reports DoNothing, and the real status follows later through listenTcpClient.
     * Turning it on while the stored address is invalid emits nothing and leaves the client as it
     * was.
     */
    public Observable<SurveyPanelViewState> connectTcpClientByPref(Boolean aBoolean) {
        // when tcp sharing pref changes
        return rxPreferences
                .getBoolean(application.getString(R.string.pref_switch_tcp_sharing))
                .asObservable()
                .filter(tcpUseFlag -> !tcpUseFlag || AppUtils.isValidIPAddress(rxPreferences
                        .getString(application.getString(R.string.pref_tcp_sharing_ipaddr))
                        .get()))
                .map(tcpUseFlag -> {
                    if (!tcpUseFlag) {
                        releaseTcpClientIfNecessary();
                        return new SurveyPanelViewState.TcpConnect(ConnectStatus.NOT_IN_USE);
                    }

                    tcpClientHandle();
                    return new SurveyPanelViewState.DoNothing();
                });
    }

    /**
     * Reconnects when the address or port preference changes, provided sharing is on and a client
     * has been created before. Each preference emits its current value on subscription, so skip(2)
     * drops those two and only later edits pass.
     */
    public Observable<SurveyPanelViewState> reconnectTcpClientOnAddressChange(Boolean aBoolean) {
        // when ip or port pref changes
        return Observable.merge(
                rxPreferences.getString(application.getString(R.string.pref_tcp_sharing_ipaddr))
                        .asObservable(),
                rxPreferences.getInteger(application.getString(R.string.pref_tcp_sharing_ip_port))
                        .asObservable())
                .skip(2) // skip the initial value emitted by each of the two preferences
                .filter(any -> this.client != null && rxPreferences
                        .getBoolean(application.getString(R.string.pref_switch_tcp_sharing))
                        .get())
                .map(any -> {
                    tcpClientHandle();
                    return new SurveyPanelViewState.DoNothing();
                });
    }

    /**
     * Reconnects once on request when the sharing switch is on. With the switch off, the stream
     * completes empty and the caller gets no state.
     */
    public Observable<SurveyPanelViewState> connectTcpClientByManual(Boolean aBoolean) {
        return Observable.just(true)
                .filter(any -> rxPreferences
                        .getBoolean(application.getString(R.string.pref_switch_tcp_sharing))
                        .get())
                .map(any -> {
                    tcpClientHandle();
                    return new SurveyPanelViewState.DoNothing();
                });
    }

    /**
     * Release comes first, so the previous socket is disconnected and its subscription disposed
     * before the fields are overwritten; otherwise the old connection would stay open with nothing
     * referring to it. Address and port are read from preferences at this moment, so each call
     * uses the latest settings.
     */
    private void tcpClientHandle() {
        releaseTcpClientIfNecessary();

        SocketConfig socketConfig = new SocketConfig.Builder()
                .setIp(rxPreferences.getString(
                        application.getString(R.string.pref_tcp_sharing_ipaddr)).get())
                .setPort(rxPreferences.getInteger(
                        application.getString(R.string.pref_tcp_sharing_ip_port)).get())
                .setCharset(Charsets.UTF_8)
                .setThreadStrategy(1)
                .setTimeout(30 * 1000)
                .build();
        SocketOption option = new SocketOption.Builder()
                .setHeartBeat(HEART_BEAT, 60 * 1000)
                .build();
        client = RxSocketClient.create(socketConfig)
                .option(option);

        // These callbacks are the only writers of the connected flag and the only source for
        // connectSubject. The error handler only logs, so a failure reported as an error leaves
        // both the flag and the listeners unchanged.
        tcpClientDisposable = client.connect()
                .subscribe(new SocketSubscriber() {
                    @Override
                    public void onConnected() {
                        Timber.d("onConnected");
                        isTcpClientConnected = true;
                        connectSubject.onNext(true);
                    }

                    @Override
                    public void onDisconnected() {
                        Timber.d("onDisconnected");
                        isTcpClientConnected = false;
                        connectSubject.onNext(false);
                    }

                    @Override
                    public void onResponse(byte[] data) {
                        // Incoming bytes are only logged; nothing the server sends reaches the
                        // panel.
                        Timber.d(Arrays.toString(data));
                    }
                }, throwable -> Timber.e(throwable.toString()));
    }

    /**
     * Every false maps to CONNECT_FAILED, including one sent when an established connection drops.
     */
    public Observable<SurveyPanelViewState> listenTcpClient(Boolean aBoolean) {
        return connectSubject
                .map(connected -> {
                    if (connected) {
                        return new SurveyPanelViewState.TcpConnect(ConnectStatus.CONNECTED);
                    } else {
                        return new SurveyPanelViewState.TcpConnect(ConnectStatus.CONNECT_FAILED);
                    }
                });
    }

    /**
     * Emits the gps-only preference, read at that moment, once for each license state that is
     * Verified; other license states emit nothing.
     */
    public Observable<SurveyPanelViewState> retrievePrefUseGpsOnly() {
        // get GPS gps only pref at view init.
        return licenseStateSingleton.getLicenseStateObservable()
                .filter(licenseState -> licenseState instanceof LicenseState.Verified)
                .map(__ -> new SurveyPanelViewState.UseGpsOnly(rxPreferences.getBoolean("standard_gps_only").get()));
    }

    /**
     * Emits the preference now and on each change, but only while the current license state is
     * Verified. A change made while unverified is dropped and not replayed, and
     * retrievePrefUseGpsOnly covers that case by rereading the value when verification arrives.
     */
    public Observable<SurveyPanelViewState> observePrefUseGpsOnly() {
        return rxPreferences.getBoolean("standard_gps_only")
                .asObservable()
                .filter(__ -> licenseStateSingleton.getLicenseStateObject() instanceof LicenseState.Verified)
                .map(SurveyPanelViewState.UseGpsOnly::new);
    }

    /**
     * A SimpleDateFormat instance must not be shared across threads without locking, so one is
     * made per call. The pattern gives year/month/day, then 24-hour time to the second.
     * Locale.CHINA fixes only the locale; the time zone is the device default.
     */
    private static String timeFormat(long time) {
        SimpleDateFormat spd = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        return spd.format(time);
    }

    /**
     * Android positions are dropped while the bottom sheet is hidden, which initPanelView treats
     * as the end of the survey.
     */
    public io.reactivex.Observable<IPosition> observeLostPosition() {
        // observeOn moves work to the io scheduler before filtering, so the bottom-sheet check and
        // the logging run there rather than on the thread that delivered the location.
        return lostInteractor.getLocationObservable()
                .observeOn(Schedulers.io())
                .filter(__ -> surveyPanelState.getBehaviorStateValue() != BottomSheetBehavior.STATE_HIDDEN)
                .map(location -> {
                    Timber.d("get a %s location: %s, %s",
                            location.getProvider(),
                            location.getLatitude(),
                            location.getLongitude());
                    return new AndroidPosition(location);
                });
    }

    /**
     * Forwards each receiver fix unchanged. As a side effect while the TCP client is connected, it
     * first sends the fix as one text line of time, latitude, longitude, altitude, horizontal and
     * vertical accuracy, and solution.
     */
    public io.reactivex.Observable<IPosition> observeCatalystPosition() {
        return catalystInteractor.getCatalystPositionObservable()
                .doOnNext(position -> {
                    // The flag is read for each fix, so fixes that arrive between a disconnect and
                    // the next onConnected are not sent, and they are not queued either.
                    if (isTcpClientConnected) {
                        String time = timeFormat(position.getTime());
                        double latitude = position.getLatitude();
                        double longitude = position.getLongitude();
                        double altitude = position.getHeight();
                        double horizontalAccuracy = position.getHorizontalAccuracy();
                        double verticalAccuracy = position.getVerticalAccuracy();
                        double[] xyh = tranBLHtoXyh(latitude, longitude, altitude);
                        String solution = position.getSolution();
                        // A null result means no projection is configured or the conversion
                        // returned nothing, and the seven-field line is sent. Otherwise x, y and h
                        // are inserted after altitude, giving ten fields, so the receiving side
                        // must accept both widths.
                        if (xyh == null)
                            client.sendData(String.format(
                                    "%s,%s,%s,%s,%s,%s,%s\n",
                                    time,
                                    latitude,
                                    longitude,
                                    altitude,
                                    horizontalAccuracy,
                                    verticalAccuracy,
                                    solution));
                        else
                            client.sendData(String.format(
                                    "%s,%s,%s,%s,%s,%s,%s,%s,%s,%s\n",
                                    time,
                                    latitude,
                                    longitude,
                                    altitude,
                                    xyh[0],
                                    xyh[1],
                                    xyh[2],
                                    horizontalAccuracy,
                                    verticalAccuracy,
                                    solution));
                    }
                })
                .map(position -> position);
    }

    /**
     * Returns null for the no-op converter. Any other value is cast to GaussCoordConverter, which
     * matches the two types setConverterByPref assigns. Latitude and longitude pass through
     * AngleDist.DEGToDMS before being stored, and a null result from convert also yields null.
     */
    private double[] tranBLHtoXyh(double latitude, double longitude, double altitude) {
        if (gaussConverter instanceof NoNeedConverter) return null;

        COOR_BLH blh = new COOR_BLH();
        blh.B = AngleDist.DEGToDMS(latitude);
        blh.L = AngleDist.DEGToDMS(longitude);
        blh.H = altitude;
        COOR_xyh coor_xyh = ((GaussCoordConverter) gaussConverter).blh(blh).convert();
        return coor_xyh != null ? new double[]{coor_xyh.x, coor_xyh.y, coor_xyh.h} : null;
    }

    /**
     * Reducer over successive positions: a receiver fix always replaces the previous state. An
     * Android fix becomes IgnorePosition when the previous state held a receiver fix less than 2 *
     * 1000 getTime units earlier; otherwise it is used as is.
     */
    public SurveyPanelViewState.UpdatePosition reducePosition(
            SurveyPanelViewState.UpdatePosition previous,
            IPosition current) {
        if (current instanceof CatalystPosition) {
            return new SurveyPanelViewState.UpdatePosition(current);
        }

        // ignore an Android position arriving shortly after a Catalyst position
        if (previous.getPosition() instanceof CatalystPosition &&
                current instanceof AndroidPosition) {
            // Example: a receiver fix at 10000 and an Android fix at 11500 differ by 1500, so the
            // Android fix is ignored. An Android fix at 12000 differs by exactly 2000, fails the
            // strict less-than test, and is kept.
            if (current.getTime() - previous.getPosition().getTime() < 2 * 1000) {
                return new SurveyPanelViewState.UpdatePosition(new IgnorePosition());
            }
        }
        return new SurveyPanelViewState.UpdatePosition(current);
    }

    /**
     * Passes the in-use and in-view satellite counts through in that order; initPanelView sends -1
     * for both when it resets the panel.
     */
    public io.reactivex.Observable<SurveyPanelViewState> observeSatelliteStatus() {
        return catalystInteractor.getSatelliteStatusObservable()
                .map(status -> new SurveyPanelViewState.UpdateSatelliteStatus(
                        status.getSatellitesInUse(),
                        status.getSatellitesInView()));
    }

    /**
     * debounce emits a value only after 500 ms pass with no newer one. While corrections arrive
     * faster than that, the panel receives nothing until a pause, and then gets only the last
     * value.
     */
    public io.reactivex.Observable<SurveyPanelViewState> observeDataReceive() {
        return catalystInteractor.getDataReceiveObservable()
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(dataReceive -> new SurveyPanelViewState.UpdateDataReceive(
                        dataReceive.getReceivedCorrectionData()));
    }

    /**
     * When the bottom sheet is hidden, this resets the panel with three states in order. They are
     * the survey end, an empty position, and satellite counts of -1.
     */
    public io.reactivex.Observable<SurveyPanelViewState> initPanelView() {
        // flatMap over a three-item just stream emits the three states back to back in the listed
        // order, since just emits synchronously. Every behavior state is logged, including those
        // the filter then drops.
        return surveyPanelState.getBehaviorStateObservable()
                .doOnNext(state -> Timber.d("get BehaviorState: %s", state))
                .filter(state -> state == BottomSheetBehavior.STATE_HIDDEN)
                .map(state -> io.reactivex.Observable.just(
                        new SurveyPanelViewState.SurveyEnd(),
                        new SurveyPanelViewState.UpdatePosition(),
                        new SurveyPanelViewState.UpdateSatelliteStatus(-1, -1)))
                .flatMap(observable -> observable);
    }

    /**
     * Each emission from daoAction, true or false, becomes a ReInitPointDao state carrying that
     * value.
     */
    public io.reactivex.Observable<SurveyPanelViewState> reInitPointDao() {
        return daoAction.getIfNeedInitPointDao()
                .doOnNext(needInitPointDao -> Timber.d("get a NeedInitPointDao(%s) Subject data",
                        needInitPointDao))
                .map(SurveyPanelViewState.ReInitPointDao::new);
    }

    /**
     * Reports through daoAction, by emitting false, that the point DAO no longer needs
     * initializing.
     */
    public Completable hasInitializedPointDao() {
        return daoAction.emitNeedInitPointDao(false);
    }

    /**
     * Uploads the DXF file and maps the reply. Features go to dxfParsed with the converter current
     * at that moment, an exception reply becomes ParsedError carrying its throwable, and any other
     * reply becomes DoNothing. The filter lets everything through and only logs features. If
     * setConverterByPref has not run yet, the converter handed on is null.
     */
    public io.reactivex.Observable<SurveyPanelViewState> postDxf(File file) {
        return apiDecorator.convertDxfResponse(file)
                .filter(response -> {
                    if (response instanceof ApiResponse.OgrFeatures) {
                        Timber.d(((ApiResponse.OgrFeatures) response).getFeatures().toString());
                    }
                    return true;
                })
                .map(response -> {
                    if (response instanceof ApiResponse.OgrFeatures) {
                        ApiResponse.OgrFeatures ogrFeatures = (ApiResponse.OgrFeatures) response;

                        dxfParsed.setDxfFeatures(ogrFeatures.getFeatures(), gaussConverter);
                        return new SurveyPanelViewState.ParsedSuccess();
                    } else if (response instanceof ApiResponse.Exception) {
                        Throwable throwable = ((ApiResponse.Exception) response)
                                .getThrowable();
                        return new SurveyPanelViewState.ParsedError(throwable);
                    } else {
                        return new SurveyPanelViewState.DoNothing();
                    }
                });
    }

    /**
     * Uses the same mapping as postDxf, without the feature logging, and asks dxfParsed for the V2
     * parsing type.
     */
    public io.reactivex.Observable<SurveyPanelViewState> postDxfV2(File file) {
        return apiDecorator.convertDxfResponse(file)
                .filter(response -> true)
                .map(response -> {
                    if (response instanceof ApiResponse.OgrFeatures) {
                        ApiResponse.OgrFeatures ogrFeatures = (ApiResponse.OgrFeatures) response;

                        dxfParsed.setDxfFeatures(ogrFeatures.getFeatures(), gaussConverter, DxfParsed.ParsingType.V2);
                        return new SurveyPanelViewState.ParsedSuccess();
                    } else if (response instanceof ApiResponse.Exception) {
                        Throwable throwable = ((ApiResponse.Exception) response)
                                .getThrowable();
                        return new SurveyPanelViewState.ParsedError(throwable);
                    } else {
                        return new SurveyPanelViewState.DoNothing();
                    }
                });
    }

    /**
     * Chooses the converter from preferences. With the Gauss switch off, which is also the result
     * when it is unset, a no-op converter is used. With it on, a model value that AppUtils
     * recognizes selects a built-in model, and any other value goes to fromCustom. Only the field
     * changes, so streams already built pick up the new converter on their next item.
     */
    public void setConverterByPref() {
        if (!rxPreferences.getBoolean("pref_switch_gauss_coordinate_system", false).get()) {
            gaussConverter = new NoNeedConverter();
            return;
        }

        String modelValue =
                rxPreferences.getString("pref_model_of_coordinate_tran").get();
        GaussCoordConverter.ModelType modelType = AppUtils.getModelType(modelValue);
        if (modelType != null) {
            gaussConverter = new GaussCoordConverter().from(application, modelType);
        } else {
            gaussConverter = new GaussCoordConverter().fromCustom(application, modelValue);
        }
    }

    /**
     * The converter setConverterByPref last chose; null before its first run.
     */
    public Converter getGaussConverter() {
        return gaussConverter;
    }
}
