/*
 * Builds a LostApiClient for Dagger. get pulls the Application and a LostState from their
 * providers and passes them to MainActivityModule.provideLostApiClient, whose result must not be
 * null.
 */
package com.selrivex.android.surveyor.ui.main;

import android.app.Application;

import com.mapzen.android.lost.api.LostApiClient;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideLostApiClientFactory implements Factory<LostApiClient> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the LostState that is handed to the module as the callbacks argument.
   */
  private final Provider<LostState> callbacksProvider;

  public MainActivityModule_ProvideLostApiClientFactory(Provider<Application> applicationProvider, Provider<LostState> callbacksProvider) {  
    this.applicationProvider = applicationProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public LostApiClient get() {  
    // Both providers are queried on each call and no result is kept. Whether the same client comes
    // back therefore depends on the providers and the module, not on this class.
    return provideLostApiClient(applicationProvider.get(), callbacksProvider.get());
  }

  public static MainActivityModule_ProvideLostApiClientFactory create(Provider<Application> applicationProvider, Provider<LostState> callbacksProvider) {  
    return new MainActivityModule_ProvideLostApiClientFactory(applicationProvider, callbacksProvider);
  }

  public static LostApiClient provideLostApiClient(Application application, LostState callbacks) {  
    return Preconditions.checkNotNull(MainActivityModule.provideLostApiClient(application, callbacks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
