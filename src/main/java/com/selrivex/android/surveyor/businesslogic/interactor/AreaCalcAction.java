/*
 * Holds the ordered list of map points for an area calculation in a BehaviorSubject, so
 * subscribers get the current list at once and a new list after each change. Every mutation copies
 * the current list, edits the copy and emits it, so a list already emitted is never altered in
 * place.
 */
package com.selrivex.android.surveyor.businesslogic.interactor;

import com.selrivex.android.surveyor.businesslogic.model.MapActionData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class AreaCalcAction {
    private BehaviorSubject<List<MapActionData>> nodes;
    /**
     * Has no initial value and is only ever emitted true, from undoPrevious.
     */
    private BehaviorSubject<Boolean> isUndo;

    public AreaCalcAction(){
        nodes = BehaviorSubject.createDefault(Collections.emptyList());
        isUndo = BehaviorSubject.create();
        Timber.d("new a AreaCalcAction object");
    }

    public Observable<List<MapActionData>> nodes() {
        return nodes;
    }
    public Observable<Boolean> isUndo(){
        return isUndo;
    }

    public Completable addNode(final MapActionData node) {
        List<MapActionData> dataList = new ArrayList<>(nodes.getValue());
        dataList.add(node);
        nodes.onNext(dataList);

        return Completable.complete();
    }

    public Completable undoPrevious(){
        List<MapActionData> dataList = new ArrayList<>(nodes.getValue());
        // On an empty list nothing is emitted on either stream.
        if(dataList.size() > 0) {
            dataList.remove(dataList.size() - 1);
            // The flag is set before the shortened list goes out, so a listener reacting to that
            // list already sees undo as true.
            isUndo.onNext(true); // 用来区分是点到图形上, 还是 undo 操作的点名显示
            nodes.onNext(dataList);
        }

        return Completable.complete();
    }

    public Completable clearNodes(){
        List<MapActionData> dataList = new ArrayList<>(nodes.getValue());
        // Clearing an already empty list emits nothing.
        if(dataList.size() > 0) {
            dataList.clear();
            nodes.onNext(dataList);
        }

        return Completable.complete();
    }
}
