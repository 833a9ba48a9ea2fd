/*
 * Dagger bindings for the area-calc fragment. AreaCalcPresenter is exposed as the
 * MviBasePresenter, and AreaCalcFragment as the Fragment named BaseFragmentModule.fragment, both
 * in PerFragment scope.
 */
package com.selrivex.android.surveyor.ui.main.mapedit;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseFragmentModule;

import dagger.Binds;

import javax.inject.Named;

@dagger.Module(includes = BaseFragmentModule.class)
public abstract class AreaCalcFragmentModule {

    /**
     * Binds to the raw MviBasePresenter type, so injection points ask for it without type
     * arguments.
     */
    @PerFragment
    @Binds
    abstract MviBasePresenter bindAreaCalcPresenter(AreaCalcPresenter presenter);

    @PerFragment
    @Binds
    @Named("BaseFragmentModule.fragment")
    abstract Fragment fragment(AreaCalcFragment fragment);
}
