/*
 * Hooks AreaCalcFragment into dagger-android injection. Dagger reads the nested subcomponent,
 * which uses AreaCalcFragmentModule under @PerFragment scope. It puts that subcomponent's Factory
 * into a multibound map keyed by the fragment's class, where a dispatching injector finds it when
 * the fragment requests injection.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.main.mapedit.AreaCalcFragment;
import com.selrivex.android.surveyor.ui.main.mapedit.AreaCalcFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ContributeAreaCalcFragment.AreaCalcFragmentSubcomponent.class)
public abstract class MainActivityModule_ContributeAreaCalcFragment {

    /**
     * The private constructor means the class is never instantiated; it only carries declarations
     * for Dagger to read.
     */
    private MainActivityModule_ContributeAreaCalcFragment() {
    }

    @PerFragment
    @Subcomponent(modules = AreaCalcFragmentModule.class)
    public interface AreaCalcFragmentSubcomponent extends AndroidInjector<AreaCalcFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AreaCalcFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(AreaCalcFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        AreaCalcFragmentSubcomponent.Factory builder);
}
