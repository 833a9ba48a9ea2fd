/*
 * Registers CloudListActivity for injection by binding its subcomponent factory into the
 * class-keyed map of AndroidInjector factories; that subcomponent carries CloudListActivityModule.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListActivity;
import com.selrivex.android.surveyor.ui.sub.tasklistcloud.CloudListActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_CloudListActivity.CloudListActivitySubcomponent.class)
public abstract class ActivityBindingModule_CloudListActivity {

	/**
	 * Never instantiated; Dagger only reads the annotations and the abstract binding.
	 */
	private ActivityBindingModule_CloudListActivity() {

	}

	@Binds
	@IntoMap
	@ClassKey(CloudListActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			CloudListActivitySubcomponent.Factory builder);

	@PerActivity
	@Subcomponent(modules = {
			CloudListActivityModule.class
	})
	public interface CloudListActivitySubcomponent extends AndroidInjector<CloudListActivity> {

		// Its inherited create method takes the activity instance, which then becomes injectable
		// inside CloudListActivityModule bindings.
		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<CloudListActivity> {

		}

	}

}
