/*
 * Fills AboutActivity's injected field. injectMembers takes a presenter from the provider and
 * assigns it to mPresenter through the static injectMPresenter. That static method can also be
 * called directly with a presenter already in hand, since the field is package-visible.
 */
package com.selrivex.android.surveyor.ui.about;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
    private final Provider<AboutPresenter> mPresenterProvider;

    public AboutActivity_MembersInjector(Provider<AboutPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AboutActivity> create(
            Provider<AboutPresenter> mPresenterProvider) {
        return new AboutActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AboutActivity instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(AboutActivity instance, AboutPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
