/*
 * Fills the fragment manager and fragment injector fields that PermissionCheckActivity inherits
 * from BaseActivity. Each injectMembers call takes one value from each stored provider.
 * PermissionCheckActivity declares no injected fields of its own, so the work is the same as the
 * base injector's.
 */
package com.selrivex.android.surveyor.ui.common;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PermissionCheckActivity_MembersInjector implements MembersInjector<PermissionCheckActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public PermissionCheckActivity_MembersInjector(Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<PermissionCheckActivity> create(Provider<FragmentManager> fragmentManagerProvider, Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new PermissionCheckActivity_MembersInjector(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(PermissionCheckActivity instance) {
    // Writes go through BaseActivity_MembersInjector because both fields are package-private in
    // the di package, which this class cannot reach directly.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
