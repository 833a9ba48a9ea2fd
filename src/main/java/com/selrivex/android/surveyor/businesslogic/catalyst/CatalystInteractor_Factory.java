/*
 * Dagger factory for CatalystInteractor. It keeps one Provider per constructor argument; each
 * get() asks every provider for a value and passes them to newInstance, which calls the
 * package-private constructor. create builds the factory from providers, while newInstance serves
 * callers that already hold the values. Nothing is cached here, so each get() constructs a new
 * interactor.
 */
package com.selrivex.android.surveyor.businesslogic.catalyst;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

import welvavex.jssi.android.catalystfacade.CatalystFacade;

public final class CatalystInteractor_Factory implements Factory<CatalystInteractor> {
  private final Provider<CatalystFacade> catalystFacadeProvider;

  /**
   * Supplies the catalystStateSingleton constructor argument.
   */
  private final Provider<CatalystStateSingleton> observableStateProvider;

  private final Provider<RxSharedPreferences> rxPreferencesProvider;

  private final Provider<File> mountPointCacheFileProvider;

  public CatalystInteractor_Factory(Provider<CatalystFacade> catalystFacadeProvider,
      Provider<CatalystStateSingleton> observableStateProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider,
      Provider<File> mountPointCacheFileProvider) {
    this.catalystFacadeProvider = catalystFacadeProvider;
    this.observableStateProvider = observableStateProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.mountPointCacheFileProvider = mountPointCacheFileProvider;
  }

  @Override
  public CatalystInteractor get() {
    // The argument order must match the constructor: facade, state singleton, preferences, cache
    // file.
    return newInstance(catalystFacadeProvider.get(), observableStateProvider.get(), rxPreferencesProvider.get(), mountPointCacheFileProvider.get());
  }

  public static CatalystInteractor_Factory create(Provider<CatalystFacade> catalystFacadeProvider,
      Provider<CatalystStateSingleton> observableStateProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider,
      Provider<File> mountPointCacheFileProvider) {
    return new CatalystInteractor_Factory(catalystFacadeProvider, observableStateProvider, rxPreferencesProvider, mountPointCacheFileProvider);
  }

  public static CatalystInteractor newInstance(CatalystFacade catalystFacade,
      CatalystStateSingleton catalystStateSingleton, RxSharedPreferences rxPreferences,
      File mountPointCacheFile) {
    return new CatalystInteractor(catalystFacade, catalystStateSingleton, rxPreferences, mountPointCacheFile);
  }
}
