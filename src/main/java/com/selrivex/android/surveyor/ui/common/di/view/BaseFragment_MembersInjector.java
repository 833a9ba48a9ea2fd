/*
 * Dagger members injector that fills BaseFragment's three injected fields: the activity context,
 * the child FragmentManager and the DispatchingAndroidInjector used for child fragments.
 * injectMembers asks each provider once per call, in that order, and assigns the value straight to
 * the field, so those fields must be visible from this package. The static inject methods do the
 * same assignments one at a time without an injector instance.
 */
package com.selrivex.android.surveyor.ui.common.di.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  public BaseFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider) {
    this.activityContextProvider = activityContextProvider;
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Context> activityContextProvider,
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider) {
    return new BaseFragment_MembersInjector(
        activityContextProvider, childFragmentManagerProvider, childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Each call asks the providers again; whether the same object comes back depends on how each
    // binding is scoped.
    injectActivityContext(instance, activityContextProvider.get());
    injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }

  public static void injectActivityContext(BaseFragment instance, Context activityContext) {
    instance.activityContext = activityContext;
  }

  /**
   * The qualifier marks that this field takes the FragmentManager bound under this name, not an
   * unqualified one.
   */
  @Named("BaseFragmentModule.childFragmentManager")
  public static void injectChildFragmentManager(
      BaseFragment instance,
      FragmentManager childFragmentManager) {
    instance.childFragmentManager = childFragmentManager;
  }

  public static void injectChildFragmentInjector(
      BaseFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }
}
