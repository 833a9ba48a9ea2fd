/*
 * Static factory returning a new NetworkModule from its no-argument constructor on each call.
 */
package com.selrivex.android.surveyor.di;

public final class NetworkModule_Proxy {
  private NetworkModule_Proxy() {
  }

  public static NetworkModule newInstance() {
    return new NetworkModule();
  }
}
