/*
 * Shows a non-cancelable waiting dialog with a message and closes it automatically after a
 * timeout. openDialog(content, timeOutNotice) clears any earlier dialog and timer, shows a new
 * dialog and schedules a Timer task that posts a message to timerHandler. The handler then closes
 * the dialog on the thread where the handler was created. closeDialog tears down the dialog, the
 * timer and the task together, and the static flag dialogShowing is shared by every instance.
 */
package com.example.customview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.customview.R;

import java.util.Timer;
import java.util.TimerTask;

public class WaitingDialog {
    /**
     * Static, so any instance's open sets it to true and whichever instance closes sets it to
     * false.
     */
    public static boolean dialogShowing = false;
    public Timer mTimer = null;
    public TimerTask mTimerTask = null;
    private AlertDialog mDialog;
    TextView txtcontent;
    public Handler timerHandler;
    private Context mContext;

    /**
     * Milliseconds; the constructor multiplies the seconds argument by 1000, so 30 becomes 30000.
     */
    int timerPeriod;

    public WaitingDialog(Context context, int timerPeriod) {
        this.timerPeriod = timerPeriod * 1000;
        mContext = context;
        InitimerHandler();
    }

    public void InitimerHandler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the
        // WaitingDialog, so construct it on the UI thread for the timeout to dismiss the dialog
        // there.
        timerHandler = new Handler() {
            public void handleMessage(Message msg) {
                // what == 1 is the timeout message that the timer task sends.
                if (msg.what == 1) {
                    try {
                        closeDialog();
                        String content = msg.getData().getString("timeOutNotice");

                    } catch (Exception e) {
                        closeDialog();
                        e.printStackTrace();
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    public void openDialog(String content, final String timeOutNotice) {

        try {
            // Closing first leaves mTimer and mTimerTask null, so the checks below create a fresh
            // timer and task for this dialog.
            closeDialog();
            openDialog(content);
            if (mTimer == null) {
                mTimer = new Timer();
            }

            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("timeOutNotice", timeOutNotice);
                        message.setData(bundle);
                        timerHandler.sendMessage(message);

                    }
                };
            }

            // The first run comes after timerPeriod ms and would repeat at that period, but the
            // message from the first run closes the dialog and cancels the timer, so it normally
            // fires once.
            if (mTimer != null && mTimerTask != null)
                mTimer.schedule(mTimerTask, timerPeriod, timerPeriod);
        } catch (Exception e) {

        }

    }

    /**
     * True from a successful open until closeDialog, whether or not the window is still visible.
     */
    public boolean isDialogShowing() {
        return (mDialog != null) ? true : false;
    }

    public void closeDialog() {
        try {
            if (mDialog != null) {
                try {
                    mDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared even when dismiss throws, so a failed dismiss cannot block the next
                // open.
                mDialog = null;
                dialogShowing = false;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Changes the text of the last dialog opened; txtcontent is null before the first open, and
     * the resulting exception is printed.
     */
    public void updateContent(String content) {
        try {
            txtcontent.setText(content);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void openDialog(String content) {
        // mContext must be an Activity for this cast; a failure is caught by the empty catch in
        // the public openDialog, which then schedules no timer.
        View layout = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_waiting, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        txtcontent = layout.findViewById(R.id.txt_content);
        txtcontent.setText(content);
        // With cancelable and outside-touch cancel both off, only closeDialog or the timeout
        // removes the dialog.
        builder.setCancelable(false);
        builder.setTitle("").setView(layout);
        builder.setView(layout);
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        dialogShowing = true;
    }
}
