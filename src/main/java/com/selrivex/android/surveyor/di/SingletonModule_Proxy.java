/*
 * Lets code outside this package construct the package-private SingletonModule.
 */
package com.selrivex.android.surveyor.di;

public final class SingletonModule_Proxy {
  private SingletonModule_Proxy() {}

  public static SingletonModule newInstance() {
    return new SingletonModule();
  }
}
