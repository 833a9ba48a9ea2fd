/*
 * Dagger factory that builds an AboutInteractor from two providers. get() pulls one value from
 * each provider on every call and hands them to newInstance, which calls the package-private
 * constructor. create() only wraps the providers and builds nothing yet.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.about;

import com.selrivex.android.surveyor.businesslogic.http.SurveyorApiDecorator;
import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutInteractor_Factory implements Factory<AboutInteractor> {
  private final Provider<LicenseStateSingleton> singletonProvider;

  private final Provider<SurveyorApiDecorator> apiDecoratorProvider;

  public AboutInteractor_Factory(
      Provider<LicenseStateSingleton> singletonProvider,
      Provider<SurveyorApiDecorator> apiDecoratorProvider) {
    this.singletonProvider = singletonProvider;
    this.apiDecoratorProvider = apiDecoratorProvider;
  }

  @Override
  public AboutInteractor get() {
    // Every call constructs a new interactor. Whether its dependencies are shared depends on how
    // the providers are scoped.
    return newInstance(singletonProvider.get(), apiDecoratorProvider.get());
  }

  public static AboutInteractor_Factory create(
      Provider<LicenseStateSingleton> singletonProvider,
      Provider<SurveyorApiDecorator> apiDecoratorProvider) {
    return new AboutInteractor_Factory(singletonProvider, apiDecoratorProvider);
  }

  /**
   * Static route to the constructor for callers that already hold the dependencies and need no
   * providers.
   */
  public static AboutInteractor newInstance(
      LicenseStateSingleton singleton, SurveyorApiDecorator apiDecorator) {
    return new AboutInteractor(singleton, apiDecorator);
  }
}
