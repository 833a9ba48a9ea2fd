package com.selrivex.android.surveyor.dao;

/**
 * Values of the tasks.status column: whether a task is the one being applied.
 */
public enum TaskState {
    unselected(0),
    selected(1);

    private final int state;

    TaskState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
