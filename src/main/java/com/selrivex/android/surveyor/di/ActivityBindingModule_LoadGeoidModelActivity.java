/*
 * Makes LoadGeoidModalActivity injectable: its subcomponent factory is bound into the injector map
 * keyed by LoadGeoidModalActivity.class, and the subcomponent installs
 * LoadGeoidModalActivityModule.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.settings.LoadGeoidModalActivity;
import com.selrivex.android.surveyor.ui.settings.LoadGeoidModalActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_LoadGeoidModelActivity.LoadGeoidModalActivitySubcomponent.class)
public abstract class ActivityBindingModule_LoadGeoidModelActivity {
	private ActivityBindingModule_LoadGeoidModelActivity() {

	}

	@Binds
	@IntoMap
	@ClassKey(LoadGeoidModalActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			LoadGeoidModalActivitySubcomponent.Factory builder);

	@PerActivity
	@Subcomponent(modules = {
            LoadGeoidModalActivityModule.class
	})
	public interface LoadGeoidModalActivitySubcomponent extends AndroidInjector<LoadGeoidModalActivity> {

		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<LoadGeoidModalActivity> {

		}

	}
}
