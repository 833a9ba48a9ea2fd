/*
 * Factory that builds RxSharedPreferences by pulling SharedPreferences from its provider on each
 * get() and passing them to PreferenceModule.provideRxSharedPreferences. The static helper makes
 * that call and turns a null result into a NullPointerException via Preconditions.checkNotNull, so
 * a module method returning null fails at injection time. This class caches nothing; each get()
 * calls the module method again.
 */
package com.selrivex.android.surveyor.di;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideRxSharedPreferencesFactory
    implements Factory<RxSharedPreferences> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideRxSharedPreferencesFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RxSharedPreferences get() {
    // The dependency is resolved at each get() call, not when the factory is constructed.
    return provideRxSharedPreferences(module, preferencesProvider.get());
  }

  public static PreferenceModule_ProvideRxSharedPreferencesFactory create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceModule_ProvideRxSharedPreferencesFactory(module, preferencesProvider);
  }

  public static RxSharedPreferences provideRxSharedPreferences(
      PreferenceModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideRxSharedPreferences(preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
