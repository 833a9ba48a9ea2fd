/*
 * Builds GpkgListInteractor objects from two injected providers, a GeoPackageManager and a
 * GpkgTarget. Both providers are read again on every get(), so each call yields a fresh
 * interactor.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.gpkglist;

import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;

import dagger.internal.Factory;

import javax.inject.Provider;

import mil.nga.geopackage.GeoPackageManager;

public final class GpkgListInteractor_Factory implements Factory<GpkgListInteractor> {
  private final Provider<GeoPackageManager> geoPackageManagerProvider;

  private final Provider<GpkgTarget> targetProvider;

  public GpkgListInteractor_Factory(
      Provider<GeoPackageManager> geoPackageManagerProvider,
      Provider<GpkgTarget> targetProvider) {
    this.geoPackageManagerProvider = geoPackageManagerProvider;
    this.targetProvider = targetProvider;
  }

  @Override
  public GpkgListInteractor get() {
    // Asks each provider for a value on every call and passes both to newInstance, so the scope of
    // the interactor depends on how the providers are bound.
    return newInstance(geoPackageManagerProvider.get(), targetProvider.get());
  }

  public static GpkgListInteractor_Factory create(
      Provider<GeoPackageManager> geoPackageManagerProvider,
      Provider<GpkgTarget> targetProvider) {
    return new GpkgListInteractor_Factory(geoPackageManagerProvider, targetProvider);
  }

  /**
   * Static path that builds the interactor from ready values without any provider.
   */
  public static GpkgListInteractor newInstance(GeoPackageManager geoPackageManager, GpkgTarget target) {
    return new GpkgListInteractor(geoPackageManager, target);
  }
}
