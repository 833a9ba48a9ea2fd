/*
 * Creates SurveyorMapPresenter for Dagger: get() takes an interactor from the provider and passes
 * it to the package-private constructor.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap;

import com.selrivex.android.surveyor.businesslogic.interactor.surveyormap.SurveyorMapInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyorMapPresenter_Factory implements Factory<SurveyorMapPresenter> {
    private final Provider<SurveyorMapInteractor> interactorProvider;

    public SurveyorMapPresenter_Factory(Provider<SurveyorMapInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public SurveyorMapPresenter get() {
        // Each call builds a new presenter; any reuse comes from the scope set in the module
        // binding.
        return newInstance(interactorProvider.get());
    }

    public static SurveyorMapPresenter_Factory create(Provider<SurveyorMapInteractor> interactorProvider) {
        return new SurveyorMapPresenter_Factory(interactorProvider);
    }

    /**
     * Lets callers build a presenter directly from an interactor, without a provider.
     */
    public static SurveyorMapPresenter newInstance(SurveyorMapInteractor interactor) {
        return new SurveyorMapPresenter(interactor);
    }
}
