/*
 * Fills the injectable fields of a PointManageActivity from Dagger providers. injectMembers first
 * sets the fragment manager and fragment injector through the base activity's injector, then
 * assigns mPresenter. Each call takes its values from the providers, so whether instances are
 * shared depends on how those providers are scoped.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PointManageActivity_MembersInjector implements MembersInjector<PointManageActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  private final Provider<PointManagePresenter> mPresenterProvider;

  public PointManageActivity_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<PointManagePresenter> mPresenterProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointManageActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<PointManagePresenter> mPresenterProvider) {
    return new PointManageActivity_MembersInjector(
        fragmentManagerProvider, fragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PointManageActivity instance) {
    // The base class fields are filled first, then the activity's own presenter field.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class is in the
   * activity's package.
   */
  public static void injectMPresenter(PointManageActivity instance, PointManagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
