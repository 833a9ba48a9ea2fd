/*
 * Builds FTabPresenter instances for Dagger, either from a stored interactor provider through get
 * or directly from an interactor through newInstance.
 */
package com.selrivex.android.surveyor.ui.gpkg.featuretable;

import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FTabPresenter_Factory implements Factory<FTabPresenter> {
  private final Provider<FTabInteractor> interactorProvider;

  public FTabPresenter_Factory(Provider<FTabInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public FTabPresenter get() {
    // The provider is asked again on every get, so whether presenters share one interactor depends
    // on that provider's scope.
    return newInstance(interactorProvider.get());
  }

  public static FTabPresenter_Factory create(Provider<FTabInteractor> interactorProvider) {
    return new FTabPresenter_Factory(interactorProvider);
  }

  public static FTabPresenter newInstance(FTabInteractor interactor) {
    return new FTabPresenter(interactor);
  }
}
