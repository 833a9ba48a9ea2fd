/*
 * Builds a MainPresenter for Dagger from a MainInteractor supplied by interactorProvider.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.businesslogic.interactor.main.MainInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainInteractor> interactorProvider;

  public MainPresenter_Factory(Provider<MainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainPresenter get() {
    // Each call to get asks the provider for an interactor and makes a new presenter; any sharing
    // of presenters comes from scoping outside this class.
    return newInstance(interactorProvider.get());
  }

  public static MainPresenter_Factory create(Provider<MainInteractor> interactorProvider) {
    return new MainPresenter_Factory(interactorProvider);
  }

  public static MainPresenter newInstance(MainInteractor interactor) {
    return new MainPresenter(interactor);
  }
}
