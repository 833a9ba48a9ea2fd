/*
 * Connects SiteCalibrationActivity to Dagger's activity injection: its subcomponent installs
 * SiteCalibrationActivityModule, and the subcomponent factory is bound into the injector map under
 * SiteCalibrationActivity.class.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.sub.sitecalibration.SiteCalibrationActivity;
import com.selrivex.android.surveyor.ui.sub.sitecalibration.SiteCalibrationActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_SiteCalibrationActivity.SiteCalibrationActivitySubcomponent.class)
public abstract class ActivityBindingModule_SiteCalibrationActivity {

    private ActivityBindingModule_SiteCalibrationActivity() {

    }

    @Binds
    @IntoMap
    @ClassKey(SiteCalibrationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SiteCalibrationActivitySubcomponent.Factory builder);

    /**
     * A scoped binding inside SiteCalibrationActivityModule must use this scope or one found on an
     * enclosing component; any other scope is rejected when the graph is built.
     */
    @PerActivity
    @Subcomponent(modules = {
            SiteCalibrationActivityModule.class
    })
    public interface SiteCalibrationActivitySubcomponent extends AndroidInjector<SiteCalibrationActivity> {

        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<SiteCalibrationActivity> {

        }

    }

}
