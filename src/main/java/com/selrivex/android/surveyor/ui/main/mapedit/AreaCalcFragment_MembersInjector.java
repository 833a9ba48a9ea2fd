/*
 * Fills AreaCalcFragment's mPresenter field. injectMembers takes a presenter from the provider and
 * assigns it through the static injectMPresenter, which can also be called directly with a ready
 * presenter.
 */
package com.selrivex.android.surveyor.ui.main.mapedit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AreaCalcFragment_MembersInjector implements MembersInjector<AreaCalcFragment> {
  private final Provider<AreaCalcPresenter> mPresenterProvider;

  public AreaCalcFragment_MembersInjector(Provider<AreaCalcPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AreaCalcFragment> create(
      Provider<AreaCalcPresenter> mPresenterProvider) {
    return new AreaCalcFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AreaCalcFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must stay non-private and in this package.
   */
  public static void injectMPresenter(AreaCalcFragment instance, AreaCalcPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
