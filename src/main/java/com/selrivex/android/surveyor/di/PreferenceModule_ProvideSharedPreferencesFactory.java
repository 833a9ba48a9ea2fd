/*
 * Factory for the default SharedPreferences: each get() fetches the Application from its provider
 * and hands it to PreferenceModule.provideSharedPreferences. The static provideSharedPreferences
 * helper performs that call and throws NullPointerException through Preconditions.checkNotNull if
 * the module returns null. Nothing is cached in this class, so repeated get() calls reach the
 * module each time.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final PreferenceModule module;

  private final Provider<Application> applicationProvider;

  public PreferenceModule_ProvideSharedPreferencesFactory(
      PreferenceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  /**
   * Only stores the arguments; the Application provider is not queried until get().
   */
  public static PreferenceModule_ProvideSharedPreferencesFactory create(
      PreferenceModule module, Provider<Application> applicationProvider) {
    return new PreferenceModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(
      PreferenceModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
