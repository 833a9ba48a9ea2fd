/*
 * Dagger factory for PointManagePresenter. Each get call pulls an interactor from the provider and
 * passes it through newInstance to the package-private constructor, and create only wraps the
 * provider.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import com.selrivex.android.surveyor.businesslogic.interactor.pointmanage.PointManageInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PointManagePresenter_Factory implements Factory<PointManagePresenter> {
  private final Provider<PointManageInteractor> interactorProvider;

  public PointManagePresenter_Factory(Provider<PointManageInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PointManagePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static PointManagePresenter_Factory create(
      Provider<PointManageInteractor> interactorProvider) {
    return new PointManagePresenter_Factory(interactorProvider);
  }

  public static PointManagePresenter newInstance(PointManageInteractor interactor) {
    return new PointManagePresenter(interactor);
  }
}
