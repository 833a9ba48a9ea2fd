/*
 * Dagger factory that builds a SurveyorApiDecorator from a Retrofit provider; get asks the
 * provider for a Retrofit on each call and constructs a new decorator, so no instance is cached
 * here.
 */
package com.selrivex.android.surveyor.businesslogic.http;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyorApiDecorator_Factory implements Factory<SurveyorApiDecorator> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyorApiDecorator_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyorApiDecorator get() {
    return newInstance(retrofitProvider.get());
  }

  public static SurveyorApiDecorator_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SurveyorApiDecorator_Factory(retrofitProvider);
  }

  /**
   * Static path used when the Retrofit instance is already in hand.
   */
  public static SurveyorApiDecorator newInstance(Retrofit retrofit) {
    return new SurveyorApiDecorator(retrofit);
  }
}
