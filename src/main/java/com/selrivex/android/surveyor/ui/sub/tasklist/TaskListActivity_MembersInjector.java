/*
 * Fills the two fields TaskListActivity inherits from its base activity, the fragment manager and
 * the fragment injector. It does this by delegating to the static setters in
 * BaseActivity_MembersInjector. Each injectMembers call fetches values from both providers, so
 * whether instances are shared is decided by the providers, not here.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TaskListActivity_MembersInjector
    implements MembersInjector<TaskListActivity> {
  /**
   * Providers are kept rather than values, so each injection resolves its own instance.
   */
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public TaskListActivity_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<TaskListActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new TaskListActivity_MembersInjector(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TaskListActivity instance) {
    BaseActivity_MembersInjector.injectFragmentManager(
        instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(
        instance, fragmentInjectorProvider.get());
  }
}
