/*
 * Creates AboutPresenter instances for injection. get takes an interactor from the provider and
 * passes it to newInstance, which calls the package-private constructor. create only wraps the
 * given provider.
 */
package com.selrivex.android.surveyor.ui.about;

import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
    private final Provider<AboutInteractor> interactorProvider;

    public AboutPresenter_Factory(Provider<AboutInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public AboutPresenter get() {
        return newInstance(interactorProvider.get());
    }

    public static AboutPresenter_Factory create(Provider<AboutInteractor> interactorProvider) {
        return new AboutPresenter_Factory(interactorProvider);
    }

    public static AboutPresenter newInstance(AboutInteractor interactor) {
        return new AboutPresenter(interactor);
    }
}
