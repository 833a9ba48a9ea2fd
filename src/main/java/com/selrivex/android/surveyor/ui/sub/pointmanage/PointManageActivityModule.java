/*
 * Dagger module for the point manage screen, built on BaseActivityModule: it exposes
 * PointManageActivity as the AppCompatActivity and PointManagePresenter as the MviBasePresenter,
 * with each binding scoped per activity.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;

import dagger.Binds;
import dagger.Module;

@Module(includes = BaseActivityModule.class)
public abstract class PointManageActivityModule {

  @Binds
  @PerActivity
  abstract AppCompatActivity appCompatActivity(PointManageActivity activity);

  @Binds
  @PerActivity
  abstract MviBasePresenter bindPointManagePresenter(PointManagePresenter pointManagePresenter);

}
