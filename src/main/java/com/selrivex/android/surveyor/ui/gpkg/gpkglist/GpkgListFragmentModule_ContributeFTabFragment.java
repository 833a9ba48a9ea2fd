/*
 * Registers how FTabFragment gets injected. It declares a subcomponent that uses
 * FTabFragmentModule and the @PerChildFragment scope, and binds that subcomponent's factory into
 * the injector-factory map under FTabFragment's class key, so a dispatching injector can find it
 * by the fragment's class.
 */
package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import com.selrivex.android.surveyor.di.PerChildFragment;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragment;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragmentModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = GpkgListFragmentModule_ContributeFTabFragment.FTabFragmentSubcomponent.class)
public abstract class GpkgListFragmentModule_ContributeFTabFragment {
  private GpkgListFragmentModule_ContributeFTabFragment() {}

  /**
   * The Factory parameter is the subcomponent factory, exposed as a general
   * AndroidInjector.Factory so that it fits the shared map.
   */
  @Binds
  @IntoMap
  @ClassKey(FTabFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FTabFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FTabFragmentModule.class)
  @PerChildFragment
  public interface FTabFragmentSubcomponent extends AndroidInjector<FTabFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FTabFragment> {}
  }
}
