/*
 * Forwards one request to the injected DaoAction: emitNeedInitPointDao calls its namesake with a
 * fixed true, so callers cannot send false.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.pointmanage;

import com.selrivex.android.surveyor.businesslogic.interactor.DaoAction;

import javax.inject.Inject;

public class PointManageInteractor {

    private final DaoAction daoAction;

    @Inject
    PointManageInteractor(DaoAction daoAction) {
        this.daoAction = daoAction;
    }

    public void emitNeedInitPointDao() {
        daoAction.emitNeedInitPointDao(true);
    }

}
