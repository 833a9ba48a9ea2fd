/*
 * Connects the area-calc view to AreaCalcInteractor. Undo clicks call interactor.undo as a side
 * effect whose output is discarded. The one-shot updateTitleIntent starts interactor.calcResult,
 * whose view states go to render on the main thread without any reducing step. The undo
 * subscription is kept in compositeDisposable and disposed in unbindIntents.
 */
package com.selrivex.android.surveyor.ui.main.mapedit;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.mapedit.AreaCalcInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.mapedit.AreaCalcViewState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class AreaCalcPresenter extends MviBasePresenter<AreaCalcView, AreaCalcViewState> {


    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final AreaCalcInteractor interactor;

    @Inject
    AreaCalcPresenter(AreaCalcInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {

        // flatMap runs one undo per click, so rapid clicks overlap rather than cancel each other.
        final Disposable undoDisposable = intent(AreaCalcView::undoIntent)
                        .flatMap(undo -> interactor.undo(undo).toObservable())
                        .subscribe();

        compositeDisposable.addAll(undoDisposable);

        // switchMap would drop the running calcResult stream if updateTitleIntent emitted again;
        // since the fragment emits a single true, there is one stream per binding.
        Observable<AreaCalcViewState> stateFromInteractorObservable =
                intent(AreaCalcView::updateTitleIntent)
                        .switchMap(interactor::calcResult)
                        .observeOn(AndroidSchedulers.mainThread());

        subscribeViewState(stateFromInteractorObservable, AreaCalcView::render);
    }

    @Override
    protected void unbindIntents() {
        compositeDisposable.dispose();
    }
}
