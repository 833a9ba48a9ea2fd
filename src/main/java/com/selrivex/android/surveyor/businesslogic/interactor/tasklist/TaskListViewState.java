/*
 * Marker interface for task list screen states; DoNothing is its only state.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.tasklist;

public interface TaskListViewState {
    final class DoNothing implements TaskListViewState {

    }
}
