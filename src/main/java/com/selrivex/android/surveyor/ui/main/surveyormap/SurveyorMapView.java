package com.selrivex.android.surveyor.ui.main.surveyormap;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.surveyormap.SurveyorMapViewState;
import com.selrivex.android.surveyor.businesslogic.model.GeomCentroid;
import com.selrivex.android.surveyor.businesslogic.model.MapActionData;
import com.selrivex.android.surveyor.businesslogic.model.MapClickQuery;

import io.reactivex.Observable;

import java.util.List;

/**
 * Mvi view for the surveyor map
 */
public interface SurveyorMapView extends MvpView {
    // load gpkg input intent
    Observable<Boolean> loadGpkgGeomIntent();

    // get clicked geom id intent
    Observable<Long> clickGeomCenterMarkerIntent();

    // get clicked and drew geom centroid intent
    Observable<GeomCentroid> clickGeomDrewCenterMarkerIntent();

    // view general properties
    Observable<Long> viewPropertiesIntent();

    // fit camera definition intent
    Observable<Long> fitCameraIntent();

    // map click query input
    Observable<MapClickQuery> queryMapClickIntent();

    // exit edit mode
    Observable<Boolean> exitEditModeIntent();

    // control fab visibility
    Observable<Boolean> controlClearFabIntent();

    // drew geom id list
    Observable<List<Long>> listenDrewGeomListIntent();

    // add node for area calc
    Observable<MapActionData> listenMapActionIntent();

    // update area calc polygon
    Observable<Boolean> updateAreaCalcPolygonIntent();

    // update calc nodes
    Observable<Boolean> updateAreaCalcNodesIntent();

    // lost position service intent
    Observable<Boolean> listenLostPositionIntent();

    // catalyst position service intent
    Observable<Boolean> listenCatalystPositionIntent();

    // location settings status intent
    Observable<Boolean> listenLocationSettingsStatusIntent();

    // dxf layer color for transfer
    Observable<Boolean> transferDxfLayersIntent();

    // map dxf features
    Observable<Boolean> transferDxfFeaturesIntent();

    // render entrance
    void render(SurveyorMapViewState viewState);
}
