/*
 * Adapts CatalystModule.provideCatalystObservableState to Dagger's Factory interface; it has no
 * dependencies, and each get() calls the module method again, which returns a new object.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystStateSingleton;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CatalystModule_ProvideCatalystObservableStateFactory implements Factory<CatalystStateSingleton> {
  private final CatalystModule module;

  public CatalystModule_ProvideCatalystObservableStateFactory(CatalystModule module) {
    this.module = module;
  }

  @Override
  public CatalystStateSingleton get() {
    return provideCatalystObservableState(module);
  }

  public static CatalystModule_ProvideCatalystObservableStateFactory create(
      CatalystModule module) {
    return new CatalystModule_ProvideCatalystObservableStateFactory(module);
  }

  /**
   * Static entry point usable without a factory instance; a null result is turned into a
   * NullPointerException.
   */
  public static CatalystStateSingleton provideCatalystObservableState(CatalystModule instance) {
    return Preconditions.checkNotNull(instance.provideCatalystObservableState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
