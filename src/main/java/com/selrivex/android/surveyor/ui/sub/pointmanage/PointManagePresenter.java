/*
 * MVI presenter for the point management screen that binds no intents; its only action is to
 * signal the interactor on destroy, before the base teardown.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.pointmanage.PointManageInteractor;

import javax.inject.Inject;

public class PointManagePresenter extends MviBasePresenter<PointManageView, Object> {
    private final PointManageInteractor interactor;

    @Inject
    PointManagePresenter(PointManageInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {

    }

    @Override
    public void destroy() {
        interactor.emitNeedInitPointDao();
        super.destroy();
    }
}
