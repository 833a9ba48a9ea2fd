/*
 * Checks MainInteractor.verifyAuthorization against a SurveyorApiServer started with an empty data
 * folder. Each verify call points "surveyor.api.base" at the given URL and builds a fresh
 * decorator and interactor. One LicenseStateSingleton is shared by every call, so the licence
 * state that each check writes can be read afterwards. A new device gets NeedActivation with a
 * Newbie state. After an activation request is posted for the device's installation ID, the check
 * gives LicenseExpired with an Expired state, and an unreachable host gives CheckNetConnection.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;
import com.selrivex.android.surveyor.businesslogic.interactor.SurveyPanelState;
import com.selrivex.android.surveyor.businesslogic.model.LicenseState;
import com.selrivex.android.surveyor.di.NetworkModule_Proxy;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideGsonFactory;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideSurveyorRetrofitFactory;
import com.selrivex.android.surveyor.utils.EncodeUtils;
import com.selrivex.android.surveyor.utils.Installation;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SurveyorApiServer;

/** The licence check at start against the stand-in licence server, which never activates. */
@RunWith(RobolectricTestRunner.class)
public class MainInteractorLicenseTest {
  private SurveyorApiServer server;
  private Application app;
  private LicenseStateSingleton licenseState;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    server = SurveyorApiServer.start(0, Files.createTempDirectory("api").toFile());
    // Kept as a field so the assertions can read the state that verifyAuthorization stored.
    licenseState = new LicenseStateSingleton();
  }

  @After
  public void tearDown() {
    System.clearProperty("surveyor.api.base");
    server.stop();
  }

  /**
   * The property is set before the Retrofit build inside this call, so each call can target a
   * different URL; the two null arguments are not reached on this path in either test.
   */
  private MainViewState verify(String baseUrl) {
    System.setProperty("surveyor.api.base", baseUrl);
    MainInteractor interactor = MainInteractor_Factory.newInstance(app, null, null,
        SurveyorApiDecorator_Factory.newInstance(
            NetworkModule_ProvideSurveyorRetrofitFactory.provideSurveyorRetrofit(NetworkModule_Proxy.newInstance(),
                NetworkModule_ProvideGsonFactory.create(NetworkModule_Proxy.newInstance()).get(),
                NetworkModule_ProvideHttpLoggingInterceptorFactory.create(NetworkModule_Proxy.newInstance()).get())),
        licenseState, RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app)),
        new SurveyPanelState());
    // Only the first view state of the check is taken.
    return interactor.verifyAuthorization(true).blockingFirst();
  }

  @Test
  public void newDeviceNeedsActivationAndARequestedOneStaysRefused() throws Exception {
    assertTrue(verify(server.getBaseUrl()) instanceof MainViewState.NeedActivation);
    assertTrue(licenseState.getLicenseStateObject() instanceof LicenseState.Newbie);

    // The uuid is this installation's ID, so the request applies to the device that verify()
    // checks.
    String request = "{\"uuid\":\"" + Installation.getID(app) + "\"}";
    new OkHttpClient().newCall(new Request.Builder()
        .url(server.getBaseUrl() + "surveyor/v1/telegram/forward")
        .post(RequestBody.create(EncodeUtils.base64Encode2String(request.getBytes(StandardCharsets.UTF_8)),
            MediaType.parse("text/plain; charset=utf-8")))
        .build()).execute().close();

    // Once a request exists, the same check reports LicenseExpired instead of NeedActivation.
    assertTrue(verify(server.getBaseUrl()) instanceof MainViewState.LicenseExpired);
    assertTrue(licenseState.getLicenseStateObject() instanceof LicenseState.Expired);
  }

  @Test
  public void offlineWithoutAVerifiedStoredCodeAsksForTheNetwork() {
    // The .invalid top-level domain is reserved and never resolves, and no verified code is
    // stored, so the check asks for a network connection; the test compares exact classes, so a
    // subclass would fail.
    assertEquals(MainViewState.CheckNetConnection.class,
        verify("http://licence.invalid/").getClass());
  }
}
