/*
 * Dagger factory that creates a CloudListInteractor from a Retrofit provider. get() resolves the
 * provider and passes the Retrofit to newInstance, which calls the constructor. Each call
 * therefore builds a new interactor and a new MyirApi proxy.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.tasklist;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CloudListInteractor_Factory implements Factory<CloudListInteractor> {
  private final Provider<Retrofit> retrofitProvider;

  public CloudListInteractor_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CloudListInteractor get() {
    return newInstance(retrofitProvider.get());
  }

  public static CloudListInteractor_Factory create(Provider<Retrofit> retrofitProvider) {
    return new CloudListInteractor_Factory(retrofitProvider);
  }

  public static CloudListInteractor newInstance(Retrofit retrofit) {
    return new CloudListInteractor(retrofit);
  }
}
