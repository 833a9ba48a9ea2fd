/*
 * Bindings installed for each CloudListFragment injection. Besides BaseFragmentModule, it exposes
 * the fragment as the Fragment named BaseFragmentModule.fragment. It also serves
 * CloudListPresenter wherever a raw MviBasePresenter is requested, with both bindings in fragment
 * scope.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseFragmentModule;

import dagger.Binds;
import dagger.Module;

import javax.inject.Named;

@Module(includes = {BaseFragmentModule.class})
abstract class CloudListFragmentModule {

    @PerFragment
    @Binds
    @Named("BaseFragmentModule.fragment")
    abstract Fragment fragment(CloudListFragment fragmentInstance);

    @PerFragment
    @Binds
    abstract MviBasePresenter bindCloudListPresenter(CloudListPresenter presenter);

}
