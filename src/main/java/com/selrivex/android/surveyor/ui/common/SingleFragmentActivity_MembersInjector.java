/*
 * Fills the fragment manager and fragment injector fields that SingleFragmentActivity inherits
 * through PermissionCheckActivity from BaseActivity. Each injectMembers call takes one value from
 * each stored provider. Neither subclass adds injected fields, so only these two are set.
 */
package com.selrivex.android.surveyor.ui.common;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SingleFragmentActivity_MembersInjector implements MembersInjector<SingleFragmentActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public SingleFragmentActivity_MembersInjector(Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<SingleFragmentActivity> create(Provider<FragmentManager> fragmentManagerProvider, Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new SingleFragmentActivity_MembersInjector(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(SingleFragmentActivity instance) {
    // Writes go through BaseActivity_MembersInjector because both fields are package-private in
    // the di package, which this class cannot reach directly.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
