/*
 * Fills a CloudListFragment's presenter and FragmentManager fields from two providers.
 * injectMembers takes one fresh value from each provider per call, assigning the presenter first
 * and then the fragment manager. The static inject methods set a single field on an existing
 * instance without needing the providers.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class CloudListFragment_MembersInjector implements MembersInjector<CloudListFragment> {
  private final Provider<CloudListPresenter> mPresenterProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public CloudListFragment_MembersInjector(
      Provider<CloudListPresenter> mPresenterProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  public static MembersInjector<CloudListFragment> create(
      Provider<CloudListPresenter> mPresenterProvider,
      Provider<FragmentManager> fragmentManagerProvider) {
    return new CloudListFragment_MembersInjector(mPresenterProvider, fragmentManagerProvider);
  }

  @Override
  public void injectMembers(CloudListFragment instance) {
    // Each call asks the providers again, so the fragment gets its own presenter unless that
    // provider returns a shared one.
    injectMPresenter(instance, mPresenterProvider.get());
    injectFragmentManager(instance, fragmentManagerProvider.get());
  }

  public static void injectMPresenter(
      CloudListFragment instance, CloudListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * The qualifier selects which FragmentManager binding fills this field: the one registered under
   * this exact string.
   */
  @Named("BaseActivityModule.activityFragmentManager")
  public static void injectFragmentManager(
      CloudListFragment instance, FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }
}
