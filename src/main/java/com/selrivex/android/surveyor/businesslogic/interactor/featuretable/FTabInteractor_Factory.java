/*
 * Supplies FTabInteractor instances for dependency injection, reading the manager, package name
 * and target from three providers whenever get() is called. Each get() builds a new interactor, so
 * manager.open is called again each time.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.featuretable;

import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;

import dagger.internal.Factory;

import javax.inject.Provider;

import mil.nga.geopackage.GeoPackageManager;

public final class FTabInteractor_Factory implements Factory<FTabInteractor> {
  /**
   * Read again on every get(), so the providers decide whether dependencies are shared between
   * instances.
   */
  private final Provider<GeoPackageManager> geoPackageManagerProvider;

  private final Provider<String> gpkgNameProvider;

  private final Provider<GpkgTarget> gpkgTargetProvider;

  public FTabInteractor_Factory(
      Provider<GeoPackageManager> geoPackageManagerProvider,
      Provider<String> gpkgNameProvider,
      Provider<GpkgTarget> gpkgTargetProvider) {
    this.geoPackageManagerProvider = geoPackageManagerProvider;
    this.gpkgNameProvider = gpkgNameProvider;
    this.gpkgTargetProvider = gpkgTargetProvider;
  }

  @Override
  public FTabInteractor get() {
    return newInstance(
        geoPackageManagerProvider.get(), gpkgNameProvider.get(), gpkgTargetProvider.get());
  }

  /**
   * Only stores the providers; nothing is built until get() is called.
   */
  public static FTabInteractor_Factory create(
      Provider<GeoPackageManager> geoPackageManagerProvider,
      Provider<String> gpkgNameProvider,
      Provider<GpkgTarget> gpkgTargetProvider) {
    return new FTabInteractor_Factory(geoPackageManagerProvider, gpkgNameProvider, gpkgTargetProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers.
   */
  public static FTabInteractor newInstance(
      GeoPackageManager geoPackageManager, String gpkgName, GpkgTarget target) {
    return new FTabInteractor(geoPackageManager, gpkgName, target);
  }
}
