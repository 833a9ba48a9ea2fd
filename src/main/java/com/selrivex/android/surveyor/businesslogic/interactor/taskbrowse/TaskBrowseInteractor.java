/*
 * Gives the task browse screen one action: it asks DaoAction to flag that PointDao must be
 * re-initialized and returns DaoAction's Completable.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.taskbrowse;

import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;

import io.reactivex.Completable;

import javax.inject.Inject;

public class TaskBrowseInteractor {
    private final DaoAction daoAction;

    @Inject
    TaskBrowseInteractor(DaoAction daoAction) {
        this.daoAction = daoAction;
    }

    /**
     * 激活重新初始化PointDao
     */
    public Completable emitNeedInitPointDao() {
        // Always passes true, so this path can only request re-initialization and never clear the
        // request.
        return daoAction.emitNeedInitPointDao(true);
    }
}
