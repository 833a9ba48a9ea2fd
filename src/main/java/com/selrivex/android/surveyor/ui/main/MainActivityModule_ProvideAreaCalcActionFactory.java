/*
 * Supplies AreaCalcAction objects to Dagger by delegating to the static
 * MainActivityModule.provideAreaCalcAction and rejecting a null result.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideAreaCalcActionFactory implements Factory<AreaCalcAction> {
  @Override
  public AreaCalcAction get() {
    return provideAreaCalcAction();
  }

  public static MainActivityModule_ProvideAreaCalcActionFactory create() {
    // All callers share one instance, which is created lazily when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static AreaCalcAction provideAreaCalcAction() {
    // A null from the module method raises a NullPointerException with this message.
    return Preconditions.checkNotNull(MainActivityModule.provideAreaCalcAction(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MainActivityModule_ProvideAreaCalcActionFactory INSTANCE = new MainActivityModule_ProvideAreaCalcActionFactory();
  }
}
