/*
 * Dagger module for the about screen. It binds AboutActivity as the AppCompatActivity and
 * AboutPresenter as the MviBasePresenter, both scoped per activity, and adds the bindings from
 * BaseActivityModule.
 */
package com.selrivex.android.surveyor.ui.about;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;

import dagger.Binds;
import dagger.Module;

@Module(includes = {BaseActivityModule.class})
public abstract class AboutActivityModule {

    @PerActivity
    @Binds
    abstract AppCompatActivity appCompatActivity(AboutActivity activity);

    @PerActivity
    @Binds
    abstract MviBasePresenter bindMainPresenter(AboutPresenter presenter);
}
