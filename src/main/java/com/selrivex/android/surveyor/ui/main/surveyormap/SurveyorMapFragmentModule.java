/*
 * Dagger bindings for the surveyor map fragment: it supplies SurveyorMapPresenter wherever an
 * MviBasePresenter is requested, and supplies this fragment under the name BaseFragmentModule
 * expects.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseFragmentModule;

import dagger.Binds;

import javax.inject.Named;

/**
 * Dagger module to load dependency for {@link SurveyorMapFragment}
 */
@dagger.Module(includes = BaseFragmentModule.class)
public abstract class SurveyorMapFragmentModule {

    /**
     * With PerFragment, one presenter is kept for each fragment scope.
     */
    @PerFragment
    @Binds
    abstract MviBasePresenter bindSurveyorMapPresenter(SurveyorMapPresenter presenter);

    /**
     * The name must match the one BaseFragmentModule requests exactly.
     */
    @PerFragment
    @Binds
    @Named(value = "BaseFragmentModule.fragment")
    abstract Fragment fragment(SurveyorMapFragment fragment);
}
