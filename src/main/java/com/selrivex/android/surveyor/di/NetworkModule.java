/*
 * Gson and the logging interceptor are built once and shared by both Retrofit instances, while
 * newRetrofit gives each instance its own OkHttpClient. The system properties are read only when
 * each singleton Retrofit is first provided, so setting them afterwards changes nothing.
 */
package com.selrivex.android.surveyor.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrivex.android.surveyor.Constant;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/*
 * Provides the Retrofit instances of the app's web API ("Surveyor") and of the cloud task API
 * ("Myir"). Their base URLs are Constant.BASE_URL and Constant.BASE_MYIR_URL unless the system
 * property "surveyor.api.base" (both) or "surveyor.myir.base" (the cloud task API) names another
 * server, e.g. http://127.0.0.1:8080/.
 */
@dagger.Module
class NetworkModule {
  static final String PROP_API_BASE = "surveyor.api.base";
  static final String PROP_MYIR_BASE = "surveyor.myir.base";

  @Singleton
  @Provides
  Gson provideGson() {
    return new GsonBuilder().create();
  }

  @Singleton
  @Provides
  HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    // Sends OkHttp's log lines through Timber under the tag OkHttp instead of the default logger.
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Timber.tag("OkHttp").d(message));
    // BASIC logs the request and response lines with timing and sizes, but no headers or bodies.
    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    return interceptor;
  }

  @Named("Surveyor")
  @Singleton
  @Provides
  Retrofit provideSurveyorRetrofit(Gson gson, HttpLoggingInterceptor httpLogger) {
    return newRetrofit(System.getProperty(PROP_API_BASE, Constant.BASE_URL), gson, httpLogger);
  }

  @Named("Myir")
  @Singleton
  @Provides
  Retrofit provideMyirRetrofit(Gson gson, HttpLoggingInterceptor httpLogger) {
    // Lookup order is surveyor.myir.base, then surveyor.api.base, then BASE_MYIR_URL; with only
    // surveyor.api.base set, both APIs go to that one server.
    String base = System.getProperty(PROP_MYIR_BASE, System.getProperty(PROP_API_BASE, Constant.BASE_MYIR_URL));
    return newRetrofit(base, gson, httpLogger);
  }

  private static Retrofit newRetrofit(String baseUrl, Gson gson, HttpLoggingInterceptor httpLogger) {
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(httpLogger)
        .build();
    // Retrofit's baseUrl rejects a URL whose path does not end in a slash, so an overriding
    // property must keep the trailing slash.
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();
  }
}
