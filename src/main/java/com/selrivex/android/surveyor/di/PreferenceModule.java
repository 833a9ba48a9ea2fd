/*
 * Dagger module that binds the default SharedPreferences and an Rx wrapper around that same
 * instance, both as singletons, so every consumer reads and writes one preference store.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class PreferenceModule {

    @Singleton
    @Provides
    SharedPreferences provideSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    /**
     * Takes the singleton SharedPreferences bound above, so change streams from the wrapper
     * reflect writes made through the plain SharedPreferences too.
     */
    @Singleton
    @Provides
    RxSharedPreferences provideRxSharedPreferences(SharedPreferences preferences) {
        return RxSharedPreferences.create(preferences);
    }

}
