/*
 * Builds SurveyPanelInteractor instances for Dagger from nine providers, one for each constructor
 * argument. The providers are stored when the factory is made. Each call to get() asks every
 * provider for a value and passes the values, in a fixed order, to newInstance, which calls the
 * interactor's constructor. create and the public constructor only capture the providers, and the
 * factory keeps no other state between calls.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.surveypanel;

import android.app.Application;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostInteractor;
import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator;
import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;
import com.selrivex.android.surveyor.businesslogic.interactor.DxfParsed;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;
import com.selrivex.android.surveyor.businesslogic.interactor.SurveyPanelState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyPanelInteractor_Factory implements Factory<SurveyPanelInteractor> {
  /**
   * Supplies the CatalystInteractor that is passed first to the interactor's constructor; each
   * provider field below feeds the argument in the same position.
   */
  private final Provider<CatalystInteractor> interactorProvider;

  private final Provider<LostInteractor> lostInteractorProvider;

  private final Provider<LicenseStateSingleton> singletonProvider;

  private final Provider<RxSharedPreferences> rxPreferencesProvider;

  private final Provider<SurveyPanelState> surveyPanelStateProvider;

  private final Provider<DaoAction> daoActionProvider;

  private final Provider<SurveyorApiDecorator> apiDecoratorProvider;

  private final Provider<DxfParsed> dxfParsedProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public SurveyPanelInteractor_Factory(
      Provider<CatalystInteractor> interactorProvider,
      Provider<LostInteractor> lostInteractorProvider,
      Provider<LicenseStateSingleton> singletonProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider,
      Provider<SurveyPanelState> surveyPanelStateProvider,
      Provider<DaoAction> daoActionProvider,
      Provider<SurveyorApiDecorator> apiDecoratorProvider,
      Provider<DxfParsed> dxfParsedProvider,
      Provider<Application> applicationProvider) {
    this.interactorProvider = interactorProvider;
    this.lostInteractorProvider = lostInteractorProvider;
    this.singletonProvider = singletonProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.surveyPanelStateProvider = surveyPanelStateProvider;
    this.daoActionProvider = daoActionProvider;
    this.apiDecoratorProvider = apiDecoratorProvider;
    this.dxfParsedProvider = dxfParsedProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves every provider again on each call, so each call returns a new SurveyPanelInteractor;
   * whether the dependencies are shared depends on how their providers are scoped. The argument
   * order must match newInstance's parameter list.
   */
  @Override
  public SurveyPanelInteractor get() {
    return newInstance(
        interactorProvider.get(),
        lostInteractorProvider.get(),
        singletonProvider.get(),
        rxPreferencesProvider.get(),
        surveyPanelStateProvider.get(),
        daoActionProvider.get(),
        apiDecoratorProvider.get(),
        dxfParsedProvider.get(),
        applicationProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it only captures the given providers.
   */
  public static SurveyPanelInteractor_Factory create(
      Provider<CatalystInteractor> interactorProvider,
      Provider<LostInteractor> lostInteractorProvider,
      Provider<LicenseStateSingleton> singletonProvider,
      Provider<RxSharedPreferences> rxPreferencesProvider,
      Provider<SurveyPanelState> surveyPanelStateProvider,
      Provider<DaoAction> daoActionProvider,
      Provider<SurveyorApiDecorator> apiDecoratorProvider,
      Provider<DxfParsed> dxfParsedProvider,
      Provider<Application> applicationProvider) {
    return new SurveyPanelInteractor_Factory(
        interactorProvider,
        lostInteractorProvider,
        singletonProvider,
        rxPreferencesProvider,
        surveyPanelStateProvider,
        daoActionProvider,
        apiDecoratorProvider,
        dxfParsedProvider,
        applicationProvider);
  }

  /**
   * Builds the interactor directly from values that are already resolved, without providers. get()
   * delegates here, so this is the only place the constructor is called.
   */
  public static SurveyPanelInteractor newInstance(
      CatalystInteractor interactor,
      LostInteractor lostInteractor,
      LicenseStateSingleton singleton,
      RxSharedPreferences rxPreferences,
      SurveyPanelState surveyPanelState,
      DaoAction daoAction,
      SurveyorApiDecorator apiDecorator,
      DxfParsed parsed,
      Application application) {
    return new SurveyPanelInteractor(
        interactor,
        lostInteractor,
        singleton,
        rxPreferences,
        surveyPanelState,
        daoAction,
        apiDecorator,
        parsed,
        application);
  }
}
