/*
 * Sets the activity's mPresenter field from a Provider. The constructor, or create, keeps the
 * provider, and each injectMembers call asks it for a presenter and passes that to the static
 * injectMPresenter.
 */
package com.selrivex.android.surveyor.ui.settings.ntripsource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NtripSrcGetActivity_MembersInjector
    implements MembersInjector<NtripSrcGetActivity> {
  private final Provider<NtripSrcGetPresenter> mPresenterProvider;

  public NtripSrcGetActivity_MembersInjector(
      Provider<NtripSrcGetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NtripSrcGetActivity> create(
      Provider<NtripSrcGetPresenter> mPresenterProvider) {
    return new NtripSrcGetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NtripSrcGetActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct assignment works only because mPresenter is not private and both classes share a
   * package.
   */
  public static void injectMPresenter(NtripSrcGetActivity instance,
      NtripSrcGetPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
