/*
 * Defines what a GeoPackage list screen gives its presenter: intent streams for the target name,
 * the coordinate converter, a list refresh, a file to import and an item to remove, plus render,
 * which receives each new GpkgListViewState.
 */
package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.gpkglist.GpkgListViewState;
import com.selrivex.android.surveyor.businesslogic.model.gpkg.GpkgItem;
import com.selrivex.android.surveyor.convert.Converter;

import io.reactivex.Observable;

import java.io.File;

public interface GpkgListView extends MvpView {

  Observable<String> setTargetGpkgNameIntent();

  Observable<Converter> setTargetGpkgCoordConverterIntent();

  Observable<Boolean> retrieveGpkgListIntent();

  Observable<File> importGpkgItemIntent();

  Observable<GpkgItem> removeGpkgItemIntent();

  void render(GpkgListViewState viewState);
}
