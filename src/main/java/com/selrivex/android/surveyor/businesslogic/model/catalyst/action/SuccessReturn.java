/*
 * Success result that carries only its ActionType and the inherited tag.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst.action;

public class SuccessReturn extends ActionReturn {
    public SuccessReturn(ActionType type) {
        super(type);
    }
}
