/*
 * Dagger factory for TaskBrowsePresenter. get() pulls an interactor from the provider and
 * constructs a new presenter on every call, with no caching here. create() wraps a provider, while
 * newInstance() builds a presenter directly from an interactor.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import com.selrivex.android.surveyor.businesslogic.interactor.taskbrowse.TaskBrowseInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskBrowsePresenter_Factory implements Factory<TaskBrowsePresenter> {
  private final Provider<TaskBrowseInteractor> interactorProvider;

  public TaskBrowsePresenter_Factory(Provider<TaskBrowseInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TaskBrowsePresenter get() {
    return newInstance(interactorProvider.get());
  }

  public static TaskBrowsePresenter_Factory create(
      Provider<TaskBrowseInteractor> interactorProvider) {
    return new TaskBrowsePresenter_Factory(interactorProvider);
  }

  public static TaskBrowsePresenter newInstance(TaskBrowseInteractor interactor) {
    return new TaskBrowsePresenter(interactor);
  }
}
