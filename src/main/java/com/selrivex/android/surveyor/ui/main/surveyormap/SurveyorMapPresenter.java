/*
 * Connects every view intent to an interactor call and merges the resulting view states into the
 * one stream the view renders. Three intents run only for their side effects; their subscriptions
 * are held in compositeDisposable until unbindIntents. The two position sources are folded into a
 * running location state. Each state is delivered on the main thread and skipped when it equals
 * the previous one.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap;

import android.location.Location;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.surveyormap.SurveyorMapInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.surveyormap.SurveyorMapViewState;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.IPosition;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Mvi presenter for the surveyor map
 */
public class SurveyorMapPresenter extends MviBasePresenter<SurveyorMapView, SurveyorMapViewState> {
    // disposable manager
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Single source of all business work; the presenter only routes intents to it.
     */
    private final SurveyorMapInteractor interactor;

    // constructor Injection: automatically find the constructor of this class in Dagger Factory
    @Inject
    SurveyorMapPresenter(SurveyorMapInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Mosby calls this once, when a view first attaches; the intents are relayed, so later view
     * instances reuse these chains.
     */
    @Override
    protected void bindIntents() {

        // switchMap drops a pending setDrewList when a newer list arrives, so only the latest list
        // is applied.
        Disposable drewGeomDisposable = intent(SurveyorMapView::listenDrewGeomListIntent)
                .switchMap(list -> interactor.setDrewList(list).toObservable())
                .subscribe();

        // flatMap keeps every addNodeForAreaCalc call running, so fast taps add all their nodes,
        // though results may finish out of order.
        Disposable mapActionDisposable = intent(SurveyorMapView::listenMapActionIntent)
                .flatMap(data -> interactor.addNodeForAreaCalc(data).toObservable())
                .subscribe();

        Disposable mapClearDisposable = intent(SurveyorMapView::exitEditModeIntent)
                .flatMap(c -> interactor.clear().toObservable())
                .subscribe();

        // These chains bypass subscribeViewState, so they must be disposed here by hand in
        // unbindIntents.
        compositeDisposable.addAll(drewGeomDisposable, mapActionDisposable, mapClearDisposable);
        // Subscribe the view state to view.render
        // Observable is lazy created initially, bind intention before this automatically start action
        Observable<SurveyorMapViewState> loadGpkgGeometry = intent(SurveyorMapView::loadGpkgGeomIntent)
                .switchMap(t -> interactor.loadGeometry());

        // The clicked geometry id is passed directly to loadGeomCoord; a new click cancels the
        // previous load.
        Observable<SurveyorMapViewState> loadGeomCoord = intent(SurveyorMapView::clickGeomCenterMarkerIntent)
                .switchMap(interactor::loadGeomCoord);

        Observable<SurveyorMapViewState> transferDxfFeatures = intent(SurveyorMapView::transferDxfFeaturesIntent)
                .switchMap(v -> interactor.mapDxfFeatures());

        Observable<SurveyorMapViewState> transferDxfLayerColor = intent(SurveyorMapView::transferDxfLayersIntent)
                .switchMap(v -> interactor.mapDxfLyrColor());

        Observable<SurveyorMapViewState> retrieveTitleForCentroidGeom = intent(SurveyorMapView::clickGeomDrewCenterMarkerIntent)
                .switchMap(interactor::retrieveTitleForGeom);

        // flatMap lets concurrent lookups all emit; a slow earlier result can arrive after a later
        // one.
        Observable<SurveyorMapViewState> retrieveProperties = intent(SurveyorMapView::viewPropertiesIntent)
                .flatMap(interactor::retrieveProperties);

        Observable<SurveyorMapViewState> fitCamera = intent(SurveyorMapView::fitCameraIntent)
                .flatMap(interactor::queryGeomBounds);

        Observable<SurveyorMapViewState> mapClickQuery = intent(SurveyorMapView::queryMapClickIntent)
                .flatMap(interactor::queryMapClick);

        Observable<SurveyorMapViewState> controlClearFab = intent(SurveyorMapView::controlClearFabIntent)
                .switchMap(v -> interactor.setClearFabVisible());

        // polygon drawing for area calc
        Observable<SurveyorMapViewState> updateCalcPolygon = intent(SurveyorMapView::updateAreaCalcPolygonIntent)
                .switchMap(b -> interactor.areaCalcPolygonNodes());

        // update calc nodes
        Observable<SurveyorMapViewState> updateCalcNodes = intent(SurveyorMapView::updateAreaCalcNodesIntent)
                .switchMap(b -> interactor.undoAddPreNode());

        // location settings
        Observable<SurveyorMapViewState> locationSettings = intent(SurveyorMapView::listenLocationSettingsStatusIntent)
                .switchMap(v -> interactor.observeLocationSettingsStatus());

        // position; the "initial" seed location is filtered out so only real fixes reach the view
        Observable<IPosition> phonePosition = intent(SurveyorMapView::listenLostPositionIntent).
                switchMap(v -> interactor.observeLostPosition());
        // Phone and catalyst positions arrive as IPosition and share one reducer below.
        Observable<IPosition> catalystPosition = intent(SurveyorMapView::listenCatalystPositionIntent).
                switchMap(v -> interactor.observeCatalystPosition());
        // scan first emits its seed, whose provider is "initial", and the filter drops it. Each
        // position then yields reduceLocation(previousState, position), so the first real fix
        // produces the first rendered location.
        Observable<SurveyorMapViewState.UpdateLocation> mapPositionState = Observable.merge(phonePosition, catalystPosition)
                .scan(new SurveyorMapViewState.UpdateLocation(new Location("initial")), interactor::reduceLocation)
                .filter(state -> !"initial".equals(state.getLocation().getProvider()));

        // All thirteen view-state streams merge into one, so render sees them interleaved in
        // arrival order.
        Observable<SurveyorMapViewState> results = Observable.mergeArray(
                loadGpkgGeometry, loadGeomCoord, retrieveTitleForCentroidGeom, retrieveProperties,
                fitCamera, mapClickQuery, controlClearFab, updateCalcPolygon, updateCalcNodes,
                mapPositionState, locationSettings,transferDxfFeatures, transferDxfLayerColor);

        // observeOn keeps render on the UI thread, and distinctUntilChanged uses equals to skip
        // re-rendering an identical state.
        subscribeViewState(results.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged(), SurveyorMapView::render);
    }

    @Override
    protected void unbindIntents() {
        // Only the three side-effect chains are disposed here; Mosby manages the view-state
        // subscription.
        compositeDisposable.dispose();
    }
}
