/*
 * Builds AreaCalcPresenter for Dagger. get() asks the provider for an AreaCalcInteractor and
 * passes it to newInstance, and create wraps a provider in a new factory.
 */
package com.selrivex.android.surveyor.ui.main.mapedit;

import com.selrivex.android.surveyor.businesslogic.interactor.mapedit.AreaCalcInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaCalcPresenter_Factory implements Factory<AreaCalcPresenter> {
  private final Provider<AreaCalcInteractor> interactorProvider;

  public AreaCalcPresenter_Factory(Provider<AreaCalcInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AreaCalcPresenter get() {
    // Nothing is cached here, so each call creates a separate presenter; this class keeps no
    // single shared instance.
    return newInstance(interactorProvider.get());
  }

  public static AreaCalcPresenter_Factory create(Provider<AreaCalcInteractor> interactorProvider) {
    return new AreaCalcPresenter_Factory(interactorProvider);
  }

  public static AreaCalcPresenter newInstance(AreaCalcInteractor interactor) {
    return new AreaCalcPresenter(interactor);
  }
}
