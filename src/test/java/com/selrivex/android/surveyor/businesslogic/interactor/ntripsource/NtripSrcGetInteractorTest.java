/*
 * Fetches the NTRIP source table through NtripSrcGetInteractor from an NtripCaster started by
 * ReceiverFixture on a local port. Bluetooth permission is granted and the adapter is enabled, and
 * preferences name the driver, device address, caster host and port. The state stream is
 * subscribed before refreshWithCheck runs, so every state is captured. The test waits for five
 * states, and the last one must be a MountPoints list of two entries.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.ntripsource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.testing.ReceiverFixture;

import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ntrip.NtripCaster;

/** The NTRIP source table is fetched from the caster stand-in and read back from the cache. */
@RunWith(RobolectricTestRunner.class)
public class NtripSrcGetInteractorTest {
    @Test
    public void sourceTableIsFetchedCachedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        try (NtripCaster caster = ReceiverFixture.startCaster()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            // commit() stores the values synchronously, before RxSharedPreferences and the
            // catalyst read them.
            prefs.edit().putString("driver_type", "DA2").putString("device_address", "00:11:22:33:44:55")
                    .putString("ntrip_server", "127.0.0.1").putString("ntrip_port", String.valueOf(caster.getPort())).commit();
            RxSharedPreferences rx = RxSharedPreferences.create(prefs);
            NtripSrcGetInteractor interactor = NtripSrcGetInteractor_Factory.newInstance(ReceiverFixture.catalyst(app, rx), rx);

            TestObserver<NtripSrcGetViewState> states = interactor.retrieveActionResult(true).test();
            interactor.refreshWithCheck(true).subscribe();
            // Waits up to 10000 ms for five states; the empty Runnable means the wait just polls.
            states.awaitCount(5, () -> { }, 10000);
            states.assertNoErrors();
            NtripSrcGetViewState last = states.values().get(states.valueCount() - 1);
            List<String> mountPoints = ((NtripSrcGetViewState.MountPoints) last).getMountPoints();
            assertEquals(2, mountPoints.size());
            // Each entry is a semicolon-separated line; the limit of 3 splits off only the first
            // fields, and the first field is the mount point name.
            assertEquals("RTCM32_GNSS", mountPoints.get(0).split(";", 3)[0]);
        }
    }
}
