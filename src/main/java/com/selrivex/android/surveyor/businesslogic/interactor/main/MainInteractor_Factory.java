/*
 * Builds MainInteractor objects from seven injected providers, covering the application, the
 * catalyst and location interactors, the API decorator, the license state holder, the reactive
 * preferences and the survey panel state. create wraps the providers in a factory. get pulls one
 * value from each provider and hands them in constructor order to newInstance, which is also
 * usable directly when the values are already at hand.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.main;

import android.app.Application;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostInteractor;
import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;
import com.selrivex.android.surveyor.businesslogic.interactor.SurveyPanelState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainInteractor_Factory implements Factory<MainInteractor> {
  /**
   * Each provider is held rather than its value, so nothing is fetched until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<CatalystInteractor> catalystInteractorProvider;

  private final Provider<LostInteractor> lostInteractorProvider;

  private final Provider<SurveyorApiDecorator> surveyorApiDecoratorProvider;

  private final Provider<LicenseStateSingleton> licenseStateSingletonProvider;

  private final Provider<RxSharedPreferences> rxPreferencesProvider;

  private final Provider<SurveyPanelState> surveyPanelStateProvider;

  public MainInteractor_Factory(
      Provider<Application> applicationProvider,
      Provider<CatalystInteractor> catalystInteractorProvider,
      Provider<LostInteractor> lostInteractorProvider,
      Provider<SurveyorApiDecorator> surveyorApiDecoratorProvider,
      Provider<LicenseStateSingleton> licenseStateSingletonProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider,
      Provider<SurveyPanelState> surveyPanelStateProvider) {
    this.applicationProvider = applicationProvider;
    this.catalystInteractorProvider = catalystInteractorProvider;
    this.lostInteractorProvider = lostInteractorProvider;
    this.surveyorApiDecoratorProvider = surveyorApiDecoratorProvider;
    this.licenseStateSingletonProvider = licenseStateSingletonProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.surveyPanelStateProvider = surveyPanelStateProvider;
  }

  @Override
  public MainInteractor get() {
    // Calls every provider again on each call, so whether two interactors share a dependency
    // depends on how that provider is bound. The argument order must match the MainInteractor
    // constructor, because several providers would still type-check if two of them were swapped by
    // mistake.
    return newInstance(applicationProvider.get(), catalystInteractorProvider.get(), lostInteractorProvider.get(), surveyorApiDecoratorProvider.get(), licenseStateSingletonProvider.get(), rxPreferencesProvider.get(), surveyPanelStateProvider.get());
  }

  /**
   * Static entry that only stores the providers and fetches no values yet.
   */
  public static MainInteractor_Factory create(
      Provider<Application> applicationProvider,
      Provider<CatalystInteractor> catalystInteractorProvider,
      Provider<LostInteractor> lostInteractorProvider,
      Provider<SurveyorApiDecorator> surveyorApiDecoratorProvider,
      Provider<LicenseStateSingleton> licenseStateSingletonProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider,
      Provider<SurveyPanelState> surveyPanelStateProvider) {
    return new MainInteractor_Factory(applicationProvider, catalystInteractorProvider, lostInteractorProvider, surveyorApiDecoratorProvider, licenseStateSingletonProvider, rxPreferencesProvider, surveyPanelStateProvider);
  }

  /**
   * Builds an interactor straight from values, skipping the providers. It keeps the constructor
   * argument order, with the application first and the survey panel state last.
   */
  public static MainInteractor newInstance(Application application,
      CatalystInteractor catalystInteractor, LostInteractor lostInteractor,
      SurveyorApiDecorator surveyorApiDecorator, LicenseStateSingleton licenseStateSingleton,
      RxSharedPreferences rxPreferences, SurveyPanelState surveyPanelState) {
    return new MainInteractor(application, catalystInteractor, lostInteractor, surveyorApiDecorator, licenseStateSingleton, rxPreferences, surveyPanelState);
  }
}
