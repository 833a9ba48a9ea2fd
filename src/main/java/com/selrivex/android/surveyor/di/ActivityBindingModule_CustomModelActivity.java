/*
 * Wires CustomModelActivity into Dagger's per-class injector map: a subcomponent built from
 * CustomModelActivityModule handles injection, and its factory is the map value.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.settings.CustomModelActivity;
import com.selrivex.android.surveyor.ui.settings.CustomModelActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_CustomModelActivity.CustomModelActivitySubcomponent.class)
public abstract class ActivityBindingModule_CustomModelActivity {
	private ActivityBindingModule_CustomModelActivity() {

	}

	@Binds
	@IntoMap
	@ClassKey(CustomModelActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			CustomModelActivitySubcomponent.Factory builder);

	/**
	 * Scoped bindings from CustomModelActivityModule are kept for one activity instance; each
	 * injection creates a new subcomponent, so a recreated activity gets fresh ones.
	 */
	@PerActivity
	@Subcomponent(modules = {
            CustomModelActivityModule.class
	})
	public interface CustomModelActivitySubcomponent extends AndroidInjector<CustomModelActivity> {

		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<CustomModelActivity> {

		}

	}

}
