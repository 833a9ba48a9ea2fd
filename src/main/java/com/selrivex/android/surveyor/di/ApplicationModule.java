package com.selrivex.android.surveyor.di;

import android.app.Application;
import android.content.Context;

import dagger.Binds;
import dagger.Module;

/**
 * Provide the bindings of the "global" context - the Application.
 */
@Module
public abstract class ApplicationModule {

    /**
     * Any request for Context gets the Application, so it outlives every activity.
     */
    @Binds
    abstract Context bindContext(Application application);

}
