/*
 * Two-button callbacks that MyYesNoDialog calls before it dismisses itself.
 */
package com.example.customview.dialog;

public interface IdialogCallback {
    void yesButtonClick();
    void NoButtonClick();

}
