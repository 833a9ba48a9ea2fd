/*
 * Fills the presenter, fragment manager and fragment injector fields of a BaseMainActivity.
 * injectMembers takes one value from each stored provider and passes it to a static setter that
 * assigns the field. create and the constructor only store the providers, and the public setters
 * let a single field be set on its own.
 */
package com.selrivex.android.surveyor.ui.main;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class BaseMainActivity_MembersInjector implements MembersInjector<BaseMainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public BaseMainActivity_MembersInjector(
      Provider<MainPresenter> mPresenterProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<BaseMainActivity> create(
      Provider<MainPresenter> mPresenterProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new BaseMainActivity_MembersInjector(
        mPresenterProvider, fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseMainActivity instance) {
    // Fields are set in this order on every call. Each provider is asked again, so sharing across
    // calls depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectFragmentManager(instance, fragmentManagerProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectMPresenter(
      BaseMainActivity instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * Carries the same qualifier as the field, so the manager passed in must be the one bound under
   * that name.
   */
  @Named("BaseActivityModule.activityFragmentManager")
  public static void injectFragmentManager(
      BaseMainActivity instance, FragmentManager fragmentManager) {
    // Direct assignment works because these fields in BaseMainActivity are package-private and
    // this class is in the same package.
    instance.fragmentManager = fragmentManager;
  }

  public static void injectFragmentInjector(
      BaseMainActivity instance, DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
