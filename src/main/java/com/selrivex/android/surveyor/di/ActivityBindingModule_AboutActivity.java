/*
 * Hooks AboutActivity into Dagger's activity injection by adding the factory of a scoped
 * subcomponent, which installs AboutActivityModule, to the injector map under the AboutActivity
 * class key.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.ui.about.AboutActivity;
import com.selrivex.android.surveyor.ui.about.AboutActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_AboutActivity.AboutActivitySubcomponent.class)
public abstract class ActivityBindingModule_AboutActivity {
	private ActivityBindingModule_AboutActivity() {

	}

	/**
	 * The lookup uses the exact runtime class, so a subclass of AboutActivity would not find this
	 * entry.
	 */
	@Binds
	@IntoMap
	@ClassKey(AboutActivity.class)
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
			AboutActivitySubcomponent.Factory builder);

	@PerActivity
	@Subcomponent(modules = {
			AboutActivityModule.class
	})
	public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {

		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<AboutActivity> {

		}

	}

}
