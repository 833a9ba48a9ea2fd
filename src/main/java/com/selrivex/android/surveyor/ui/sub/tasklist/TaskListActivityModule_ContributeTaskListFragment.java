/*
 * Registers how TaskListFragment is injected: through a per-fragment subcomponent built from
 * TaskListFragmentModule. Its factory goes into Dagger's injector map under the TaskListFragment
 * class key. AndroidSupportInjection.inject in TaskListFragment.onAttach finds the factory through
 * that key.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import com.selrivex.android.surveyor.di.PerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =
    TaskListActivityModule_ContributeTaskListFragment.TaskListFragmentSubcomponent.class)
public abstract class TaskListActivityModule_ContributeTaskListFragment {
  /**
   * The class holds only abstract bindings, so it is never instantiated.
   */
  private TaskListActivityModule_ContributeTaskListFragment() {}

  @Binds
  @ClassKey(TaskListFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TaskListFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent(modules = TaskListFragmentModule.class)
  public interface TaskListFragmentSubcomponent
      extends AndroidInjector<TaskListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TaskListFragment> {}
  }
}
