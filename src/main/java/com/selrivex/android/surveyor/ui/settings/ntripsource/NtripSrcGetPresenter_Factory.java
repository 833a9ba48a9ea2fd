/*
 * Dagger factory that builds an NtripSrcGetPresenter, taking its interactor from the injected
 * provider on each get call.
 */
package com.selrivex.android.surveyor.ui.settings.ntripsource;

import com.selrivex.android.surveyor.businesslogic.interactor.ntripsource.NtripSrcGetInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

//是一个工厂类，负责创建presenter对象
public final class NtripSrcGetPresenter_Factory
    implements Factory<NtripSrcGetPresenter> {
  //presenter构造所需的interactor提供者
  private final Provider<NtripSrcGetInteractor> interactorProvider;
  //传入presenter对象构造器构建所需的参数Provider
  public NtripSrcGetPresenter_Factory(
      Provider<NtripSrcGetInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  //返回一个presenter对象
  @Override
  public NtripSrcGetPresenter get() {
    // Calls the provider on every get, so whether presenters share an interactor depends on the
    // provider's scope.
    return
        newInstance(interactorProvider.get());
  }

  //创建该presenter对象工厂类对象
  public static NtripSrcGetPresenter_Factory create(
      Provider<NtripSrcGetInteractor> interactorProvider) {
    return new NtripSrcGetPresenter_Factory(interactorProvider);
  }


  /**
   * Builds directly from an interactor the caller already has. This works because the presenter
   * constructor is package-private and this class is in the same package.
   */
  public static NtripSrcGetPresenter newInstance(NtripSrcGetInteractor interactor) {
    return new NtripSrcGetPresenter(interactor);
  }
}
