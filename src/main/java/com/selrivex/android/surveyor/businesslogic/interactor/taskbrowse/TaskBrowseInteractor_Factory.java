/*
 * Dagger factory that builds a TaskBrowseInteractor from a DaoAction provider. get() resolves the
 * provider and hands the result to newInstance. create and the constructor only capture the
 * provider.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.taskbrowse;

import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskBrowseInteractor_Factory implements Factory<TaskBrowseInteractor> {
  private final Provider<DaoAction> daoActionProvider;

  public TaskBrowseInteractor_Factory(Provider<DaoAction> daoActionProvider) {
    this.daoActionProvider = daoActionProvider;
  }

  @Override
  public TaskBrowseInteractor get() {
    // Resolves the provider again on each call and returns a new interactor.
    return newInstance(daoActionProvider.get());
  }

  public static TaskBrowseInteractor_Factory create(Provider<DaoAction> daoActionProvider) {
    return new TaskBrowseInteractor_Factory(daoActionProvider);
  }

  public static TaskBrowseInteractor newInstance(DaoAction daoAction) {
    return new TaskBrowseInteractor(daoAction);
  }
}
