/*
 * Three-button callbacks, including the neutral button, stored by MyYesNoDialog.openDialog3.
 */
package com.example.customview.dialog;

public interface IdialogCallback3button {
    void yesButtonClick();
    void NoButtonClick();
    void NeutralButtonClick();

}
