/*
 * Runs a whole receiver session through DConnInteractor with Bluetooth permission granted, the
 * adapter enabled and an NtripCaster from ReceiverFixture kept open for the test. Preferences
 * choose the driver, device address, position rate, an RTK-via-NTRIP survey and the caster's local
 * host and port. The same RxSharedPreferences instance goes to both the CatalystInteractor and the
 * interactor. The test first reads the subscription result. It then subscribes to the
 * action-result stream before triggering connect and disconnect, and waits on cumulative value
 * counts.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectStatus;
import com.selrivex.android.surveyor.testing.ReceiverFixture;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ntrip.NtripCaster;

/** Device connection: connect, rate, start RTK via NTRIP, then end and disconnect; the subscription still refuses. */
@RunWith(RobolectricTestRunner.class)
public class DConnInteractorTest {
    @Test
    public void connectSurveyAndDisconnectChains() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        // try-with-resources closes the caster even when an assertion or timeout throws.
        try (NtripCaster caster = ReceiverFixture.startCaster()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            // commit() writes synchronously, so every value is stored before RxSharedPreferences
            // and the interactors read them.
            prefs.edit().putString("driver_type", "DA2").putString("device_address", "00:11:22:33:44:55")
                    .putString("position_rate", "FiveHz").putString("survey_type", "RtkViaNtrip")
                    .putString("correction_data_format", "RTCM32")
                    .putString("ntrip_server", "127.0.0.1").putString("ntrip_port", String.valueOf(caster.getPort()))
                    .putString("ntrip_username", "surveyor").putString("ntrip_password", "secret")
                    .putString("ntrip_source", "RTCM32_GNSS;Shanghai;RTCM 3.2").commit();
            RxSharedPreferences rx = RxSharedPreferences.create(prefs);
            CatalystInteractor catalyst = ReceiverFixture.catalyst(app, rx);
            DConnInteractor interactor = DConnInteractor_Factory.newInstance(catalyst, rx, app.getResources());

            TestObserver<DConnPartialState> subs = interactor.loadSubscription(true).test();
            // Waits up to 5000 ms for two values; the empty Runnable means the wait just polls
            // without pausing.
            subs.awaitCount(2, () -> { }, 5000);
            // The second partial state, applied to a default view state, leaves hasLoadSubs false:
            // the subscription is still refused even though the session below works.
            assertEquals(false, subs.values().get(1).computeNewState(new DConnViewState.Builder().build()).isHasLoadSubs());

            // Subscribed before connectWithCheck is triggered, so the states that connect produces
            // are all captured.
            TestObserver<DConnPartialState> results = interactor.retrieveActionResult(true).test();
            interactor.connectWithCheck(true).subscribe();
            // Counts are cumulative: four values once connected, and the wait for six below means
            // disconnect adds two more.
            results.awaitCount(4, () -> { }, 10000);
            results.assertNoErrors();
            // With survey_type RtkViaNtrip, a successful connect leaves the catalyst surveying.
            assertTrue(catalyst.isSurveying());

            interactor.disconnectWithCheck(true).subscribe();
            results.awaitCount(6, () -> { }, 10000);
            // blockingFirst reads the current connection status, which must be a Disconnected
            // instance.
            assertTrue(catalyst.getCurrentConnectStatusObservable().blockingFirst() instanceof ConnectStatus.Disconnected);
        }
    }
}
