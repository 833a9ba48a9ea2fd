/*
 * The view contract that PhotoPrepPresenter binds to. render receives each state, and each intent
 * method returns one kind of user event. forceRefreshPhotoListIntent emits the same String type as
 * changeFolderNameIntent because both feed the presenter's photo list lookup.
 */
package com.selrivex.android.surveyor.ui.main.phototake;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.photoprep.PhotoPrepViewState;
import com.selrivex.android.surveyor.businesslogic.model.PhotoPrepData;

import io.reactivex.Observable;

public interface PhotoPrepView extends MvpView {

	void render(PhotoPrepViewState state);

	Observable<Boolean> retrievePhotoPrepDataIntent();

	Observable<Boolean> retrieveFolderListIntent();

	Observable<String> changeFolderNameIntent();

	Observable<Boolean> retrievePhotoNamePromptIntent();

	Observable<String> forceRefreshPhotoListIntent();

	Observable<PhotoPrepData> rmbPhotoPrepDataIntent();

	Observable<String> changePhotoNameIntent();

	Observable<Boolean> toggleAsPrefixIntent();

	Observable<Boolean> toggleOverwriteIntent();
}
