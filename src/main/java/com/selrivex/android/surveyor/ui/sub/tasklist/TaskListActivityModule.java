/*
 * Dagger module for TaskListActivity. It provides the activity as the AppCompatActivity for
 * activity-scoped bindings, next to BaseActivityModule, and declares a per-fragment injector for
 * TaskListFragment that uses TaskListFragmentModule.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import androidx.appcompat.app.AppCompatActivity;

import com.selrivex.android.surveyor.di.PerActivity;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.BaseActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module(includes = BaseActivityModule.class)
public abstract class TaskListActivityModule {
  @PerActivity
  @Binds
  abstract AppCompatActivity appCompatActivity(TaskListActivity taskListActivity);

  @ContributesAndroidInjector(modules = TaskListFragmentModule.class)
  @PerFragment
  abstract TaskListFragment contributeTaskListFragment();
}
