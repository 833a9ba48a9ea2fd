/*
 * Holds receiver state in one object and turns incoming updates into RxJava streams: facade
 * callbacks and mapGartaTorNMEA push into subjects, and callers read them through hidden
 * observables or, for the behaviour subjects, the current value. The load flags and the driver
 * type are plain volatile fields that are overwritten in place. Positions and satellite counts
 * reach the same subjects by two routes, so a subscriber cannot tell the facade from the NMEA path
 * by the stream alone. mapGartaTorNMEA emits nothing until onGartaTorAntennaChanged has set the
 * chosen type.
 */
package com.selrivex.android.surveyor.businesslogic.catalyst;

import com.example.mygnss.GPS.NMEA;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.CatalystPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectStatus;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.DataReceive;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.SatelliteStatus;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.action.ActionReturn;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import welvavex.jssi.android.catalystfacade.CatalystEventListener;
import welvavex.jssi.android.catalystfacade.PositionUpdate;
import welvavex.jssi.android.catalystfacade.SatelliteUpdate;

/**
 * The app's receiver state, shared by every CatalystInteractor, and the facade's event listener.
 * Connect status, USB state and driver type keep their last value; action returns, positions,
 * satellites and correction data are events.
 */
public class CatalystStateSingleton implements CatalystEventListener {
    /**
     * Volatile so a value set on one thread is seen on others without locking; the two load flags
     * only ever go from false to true here.
     */
    private volatile boolean hasLoadSubscription = false;
    private volatile boolean hasLoadSubsWithTmm = false;
    private volatile String driverType = "";
    private volatile String gartaTorAntennaType = "";

    /**
     * Serialized wrappers let onNext be called from several threads without breaking RxJava's
     * one-at-a-time rule; as publish subjects they give subscribers only the events that come
     * after they subscribe.
     */
    private final Subject<String> welvavexId = PublishSubject.<String>create().toSerialized();
    /**
     * Starts false so getUsbDeviceStateBoolean can unbox getValue before any update arrives.
     */
    private final BehaviorSubject<Boolean> usbDeviceState = BehaviorSubject.createDefault(false);
    /**
     * Starts Disconnected, so getConnectStatusObject has a status before the first update, and
     * each new subscriber gets the latest status at once.
     */
    private final BehaviorSubject<ConnectStatus> connectStatus =
            BehaviorSubject.createDefault(new ConnectStatus.Disconnected());
    private final Subject<ActionReturn> actionReturn = PublishSubject.<ActionReturn>create().toSerialized();
    private final Subject<CatalystPosition> catalystPosition = PublishSubject.<CatalystPosition>create().toSerialized();
    private final Subject<SatelliteStatus> satelliteStatus = PublishSubject.<SatelliteStatus>create().toSerialized();
    private final Subject<DataReceive> dataReceive = PublishSubject.<DataReceive>create().toSerialized();

    public boolean getHasLoadSubscription() {
        return hasLoadSubscription;
    }

    public void subscriptionHasLoaded() {
        hasLoadSubscription = true;
    }

    public boolean getHasLoadSubsWithTmm() {
        return hasLoadSubsWithTmm;
    }

    public void subsHasLoadedWithTmm() {
        hasLoadSubsWithTmm = true;
    }

    /**
     * The user ID comes with a loaded subscription.
     */
    public Observable<String> getWelvavexId() {
        // hide() hands out a plain Observable, so callers cannot cast it back to the subject and
        // emit into it.
        return welvavexId.hide();
    }

    public Completable updateUsbDeviceState(Boolean attached) {
        // Deferred: the new state is pushed only when the returned Completable is subscribed, and
        // again on each further subscription.
        return Completable.fromAction(() -> usbDeviceState.onNext(attached));
    }

    public Observable<Boolean> getUsbDeviceStateObservable() {
        return usbDeviceState.hide();
    }

    public boolean getUsbDeviceStateBoolean() {
        return usbDeviceState.getValue();
    }

    /**
     * Empty until a driver has been initialised.
     */
    public String getDriverType() {
        return driverType;
    }

    public void updateDriverType(String driverType) {
        this.driverType = driverType;
    }

    public void updateConnectStatus(ConnectStatus status) {
        connectStatus.onNext(status);
    }

