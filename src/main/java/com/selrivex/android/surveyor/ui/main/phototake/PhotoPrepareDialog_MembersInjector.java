/*
 * Sets PhotoPrepareDialog's presenter field from a Provider. injectMembers calls get on each run,
 * so whether instances are shared depends on the Provider's binding.
 */
package com.selrivex.android.surveyor.ui.main.phototake;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPrepareDialog_MembersInjector
    implements MembersInjector<PhotoPrepareDialog> {
  private final Provider<PhotoPrepPresenter> mPresenterProvider;

  public PhotoPrepareDialog_MembersInjector(
      Provider<PhotoPrepPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoPrepareDialog> create(
      Provider<PhotoPrepPresenter> mPresenterProvider) {
    return new PhotoPrepareDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoPrepareDialog instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      PhotoPrepareDialog instance, PhotoPrepPresenter mPresenter) {
    // Writes the field directly, which requires mPresenter to be non-private and in this package.
    instance.mPresenter = mPresenter;
  }
}
