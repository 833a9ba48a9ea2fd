/*
 * Injects the fields that SiteCalibrationActivity inherits from its base activity: a
 * FragmentManager and a DispatchingAndroidInjector for fragments. On each injectMembers call, both
 * values are fetched again from their providers and set through BaseActivity_MembersInjector's
 * static helpers. The activity declares no fields of its own that are injected here.
 */
package com.selrivex.android.surveyor.ui.sub.sitecalibration;

import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SiteCalibrationActivity_MembersInjector
    implements MembersInjector<SiteCalibrationActivity> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public SiteCalibrationActivity_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<SiteCalibrationActivity> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new SiteCalibrationActivity_MembersInjector(
        fragmentManagerProvider, fragmentInjectorProvider);
  }

  /**
   * The fragment manager is set before the fragment injector. Each provider's get runs once per
   * call.
   */
  @Override
  public void injectMembers(SiteCalibrationActivity instance) {
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
