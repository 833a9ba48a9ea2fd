/*
 * Fills three fields of a SurveyPanelFragment (child fragment manager, child injector and
 * presenter) with values from providers. injectMembers pulls a value from each provider on every
 * call and sets the fields in that order through the static inject methods, which can also be
 * called one by one. create only wraps the constructor.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class SurveyPanelFragment_MembersInjector
    implements MembersInjector<SurveyPanelFragment> {
  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  private final Provider<SurveyPanelPresenter> mPresenterProvider;

  public SurveyPanelFragment_MembersInjector(
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<SurveyPanelPresenter> mPresenterProvider) {
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SurveyPanelFragment> create(
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<SurveyPanelPresenter> mPresenterProvider) {
    return new SurveyPanelFragment_MembersInjector(
        childFragmentManagerProvider, childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SurveyPanelFragment instance) {
    // Each get happens per injection, so whether the fragment receives a shared or a new object
    // depends on how the provider's binding is scoped.
    injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The qualifier marks which FragmentManager binding this field takes.
   */
  @Named("BaseFragmentModule.childFragmentManager")
  public static void injectChildFragmentManager(
      SurveyPanelFragment instance, FragmentManager childFragmentManager) {
    // Plain field writes, so the fields must be visible in this package, and nothing here checks
    // the value for null.
    instance.childFragmentManager = childFragmentManager;
  }

  public static void injectChildFragmentInjector(
      SurveyPanelFragment instance,
      DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectMPresenter(
      SurveyPanelFragment instance, SurveyPanelPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
