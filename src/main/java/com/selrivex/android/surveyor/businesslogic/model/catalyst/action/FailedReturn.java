/*
 * Failure result carrying the facade's ReturnCode, fixed at construction, and an error prompt that
 * stays null until setErrorPrompt is called.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst.action;

import welvavex.jssi.android.catalystfacade.ReturnCode;

public class FailedReturn extends ActionReturn {
    private String errorPrompt;
    private final ReturnCode retCode;

    public FailedReturn(ReturnCode retCode, ActionType type) {
        super(type);
        this.retCode = retCode;
    }

    public ReturnCode getRetCode() {
        return retCode;
    }

    /**
     * Text can be attached after creation, and each call replaces the previous prompt.
     */
    public void setErrorPrompt(String errorPrompt) {
        this.errorPrompt = errorPrompt;
    }

    public String getErrorPrompt() {
        return errorPrompt;
    }
}
