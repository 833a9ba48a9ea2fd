/*
 * Gives code outside this package a public way to construct the package-private PreferenceModule.
 */
package com.selrivex.android.surveyor.di;

public final class PreferenceModule_Proxy {
  private PreferenceModule_Proxy() {}

  public static PreferenceModule newInstance() {
    return new PreferenceModule();
  }
}
