/*
 * Dagger factory that builds a new PhotoPrepPresenter on every get call, taking an interactor from
 * the provider each time. create wraps a provider, and newInstance calls the package-private
 * constructor directly, so callers outside the package can still build the presenter.
 */
package com.selrivex.android.surveyor.ui.main.phototake;

import com.selrivex.android.surveyor.businesslogic.interactor.photoprep.PhotoPrepInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPrepPresenter_Factory
	implements Factory<PhotoPrepPresenter> {
	private final Provider<PhotoPrepInteractor> interactorProvider;

	public PhotoPrepPresenter_Factory(
		Provider<PhotoPrepInteractor> interactorProvider) {
		this.interactorProvider = interactorProvider;
	}

	@Override
	public PhotoPrepPresenter get() {
		return newInstance(interactorProvider.get());
	}

	public static PhotoPrepPresenter_Factory create(
		Provider<PhotoPrepInteractor> interactorProvider) {
		return new PhotoPrepPresenter_Factory(interactorProvider);
	}

	public static PhotoPrepPresenter newInstance(
		PhotoPrepInteractor interactor) {
		return new PhotoPrepPresenter(interactor);
	}
}
