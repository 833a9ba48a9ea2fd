/*
 * Dagger module for the task-browse screen: it binds TaskBrowseActivity as the per-activity
 * AppCompatActivity and TaskBrowsePresenter as the MviBasePresenter, on top of the shared activity
 * bindings.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger module for TaskBrowseActivity.
 */
@Module(includes = BaseActivityModule.class)
public abstract class TaskBrowseActivityModule {

    @Binds @PerActivity
    abstract AppCompatActivity appCompatActivity(TaskBrowseActivity activity);

    /**
     * Anything asking for an MviBasePresenter within this activity scope gets the
     * TaskBrowsePresenter instance.
     */
    @PerActivity @Binds
    abstract MviBasePresenter bindTaskBrowsePresenter(TaskBrowsePresenter taskBrowsePresenter);

}
