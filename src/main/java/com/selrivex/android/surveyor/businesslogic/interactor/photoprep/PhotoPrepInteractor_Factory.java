/*
 * Dagger factory for PhotoPrepInteractor; get() resolves the PhotoPrepare provider and builds a
 * new interactor on each call, and newInstance() reaches the package-private constructor with a
 * ready dependency.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.photoprep;

import com.selrivex.android.surveyor.businesslogic.interactor.PhotoPrepare;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPrepInteractor_Factory implements Factory<PhotoPrepInteractor> {
  private final Provider<PhotoPrepare> photoPrepareProvider;

  public PhotoPrepInteractor_Factory(Provider<PhotoPrepare> photoPrepareProvider) {
    this.photoPrepareProvider = photoPrepareProvider;
  }

  @Override
  public PhotoPrepInteractor get() {
    return newInstance(photoPrepareProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static PhotoPrepInteractor_Factory create(
      Provider<PhotoPrepare> photoPrepareProvider) {
    return new PhotoPrepInteractor_Factory(photoPrepareProvider);
  }

  public static PhotoPrepInteractor newInstance(PhotoPrepare photoPrepare) {
    return new PhotoPrepInteractor(photoPrepare);
  }
}
