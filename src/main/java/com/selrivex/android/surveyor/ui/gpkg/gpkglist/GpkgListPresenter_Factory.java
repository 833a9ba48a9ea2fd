/*
 * Creates GpkgListPresenter objects for injection. get asks the stored provider for a
 * GpkgListInteractor and passes it to newInstance, which calls the presenter's package-private
 * constructor.
 */
package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import com.selrivex.android.surveyor.businesslogic.interactor.gpkglist.GpkgListInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpkgListPresenter_Factory implements Factory<GpkgListPresenter> {
  private final Provider<GpkgListInteractor> gpkgListInteractorProvider;

  public GpkgListPresenter_Factory(Provider<GpkgListInteractor> gpkgListInteractorProvider) {
    this.gpkgListInteractorProvider = gpkgListInteractorProvider;
  }

  @Override
  public GpkgListPresenter get() {
    // Each call builds a new presenter; whether one instance is shared is decided by whatever
    // scoping wraps this factory.
    return newInstance(gpkgListInteractorProvider.get());
  }

  public static GpkgListPresenter_Factory create(
      Provider<GpkgListInteractor> gpkgListInteractorProvider) {
    return new GpkgListPresenter_Factory(gpkgListInteractorProvider);
  }

  public static GpkgListPresenter newInstance(GpkgListInteractor gpkgListInteractor) {
    return new GpkgListPresenter(gpkgListInteractor);
  }
}
