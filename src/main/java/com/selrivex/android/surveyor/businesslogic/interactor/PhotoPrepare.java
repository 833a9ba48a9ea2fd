/*
 * Holds photo-saving settings as one mutable PhotoPrepData inside a BehaviorSubject: each change
 * method fetches the current object, sets one property on it and emits that same object again so
 * subscribers react. The folder list and the separate data field are plain fields with no link to
 * the subject.
 */
package com.selrivex.android.surveyor.businesslogic.interactor;

import com.selrivex.android.surveyor.businesslogic.model.PhotoPrepData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class PhotoPrepare {
    private BehaviorSubject<PhotoPrepData> dataObservable;
    private List<String> folderList;
    /**
     * Separate from the subject's value; null until setData, and the change methods never touch
     * it.
     */
    private PhotoPrepData data;

    public PhotoPrepare() {
        dataObservable = BehaviorSubject.createDefault(new PhotoPrepData());
        // Collections.emptyList() is immutable, so the list must be replaced through setFolderList
        // rather than added to.
        folderList = Collections.emptyList();
        Timber.d("new a PhotoPrepare object");
    }

    public Observable<PhotoPrepData> dataObservable(){
        return dataObservable;
    }

    public Completable changeFolder(String folderName) {
        // The object is changed in place, so every earlier emission refers to this same instance
        // and subscribers cannot compare an old value with a new one.
        PhotoPrepData tmp = dataObservable.getValue();
        tmp.setFolderName(folderName);
        dataObservable.onNext(tmp);

        return Completable.complete();
    }

    public Completable changePhotoName(String name) {
        PhotoPrepData tmp = dataObservable.getValue();
        tmp.setFileName(name);
        dataObservable.onNext(tmp);

        return Completable.complete();
    }

    public Completable toggleAsPrefix(boolean enable){
        PhotoPrepData tmp = dataObservable.getValue();
        tmp.setAsPrefix(enable);
        dataObservable.onNext(tmp);

        return Completable.complete();
    }

    public Completable toggleOverwriteExistsFile(boolean enable){
        PhotoPrepData tmp = dataObservable.getValue();
        tmp.setOverwriteExistsFile(enable);
        dataObservable.onNext(tmp);

        return Completable.complete();
    }

    public List<String> getFolderList() {
        return folderList;
    }

    public void setFolderList(List<String> folderList) {
        this.folderList = folderList;
    }

    public PhotoPrepData getData() {
        return data;
    }

    public void setData(PhotoPrepData data) {
        this.data = data;
    }
}
