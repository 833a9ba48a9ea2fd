/*
 * Mosby MVI presenter for the photo preparation screen. In bindIntents, four intents only write
 * through the interactor: remembered prep data, photo name, prefix toggle and overwrite toggle.
 * Their results are discarded, and the subscriptions are held in a CompositeDisposable until
 * unbindIntents. Four other intents each produce PhotoPrepViewState values, which are merged,
 * moved to the main thread and rendered.
 */
package com.selrivex.android.surveyor.ui.main.phototake;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.photoprep.PhotoPrepInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.photoprep.PhotoPrepViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PhotoPrepPresenter
	extends MviBasePresenter<PhotoPrepView, PhotoPrepViewState> {

	private CompositeDisposable compositeDisposable = new CompositeDisposable();

	private final PhotoPrepInteractor interactor;

	@Inject
	PhotoPrepPresenter(PhotoPrepInteractor interactor) {
		this.interactor = interactor;
	}

	@Override
	protected void bindIntents() {
		// flatMap keeps every save running, even when a new one arrives before the earlier one
		// finishes.
		Disposable remember = intent(PhotoPrepView::rmbPhotoPrepDataIntent)
			.flatMap(photoNamePrepData -> interactor
				.rememberPhotoPrepData(photoNamePrepData).toObservable())
			.subscribe();
		// distinctUntilChanged drops a name equal to the previous one, and switchMap disposes the
		// earlier name's stream when a newer name arrives.
		Disposable changePhotoName = intent(PhotoPrepView::changePhotoNameIntent)
			.distinctUntilChanged()
			.switchMap(
				changeName -> interactor.changePhotoName(changeName)
					.toObservable()
			)
			.subscribe();
		Disposable changePrefix = intent(PhotoPrepView::toggleAsPrefixIntent)
			.distinctUntilChanged()
			.switchMap(toggle -> interactor.toggleAsPrefix(toggle).toObservable())
			.subscribe();
		Disposable changeOverwrite = intent(PhotoPrepView::toggleOverwriteIntent)
			.distinctUntilChanged()
			.switchMap(toggle -> interactor.toggleOverwrite(toggle).toObservable())
			.subscribe();

		compositeDisposable.addAll(
			remember,
			changePhotoName,
			changePrefix,
			changeOverwrite
		);

		// Folder changes and forced refreshes share one switchMap, so a newer request of either
		// kind replaces a photo list load still in flight.
		Observable<PhotoPrepViewState> intents = Observable.mergeArray(
			intent(PhotoPrepView::retrievePhotoPrepDataIntent)
				.flatMap(interactor::restoreData),
			intent(PhotoPrepView::retrieveFolderListIntent)
				.flatMap(interactor::folderList),
			Observable.merge(intent(PhotoPrepView::changeFolderNameIntent),
				intent(PhotoPrepView::forceRefreshPhotoListIntent))
				.switchMap(interactor::photoList),
			intent(PhotoPrepView::retrievePhotoNamePromptIntent)
				.distinctUntilChanged()
				.switchMap(interactor::photoNamePrompt)
		)
			.observeOn(AndroidSchedulers.mainThread());

		// Mosby keeps the latest state and renders it again when the view reattaches.
		subscribeViewState(intents, PhotoPrepView::render);
	}

	@Override
	protected void unbindIntents() {
		// Only the write-only subscriptions live here; Mosby handles the subscription to the
		// rendered state stream.
		compositeDisposable.dispose();
	}
}
