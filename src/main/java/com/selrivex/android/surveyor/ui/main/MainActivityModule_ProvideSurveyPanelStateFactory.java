/*
 * Provides SurveyPanelState to Dagger through MainActivityModule.provideSurveyPanelState. A null
 * result becomes a NullPointerException carrying the message below.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.businesslogic.interactor.SurveyPanelState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideSurveyPanelStateFactory implements Factory<SurveyPanelState> {
  @Override
  public SurveyPanelState get() {
    return provideSurveyPanelState();
  }

  public static MainActivityModule_ProvideSurveyPanelStateFactory create() {
    // The holder class defers creating the single instance until create is first called. Class
    // initialization guarantees that creation runs only once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static SurveyPanelState provideSurveyPanelState() {
    return Preconditions.checkNotNull(MainActivityModule.provideSurveyPanelState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MainActivityModule_ProvideSurveyPanelStateFactory INSTANCE = new MainActivityModule_ProvideSurveyPanelStateFactory();
  }
}
