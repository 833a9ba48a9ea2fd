package com.selrivex.android.surveyor.ui.settings;

import androidx.appcompat.app.AppCompatActivity;

import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;

import dagger.Binds;
import dagger.Module;

/**
 * Binds LoadGeoidModalActivity as the AppCompatActivity of its activity-scoped graph, so anything
 * there, including BaseActivityModule's bindings, that asks for one receives this instance.
 */
@Module(includes = BaseActivityModule.class)
public abstract class LoadGeoidModalActivityModule {
    @PerActivity
    @Binds
    abstract AppCompatActivity appCompatActivity(LoadGeoidModalActivity loadGeoidModalActivity);
}
