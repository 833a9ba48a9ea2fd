/*
 * Keeps the current LicenseState in a BehaviorSubject starting at LicenseState.Unknown, so
 * observers get the present state on subscribe and each update after, while getLicenseStateObject
 * reads it synchronously.
 */
package com.selrivex.android.surveyor.businesslogic.interactor;

import com.selrivex.android.surveyor.businesslogic.model.LicenseState;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class LicenseStateSingleton {
    private BehaviorSubject<LicenseState> licenseState;

    public LicenseStateSingleton(){
        licenseState = BehaviorSubject.createDefault(new LicenseState.Unknown());
    }

    public Observable<LicenseState> getLicenseStateObservable() {
        return licenseState;
    }

    public LicenseState getLicenseStateObject(){
        return licenseState.getValue();
    }

    public Completable updateLicenseState(LicenseState state) {
        licenseState.onNext(state);

        return Completable.complete();
    }
}
