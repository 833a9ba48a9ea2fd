/*
 * Shared holder for the currently targeted GeoPackage: its name and the list of drawn ids live in
 * BehaviorSubjects that replay the latest value, while the Converter and the selected column index
 * are plain fields read and written directly.
 */
package com.selrivex.android.surveyor.businesslogic.interactor;

import com.selrivex.android.surveyor.convert.Converter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GpkgTarget {
    private BehaviorSubject<String> gpkgName;
    private BehaviorSubject<List<Long>> drewIds;
    private Converter converter;
    /**
     * Defaults to 0 and is not checked against any column count.
     */
    private int currentSelectedColIndex;

    public GpkgTarget(){
        // Until setGpkgName is called, getGpkgName returns this initial value.
        gpkgName = BehaviorSubject.createDefault("");
        drewIds = BehaviorSubject.createDefault(new ArrayList<>());
        Timber.d("new a GpkgTarget object");
    }

    public Observable<String> gpkgNameObservable(){
        return gpkgName;
    }
    public String getGpkgName(){
        return gpkgName.getValue();
    }
    public Completable setGpkgName(String name){
        gpkgName.onNext(name);

        return Completable.complete();
    }

    public Observable<List<Long>> drewIdsObservable() {
        return drewIds;
    }

    /**
     * The list is emitted as given, not copied, so later changes the caller makes to it reach
     * subscribers holding it.
     */
    public Completable setDrewIds(List<Long> drewIds) {
        this.drewIds.onNext(drewIds);

        return Completable.complete();
    }

    public Converter getConverter(){
        return converter;
    }
    public void setConverter(Converter converter){
        this.converter = converter;
    }

    public int getCurrentSelectedColIndex(){
        return currentSelectedColIndex;
    }
    public void setCurrentSelectedColIndex(int index){
        currentSelectedColIndex = index;
    }
}
