/*
 * Fills a LoadGeoidModalActivity's fragment manager and fragment injector by taking each value
 * from its Provider and passing it to BaseActivity_MembersInjector's static setters. The providers
 * are kept from construction and queried again on every injectMembers call, so each injection gets
 * whatever they yield at that moment.
 */
package com.selrivex.android.surveyor.ui.settings;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LoadGeoidModalActivity_MembersInjector implements MembersInjector<LoadGeoidModalActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public LoadGeoidModalActivity_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Static factory equivalent to the constructor; the provider order is fragment manager first,
   * then fragment injector.
   */
  public static MembersInjector<LoadGeoidModalActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new LoadGeoidModalActivity_MembersInjector(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(LoadGeoidModalActivity instance) {
    // The fragment manager is set before the fragment injector.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
