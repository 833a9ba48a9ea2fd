/*
 * Fills the fragment's two injected fields, a coordinate converter and the map presenter. It takes
 * one value from each provider and assigns it straight to the fields, which therefore cannot be
 * private.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap;

import com.amap.api.maps.CoordinateConverter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyorMapFragment_MembersInjector implements MembersInjector<SurveyorMapFragment> {
    private final Provider<CoordinateConverter> mAMapConverterProvider;
    private final Provider<SurveyorMapPresenter> mPresenterProvider;

    public SurveyorMapFragment_MembersInjector(Provider<CoordinateConverter> mAMapConverterProvider, Provider<SurveyorMapPresenter> mPresenterProvider) {
        this.mAMapConverterProvider = mAMapConverterProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SurveyorMapFragment> create(Provider<CoordinateConverter> mAMapConverterProvider, Provider<SurveyorMapPresenter> mPresenterProvider) {
        return new SurveyorMapFragment_MembersInjector(mAMapConverterProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(SurveyorMapFragment instance) {
        // The converter is assigned before the presenter, and both are set before injectMembers
        // returns.
        injectMAMapConverter(instance, mAMapConverterProvider.get());
        // Whether this is a new or a shared presenter depends on the provider's scope, not on this
        // class.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static so a single field can be injected without building an injector.
     */
    public static void injectMAMapConverter(SurveyorMapFragment instance, CoordinateConverter mAMapConverter) {
        instance.mAMapConverter = mAMapConverter;
    }

    public static void injectMPresenter(SurveyorMapFragment instance, SurveyorMapPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
