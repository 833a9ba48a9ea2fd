package com.selrivex.android.surveyor.businesslogic.interactor.gpkglist;

import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;
import com.selrivex.android.surveyor.businesslogic.model.gpkg.GpkgItem;
import com.selrivex.android.surveyor.convert.Converter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import mil.nga.geopackage.GeoPackageManager;

public class GpkgListInteractor {
  private final GeoPackageManager geoPackageManager;
  private final GpkgTarget mGpkgTarget;
  private List<String> gpkgList;

  @Inject
  GpkgListInteractor(GeoPackageManager geoPackageManager, GpkgTarget gpkgTarget) {
    this.geoPackageManager = geoPackageManager;
    mGpkgTarget = gpkgTarget;
  }

  public Observable<GpkgListViewState> databases(Boolean triggered) {
    return Observable.just(triggered).observeOn(Schedulers.io()).map(trigger -> {
      gpkgList = geoPackageManager.databasesNotLike("%.db");
      if(gpkgList.isEmpty()) {
        return new GpkgListViewState.NoneGpkgImportedYet();
      }
      return new GpkgListViewState.GpkgList(gpkgList);
    });
  }

  public Observable<GpkgListViewState>  importGpkg(File gpkgFile) {
      // importing db file to Android's geopackage database path
      return Observable.just(gpkgFile)
              .map(file -> Observable.<GpkgListViewState>create(emitter -> {
                String importedGpkgName =  getDisplayName(file.getAbsolutePath());
                // check if the expect importing file already exists
                if (geoPackageManager.exists(importedGpkgName)) {
                  // tell the user that a database with this name already exists
                  emitter.onNext(new GpkgListViewState.ImportedGpkgExist(importedGpkgName));
                  emitter.onNext(new GpkgListViewState.DoNothing());
                } else {
                  // show importing prompt at first
                  emitter.onNext(new GpkgListViewState.Importing());
                  emitter.onNext(new GpkgListViewState.DoNothing());
                  //import gpkgfile
                  geoPackageManager.importGeoPackage(file);

                  //show updated gpkgList
                  gpkgList = geoPackageManager.databasesNotLike("%.db");
                  emitter.onNext(new GpkgListViewState.GpkgList(gpkgList));

                  // show completed prompt
                  int position = gpkgList.lastIndexOf(importedGpkgName);
                  emitter.onNext(new GpkgListViewState.ImportComplete(position));

                  // show updated gpkgList a second times for high-lighting the gpkgItem of new imported database
                  emitter.onNext(new GpkgListViewState.GpkgList(gpkgList));
                }
              }))
              .subscribeOn(Schedulers.io())
              .flatMap(observable -> observable);
  }

  public Observable<GpkgListViewState> removeGpkgItem(GpkgItem gpkgItem) {
    Observable<GpkgListViewState> obsRemoveItem = Observable.just(gpkgItem).observeOn(Schedulers.io()).map(g -> {
      // the database is deleted here only when no prompt is needed before removing
      if(!g.needPromptBeforeRemoving()) {
        if (geoPackageManager.exists(g.getName())) {
          geoPackageManager.delete(g.getName());
        }
      }
      return new GpkgListViewState.RemoveGpkgItem(g);
    });

    // listed again after the removal above
    Observable<GpkgListViewState> obsGpkgList = Observable.fromCallable(() -> {
      gpkgList = geoPackageManager.databasesNotLike("%.db");
      return new GpkgListViewState.GpkgList(gpkgList);
    });

    return Observable.concat(obsRemoveItem, obsGpkgList);
  }

  public Completable setTargetGpkgName(String name) {
    return mGpkgTarget.setGpkgName(name);
  }

  public Completable setTargetGpkgCoordConverter(Converter converter) {
    mGpkgTarget.setConverter(converter);
    return Completable.complete();
  }

  // display name is just the file name, remove extension if there is
  private String getDisplayName(String geoPackagePath) {
    String name = new File(geoPackagePath).getName();
    //strip extension
    int pos = name.lastIndexOf(".");
    if (pos > -1){
      name = name.substring(0, pos);
    }
    return name;
  }
}
