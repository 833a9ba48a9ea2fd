package com.selrivex.android.surveyor.ui.common.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.di.PerActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Provides the activity's own FragmentManager; each activity module includes it and binds its
 * activity as AppCompatActivity.
 */
@Module
public abstract class BaseActivityModule {

  public static final String ACTIVITY_FRAGMENT_MANAGER = "BaseActivityModule.activityFragmentManager";

  @Provides
  @Named(ACTIVITY_FRAGMENT_MANAGER)
  @PerActivity
  static FragmentManager activityFragmentManager(AppCompatActivity activity) {
    return activity.getSupportFragmentManager();
  }
}
