/*
 * Builds PointManageInteractor for Dagger. Each get() pulls a DaoAction from the held provider and
 * constructs a new interactor, so nothing is cached here.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.pointmanage;

import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointManageInteractor_Factory implements Factory<PointManageInteractor> {
  private final Provider<DaoAction> daoActionProvider;

  public PointManageInteractor_Factory(Provider<DaoAction> daoActionProvider) {
    this.daoActionProvider = daoActionProvider;
  }

  @Override
  public PointManageInteractor get() {
    return newInstance(daoActionProvider.get());
  }

  public static PointManageInteractor_Factory create(Provider<DaoAction> daoActionProvider) {
    return new PointManageInteractor_Factory(daoActionProvider);
  }

  /**
   * Constructs directly from an already-resolved DaoAction without touching any provider; get()
   * delegates here so both paths build it the same way.
   */
  public static PointManageInteractor newInstance(DaoAction daoAction) {
    return new PointManageInteractor(daoAction);
  }
}
