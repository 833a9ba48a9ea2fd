/*
 * Dagger factory for the GeoPackage name string: each get() takes the FTabFragment from its
 * provider and reads the name through FTabFragmentModule.provideGpkgName.
 */
package com.selrivex.android.surveyor.ui.gpkg.featuretable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FTabFragmentModule_ProvideGpkgNameFactory implements Factory<String> {
  private final Provider<FTabFragment> fragmentProvider;

  public FTabFragmentModule_ProvideGpkgNameFactory(Provider<FTabFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideGpkgName(fragmentProvider.get());
  }

  public static FTabFragmentModule_ProvideGpkgNameFactory create(
      Provider<FTabFragment> fragmentProvider) {
    return new FTabFragmentModule_ProvideGpkgNameFactory(fragmentProvider);
  }

  public static String provideGpkgName(FTabFragment fragment) {
    // A null name, from missing arguments or a missing key, throws NullPointerException here
    // rather than being injected.
    return Preconditions.checkNotNull(
        FTabFragmentModule.provideGpkgName(fragment),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
