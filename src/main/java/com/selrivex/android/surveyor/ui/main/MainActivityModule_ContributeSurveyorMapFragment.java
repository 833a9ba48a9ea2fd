/*
 * Provides dagger-android injection for SurveyorMapFragment. It declares a subcomponent scoped
 * @PerFragment with SurveyorMapFragmentModule and binds that subcomponent's Factory into the
 * class-keyed injector map.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapFragment;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ContributeSurveyorMapFragment.SurveyorMapFragmentSubcomponent.class)
public abstract class MainActivityModule_ContributeSurveyorMapFragment {

    private MainActivityModule_ContributeSurveyorMapFragment() {
    }

    @PerFragment
    @Subcomponent(modules = SurveyorMapFragmentModule.class)
    public interface SurveyorMapFragmentSubcomponent extends AndroidInjector<SurveyorMapFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SurveyorMapFragment> {}
    }

    /**
     * Without this map entry, the fragment's injection request finds no factory and fails.
     */
    @Binds
    @IntoMap
    @ClassKey(SurveyorMapFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        SurveyorMapFragmentSubcomponent.Factory builder);
}
