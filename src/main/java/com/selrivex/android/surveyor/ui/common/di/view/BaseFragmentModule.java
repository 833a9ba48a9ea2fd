package com.selrivex.android.surveyor.ui.common.di.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selrivex.android.surveyor.di.PerFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Provides the child fragment manager of the fragment that a fragment module binds under
 * {@link #FRAGMENT}.
 */
@Module
public abstract class BaseFragmentModule {

  public static final String FRAGMENT = "BaseFragmentModule.fragment";

  public static final String CHILD_FRAGMENT_MANAGER = "BaseFragmentModule.childFragmentManager";

  @Provides
  @Named(CHILD_FRAGMENT_MANAGER)
  @PerFragment
  static FragmentManager childFragmentManager(@Named(FRAGMENT) Fragment fragment) {
    return fragment.getChildFragmentManager();
  }
}
