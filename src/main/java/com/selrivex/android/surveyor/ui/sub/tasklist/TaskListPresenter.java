/*
 * Presenter for the task list screen, typed by MviBasePresenter to the TaskListView interface and
 * to TaskListViewState, and built by injection with a TaskListInteractor.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.TaskListInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.TaskListViewState;

import javax.inject.Inject;

public class TaskListPresenter extends MviBasePresenter<TaskListView, TaskListViewState> {

    private final TaskListInteractor interactor;

    /**
     * The constructor is package-private, so instances come from injection through
     * TaskListPresenter_Factory in this same package.
     */
    @Inject
    TaskListPresenter(TaskListInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {

    }
}
