/*
 * Factory for the named mount-point File: get() takes the Application from its provider and calls
 * SingletonModule.provideMountPointFile through the static helper, which throws
 * NullPointerException if the module returns null. Each get() builds a new File for the same path,
 * since nothing is stored here.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class SingletonModule_ProvideMountPointFileFactory implements Factory<File> {
  private final SingletonModule module;

  private final Provider<Application> applicationProvider;

  public SingletonModule_ProvideMountPointFileFactory(
      SingletonModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // The path comes from getFilesDir(), so the Application must be available when get() runs.
    return provideMountPointFile(module, applicationProvider.get());
  }

  public static SingletonModule_ProvideMountPointFileFactory create(
      SingletonModule module, Provider<Application> applicationProvider) {
    return new SingletonModule_ProvideMountPointFileFactory(module, applicationProvider);
  }

  public static File provideMountPointFile(SingletonModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideMountPointFile(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
