/*
 * Turns the static MainActivityModule.providePhotoPrepare into a Dagger Factory and checks that
 * its result is not null.
 */
package com.selrivex.android.surveyor.ui.main;

import com.selrivex.android.surveyor.businesslogic.interactor.PhotoPrepare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePhotoPrepareFactory implements Factory<PhotoPrepare> {
  @Override
  public PhotoPrepare get() {
    // Each call to get reaches the module method again; this class holds no PhotoPrepare.
    return providePhotoPrepare();
  }

  public static MainActivityModule_ProvidePhotoPrepareFactory create() {
    // Returns the one shared, stateless factory held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static PhotoPrepare providePhotoPrepare() {
    return Preconditions.checkNotNull(MainActivityModule.providePhotoPrepare(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final MainActivityModule_ProvidePhotoPrepareFactory INSTANCE = new MainActivityModule_ProvidePhotoPrepareFactory();
  }
}
