/*
 * Gives Dagger the LostState from MainActivityModule.provideLostState, failing with a
 * NullPointerException if that method returns null.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.businesslogic.catalyst.LostState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideLostStateFactory implements Factory<LostState> {
  @Override
  public LostState get() {
    // Delegates to the static method, so the factory object and direct static callers share one
    // code path.
    return provideLostState();
  }

  public static MainActivityModule_ProvideLostStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LostState provideLostState() {
    return Preconditions.checkNotNull(MainActivityModule.provideLostState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * The instance is created once, on the first use of create.
     */
    private static final MainActivityModule_ProvideLostStateFactory INSTANCE = new MainActivityModule_ProvideLostStateFactory();
  }
}
