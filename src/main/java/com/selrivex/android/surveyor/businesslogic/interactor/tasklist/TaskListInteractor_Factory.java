/*
 * Dagger factory for TaskListInteractor, which has no dependencies; get() builds a new instance on
 * each call through newInstance.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.tasklist;

import dagger.internal.Factory;

public final class TaskListInteractor_Factory implements Factory<TaskListInteractor> {
  @Override
  public TaskListInteractor get() {
    return newInstance();
  }

  public static TaskListInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaskListInteractor newInstance() {
    return new TaskListInteractor();
  }

  /**
   * The JVM initializes this holder class on the first create() call, which gives one shared
   * factory without explicit synchronization.
   */
  private static final class InstanceHolder {
    private static final TaskListInteractor_Factory INSTANCE = new TaskListInteractor_Factory();
  }
}
