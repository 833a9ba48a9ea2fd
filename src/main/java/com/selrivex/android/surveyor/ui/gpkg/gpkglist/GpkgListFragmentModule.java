package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerChildFragment;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseFragmentModule;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragment;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import javax.inject.Named;

/**
 * Dagger bindings for the GeoPackage list screen. The presenter is exposed as an MviBasePresenter,
 * and the fragment is exposed under the name that BaseFragmentModule expects, all in fragment
 * scope. An injector for the child FTabFragment is also contributed in child-fragment scope. That
 * injector is the one GpkgListFragment returns from androidInjector.
 */
@Module(includes = BaseFragmentModule.class)
public abstract class GpkgListFragmentModule {

    @PerFragment
    @Binds
    abstract MviBasePresenter bindGpkgListPresenter(GpkgListPresenter presenter);

    @PerFragment
    @Binds
    @Named("BaseFragmentModule.fragment")
    abstract Fragment fragment(GpkgListFragment fragment);

    /**
     * Builds the child-scoped injector, with FTabFragmentModule, that GpkgListFragment uses for
     * its FTabFragment child.
     */
    @PerChildFragment
    @ContributesAndroidInjector(
            modules = {FTabFragmentModule.class}
    )
    abstract FTabFragment contributeFTabFragment();
}
