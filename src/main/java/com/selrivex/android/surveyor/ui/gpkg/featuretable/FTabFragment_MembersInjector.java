/*
 * Dagger members injector for FTabFragment: injectMembers sets mPresenter and then mGpkgName from
 * their providers by direct field assignment, so those fields are package-visible. It runs through
 * AndroidSupportInjection.inject in onAttach, so both fields are set before the view is created.
 */
package com.selrivex.android.surveyor.ui.gpkg.featuretable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FTabFragment_MembersInjector implements MembersInjector<FTabFragment> {
  private final Provider<FTabPresenter> mPresenterProvider;

  private final Provider<String> mGpkgNameProvider;

  public FTabFragment_MembersInjector(
      Provider<FTabPresenter> mPresenterProvider, Provider<String> mGpkgNameProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mGpkgNameProvider = mGpkgNameProvider;
  }

  public static MembersInjector<FTabFragment> create(
      Provider<FTabPresenter> mPresenterProvider, Provider<String> mGpkgNameProvider) {
    return new FTabFragment_MembersInjector(mPresenterProvider, mGpkgNameProvider);
  }

  @Override
  public void injectMembers(FTabFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    // The name provider throws if the fragment arguments carry no name.
    injectMGpkgName(instance, mGpkgNameProvider.get());
  }

  public static void injectMPresenter(FTabFragment instance, FTabPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMGpkgName(FTabFragment instance, String mGpkgName) {
    instance.mGpkgName = mGpkgName;
  }
}
