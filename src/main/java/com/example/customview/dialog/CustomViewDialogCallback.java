/*
 * Callbacks for CustomViewDialog's buttons; the positive one receives a handle that decides
 * whether the dialog closes.
 */
package com.example.customview.dialog;

public interface CustomViewDialogCallback {
    void yesButtonClick(final CloseDialogCallback callback);
    void NoButtonClick();


    //点击确定后弹窗不会自动关闭，由调用者通过此回调决定是否关闭弹窗
     public interface CloseDialogCallback{
        void closeDialog(boolean isCloseDialog);
    }
}
