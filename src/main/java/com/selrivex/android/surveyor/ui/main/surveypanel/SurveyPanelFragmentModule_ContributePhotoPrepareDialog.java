/*
 * Registers a factory for the PhotoPrepareDialog subcomponent in the class-keyed map of
 * AndroidInjector factories. A dispatching injector can then inject a PhotoPrepareDialog with the
 * bindings of PhotoPrepDialogModule in child-fragment scope.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import com.selrivex.android.surveyor.di.PerChildFragment;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepDialogModule;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepareDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        SurveyPanelFragmentModule_ContributePhotoPrepareDialog.PhotoPrepareDialogSubcomponent.class)
public abstract class SurveyPanelFragmentModule_ContributePhotoPrepareDialog {
  /**
   * The private constructor keeps this module from being instantiated; it only carries
   * declarations.
   */
  private SurveyPanelFragmentModule_ContributePhotoPrepareDialog() {}

  @Binds
  @IntoMap
  @ClassKey(PhotoPrepareDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PhotoPrepareDialogSubcomponent.Factory builder);

  @PerChildFragment
  @Subcomponent(modules = PhotoPrepDialogModule.class)
  public interface PhotoPrepareDialogSubcomponent extends AndroidInjector<PhotoPrepareDialog> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhotoPrepareDialog> {}
  }
}
