/*
 * Base result of an action: a fixed ActionType plus an optional Class tag set fluently. The
 * package-private constructor means only subclasses in this package, such as SuccessReturn and
 * FailedReturn, can create one.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst.action;

public abstract class ActionReturn {
    private Class tag;
    private final ActionType actionType;

    ActionReturn(ActionType actionType) {
        this.actionType = actionType;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public ActionReturn setTag(Class tag) {
        this.tag = tag;
        return this;
    }

    public Class getTag() {
        return tag;
    }
}
