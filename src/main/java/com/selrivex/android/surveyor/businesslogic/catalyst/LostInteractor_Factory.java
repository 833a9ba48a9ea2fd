/*
 * Supplies LostInteractor instances to Dagger. get() asks both providers for their current client
 * and state and passes them to the package-private constructor through newInstance, which can also
 * be called directly. The factory caches nothing, so each get() makes a new interactor; whether
 * interactors share one client and LostState depends on how those providers are scoped.
 */
package com.selrivex.android.surveyor.businesslogic.catalyst;

import com.mapzen.android.lost.api.LostApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LostInteractor_Factory implements Factory<LostInteractor> {
  private final Provider<LostApiClient> lostApiClientProvider;

  private final Provider<LostState> lostStateProvider;

  public LostInteractor_Factory(Provider<LostApiClient> lostApiClientProvider,
      Provider<LostState> lostStateProvider) {
    this.lostApiClientProvider = lostApiClientProvider;
    this.lostStateProvider = lostStateProvider;
  }

  @Override
  public LostInteractor get() {
    return newInstance(lostApiClientProvider.get(), lostStateProvider.get());
  }

  public static LostInteractor_Factory create(Provider<LostApiClient> lostApiClientProvider,
      Provider<LostState> lostStateProvider) {
    return new LostInteractor_Factory(lostApiClientProvider, lostStateProvider);
  }

  public static LostInteractor newInstance(LostApiClient lostApiClient, LostState lostState) {
    return new LostInteractor(lostApiClient, lostState);
  }
}
