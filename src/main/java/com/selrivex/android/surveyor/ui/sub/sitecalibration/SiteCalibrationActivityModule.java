/*
 * Dagger module that binds the SiteCalibrationActivity instance as the per-activity
 * AppCompatActivity, in addition to the bindings included from BaseActivityModule.
 */
package com.selrivex.android.surveyor.ui.sub.sitecalibration;

import androidx.appcompat.app.AppCompatActivity;

import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;

import dagger.Binds;
import dagger.Module;

@Module(includes = BaseActivityModule.class)
public abstract class SiteCalibrationActivityModule {
    @PerActivity
    @Binds
    abstract AppCompatActivity appCompatActivity(SiteCalibrationActivity activity);

}
