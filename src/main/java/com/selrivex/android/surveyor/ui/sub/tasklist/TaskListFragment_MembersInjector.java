/*
 * Writes a TaskListPresenter, taken from its provider, into the mPresenter field of a
 * TaskListFragment whenever that fragment is injected.
 */
package com.selrivex.android.surveyor.ui.sub.tasklist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListFragment_MembersInjector implements MembersInjector<TaskListFragment> {
  private final Provider<TaskListPresenter> mPresenterProvider;

  public TaskListFragment_MembersInjector(Provider<TaskListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskListFragment> create(Provider<TaskListPresenter> mPresenterProvider) {
    return new TaskListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so the assignment can be reused without an injector instance. It needs mPresenter to be
   * non-private and reachable from this package.
   */
  public static void injectMPresenter(TaskListFragment instance, TaskListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
