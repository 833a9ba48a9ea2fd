/*
 * Dagger factory for DConnInteractor. create() wraps the catalyst-interactor, preferences and
 * resources providers. get() pulls one value from each provider per call and passes them to
 * newInstance, which calls the package-private constructor.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.deviceconnect;

import android.content.res.Resources;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DConnInteractor_Factory implements Factory<DConnInteractor> {
  private final Provider<CatalystInteractor> catalystInteractorProvider;

  private final Provider<RxSharedPreferences> rxPreferencesProvider;

  private final Provider<Resources> resourcesProvider;

  public DConnInteractor_Factory(
      Provider<CatalystInteractor> catalystInteractorProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    this.catalystInteractorProvider = catalystInteractorProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DConnInteractor get() {
    // Arguments follow the constructor's order: catalyst interactor, preferences, then resources.
    return newInstance(
        catalystInteractorProvider.get(), rxPreferencesProvider.get(), resourcesProvider.get());
  }

  public static DConnInteractor_Factory create(
      Provider<CatalystInteractor> catalystInteractorProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider,
      Provider<Resources> resourcesProvider) {
    return new DConnInteractor_Factory(
        catalystInteractorProvider, rxPreferencesProvider, resourcesProvider);
  }

  /**
   * Static route to the constructor for callers that already hold the three dependencies.
   */
  public static DConnInteractor newInstance(
      CatalystInteractor catalystInteractor,
      RxSharedPreferences rxPreferences,
      Resources resources) {
    return new DConnInteractor(catalystInteractor, rxPreferences, resources);
  }
}
