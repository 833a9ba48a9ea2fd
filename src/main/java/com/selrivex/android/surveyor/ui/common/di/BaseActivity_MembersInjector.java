/*
 * Sets the two injected fields of BaseActivity from providers held since construction. Each
 * injectMembers call draws one fragment manager and one dispatching injector. The public static
 * helpers do the actual writes, which lets the injectors for subclasses in other packages reach
 * the package-private fields.
 */
package com.selrivex.android.surveyor.ui.common.di;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public BaseActivity_MembersInjector(Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<FragmentManager> fragmentManagerProvider, Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new BaseActivity_MembersInjector(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The fragment manager is written first, then the injector; neither write depends on the
    // other.
    injectFragmentManager(instance, fragmentManagerProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * This matches the qualifier on BaseActivity.fragmentManager, so only the binding under that
   * name feeds this field.
   */
  @Named("BaseActivityModule.activityFragmentManager")
  public static void injectFragmentManager(BaseActivity instance, FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  public static void injectFragmentInjector(BaseActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
