/*
 * Dagger factory for a fragment's child FragmentManager. Each get() asks the provider for the
 * Fragment and passes it to BaseFragmentModule.childFragmentManager. The result goes through the
 * same null check as the static helper.
 */
package com.selrivex.android.surveyor.ui.common.di.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseFragmentModule_ChildFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<Fragment> fragmentProvider;

  public BaseFragmentModule_ChildFragmentManagerFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentManager get() {
    return childFragmentManager(fragmentProvider.get());
  }

  public static BaseFragmentModule_ChildFragmentManagerFactory create(Provider<Fragment> fragmentProvider) {
    return new BaseFragmentModule_ChildFragmentManagerFactory(fragmentProvider);
  }

  public static FragmentManager childFragmentManager(Fragment fragment) {
    return Preconditions.checkNotNull(BaseFragmentModule.childFragmentManager(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