    public ConnectStatus getConnectStatusObject() {
        return connectStatus.getValue();
    }

    public Observable<ConnectStatus> getConnectStatusObservable() {
        return connectStatus.hide();
    }

    public void emitActionReturn(ActionReturn ret, Class tag) {
        // All senders share one stream, so the emitted value is what setTag returns, carrying the
        // sender's class for subscribers to filter on.
        actionReturn.onNext(ret.setTag(tag));
    }

    public Observable<ActionReturn> getActionReturnObservable() {
        return actionReturn.hide();
    }

    public Observable<CatalystPosition> getCatalystPosition() {
        return catalystPosition.hide();
    }

    public Observable<SatelliteStatus> getSatelliteStatus() {
        return satelliteStatus.hide();
    }

    public Observable<DataReceive> getDataReceive() {
        return dataReceive.hide();
    }

    /**
     * The driver type chosen for the device module's receiver. Its NMEA is mapped only while that
     * receiver ("HL8") is the chosen one.
     */
    public void onGartaTorAntennaChanged(String antennaType) {
        gartaTorAntennaType = antennaType;
    }

    /**
     * The device module's receiver: its parsed NMEA becomes a position while that receiver
     * ("HL8") is the chosen one. B and L are radians; utctime is UTC+8 ("yyyy-MM-dd HH:mm:ss").
     */
    public void mapGartaTorNMEA(NMEA nmea) {
        // Three early exits: another receiver is chosen (the constant-first equals also copes with
        // a null type), GGA quality is 0, which NMEA uses for no fix, or there is no time text. In
        // each case neither satellites nor a position are emitted.
        if (!"HL8".equals(gartaTorAntennaType) || nmea.gpgga.intstate == 0 || nmea.utctime.isEmpty())
            return;
        long time;
        try {
            // A new formatter per call, since SimpleDateFormat is not thread-safe and a shared one
            // would need locking.
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT);
            f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
            // getTime gives epoch milliseconds, so the zone only shifts the reading: 08:00:00 read
            // as GMT+8 is midnight UTC. An unparsable string drops the whole update, satellites
            // included, because the catch returns before either emit.
            time = f.parse(nmea.utctime).getTime();
        } catch (java.text.ParseException e) {
            return;
        }
        // Satellites are emitted before the position, so a subscriber to both streams sees the
        // counts first.
        satelliteStatus.onNext(new SatelliteStatus(nmea.gpgga.useSatelliteNum, nmea.gpgsv.visualableSatelliteNumber));
        // Radians become degrees, e.g. B = 0.5236 gives about 30.0. Horizontal accuracy combines
        // the two plane residuals, e.g. 0.03 and 0.04 give 0.05, and the height residual becomes
        // the vertical accuracy.
        catalystPosition.onNext(new CatalystPosition(Math.toDegrees(nmea.gpgga.B), Math.toDegrees(nmea.gpgga.L),
                nmea.gpgga.height, Math.hypot(nmea.gngst.residual_B, nmea.gngst.residual_L), nmea.gngst.residual_H,
                time, String.valueOf(nmea.gpgga.intstate)));
    }

    @Override
    public void onPositionUpdate(PositionUpdate p) {
        // Facade values pass through unconverted; only the solution code becomes text, matching
        // the quality string that the NMEA path builds.
        catalystPosition.onNext(new CatalystPosition(p.getLatitude(), p.getLongitude(), p.getHeight(),
                p.getHorizontalAccuracy(), p.getVerticalAccuracy(), p.getTime(),
                String.valueOf(p.getSolution())));
    }

    @Override
    public void onSatellitesUpdate(SatelliteUpdate update) {
        int[] usedAndVisible = update.getSatellitesStatus();
        // Index 0 is taken as used and index 1 as visible, the same order as the NMEA path's
        // constructor call.
        satelliteStatus.onNext(new SatelliteStatus(usedAndVisible[0], usedAndVisible[1]));
    }

    @Override
    public void onCorrectionDataReceived(long totalBytes) {
        // Each callback becomes one DataReceive event; subscribers that join later miss the
        // earlier counts.
        dataReceive.onNext(new DataReceive(totalBytes));
    }
}
