/*
 * Exposes MainActivityModule.provideGpkgTarget as a Dagger Factory, with a non-null check on the
 * value it returns.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideGpkgTargetFactory implements Factory<GpkgTarget> {
  @Override
  public GpkgTarget get() {
    return provideGpkgTarget();
  }

  public static MainActivityModule_ProvideGpkgTargetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This method is static, so callers can get a GpkgTarget without the factory object. It throws a
   * NullPointerException if the module returns null.
   */
  public static GpkgTarget provideGpkgTarget() {
    return Preconditions.checkNotNull(MainActivityModule.provideGpkgTarget(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MainActivityModule_ProvideGpkgTargetFactory INSTANCE = new MainActivityModule_ProvideGpkgTargetFactory();
  }
}
