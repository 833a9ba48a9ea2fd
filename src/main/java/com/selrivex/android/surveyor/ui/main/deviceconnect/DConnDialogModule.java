/*
 * Dagger module for the device-connect dialog. It binds DConnPresenter as the MviBasePresenter and
 * DConnDialog as the BottomSheetDialogFragment qualified "BaseChildFragmentModule.childFragment",
 * both scoped per child fragment.
 */
package com.selrivex.android.surveyor.ui.main.deviceconnect;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerChildFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseChildFragmentModule;

import dagger.Binds;
import dagger.Module;

import javax.inject.Named;

@Module(includes = {
        BaseChildFragmentModule.class
})
public abstract class DConnDialogModule {

    @PerChildFragment
    @Binds
    abstract MviBasePresenter bindDeviceConnectPresenter(DConnPresenter presenter);

    @PerChildFragment
    @Binds @Named("BaseChildFragmentModule.childFragment") abstract BottomSheetDialogFragment fragment(DConnDialog bottomSheetDialog);

}
