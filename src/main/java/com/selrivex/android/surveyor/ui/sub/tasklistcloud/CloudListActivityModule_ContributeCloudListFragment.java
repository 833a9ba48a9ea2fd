/*
 * Registers an injector for CloudListFragment: a fragment-scoped subcomponent built from
 * CloudListFragmentModule, whose factory is bound into the injector map under the
 * CloudListFragment class key. AndroidSupportInjection.inject in the fragment's onAttach finds
 * that key to create the subcomponent and inject the fragment.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import com.selrivex.android.surveyor.di.PerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CloudListActivityModule_ContributeCloudListFragment.CloudListFragmentSubcomponent.class)
public abstract class CloudListActivityModule_ContributeCloudListFragment {
  /**
   * Not instantiable; the class only carries module declarations.
   */
  private CloudListActivityModule_ContributeCloudListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CloudListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CloudListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CloudListFragmentModule.class)
  @PerFragment
  public interface CloudListFragmentSubcomponent extends AndroidInjector<CloudListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CloudListFragment> {}
  }
}
