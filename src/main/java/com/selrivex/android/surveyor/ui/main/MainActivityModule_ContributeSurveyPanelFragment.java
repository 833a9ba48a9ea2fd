/*
 * Wires SurveyPanelFragment into dagger-android. The nested @PerFragment subcomponent draws on
 * SurveyPanelFragmentModule, and its Factory is stored in the injector map under
 * SurveyPanelFragment.class.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragment;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ContributeSurveyPanelFragment.SurveyPanelFragmentSubcomponent.class)
public abstract class MainActivityModule_ContributeSurveyPanelFragment {

    /**
     * The class is never constructed; Dagger reads the module only for its declarations.
     */
    private MainActivityModule_ContributeSurveyPanelFragment() {
    }

    @PerFragment
    @Subcomponent(modules = SurveyPanelFragmentModule.class)
    public interface SurveyPanelFragmentSubcomponent extends AndroidInjector<SurveyPanelFragment> {
        /**
         * Dagger implements this Factory; its create call takes the fragment instance and returns
         * the injector for that fragment.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SurveyPanelFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(SurveyPanelFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        SurveyPanelFragmentSubcomponent.Factory builder);
}
