/*
 * View contract whose Boolean stream drives the presenter's point DAO reinitialisation, which runs
 * on false.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface TaskBrowseView extends MvpView {

    Observable<Boolean> emitPointDaoReInitIntent();

}
