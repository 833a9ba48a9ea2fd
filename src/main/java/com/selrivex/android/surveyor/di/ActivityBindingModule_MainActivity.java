package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.main.MainActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Links MainActivity to its subcomponent, so injecting it builds a graph from
 * MainActivityModule.
 */
@Module(subcomponents = ActivityBindingModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingModule_MainActivity {
	/**
	 * Never instantiated; the class holds only abstract bindings.
	 */
	private ActivityBindingModule_MainActivity() {

	}

	/**
	 * Adds this factory to the injector map under MainActivity.class. The activity's own class is
	 * the key it is found by.
	 */
	@Binds
	@IntoMap
	@ClassKey(MainActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			MainActivitySubcomponent.Factory builder);

	@PerActivity
	@Subcomponent(modules = {
			MainActivityModule.class
	})
	public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<MainActivity> {

		}

	}

}
