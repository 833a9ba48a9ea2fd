/*
 * Lets code outside this package create a CatalystModule, whose class is package-private.
 */
package com.selrivex.android.surveyor.di;

public final class CatalystModule_Proxy {
  private CatalystModule_Proxy() {
  }

  public static CatalystModule newInstance() {
    return new CatalystModule();
  }
}
