/*
 * Holds no state or behaviour; its injectable no-argument constructor lets Dagger supply
 * instances.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.tasklist;

import javax.inject.Inject;

public class TaskListInteractor {
    @Inject
    public TaskListInteractor() {
    }
}
