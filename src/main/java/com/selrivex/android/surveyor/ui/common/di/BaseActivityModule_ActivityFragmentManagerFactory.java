/*
 * Supplies the activity's fragment manager on demand. get resolves the activity from its provider
 * each time and passes it to BaseActivityModule.activityFragmentManager. The static method can
 * also be called directly with an activity.
 */
package com.selrivex.android.surveyor.ui.common.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseActivityModule_ActivityFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<AppCompatActivity> activityProvider;

  public BaseActivityModule_ActivityFragmentManagerFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return activityFragmentManager(activityProvider.get());
  }

  public static BaseActivityModule_ActivityFragmentManagerFactory create(Provider<AppCompatActivity> activityProvider) {
    return new BaseActivityModule_ActivityFragmentManagerFactory(activityProvider);
  }

  public static FragmentManager activityFragmentManager(AppCompatActivity activity) {
    // A null result throws NullPointerException with this message instead of being injected into
    // BaseActivity.
    return Preconditions.checkNotNull(
        BaseActivityModule.activityFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
