/*
 * Dagger factory that builds AreaCalcInteractor from a provider of AreaCalcAction; get() asks the
 * provider for the dependency and constructs a new interactor on every call, while create() wraps
 * a provider and newInstance() constructs directly from a ready dependency.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.mapedit;

import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaCalcInteractor_Factory implements Factory<AreaCalcInteractor> {
  private final Provider<AreaCalcAction> areaCalcActionProvider;

  public AreaCalcInteractor_Factory(Provider<AreaCalcAction> areaCalcActionProvider) {
    this.areaCalcActionProvider = areaCalcActionProvider;
  }

  @Override
  public AreaCalcInteractor get() {
    return newInstance(areaCalcActionProvider.get());
  }

  public static AreaCalcInteractor_Factory create(Provider<AreaCalcAction> areaCalcActionProvider) {
    return new AreaCalcInteractor_Factory(areaCalcActionProvider);
  }

  public static AreaCalcInteractor newInstance(AreaCalcAction areaCalcAction) {
    return new AreaCalcInteractor(areaCalcAction);
  }
}
