/*
 * Supplies SurveyorMapInteractor to Dagger by holding one Provider per constructor dependency.
 * Each get() asks all seven providers for a value and passes the results to newInstance, which
 * builds a new interactor, so no instance is kept here and any reuse depends on what the providers
 * return. create() is a static shortcut to the constructor, and newInstance serves callers that
 * already hold resolved dependencies.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.surveyormap;

import com.amap.api.maps.CoordinateConverter;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;
import com.selrivex.android.surveyor.businesslogic.interactor.DxfParsed;
import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;

import dagger.internal.Factory;

import javax.inject.Provider;

import mil.nga.geopackage.GeoPackageManager;

public final class SurveyorMapInteractor_Factory implements Factory<SurveyorMapInteractor> {
  private final Provider<GeoPackageManager> geoPackageManagerProvider;

  private final Provider<GpkgTarget> targetProvider;

  private final Provider<AreaCalcAction> areaCalcActionProvider;

  /**
   * Supplies the AMap CoordinateConverter that the interactor stores as aMapConverter; the
   * constructor parameter itself is named converter.
   */
  private final Provider<CoordinateConverter> aMapConverterProvider;

  private final Provider<LostInteractor> lostInteractorProvider;

  private final Provider<CatalystInteractor> catalystInteractorProvider;

  private final Provider<DxfParsed> dxfParsedProvider;

  public SurveyorMapInteractor_Factory(
      Provider<GeoPackageManager> geoPackageManagerProvider,
      Provider<GpkgTarget> targetProvider,
      Provider<AreaCalcAction> areaCalcActionProvider,
      Provider<CoordinateConverter> aMapConverterProvider,
      Provider<LostInteractor> lostInteractorProvider,
      Provider<CatalystInteractor> catalystInteractorProvider,
      Provider<DxfParsed> dxfParsedProvider) {
    this.geoPackageManagerProvider = geoPackageManagerProvider;
    this.targetProvider = targetProvider;
    this.areaCalcActionProvider = areaCalcActionProvider;
    this.aMapConverterProvider = aMapConverterProvider;
    this.lostInteractorProvider = lostInteractorProvider;
    this.catalystInteractorProvider = catalystInteractorProvider;
    this.dxfParsedProvider = dxfParsedProvider;
  }

  @Override
  public SurveyorMapInteractor get() {
    // The providers are queried in constructor parameter order, and because all seven types
    // differ, a wrong order would not type-check.
    return newInstance(
        geoPackageManagerProvider.get(),
        targetProvider.get(),
        areaCalcActionProvider.get(),
        aMapConverterProvider.get(),
        lostInteractorProvider.get(),
        catalystInteractorProvider.get(),
        dxfParsedProvider.get());
  }

  /**
   * Only stores the providers and resolves nothing, so dependencies are fetched later, on each
   * get().
   */
  public static SurveyorMapInteractor_Factory create(
      Provider<GeoPackageManager> geoPackageManagerProvider,
      Provider<GpkgTarget> targetProvider,
      Provider<AreaCalcAction> areaCalcActionProvider,
      Provider<CoordinateConverter> aMapConverterProvider,
      Provider<LostInteractor> lostInteractorProvider,
      Provider<CatalystInteractor> catalystInteractorProvider,
      Provider<DxfParsed> dxfParsedProvider) {
    return new SurveyorMapInteractor_Factory(
        geoPackageManagerProvider,
        targetProvider,
        areaCalcActionProvider,
        aMapConverterProvider,
        lostInteractorProvider,
        catalystInteractorProvider,
        dxfParsedProvider);
  }

  /**
   * Builds the interactor straight from resolved dependencies; get() delegates here so both paths
   * construct it the same way.
   */
  public static SurveyorMapInteractor newInstance(
      GeoPackageManager geoPackageManager,
      GpkgTarget target,
      AreaCalcAction areaCalcAction,
      CoordinateConverter converter,
      LostInteractor lostInteractor,
      CatalystInteractor catalystInteractor,
      DxfParsed dxfParsed) {
    return new SurveyorMapInteractor(
        geoPackageManager,
        target,
        areaCalcAction,
        converter,
        lostInteractor,
        catalystInteractor,
        dxfParsed);
  }
}
