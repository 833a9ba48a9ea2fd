/*
 * Turns the shared license-state stream into about-screen view states and turns version-check
 * responses into update prompts. retrieveLicenseState passes each LicenseState from the
 * singleton's observable through mapLicenseState. queryLatestVersion keeps only version-check
 * responses that report a newer build.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.about;

import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;
import com.selrivex.android.surveyor.businesslogic.model.LicenseState;
import com.selrivex.android.surveyor.businesslogic.model.response.ApiResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AboutInteractor {

    private final LicenseStateSingleton licenseStateSingleton;
    private final SurveyorApiDecorator surveyorApiDecorator;

    @Inject
    AboutInteractor(LicenseStateSingleton licenseStateSingleton, SurveyorApiDecorator surveyorApiDecorator) {
        this.licenseStateSingleton = licenseStateSingleton;
        this.surveyorApiDecorator = surveyorApiDecorator;
    }

    /**
     * Emits one AboutViewState for each LicenseState the singleton's observable emits, in the same
     * order.
     */
    public Observable<AboutViewState> retrieveLicenseState(Boolean triggerNext) {

        return licenseStateSingleton.getLicenseStateObservable().map(this::mapLicenseState);
    }

    private AboutViewState mapLicenseState(LicenseState licenseState) {

        // Only Verified carries data, its expiry date. Any state that is not Verified, Newbie or
        // Expired becomes UnknownError.
        if (licenseState instanceof LicenseState.Verified) {
            final long expiryDate = ((LicenseState.Verified) licenseState).getExpiryDate();
            return new AboutViewState.LicenseActivated(expiryDate);
        } else if (licenseState instanceof LicenseState.Newbie) {
            return new AboutViewState.NeedActivation();
        } else if (licenseState instanceof LicenseState.Expired) {
            return new AboutViewState.LicenseExpired();
        } else {
            return new AboutViewState.UnknownError();
        }
    }

    public Observable<AboutViewState> queryLatestVersion(int currentVersionCode) {

        // Only VersionCheck responses whose version code is strictly greater than
        // currentVersionCode pass. For example, with current 12, a server code of 13 yields
        // NeedUpdate with the server's version name, while 12 or any other response type emits
        // nothing.
        return surveyorApiDecorator.mapVersionCheckResponse()
                .filter(apiResponse ->
                        apiResponse instanceof ApiResponse.VersionCheck
                                && ((ApiResponse.VersionCheck) apiResponse).getResponse().getVersionCode() > currentVersionCode)
                .map(apiResponse -> {
                    // The cast holds because the filter above lets only VersionCheck responses
                    // through.
                    final ApiResponse.VersionCheck versionCheck = (ApiResponse.VersionCheck) apiResponse;
                    return new AboutViewState.NeedUpdate(versionCheck.getResponse().getVersionName());
                });
    }
}
