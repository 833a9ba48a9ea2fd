/*
 * Dagger module for the photo preparation dialog, scoped per child fragment. It binds
 * PhotoPrepareDialog as the named DialogFragment used with the included BaseChildFragmentModule,
 * and binds PhotoPrepPresenter as the MviBasePresenter.
 */
package com.selrivex.android.surveyor.ui.main.phototake;

import androidx.fragment.app.DialogFragment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.di.PerChildFragment;
import com.selrivex.android.surveyor.ui.common.di.view.BaseChildFragmentModule;

import dagger.Binds;
import dagger.Module;

import javax.inject.Named;

@Module(includes = BaseChildFragmentModule.class)
public abstract class PhotoPrepDialogModule {

	@PerChildFragment
	@Binds
	@Named("BaseChildFragmentModule.childFragment")
	abstract DialogFragment dialogFragment(PhotoPrepareDialog fragment);

	@PerChildFragment
	@Binds
	abstract MviBasePresenter bindPhotoPrepPresenter(PhotoPrepPresenter presenter);
}
