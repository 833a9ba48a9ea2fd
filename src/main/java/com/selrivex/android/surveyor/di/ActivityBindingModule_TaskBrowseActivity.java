/*
 * Registers the injector for TaskBrowseActivity: its subcomponent factory goes into the
 * class-keyed map of AndroidInjector factories, and the subcomponent installs
 * TaskBrowseActivityModule.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowseActivity;
import com.selrivex.android.surveyor.ui.sub.taskbrowse.TaskBrowseActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_TaskBrowseActivity.TaskBrowseActivitySubcomponent.class)
public abstract class ActivityBindingModule_TaskBrowseActivity {
    /**
     * Private constructor; the class is only a container for Dagger annotations.
     */
    private ActivityBindingModule_TaskBrowseActivity() {

    }

    @Binds
    @IntoMap
    @ClassKey(TaskBrowseActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TaskBrowseActivitySubcomponent.Factory builder);

    @PerActivity
    @Subcomponent(modules = {
            TaskBrowseActivityModule.class
    })
    public interface TaskBrowseActivitySubcomponent extends AndroidInjector<TaskBrowseActivity> {

        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<TaskBrowseActivity> {

        }

    }
}
