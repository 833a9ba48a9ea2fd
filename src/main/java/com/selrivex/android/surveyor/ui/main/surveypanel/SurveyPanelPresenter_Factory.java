/*
 * Builds a SurveyPanelPresenter from an interactor provider. get pulls an interactor and
 * constructs a new presenter on each call, create wraps the constructor, and newInstance builds
 * one directly from a given interactor.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import com.selrivex.android.surveyor.businesslogic.interactor.surveypanel.SurveyPanelInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyPanelPresenter_Factory implements Factory<SurveyPanelPresenter> {
  private final Provider<SurveyPanelInteractor> interactorProvider;

  public SurveyPanelPresenter_Factory(Provider<SurveyPanelInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SurveyPanelPresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static SurveyPanelPresenter_Factory create(
      Provider<SurveyPanelInteractor> interactorProvider) {
    return new SurveyPanelPresenter_Factory(interactorProvider);
  }

  /**
   * Calls the package-private constructor, which is reachable only from this package.
   */
  public static SurveyPanelPresenter newInstance(SurveyPanelInteractor interactor) {
    return new SurveyPanelPresenter(interactor);
  }
}
