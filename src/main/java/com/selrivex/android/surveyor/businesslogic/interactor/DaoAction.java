/*
 * Relays a Boolean flag saying whether the point DAO must be initialized again; late subscribers
 * get the last flag, and nothing before the first emit.
 */
package com.selrivex.android.surveyor.businesslogic.interactor;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class DaoAction {
    private BehaviorSubject<Boolean> reInitPointDao = BehaviorSubject.create();

    public Observable<Boolean> getIfNeedInitPointDao() {
        return reInitPointDao;
    }

    public Completable emitNeedInitPointDao(boolean value) {
        reInitPointDao.onNext(value);

        return Completable.complete();
    }
}
