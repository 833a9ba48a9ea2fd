/*
 * Makes DConnDialog injectable through dagger-android. A @PerFragment subcomponent built with
 * DConnDialogModule is declared, and its Factory is bound into the injector factory map under the
 * DConnDialog class key.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnDialog;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnDialogModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ContributeDeviceConnectDialog.DConnDialogSubcomponent.class)
public abstract class MainActivityModule_ContributeDeviceConnectDialog {

    private MainActivityModule_ContributeDeviceConnectDialog() {
    }

    @PerFragment
    @Subcomponent(modules = {DConnDialogModule.class})
    public interface DConnDialogSubcomponent extends AndroidInjector<DConnDialog> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DConnDialog> {}
    }

    @Binds
    @IntoMap
    @ClassKey(DConnDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
        DConnDialogSubcomponent.Factory builder);
}
