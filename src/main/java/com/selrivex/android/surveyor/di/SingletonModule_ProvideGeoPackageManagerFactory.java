/*
 * Factory for the GeoPackageManager: get() reads the Application from its provider and passes it
 * to SingletonModule.provideGeoPackageManager via the static helper. That helper throws
 * NullPointerException through Preconditions.checkNotNull when the module returns null. No
 * instance is kept, so each get() asks the module for a fresh manager.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mil.nga.geopackage.GeoPackageManager;

public final class SingletonModule_ProvideGeoPackageManagerFactory
    implements Factory<GeoPackageManager> {
  private final SingletonModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the provider without calling it; the Application is resolved on each get().
   */
  public SingletonModule_ProvideGeoPackageManagerFactory(
      SingletonModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GeoPackageManager get() {
    return provideGeoPackageManager(module, applicationProvider.get());
  }

  public static SingletonModule_ProvideGeoPackageManagerFactory create(
      SingletonModule module, Provider<Application> applicationProvider) {
    return new SingletonModule_ProvideGeoPackageManagerFactory(module, applicationProvider);
  }

  public static GeoPackageManager provideGeoPackageManager(
      SingletonModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideGeoPackageManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
