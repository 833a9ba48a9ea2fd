/*
 * Fills the three injected fields of a GpkgListFragment from providers. injectMembers takes one
 * value from each stored provider and hands it to a static setter that assigns the field directly.
 * create and the constructor only store the providers. Because the setters are public and static,
 * one field can be set without building this object.
 */
package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class GpkgListFragment_MembersInjector
    implements MembersInjector<GpkgListFragment> {
  private final Provider<FragmentManager> childFragmentManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider;

  private final Provider<GpkgListPresenter> mPresenterProvider;

  public GpkgListFragment_MembersInjector(
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<GpkgListPresenter> mPresenterProvider) {
    this.childFragmentManagerProvider = childFragmentManagerProvider;
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GpkgListFragment> create(
      Provider<FragmentManager> childFragmentManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> childFragmentInjectorProvider,
      Provider<GpkgListPresenter> mPresenterProvider) {
    return new GpkgListFragment_MembersInjector(
        childFragmentManagerProvider, childFragmentInjectorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GpkgListFragment instance) {
    // Each provider is asked again on every call, so whether two fragments share a value depends
    // on how that provider is scoped, not on this class.
    injectChildFragmentManager(instance, childFragmentManagerProvider.get());
    injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The qualifier matches the one on the field, so the FragmentManager passed in must come from
   * the binding with that exact name.
   */
  @Named("BaseFragmentModule.childFragmentManager")
  public static void injectChildFragmentManager(
      GpkgListFragment instance, FragmentManager childFragmentManager) {
    // The setters assign the fields directly, so the fields must not be private and must be
    // reachable from this package.
    instance.childFragmentManager = childFragmentManager;
  }

  public static void injectChildFragmentInjector(
      GpkgListFragment instance, DispatchingAndroidInjector<Object> childFragmentInjector) {
    instance.childFragmentInjector = childFragmentInjector;
  }

  public static void injectMPresenter(GpkgListFragment instance, GpkgListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
