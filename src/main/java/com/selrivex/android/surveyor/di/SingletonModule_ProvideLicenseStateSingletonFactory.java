/*
 * Factory that calls the argument-free SingletonModule.provideLicenseStateSingleton on each get(),
 * through a static helper that turns a null result into a NullPointerException. This class keeps
 * no instance, so every get() returns a newly constructed object.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonModule_ProvideLicenseStateSingletonFactory
    implements Factory<LicenseStateSingleton> {
  private final SingletonModule module;

  public SingletonModule_ProvideLicenseStateSingletonFactory(SingletonModule module) {
    this.module = module;
  }

  @Override
  public LicenseStateSingleton get() {
    return provideLicenseStateSingleton(module);
  }

  public static SingletonModule_ProvideLicenseStateSingletonFactory create(SingletonModule module) {
    return new SingletonModule_ProvideLicenseStateSingletonFactory(module);
  }

  /**
   * Static so callers holding a module can invoke it directly and still get the null check.
   */
  public static LicenseStateSingleton provideLicenseStateSingleton(SingletonModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLicenseStateSingleton(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
