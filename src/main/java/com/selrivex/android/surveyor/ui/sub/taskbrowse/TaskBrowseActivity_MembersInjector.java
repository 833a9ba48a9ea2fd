/*
 * Fills the injected fields of a TaskBrowseActivity from three providers. The fragment manager and
 * the fragment injector are set through the base activity's injector helpers, and the presenter is
 * set directly into mPresenter. Each injectMembers call asks every provider for a value once,
 * base-class fields first and the presenter last. The static create method and the static
 * presenter setter let callers build the injector or set the field without going through an
 * instance.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TaskBrowseActivity_MembersInjector implements MembersInjector<TaskBrowseActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  private final Provider<TaskBrowsePresenter> mPresenterProvider;

  public TaskBrowseActivity_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<TaskBrowsePresenter> mPresenterProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskBrowseActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<TaskBrowsePresenter> mPresenterProvider) {
    return new TaskBrowseActivity_MembersInjector(
        fragmentManagerProvider, fragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskBrowseActivity instance) {
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    // The presenter is set last, after the base fields, and becomes the instance that
    // createPresenter returns.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      TaskBrowseActivity instance, TaskBrowsePresenter mPresenter) {
    // Writes the activity's mPresenter field directly, so this class must stay in the activity's
    // package while that field is not private.
    instance.mPresenter = mPresenter;
  }
}
