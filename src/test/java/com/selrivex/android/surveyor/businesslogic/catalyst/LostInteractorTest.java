/*
 * Drives a LostInteractor end to end under Robolectric, with location fixes fed in through the
 * shadow LocationManager. setUp registers the real FusedLocationProviderService's binder so the
 * LostApiClient's bind reaches it, and one LostState serves both as the client's connection
 * callbacks and as the interactor's state. The test subscribes to the three observables first. It
 * then connects, requests updates and injects one GPS fix, idling the main looper after each step.
 * It checks that the connection reaches CONNECTED, that the fix arrives once with its coordinates,
 * and that exactly one settings status is emitted.
 */
package com.selrivex.android.surveyor.businesslogic.catalyst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.mapzen.android.lost.api.LostApiClient;
import com.mapzen.android.lost.api.Status;
import com.mapzen.android.lost.internal.FusedLocationProviderService;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectionStatus;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Phone GPS: Robolectric's location manager feeds the real LOST service and client. */
@RunWith(RobolectricTestRunner.class)
public class LostInteractorTest {
    private Application app;
    private LostInteractor interactor;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location permissions are granted before any client exists, so every
        // location call below runs with them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FusedLocationProviderService service = Robolectric.setupService(FusedLocationProviderService.class);
        ComponentName name = new ComponentName(app, FusedLocationProviderService.class);
        // Robolectric does not create bound services by itself; mapping this component name to the
        // binder from the service's own onBind makes the client's bindService reach this service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        // as MainActivityModule wires them: one LostState is the client's callbacks and the interactor's state
        LostState lostState = new LostState();
        LostApiClient client = new LostApiClient.Builder(app).addConnectionCallbacks(lostState).build();
        interactor = LostInteractor_Factory.newInstance(client, lostState);
    }

    @Test
    public void phoneLocationReachesTheObservable() {
        // All three streams are subscribed before any action, so whatever they emit during
        // connect, request and delivery is recorded.
        TestObserver<ConnectionStatus> connection = interactor.getClientConnectionStatusObservable().test();
        TestObserver<Location> locations = interactor.getLocationObservable().test();
        TestObserver<Status> settings = interactor.getLocationSettingsStatusObservable().test();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // The injected fix below names GPS_PROVIDER, so that provider is switched on in the shadow
        // manager first.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        interactor.connectClient();
        // Robolectric's main looper runs queued tasks only when idled, so each step is followed by
        // idle() before its result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        connection.assertValue(ConnectionStatus.CONNECTED);

        interactor.requestLocationUpdates();
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.4);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one value is expected; a second delivery of the same fix would fail here as well
        // as a missing one.
        locations.assertValueCount(1);
        assertEquals(31.2, locations.values().get(0).getLatitude(), 1e-9);
        assertEquals(121.4, locations.values().get(0).getLongitude(), 1e-9);
        // One settings status is emitted over the whole run, from connection through delivery.
        settings.assertValueCount(1);
    }
}
