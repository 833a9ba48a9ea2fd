package com.selrivex.android.surveyor.ui.common.di.view;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * A fragment injected by its own subcomponent, which also injects its child fragments.
 */
public abstract class BaseFragment extends Fragment implements HasAndroidInjector {

  @Inject
  Context activityContext;

  @Inject
  @Named(BaseFragmentModule.CHILD_FRAGMENT_MANAGER)
  FragmentManager childFragmentManager;

  @Inject
  DispatchingAndroidInjector<Object> childFragmentInjector;

  @Override
  public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return childFragmentInjector;
  }
}
