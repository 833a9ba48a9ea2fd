/*
 * Dagger factory that builds a new CloudListPresenter on each get, taking the interactor from its
 * provider at that moment. create wraps a provider, and newInstance is the direct constructor path
 * that get uses.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.CloudListInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudListPresenter_Factory implements Factory<CloudListPresenter> {
  private final Provider<CloudListInteractor> interactorProvider;

  public CloudListPresenter_Factory(Provider<CloudListInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CloudListPresenter get() {
    // Nothing is cached here, so repeated get calls return distinct presenters unless a scope
    // wraps this factory.
    return newInstance(interactorProvider.get());
  }

  public static CloudListPresenter_Factory create(
      Provider<CloudListInteractor> interactorProvider) {
    return new CloudListPresenter_Factory(interactorProvider);
  }

  public static CloudListPresenter newInstance(CloudListInteractor interactor) {
    return new CloudListPresenter(interactor);
  }
}
