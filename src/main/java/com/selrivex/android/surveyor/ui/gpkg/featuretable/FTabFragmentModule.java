/*
 * Dagger bindings for the feature-table child fragment: the GeoPackage name read from its
 * arguments, the fragment itself under the child-fragment qualifier, and FTabPresenter bound as
 * the MviBasePresenter, all in the per-child-fragment scope.
 */
package com.selrivex.android.surveyor.ui.gpkg.featuretable;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerChildFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseChildFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module(includes = BaseChildFragmentModule.class)
public abstract class FTabFragmentModule {
    
    @PerChildFragment @Provides
    static String provideGpkgName(FTabFragment fragment) {
        // Returns null with no arguments; the generated factory turns that into a
        // NullPointerException.
        if (fragment.getArguments() != null) {
            return fragment.getArguments().getString(FTabFragment.ARGS_GPKG_NAME);
        }
        return null;
    }

    @PerChildFragment @Binds @Named(BaseChildFragmentModule.CHILD_FRAGMENT)
    abstract Fragment fragment(FTabFragment fragment);
    
    @PerChildFragment
    @Binds
    abstract MviBasePresenter bindFeatureTablePresenter(FTabPresenter presenter);
    
}
