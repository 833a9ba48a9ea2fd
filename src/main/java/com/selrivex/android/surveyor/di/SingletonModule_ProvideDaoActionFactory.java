/*
 * Factory whose only dependency is the module: get() calls SingletonModule.provideDaoAction
 * through the static helper, which rejects a null result with a NullPointerException. Each call
 * yields a new DaoAction, since nothing is cached here.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonModule_ProvideDaoActionFactory implements Factory<DaoAction> {
  private final SingletonModule module;

  public SingletonModule_ProvideDaoActionFactory(SingletonModule module) {
    this.module = module;
  }

  @Override
  public DaoAction get() {
    // No provider is needed because the module method takes no arguments.
    return provideDaoAction(module);
  }

  public static SingletonModule_ProvideDaoActionFactory create(SingletonModule module) {
    return new SingletonModule_ProvideDaoActionFactory(module);
  }

  public static DaoAction provideDaoAction(SingletonModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDaoAction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
