/*
 * Dagger module for CloudListActivity. It reuses BaseActivityModule, exposes the activity as its
 * AppCompatActivity in activity scope, and declares a fragment-scoped injector for
 * CloudListFragment that installs CloudListFragmentModule.
 */
package com.selrivex.android.surveyor.ui.sub.tasklistcloud;

import androidx.appcompat.app.AppCompatActivity;

import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module(includes = {BaseActivityModule.class})
public abstract class CloudListActivityModule {

    @Binds @PerActivity
    abstract AppCompatActivity appCompatActivity(CloudListActivity cloudListActivity);

    @PerFragment
    @ContributesAndroidInjector(
            modules = CloudListFragmentModule.class
    )
    abstract CloudListFragment contributeCloudListFragment();

}
