/*
 * Hands DxfParsed objects to Dagger by calling the static MainActivityModule.provideDxfParsed and
 * refusing null.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.businesslogic.interactor.DxfParsed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideDxfParsedFactory implements Factory<DxfParsed> {
  @Override
  public DxfParsed get() {
    // Nothing is cached here, so every call to get runs the module method again.
    return provideDxfParsed();
  }

  public static MainActivityModule_ProvideDxfParsedFactory create() {
    // The factory holds no state, so the single instance made by the holder serves all callers.
    return InstanceHolder.INSTANCE;
  }

  public static DxfParsed provideDxfParsed() {
    return Preconditions.checkNotNull(MainActivityModule.provideDxfParsed(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MainActivityModule_ProvideDxfParsedFactory INSTANCE = new MainActivityModule_ProvideDxfParsedFactory();
  }
}
