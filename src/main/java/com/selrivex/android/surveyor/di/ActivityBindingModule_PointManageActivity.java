/*
 * Adds PointManageActivity to the class-keyed map of injector factories, pointing at a
 * subcomponent that installs PointManageActivityModule.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivity;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_PointManageActivity.PointManageActivitySubcomponent.class)
public abstract class ActivityBindingModule_PointManageActivity {

    private ActivityBindingModule_PointManageActivity() {

    }

    /**
     * When a PointManageActivity asks to be injected, the dispatching injector looks up this class
     * key, calls the factory with the activity and injects its fields from the resulting
     * subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PointManageActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PointManageActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent(modules = {
            PointManageActivityModule.class
    })
    public interface PointManageActivitySubcomponent extends AndroidInjector<PointManageActivity> {

        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<PointManageActivity> {

        }

    }

}
