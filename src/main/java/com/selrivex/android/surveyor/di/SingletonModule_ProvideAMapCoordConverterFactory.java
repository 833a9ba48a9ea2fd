/*
 * Factory for the coordinate converter: get() pulls the Application from its provider and calls
 * SingletonModule.provideAMapCoordConverter through the static helper, which throws
 * NullPointerException via Preconditions.checkNotNull if the module yields null. The class caches
 * nothing, so each get() builds and configures a new converter unless the caller keeps the result.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;

import com.amap.api.maps.CoordinateConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideAMapCoordConverterFactory
    implements Factory<CoordinateConverter> {
  private final SingletonModule module;

  private final Provider<Application> applicationProvider;

  public SingletonModule_ProvideAMapCoordConverterFactory(
      SingletonModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CoordinateConverter get() {
    return provideAMapCoordConverter(module, applicationProvider.get());
  }

  public static SingletonModule_ProvideAMapCoordConverterFactory create(
      SingletonModule module, Provider<Application> applicationProvider) {
    return new SingletonModule_ProvideAMapCoordConverterFactory(module, applicationProvider);
  }

  public static CoordinateConverter provideAMapCoordConverter(
      SingletonModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideAMapCoordConverter(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
