/*
 * Binds the App instance as Application, as a singleton, and includes AndroidInjectionModule,
 * which declares the injector maps that activity bindings add entries to.
 */
package com.selrivex.android.surveyor.di;

import android.app.Application;

import com.selrivex.android.surveyor.App;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Module(includes = AndroidInjectionModule.class)
abstract class AppModule {

    /*
    Provide application
     */

    @Binds
    @Singleton
    abstract Application application(App app);

}
