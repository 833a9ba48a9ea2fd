/*
 * Turns the intents of a GpkgListView into calls on GpkgListInteractor and renders the states that
 * come back. The name and coordinate-converter intents are subscribed only for their side effect
 * on the interactor. The retrieve, import and remove intents each map to a stream of
 * GpkgListViewState; these are merged, moved to the main thread and passed to render. bindIntents
 * sets all of this up, and unbindIntents disposes the two side-effect subscriptions.
 */
package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.gpkglist.GpkgListInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.gpkglist.GpkgListViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class GpkgListPresenter
    extends MviBasePresenter<GpkgListView, GpkgListViewState> {
  private final GpkgListInteractor gpkgListInteractor;

  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  @Inject
  GpkgListPresenter(GpkgListInteractor gpkgListInteractor) {
    this.gpkgListInteractor = gpkgListInteractor;
  }

  @Override
  protected void bindIntents() {
    // distinctUntilChanged drops a name equal to the previous one, so sending the same name twice
    // calls setTargetGpkgName once. The interactor's result is not used.
    Disposable disposableGpkgName =
        intent(GpkgListView::setTargetGpkgNameIntent).distinctUntilChanged()
            .flatMap(gpkgName -> gpkgListInteractor.setTargetGpkgName(gpkgName).toObservable())
            .subscribe();
    Disposable disposableGpkgConverter =
        intent(GpkgListView::setTargetGpkgCoordConverterIntent)
            .distinctUntilChanged()
            .flatMap(gpkgConverter ->
                gpkgListInteractor.setTargetGpkgCoordConverter(gpkgConverter).toObservable())
            .subscribe();
    // These two subscriptions are not made through subscribeViewState, so they are kept here and
    // disposed in unbindIntents.
    compositeDisposable.addAll(disposableGpkgName, disposableGpkgConverter);

    Observable<GpkgListViewState> retrieveGpkgList =
        intent(GpkgListView::retrieveGpkgListIntent).flatMap(gpkgListInteractor::databases);

    Observable<GpkgListViewState> importGpkgItem =
        intent(GpkgListView::importGpkgItemIntent).flatMap(gpkgListInteractor::importGpkg);

    Observable<GpkgListViewState> removeGpkgItem =
        intent(GpkgListView::removeGpkgItemIntent).flatMap(gpkgListInteractor::removeGpkgItem);

    // merge passes on states from all three actions in the order they are emitted. Because flatMap
    // is used, several requests of the same kind can be in flight at once.
    Observable<GpkgListViewState> anyAction =
        Observable.merge(retrieveGpkgList, importGpkgItem, removeGpkgItem);

    // observeOn moves the calls to render onto the main thread. distinctUntilChanged skips a state
    // equal to the one just rendered, so two identical list results in a row cause one render.
    subscribeViewState(
        anyAction.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged(),
        GpkgListView::render);
  }

  @Override
  protected void unbindIntents() {
    compositeDisposable.dispose();
  }
}
