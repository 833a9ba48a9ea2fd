/*
 * Lets a GpkgListFragment be injected: its class key maps to the Factory of a subcomponent that
 * builds its bindings from GpkgListFragmentModule.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListFragment;
import com.selrivex.android.surveyor.ui.gpkg.gpkglist.GpkgListFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @see com.selrivex.android.surveyor.ui.main.MainActivityModule_ContributeAreaCalcFragment
 */
@dagger.Module(subcomponents = MainActivityModule_ContributeGpkgListFragment.GpkgListFragmentSubcomponent.class)
public abstract class MainActivityModule_ContributeGpkgListFragment {

    private MainActivityModule_ContributeGpkgListFragment() {
    }

    @PerFragment
    @Subcomponent(modules = GpkgListFragmentModule.class)
    public interface GpkgListFragmentSubcomponent extends AndroidInjector<GpkgListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<GpkgListFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(GpkgListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        GpkgListFragmentSubcomponent.Factory builder);
}
