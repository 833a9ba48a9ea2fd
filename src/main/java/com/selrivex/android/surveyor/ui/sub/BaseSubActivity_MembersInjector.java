/*
 * Dagger members injector for BaseSubActivity. It holds two providers and, on each injectMembers
 * call, takes one value from each. It writes them into the activity through the static helpers of
 * BaseActivity_MembersInjector, so the sub activity gets the same FragmentManager and fragment
 * injector fields as its base.
 */
package com.selrivex.android.surveyor.ui.sub;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseSubActivity_MembersInjector implements MembersInjector<BaseSubActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public BaseSubActivity_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BaseSubActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new BaseSubActivity_MembersInjector(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseSubActivity instance) {
    // Provider.get runs at injection time, not at construction, so each call reads whatever the
    // component supplies then; the FragmentManager is set before the fragment injector.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
