/*
 * Fills the injectable fields of a MainActivity. Four providers are captured at construction, and
 * injectMembers pulls one value from each. It writes the presenter, fragment manager and fragment
 * injector through BaseMainActivity_MembersInjector, then sets MainActivity's own fragmentManager
 * field from the separately qualified provider.
 */
package com.selrivex.android.surveyor.ui.main;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  /**
   * Feeds MainActivity.fragmentManager. It is a different binding from fragmentManagerProvider,
   * selected by the name on injectFragmentManager.
   */
  private final Provider<FragmentManager> activityFragmentManagerProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> mPresenterProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<FragmentManager> activityFragmentManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.activityFragmentManagerProvider = activityFragmentManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mPresenterProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
      Provider<FragmentManager> activityFragmentManagerProvider) {
    return new MainActivity_MembersInjector(
        mPresenterProvider, fragmentManagerProvider, fragmentInjectorProvider, activityFragmentManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Superclass fields are set first and the subclass field last, so the instance is fully
    // populated only after the final call.
    BaseMainActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseMainActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseMainActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectFragmentManager(instance, activityFragmentManagerProvider.get());
  }

  /**
   * The qualifier records which FragmentManager binding feeds this field. The direct assignment
   * requires the field to be visible within this package.
   */
  @Named("BaseActivityModule.activityFragmentManager")
  public static void injectFragmentManager(MainActivity instance, FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }
}
