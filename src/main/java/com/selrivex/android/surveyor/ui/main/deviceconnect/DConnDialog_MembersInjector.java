/*
 * Injects DConnPresenter into DConnDialog's package-private mPresenter field. injectMembers asks
 * the provider for a value on each call and assigns it through the static injectMPresenter, which
 * can also be called directly. This class must stay in DConnDialog's package to reach that field.
 */
package com.selrivex.android.surveyor.ui.main.deviceconnect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DConnDialog_MembersInjector implements MembersInjector<DConnDialog> {

    private final Provider<DConnPresenter> mPresenterProvider;

    public DConnDialog_MembersInjector(Provider<DConnPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DConnDialog> create(Provider<DConnPresenter> mPresenterProvider) {
        return new DConnDialog_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DConnDialog instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(DConnDialog instance, DConnPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
