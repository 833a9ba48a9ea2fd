/*
 * View contract for the task list screen: a Mosby MvpView whose render method receives each
 * TaskListViewState to display.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.TaskListViewState;

public interface TaskListView extends MvpView {

    void render(TaskListViewState taskListViewState);

}
