/*
 * Dagger module for this screen that binds NtripSrcGetActivity as its AppCompatActivity and
 * NtripSrcGetPresenter as its MviBasePresenter, both per activity, and includes the shared
 * bindings of BaseActivityModule.
 */
package com.selrivex.android.surveyor.ui.settings.ntripsource;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;

import dagger.Binds;
import dagger.Module;

@Module(includes = BaseActivityModule.class)
public abstract class NtripSrcGetActivityModule {

  @PerActivity
  @Binds
  abstract AppCompatActivity appCompatActivity(NtripSrcGetActivity activity);

  @PerActivity
  @Binds
  abstract MviBasePresenter bindNtripSourceGetPrensenter(NtripSrcGetPresenter presenter);

}
