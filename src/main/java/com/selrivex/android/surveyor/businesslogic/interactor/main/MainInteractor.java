/*
 * Turns license checks, preference changes, catalyst connection statuses and bottom-sheet panel
 * state into MainViewState streams for the main screen, and passes USB, NMEA and location-client
 * commands on to CatalystInteractor, LostInteractor and SurveyPanelState. License checking first
 * reads the shared LicenseStateSingleton and goes to the server only when that state is not a
 * time-valid Verified. handleAuthResponse reduces the server reply to an integer code, and on most
 * outcomes it also updates the singleton and the stored license file. That code is then mapped to
 * a view state. Several Completable methods do their work at call time and return an already
 * completed Completable.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.main;

import android.app.Application;

import com.example.mygnss.GPS.NMEA;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostInteractor;
import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;
import com.selrivex.android.surveyor.businesslogic.interactor.SurveyPanelState;
import com.selrivex.android.surveyor.businesslogic.model.LicenseState;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectStatus;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.ConnectionStatus;
import com.selrivex.android.surveyor.businesslogic.model.response.ApiResponse;
import com.selrivex.android.surveyor.businesslogic.model.response.AuthResponse;
import com.selrivex.android.surveyor.utils.Installation;
import com.selrivex.android.surveyor.utils.License;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

public class MainInteractor {
  private final CatalystInteractor catalystInteractor;
  private final LostInteractor lostInteractor;
  private final SurveyorApiDecorator surveyorApiDecorator;
  private final LicenseStateSingleton licenseStateSingleton;
  private final RxSharedPreferences rxPreferences;
  private final SurveyPanelState surveyPanelState;
  private final Application application;

  @Inject
  MainInteractor(Application application,
                 CatalystInteractor catalystInteractor,
                 LostInteractor lostInteractor,
                 SurveyorApiDecorator surveyorApiDecorator,
                 LicenseStateSingleton licenseStateSingleton,
                 RxSharedPreferences rxPreferences,
                 SurveyPanelState surveyPanelState) {
    this.application = application;
    this.catalystInteractor = catalystInteractor;
    this.lostInteractor = lostInteractor;
    this.surveyorApiDecorator = surveyorApiDecorator;
    this.licenseStateSingleton = licenseStateSingleton;
    this.rxPreferences = rxPreferences;
    this.surveyPanelState = surveyPanelState;
  }

  public Completable welvavexUsbDeviceStateChange(Boolean isAttached) {
    return catalystInteractor.updateWelvavexUsbDeviceState(isAttached);
  }

  /**
   * The branch is chosen from the license state held when this method is called, not when the
   * result is subscribed. A Verified state with valid time gives LicenseActivated from the stored
   * preference with no network call, and every other state goes to the server.
   */
  public Observable<MainViewState> verifyAuthorization(boolean triggered) {
    LicenseState licenseState = licenseStateSingleton.getLicenseStateObject();

    if (licenseState instanceof LicenseState.Verified) {
      if(((LicenseState.Verified) licenseState).isTimeValid()) {
        return Observable.just(true)
                .doOnNext(trigger -> Timber.d("return a LicenseActivated vs, without internet query"))
                .map(trigger -> {
                  boolean isGpsOnly = rxPreferences.getBoolean("standard_gps_only").get();
                  return new MainViewState.LicenseActivated(isGpsOnly);
                });
      } else {
        return verifyAuthorizationViaInternet();
      }
    }

    return verifyAuthorizationViaInternet();
  }

  /**
   * Switches to the io scheduler before reading the installation ID, then asks the API decorator
   * for the auth reply and reduces it to a code in handleAuthResponse.
   */
  private Observable<MainViewState> verifyAuthorizationViaInternet() {
    return Observable.just(true)
            .observeOn(Schedulers.io())
            .map(trigger -> Installation.getID(application))
            .doOnNext(deviceId -> Timber.d("start querying authorization from server, deviceId=%s", deviceId))
            .flatMap(surveyorApiDecorator::mapAuthGetResponse)
            .map(this::handleAuthResponse)
            .doOnNext(result -> Timber.d("return a LicenseActivated vs, with internet query"))
            .map(result -> {
              // Codes 0 (offline fallback) and 1 (server approval) both activate. -1 means
              // expired, 3 means no network, 2 means activation is needed, and the remaining code
              // 4 becomes UnknownError.
              switch (result) {
                case 0:
                case 1:
                  boolean isGpsOnly = rxPreferences.getBoolean("standard_gps_only").get();
                  return new MainViewState.LicenseActivated(isGpsOnly);
                case -1:
                  return new MainViewState.LicenseExpired();
                case 3:
                  return new MainViewState.CheckNetConnection();
                case 2:
                  return new MainViewState.NeedActivation();
                default:
                  return new MainViewState.UnknownError();
              }
            });
  }

  /**
   * Returns 1 when the server accepts the code and -1 when it rejects it. It returns 2 on HTTP
   * 404, 3 on an unknown host, 0 when the request failed but License.isAuthCodeVerified is true,
   * and 4 otherwise.
   */
  private int handleAuthResponse(ApiResponse response) {
    if (response instanceof ApiResponse.Auth) {
      AuthResponse authResponse = ((ApiResponse.Auth) response).getAuthResponse();
      boolean isAuthCodeVerified = authResponse.isValid();

      if(isAuthCodeVerified) {
        // Stores the accepted code, so a later failed request can take the local fallback below.
        licenseStateSingleton.updateLicenseState(new LicenseState.Verified(authResponse.getTerminateTime(), authResponse.getValidDayTime()));
        License.storeLicense(application, authResponse.getAuthCode());
        return 1;
      } else {
        licenseStateSingleton.updateLicenseState(new LicenseState.Expired());
        License.deleteLicense(application);
        return -1;
      }
    }

    boolean isNotConnectedToNetwork = false;

    // Any reply that is neither Auth nor Exception leaves this null, so both checks below are
    // skipped and only the local fallback decides.
    Throwable throwable = (response instanceof ApiResponse.Exception) ?
            ((ApiResponse.Exception) response).getThrowable() : null;

    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;
      Timber.d("get a HttpException: %s", httpException.getLocalizedMessage());
      // A 404 resets the state to Newbie and returns 2 before the network and local checks, so it
      // wins even when a license file is present.
      if (httpException.code() == 404) {
        licenseStateSingleton.updateLicenseState(new LicenseState.Newbie());
        if(License.deleteLicense(application))
          Timber.d("该设备授权记录已从服务器数据库中移除, 故而删除手机中保存的激活码文件");

        return 2;
      }
    }

    if (throwable instanceof UnknownHostException) {
      Timber.d("get a UnknownHostException");
      isNotConnectedToNetwork = true;
    }

    boolean hasVerifiedAuthCode = License.isAuthCodeVerified(application);
    if (hasVerifiedAuthCode) {
      // Current time in whole seconds, narrowed to int; for example 1234567 ms gives 1234.
      int currentTimeStamp = (int) (System.currentTimeMillis() / 1000);
      Timber.d("网络不通, 姑且通过, 有效时间为当前时间=%s", currentTimeStamp);
      licenseStateSingleton.updateLicenseState(new LicenseState.Verified(0, currentTimeStamp));
    }

    // An unknown host overrides the local result. With a stored verified code and no network, the
    // singleton is still set to Verified, but 3 is returned, so the screen shows
    // CheckNetConnection.
    int result = hasVerifiedAuthCode ? 0 : 4;
    if(isNotConnectedToNetwork) {
      result = 3;
    }

    return result;
  }

  /**
   * Maps each preference value to LicenseActivated, but only while the shared license state is
   * Verified at the moment of that emission.
   */
  public Observable<MainViewState> observePrefUserGpsOnly(Boolean triggered) {
    return rxPreferences.getBoolean("standard_gps_only")
            .asObservable()
            .filter(isOn -> licenseStateSingleton.getLicenseStateObject() instanceof LicenseState.Verified)
            .doOnNext(isOn -> Timber.d("return a LicenseActivated vs, caused by rxPreferences observable"))
            .map(MainViewState.LicenseActivated::new);
  }

  /**
   * Emits CatalystIsUsing(true) for a first Connected status and false for a final Disconnected
   * status. The trailing DoNothing arrives only after the status stream completes.
   */
  public Observable<MainViewState> observeCatalystConnectionChange(Boolean isConnected) {
    // Only a first Connected or a final Disconnected status triggers a CatalystIsUsing state;
    // other connection statuses don't trigger any usingCatalyst state change.
    return Observable.concat(catalystInteractor.getCurrentConnectStatusObservable()
                    .filter(connectStatus -> {
                      if((connectStatus instanceof ConnectStatus.Connected) &&
                              ((ConnectStatus.Connected) connectStatus).isFirstConnected()) {
                        return true;
                      } else if((connectStatus instanceof ConnectStatus.Disconnected) &&
                              ((ConnectStatus.Disconnected) connectStatus).isFinalDisconnected()) {
                        return true;
                      }

                      return false;
                    }).map(connectStatus -> new MainViewState.CatalystIsUsing(connectStatus instanceof ConnectStatus.Connected)),
            Observable.just(new MainViewState.DoNothing()));
  }

  /**
   * The NMEA update runs when this method is called, whether or not the returned Completable is
   * ever subscribed.
   */
  public Completable updateGartaTorNMEA(NMEA nmea) {
    catalystInteractor.updatePositionWithGartaTorNMEA(nmea);
    return Completable.complete();
  }

  public Completable connectLostClient() {
    lostInteractor.connectClient();
    return Completable.complete();
  }

  /**
   * Each CONNECTED status starts location updates, and other statuses are only logged. The
   * Completable ends only when the status stream ends, and it passes on any error from that
   * stream.
   */
  public Completable observeLostClientConnected() {
    return lostInteractor.getClientConnectionStatusObservable()
            .doOnNext(status -> Timber.d("observed client connection status changed: %s", status))
            .flatMapCompletable(status -> {
              if (status == ConnectionStatus.CONNECTED) {
                requestLocationUpdates();
              }
              return Completable.complete();
            });
  }

  public void disconnectLostClient() {
    lostInteractor.disconnectClient();
  }

  public void requestLocationUpdates() {
      lostInteractor.requestLocationUpdates();
  }

  public void removeLocationUpdates() {
    lostInteractor.removeLocationUpdates();
  }

  public Completable updateBehaviorState(int state) {
    return surveyPanelState.updateBehaviorStateObservable(state);
  }

  /**
   * Reads the panel state at subscription and emits InitialPanelState if it is hidden, otherwise
   * DoNothing. A second DoNothing always follows, so the last item is always DoNothing.
   */
  public Observable<MainViewState> justHideBehaviorState(Boolean triggered) {
    return Observable.concat(Observable.just(true)
            .map(trigger -> {
              if(surveyPanelState.getBehaviorStateValue() == BottomSheetBehavior.STATE_HIDDEN) {
                return new MainViewState.InitialPanelState();
              } else {
                return new MainViewState.DoNothing();
              }
            }),
            Observable.just(new MainViewState.DoNothing()));
  }
}
