/*
 * Shows an AlertDialog built from the custom_view_dialog layout, with a caller-supplied view
 * placed in its list container, a title and up to two buttons. The constructor flags and
 * setCanceledOnTouchOutside are read when openDialog runs. openDialog keeps the created dialog in
 * a field so that close and later flag changes act on it. The positive button leaves closing to
 * the caller through CustomViewDialogCallback.CloseDialogCallback, while the negative button
 * reports the click and then dismisses.
 */
package com.example.customview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.customview.R;

/**
 * 自定义自定义view的弹窗
 */

public class CustomViewDialog {
    /**
     * Last dialog made by openDialog; null until the first call, so close and
     * setCanceledOnTouchOutside do nothing to a dialog before then.
     */
    AlertDialog dialog;
    private boolean showYesBtn = true;
    private boolean showNotBtn = true;
    /**
     * Kept so that a dialog opened later picks it up; openDialog applies it before show.
     */
    boolean isCanceledOnTouchOutside = false;

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    private Button btnPositive;
    private Button btnNegative;




    /**
     * Both getters return null until openDialog has inflated the layout, and after each open they
     * point at that dialog's buttons.
     */
    public Button getBtnPositive() {
        return btnPositive;
    }

    public Button getBtnNegative() {
        return btnNegative;
    }

    public CustomViewDialog(boolean showYesBtn, boolean showNotBtn) {
        this.showYesBtn = showYesBtn;
        this.showNotBtn = showNotBtn;
    }

    public CustomViewDialog() {
    }

    /**
     * The view is added as a child of the container, so it must not already have a parent or
     * addView throws; reopening with the same view needs it detached first.
     */
    public void openDialog(final Activity activity, View view, String title, String yesName, String notName, final CustomViewDialogCallback idialogCallback) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_view_dialog, null);
        LinearLayout llayout_view_list = dialogView.findViewById(R.id.llayout_view_list);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        btnPositive = dialogView.findViewById(R.id.btnPositive);
        btnNegative = dialogView.findViewById(R.id.btnNegative);
        tv_title.setText(title);
        btnPositive.setText(yesName);
        btnNegative.setText(notName);

        // GONE rather than INVISIBLE, so a hidden button takes up no room in the layout.
        btnPositive.setVisibility(showYesBtn ? View.VISIBLE : View.GONE);
        btnNegative.setVisibility(showNotBtn ? View.VISIBLE : View.GONE);



        llayout_view_list.addView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // 消费返回键，弹窗不会因返回键而关闭
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });


        // The click listeners capture this local copy, so each dialog's buttons dismiss that same
        // dialog even after a later openDialog has replaced the field.
        final AlertDialog currentDialog = builder.create();
        dialog = currentDialog;
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.show();

        btnPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog stays open here and is dismissed only when the caller invokes
                // closeDialog(true); closeDialog(false) leaves it up, for example after the
                // embedded view's input fails a check.
                idialogCallback.yesButtonClick(new CustomViewDialogCallback.CloseDialogCallback() {
                    @Override
                    public void closeDialog(boolean isCloseDialog) {    //让外层调用者能够在判断之后再决定关闭dialog
                        if(isCloseDialog){
                            currentDialog.dismiss();
                        }
                    }
                });
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                idialogCallback.NoButtonClick();
                currentDialog.dismiss();
            }
        });

    }

    /**
     * Dismiss errors are printed rather than thrown to the caller.
     */
    public void close() {
        try {
            if (dialog != null)
                this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
