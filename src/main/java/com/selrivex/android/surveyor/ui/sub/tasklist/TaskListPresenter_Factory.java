/*
 * Builds TaskListPresenter instances for injection, pulling a TaskListInteractor from its provider
 * on each request.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import com.selrivex.android.surveyor.businesslogic.interactor.tasklist.TaskListInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskListPresenter_Factory implements Factory<TaskListPresenter> {
  private final Provider<TaskListInteractor> interactorProvider;

  public TaskListPresenter_Factory(Provider<TaskListInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TaskListPresenter get() {
    // Each call yields a new presenter, and nothing is cached here.
    return newInstance(interactorProvider.get());
  }

  public static TaskListPresenter_Factory create(
      Provider<TaskListInteractor> interactorProvider) {
    return new TaskListPresenter_Factory(interactorProvider);
  }

  /**
   * The factory lives in the presenter's package, which lets it call the package-private
   * constructor.
   */
  public static TaskListPresenter newInstance(TaskListInteractor interactor) {
    return new TaskListPresenter(interactor);
  }
}
