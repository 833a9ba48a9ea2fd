/*
 * Builds DConnPresenter for Dagger. get() asks the provider for a DConnInteractor and passes it to
 * newInstance, and create wraps a provider in a new factory.
 */
package com.selrivex.android.surveyor.ui.main.deviceconnect;

import com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect.DConnInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DConnPresenter_Factory implements Factory<DConnPresenter> {
  private final Provider<DConnInteractor> interactorProvider;

  public DConnPresenter_Factory(Provider<DConnInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DConnPresenter get() {
    // Nothing is cached here, so each get() call creates a new presenter with whatever interactor
    // the provider returns at that moment.
    return newInstance(interactorProvider.get());
  }

  public static DConnPresenter_Factory create(Provider<DConnInteractor> interactorProvider) {
    return new DConnPresenter_Factory(interactorProvider);
  }

  public static DConnPresenter newInstance(DConnInteractor interactor) {
    return new DConnPresenter(interactor);
  }
}
