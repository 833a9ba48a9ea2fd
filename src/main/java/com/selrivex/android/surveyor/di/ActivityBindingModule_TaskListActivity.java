/*
 * Makes TaskListActivity injectable by binding its subcomponent factory into the injector map
 * under TaskListActivity.class; the subcomponent installs TaskListActivityModule under the
 * @PerActivity scope.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListActivity;
import com.selrivex.android.surveyor.ui.sub.tasklist.TaskListActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_TaskListActivity.TaskListActivitySubcomponent.class)
public abstract class ActivityBindingModule_TaskListActivity {

    private ActivityBindingModule_TaskListActivity() {

    }

    @Binds
    @IntoMap
    @ClassKey(TaskListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TaskListActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent(modules = {
            TaskListActivityModule.class
    })
    public interface TaskListActivitySubcomponent extends AndroidInjector<TaskListActivity> {

        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<TaskListActivity> {

        }

    }

}
