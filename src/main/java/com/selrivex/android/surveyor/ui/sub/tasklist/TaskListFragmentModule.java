/*
 * Per-fragment bindings for TaskListFragment. TaskListPresenter is used wherever an
 * MviBasePresenter is requested. The fragment itself is provided under the name
 * BaseFragmentModule.fragment for the shared bindings in BaseFragmentModule.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseFragmentModule;

import dagger.Binds;
import dagger.Module;

import javax.inject.Named;

@Module(includes = BaseFragmentModule.class)
public abstract class TaskListFragmentModule {
  @PerFragment
  @Binds
  abstract MviBasePresenter bindTaskListPresenter(TaskListPresenter presenter);

  @PerFragment
  @Binds
  @Named("BaseFragmentModule.fragment")
  abstract Fragment fragment(TaskListFragment taskListFragment);
}
