/*
 * Turns LOST callbacks into RxJava subjects that LostInteractor reads. Connection callbacks feed
 * connectionStatus and each fix feeds location. LostInteractor writes the settings check result
 * into locationSettingsStatus directly, which is why the fields are package-private.
 */
package com.selrivex.android.surveyor.businesslogic.catalyst;

import android.location.Location;

import com.mapzen.android.lost.api.LocationListener;
import com.mapzen.android.lost.api.LostApiClient;
import com.mapzen.android.lost.api.Status;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectionStatus;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One per activity: the LOST client's connection callbacks and location listener, shared by
 * every LostInteractor built on that client.
 */
public class LostState implements LostApiClient.ConnectionCallbacks, LocationListener {
    /**
     * Behaviour subjects replay the latest value to new subscribers but start empty.
     */
    final BehaviorSubject<ConnectionStatus> connectionStatus = BehaviorSubject.create();
    /**
     * A publish subject: fixes are not replayed, so a late subscriber waits for the next one.
     */
    final Subject<Location> location = PublishSubject.<Location>create().toSerialized();
    final BehaviorSubject<Status> locationSettingsStatus = BehaviorSubject.create();

    @Override
    public void onConnected() {
        connectionStatus.onNext(ConnectionStatus.CONNECTED);
    }

    @Override
    public void onConnectionSuspended() {
        connectionStatus.onNext(ConnectionStatus.SUSPENDED);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location.onNext(location);
    }
}
