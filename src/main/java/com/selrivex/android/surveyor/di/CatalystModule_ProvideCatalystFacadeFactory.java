/*
 * Wraps CatalystModule.provideCatalystFacade as a Dagger Factory. create stores the module and an
 * Application provider, and each get() resolves the Application and calls the module method again
 * without caching the result.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import welvavex.jssi.android.catalystfacade.CatalystFacade;

public final class CatalystModule_ProvideCatalystFacadeFactory implements Factory<CatalystFacade> {
  private final CatalystModule module;

  private final Provider<Application> applicationProvider;

  public CatalystModule_ProvideCatalystFacadeFactory(CatalystModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CatalystFacade get() {
    return provideCatalystFacade(module, applicationProvider.get());
  }

  /**
   * Same as the constructor; both just store their arguments.
   */
  public static CatalystModule_ProvideCatalystFacadeFactory create(CatalystModule module,
      Provider<Application> applicationProvider) {
    return new CatalystModule_ProvideCatalystFacadeFactory(module, applicationProvider);
  }

  public static CatalystFacade provideCatalystFacade(CatalystModule instance,
      Application application) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null, because that method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideCatalystFacade(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
