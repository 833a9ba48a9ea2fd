/*
 * Shows a title-and-message AlertDialog from the custom_alert_dialog layout with up to three
 * buttons, whose visibility is fixed by the constructor flags. The six-argument openDialog does
 * all the building. The seven-argument openDialog and openDialog3 call it and then set the neutral
 * label, and openDialog3 also stores a three-button callback in a field. A button click reports to
 * whichever callbacks are non-null and then dismisses the dialog. The back key is consumed, and
 * outside touches close the dialog only after setCanceledOnTouchOutside(true).
 */
package com.example.customview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.customview.R;

public class MyYesNoDialog {
    Button btnPositive;
    Button btnNegative;
    Button btnNeutral;
    AlertDialog dialog;
    private boolean showYesBtn = true;
    private boolean showNotBtn = true;
    /**
     * The neutral button stays hidden unless the three-flag constructor turns it on, so calling
     * openDialog3 alone does not show it.
     */
    private boolean showNeutralBtn = false;
    boolean isCanceledOnTouchOutside = false;
    /**
     * The click listeners read this field when a click happens, not when they are created, so
     * openDialog3 can assign it after openDialog returns and the first click still reaches it.
     */
    IdialogCallback3button idialogCallback3button;
    /**
     * False before any openDialog call; otherwise it reflects the last dialog made.
     */
    public boolean isShowing(){
        if(dialog!=null){
            return dialog.isShowing();
        }else {
            return false;
        }
    }

    /**
     * The neutral label is set, but IdialogCallback has no neutral method, so this callback is not
     * told about neutral clicks.
     */
    public void openDialog(Activity activity, String title, String content, String yesName, String notName, String neteral, final IdialogCallback idialogCallback) {
        openDialog( activity,  title,  content,  yesName,  notName, idialogCallback);
        btnNeutral.setText(neteral);

    }
    public void openDialog3(Activity activity, String title, String content, String yesName, String notName, String neteral, final IdialogCallback3button idialogCallback3button) {
        // Passing null for the two-button callback means only the three-button callback stored
        // below is notified.
        openDialog( activity,  title,  content,  yesName,  notName, null);
        btnNeutral.setText(neteral);
        this.idialogCallback3button=idialogCallback3button;

    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        isCanceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public MyYesNoDialog(boolean showYesBtn, boolean showNotBtn) {
        this.showYesBtn = showYesBtn;
        this.showNotBtn = showNotBtn;
    }
    public MyYesNoDialog() {
    }

    public MyYesNoDialog(boolean showYesBtn, boolean showNotBtn, boolean showNeutralBtn) {
        this.showYesBtn = showYesBtn;
        this.showNotBtn = showNotBtn;
        this.showNeutralBtn = showNeutralBtn;
    }

    /**
     * Assigns all three button fields from a freshly inflated layout, which is why the overloads
     * call this before touching btnNeutral.
     */
    public void openDialog(Activity activity, String title, String content, String yesName, String notName, final IdialogCallback idialogCallback) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_alert_dialog, null);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        btnPositive = dialogView.findViewById(R.id.btnPositive);
        btnNegative = dialogView.findViewById(R.id.btnNegative);
        btnNeutral = dialogView.findViewById(R.id.btnNeutral);
        tv_title.setText(title);
        btnPositive.setText(yesName);
        btnNegative.setText(notName);
        tv_content.setText(content);
        btnPositive.setVisibility(showYesBtn ? View.VISIBLE : View.GONE);
        btnNegative.setVisibility(showNotBtn ? View.VISIBLE : View.GONE);
        btnNeutral.setVisibility(showNeutralBtn ? View.VISIBLE : View.GONE);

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


        // Captured locally so that each listener dismisses its own dialog even after a later open
        // replaces the field.
        final AlertDialog currentDialog = builder.create();
        dialog = currentDialog;
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.show();

        btnPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Either callback may be null; each non-null one is called before the dismiss, so
                // it runs while the dialog is still showing.
                if(idialogCallback!=null)
                idialogCallback.yesButtonClick();
                if(idialogCallback3button!=null)
                    idialogCallback3button.yesButtonClick();
                currentDialog.dismiss();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(idialogCallback!=null)
                idialogCallback.NoButtonClick();
                if(idialogCallback3button!=null)
                    idialogCallback3button.NoButtonClick();
                currentDialog.dismiss();
            }
        });
        // Neutral clicks notify only the three-button callback, then dismiss.
        btnNeutral.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(idialogCallback3button!=null)
                    idialogCallback3button.NeutralButtonClick();
                currentDialog.dismiss();
            }
        });
    }

    /**
     * Does nothing before the first open; dismiss errors are printed rather than thrown.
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
