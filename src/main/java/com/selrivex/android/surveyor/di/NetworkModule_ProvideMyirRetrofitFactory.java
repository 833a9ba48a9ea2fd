/*
 * Adapts NetworkModule.provideMyirRetrofit to Dagger's Factory interface. Each get() fetches a
 * Gson and an HttpLoggingInterceptor from their providers and passes both to the module method,
 * which builds the Retrofit. Nothing is cached here, so every call asks the module again.
 */
package com.selrivex.android.surveyor.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMyirRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggerProvider;

  public NetworkModule_ProvideMyirRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<HttpLoggingInterceptor> httpLoggerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.httpLoggerProvider = httpLoggerProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments evaluate left to right: Gson is resolved before the logger, and if either provider
    // throws, the module method is not called.
    return provideMyirRetrofit(module, gsonProvider.get(), httpLoggerProvider.get());
  }

  public static NetworkModule_ProvideMyirRetrofitFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<HttpLoggingInterceptor> httpLoggerProvider) {
    return new NetworkModule_ProvideMyirRetrofitFactory(module, gsonProvider, httpLoggerProvider);
  }

  public static Retrofit provideMyirRetrofit(NetworkModule instance, Gson gson,
      HttpLoggingInterceptor httpLogger) {
    // A null Retrofit from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMyirRetrofit(gson, httpLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
