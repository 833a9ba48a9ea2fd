/*
 * Contract for the area-calc screen: three event streams for the presenter to bind, plus render,
 * which receives AreaCalcViewState values on the main thread.
 */
package com.selrivex.android.surveyor.ui.main.mapedit;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.mapedit.AreaCalcViewState;

import io.reactivex.Observable;

public interface AreaCalcView extends MvpView {

    Observable<Boolean> updateTitleIntent();
    Observable<Boolean> undoIntent();
    Observable<Boolean> exitEditModeIntent();

    void render(AreaCalcViewState viewState);
}
