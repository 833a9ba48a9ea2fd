/*
 * Fills a CustomModelActivity's fragment manager and fragment injector by taking each value from
 * its Provider and passing it to BaseActivity_MembersInjector's static setters. The providers are
 * stored once and queried on every injectMembers call, so each injection gets whatever they yield
 * at that moment.
 */
package com.selrivex.android.surveyor.ui.settings;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CustomModelActivity_MembersInjector implements MembersInjector<CustomModelActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public CustomModelActivity_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Static factory that is equivalent to the constructor; it takes the fragment manager provider
   * first, then the fragment injector provider.
   */
  public static MembersInjector<CustomModelActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new CustomModelActivity_MembersInjector(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(CustomModelActivity instance) {
    // The fragment manager is set before the fragment injector.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
