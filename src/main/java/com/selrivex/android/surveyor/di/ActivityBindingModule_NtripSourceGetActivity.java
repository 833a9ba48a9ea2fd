/*
 * Registers NtripSrcGetActivity with Dagger's activity injection by adding its subcomponent
 * factory to the class-keyed injector map; the subcomponent installs NtripSrcGetActivityModule and
 * is scoped @PerActivity.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetActivity;
import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_NtripSourceGetActivity.NtripSrcGetActivitySubcomponent.class)
public abstract class ActivityBindingModule_NtripSourceGetActivity {

    /**
     * Private so the class, a holder of bindings, is never instantiated.
     */
    private ActivityBindingModule_NtripSourceGetActivity() {

    }

    @Binds
    @IntoMap
    @ClassKey(NtripSrcGetActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            NtripSrcGetActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent(modules = {
            NtripSrcGetActivityModule.class
    })
    public interface NtripSrcGetActivitySubcomponent extends AndroidInjector<NtripSrcGetActivity> {

        // No extra methods: the inherited create(activity) binds the NtripSrcGetActivity instance
        // into the new subcomponent, so NtripSrcGetActivityModule can depend on it.
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<NtripSrcGetActivity> {

        }

    }

}
