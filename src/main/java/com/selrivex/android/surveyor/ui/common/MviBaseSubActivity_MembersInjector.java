/*
 * Fills the two injected fields of an MVI sub-activity from providers given at construction: its
 * fragment manager and its fragment injector. The static create method only wraps the constructor.
 * Each injectMembers call takes one value from each provider and hands it to the BaseActivity
 * helpers, so this class writes no field itself.
 */
package com.selrivex.android.surveyor.ui.common;

import androidx.fragment.app.FragmentManager;

import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.ui.common.di.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MviBaseSubActivity_MembersInjector<V extends MvpView, P extends MviPresenter<V, ?>> implements MembersInjector<MviBaseSubActivity<V, P>> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public MviBaseSubActivity_MembersInjector(Provider<FragmentManager> fragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static <V extends MvpView, P extends MviPresenter<V, ?>> MembersInjector<MviBaseSubActivity<V, P>> create(Provider<FragmentManager> fragmentManagerProvider, Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    return new MviBaseSubActivity_MembersInjector<V, P>(fragmentManagerProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MviBaseSubActivity<V, P> instance) {
    // Both fields are package-private members of BaseActivity in the di package, so this class in
    // ui.common can only set them through the public static helpers there.
    BaseActivity_MembersInjector.injectFragmentManager(instance, fragmentManagerProvider.get());
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }
}
