/*
 * Factory for app Resources: get() fetches the Application from its provider and passes it to
 * SingletonModule.provideResources through the static helper. A null from the module becomes a
 * NullPointerException via Preconditions.checkNotNull. No result is cached in this class; each
 * get() asks the Application again.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideResourcesFactory implements Factory<Resources> {
  private final SingletonModule module;

  private final Provider<Application> applicationProvider;

  public SingletonModule_ProvideResourcesFactory(
      SingletonModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, applicationProvider.get());
  }

  /**
   * Only wraps the arguments; no provider is queried until get().
   */
  public static SingletonModule_ProvideResourcesFactory create(
      SingletonModule module, Provider<Application> applicationProvider) {
    return new SingletonModule_ProvideResourcesFactory(module, applicationProvider);
  }

  public static Resources provideResources(SingletonModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideResources(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
