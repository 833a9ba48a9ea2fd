/*
 * Fills CloudListActivity's injected fields: a FragmentManager and the DispatchingAndroidInjector
 * used to inject its fragments. Both fields are declared on the base activity, so injectMembers
 * delegates both writes to BaseActivity_MembersInjector instead of assigning them itself.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CloudListActivity_MembersInjector implements MembersInjector<CloudListActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public CloudListActivity_MembersInjector(Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<CloudListActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new CloudListActivity_MembersInjector(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(CloudListActivity instance) {
    // Each call asks the providers anew. Whether the same FragmentManager or injector instance is
    // shared depends on the scopes bound for them, not on this class.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
