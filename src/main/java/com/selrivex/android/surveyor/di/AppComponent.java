/*
 * Root Dagger graph: Factory.create takes the App and binds it into the graph, then inject(App)
 * fills the App's fields. Singleton bindings from the six modules live as long as this component.
 */
package com.selrivex.android.surveyor.di;

import com.selrivex.android.surveyor.App;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

/**
 * The application graph; DaggerAppComponent is its generated implementation.
 */
@Singleton
@Component(modules = {
    AppModule.class,
    ActivityBindingModule.class,
    SingletonModule.class,
    NetworkModule.class,
    CatalystModule.class,
    PreferenceModule.class
})
public interface AppComponent {

  void inject(App app);

  @Component.Factory
  interface Factory {
    AppComponent create(@BindsInstance App app);
  }
}
