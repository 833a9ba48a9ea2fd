/*
 * Dagger wiring for SurveyPanelFragment on top of BaseFragmentModule. The fragment is bound as the
 * Fragment named BaseFragmentModule.fragment, and SurveyPanelPresenter as the raw
 * MviBasePresenter, both per fragment. PhotoPrepareDialog gets its own injector with
 * PhotoPrepDialogModule at child-fragment scope.
 */
package com.selrivex.android.surveyor.ui.main.surveypanel;

import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerChildFragment;
import com.selrivex.android.surveyor.di.PerFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseFragmentModule;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepDialogModule;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepareDialog;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;

import javax.inject.Named;

@SuppressWarnings("unused")
@dagger.Module(includes = BaseFragmentModule.class)
public abstract class SurveyPanelFragmentModule {

  @PerFragment
  @Binds
  @Named("BaseFragmentModule.fragment")
  abstract Fragment fragment(SurveyPanelFragment fragment);

  @PerFragment
  @Binds
  abstract MviBasePresenter bindSurveyPanelPresenter(SurveyPanelPresenter presenter);

  /**
   * Declares the dialog's injector; SurveyPanelFragmentModule_ContributePhotoPrepareDialog holds
   * the matching subcomponent.
   */
  @PerChildFragment
  @ContributesAndroidInjector(modules = PhotoPrepDialogModule.class)
  abstract PhotoPrepareDialog contributePhotoPrepareDialog();
}
