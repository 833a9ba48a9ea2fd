/*
 * MVI presenter that asks the interactor to reinitialise the point DAO each time the view's intent
 * stream emits false; true values are dropped. The one subscription is held in a
 * CompositeDisposable and disposed when intents are unbound.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.taskbrowse.TaskBrowseInteractor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TaskBrowsePresenter extends MviBasePresenter<TaskBrowseView, Object> {

    private final TaskBrowseInteractor interactor;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    TaskBrowsePresenter(TaskBrowseInteractor interactor){
        this.interactor = interactor;
    }


    @Override
    protected void bindIntents() {
        // flatMap starts a separate interactor call for each false emission, and the stream's
        // results are ignored.
        Disposable disposable = intent(TaskBrowseView::emitPointDaoReInitIntent)
                .filter(useGaussCoord -> !useGaussCoord)
                .flatMap(it -> interactor.emitNeedInitPointDao().toObservable())
                .subscribe();

        compositeDisposable.addAll(disposable);
    }

    @Override
    protected void unbindIntents() {
        compositeDisposable.dispose();
    }
}
