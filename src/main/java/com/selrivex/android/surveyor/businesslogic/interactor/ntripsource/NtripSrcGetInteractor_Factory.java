/*
 * Dagger factory for NtripSrcGetInteractor, holding providers for the catalyst interactor and the
 * reactive preferences.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.ntripsource;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NtripSrcGetInteractor_Factory implements Factory<NtripSrcGetInteractor> {
  private final Provider<CatalystInteractor> catalystInteractorProvider;

  private final Provider<RxSharedPreferences> rxPreferencesProvider;

  public NtripSrcGetInteractor_Factory(
      Provider<CatalystInteractor> catalystInteractorProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider) {
    this.catalystInteractorProvider = catalystInteractorProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
  }

  @Override
  public NtripSrcGetInteractor get() {
    // Each call resolves both providers anew and builds a separate interactor, so any sharing of
    // the dependencies is decided by the providers.
    return newInstance(catalystInteractorProvider.get(), rxPreferencesProvider.get());
  }

  /**
   * Wraps the two providers without resolving them.
   */
  public static NtripSrcGetInteractor_Factory create(
      Provider<CatalystInteractor> catalystInteractorProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider) {
    return new NtripSrcGetInteractor_Factory(catalystInteractorProvider, rxPreferencesProvider);
  }

  /**
   * Static path that constructs the interactor from ready dependencies and is also used by get();
   * the constructor itself is package-private.
   */
  public static NtripSrcGetInteractor newInstance(
      CatalystInteractor catalystInteractor, RxSharedPreferences rxPreferences) {
    return new NtripSrcGetInteractor(catalystInteractor, rxPreferences);
  }
}
