/*
 * Wraps the activity's LOST client. Callers connect it and then start updates, whose fixes and
 * settings check land in the shared LostState rather than being returned. requestLocationUpdates
 * does nothing while the client is disconnected, so a request made before the client reports
 * connected is dropped, not queued. The observables are read-only views of LostState's subjects.
 */
package com.selrivex.android.surveyor.businesslogic.catalyst;

import android.location.Location;

import com.mapzen.android.lost.api.LocationRequest;
import com.mapzen.android.lost.api.LocationServices;
import com.mapzen.android.lost.api.LocationSettingsRequest;
import com.mapzen.android.lost.api.LostApiClient;
import com.mapzen.android.lost.api.Status;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectionStatus;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Phone GPS through LOST. Requests go to the activity's one client; results arrive through its
 * LostState, so every LostInteractor of the activity sees them.
 */
public class LostInteractor {
    /**
     * Used as both the interval and the fastest interval, so updates come no more often than once
     * a second even when other requesters get faster ones.
     */
    private static final long INTERVAL_MS = 1000;

    private final LostApiClient lostApiClient;
    private final LostState lostState;

    @Inject
    LostInteractor(LostApiClient lostApiClient, LostState lostState) {
        this.lostApiClient = lostApiClient;
        this.lostState = lostState;
    }

    public void connectClient() {
        if (!lostApiClient.isConnected())
            lostApiClient.connect();
    }

    public void disconnectClient() {
        if (lostApiClient.isConnected())
            lostApiClient.disconnect();
    }

    /**
     * Asks for high-accuracy updates once a second, and checks whether the location settings
     * allow them; that status goes to the settings status observable.
     */
    public void requestLocationUpdates() {
        // Returns without requesting updates or checking settings, so neither stream gets anything
        // from this call.
        if (!lostApiClient.isConnected())
            return;
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(INTERVAL_MS)
                .setFastestInterval(INTERVAL_MS);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .build();
        // The settings result arrives later through the callback; updates are requested without
        // waiting for it.
        LocationServices.SettingsApi.checkLocationSettings(lostApiClient, settingsRequest)
                .setResultCallback(result -> lostState.locationSettingsStatus.onNext(result.getStatus()));
        // lostState is the listener object, so removal must pass that same instance, as
        // removeLocationUpdates does.
        LocationServices.FusedLocationApi.requestLocationUpdates(lostApiClient, request, lostState);
    }

    public void removeLocationUpdates() {
        if (lostApiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(lostApiClient, lostState);
    }

    public Observable<ConnectionStatus> getClientConnectionStatusObservable() {
        // No initial status: a subscriber sees nothing until the first connection callback, and
        // after that gets the latest status when it subscribes.
        return lostState.connectionStatus.hide();
    }

    public Observable<Location> getLocationObservable() {
        return lostState.location.hide();
    }

    public Observable<Status> getLocationSettingsStatusObservable() {
        return lostState.locationSettingsStatus.hide();
    }
}
