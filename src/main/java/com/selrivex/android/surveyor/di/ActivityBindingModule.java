/*
 * Lists the ten activities that take part in Dagger-android injection, each abstract method naming
 * one activity and the module its injector installs. For each method Dagger creates a subcomponent
 * that carries the method's @PerActivity scope and its listed module. It then binds that
 * subcomponent's factory into the map of injectors keyed by activity class. An activity not listed
 * here has no entry in that map, so asking to inject it fails at runtime.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.about.AboutActivity;
import com.selrivex.android.surveyor.ui.about.AboutActivityModule;
import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.main.MainActivityModule;
import com.selrivex.android.surveyor.ui.settings.CustomModelActivity;
import com.selrivex.android.surveyor.ui.settings.CustomModelActivityModule;
import com.selrivex.android.surveyor.ui.settings.LoadGeoidModalActivity;
import com.selrivex.android.surveyor.ui.settings.LoadGeoidModalActivityModule;
import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetActivity;
import com.selrivex.android.surveyor.ui.settings.ntripsource.NtripSrcGetActivityModule;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivity;
import com.selrivex.android.surveyor.ui.sub.pointmanage.PointManageActivityModule;
import com.selrivex.android.surveyor.ui.sub.sitecalibration.SiteCalibrationActivity;
import com.selrivex.android.surveyor.ui.sub.sitecalibration.SiteCalibrationActivityModule;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowseActivity;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowseActivityModule;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListActivity;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListActivityModule;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListActivity;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListActivityModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The methods are abstract and never called; Dagger reads only their annotations and return types.
 */
@Module
abstract class ActivityBindingModule {

    @PerActivity
    @ContributesAndroidInjector(modules = AboutActivityModule.class)
    abstract AboutActivity aboutActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {CloudListActivityModule.class})
    abstract CloudListActivity cloudListActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {CustomModelActivityModule.class})
    abstract CustomModelActivity customModelActivity();

    /**
     * The return type, LoadGeoidModalActivity, is the class used as the map key; the method name
     * plays no part in the lookup.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = {LoadGeoidModalActivityModule.class})
    abstract LoadGeoidModalActivity loadGeoidModelActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {MainActivityModule.class})
    abstract MainActivity mainActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = NtripSrcGetActivityModule.class)
    abstract NtripSrcGetActivity ntripSourceGetActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = PointManageActivityModule.class)
    abstract PointManageActivity pointManageActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = SiteCalibrationActivityModule.class)
    abstract SiteCalibrationActivity siteCalibrationActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = TaskBrowseActivityModule.class)
    abstract TaskBrowseActivity taskBrowseActivity();

    @PerActivity
    @ContributesAndroidInjector(modules = {TaskListActivityModule.class})
    abstract TaskListActivity taskListActivity();

}
