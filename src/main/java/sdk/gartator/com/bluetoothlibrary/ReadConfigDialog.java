/*
 * Shows a prompt dialog with a message and closes it by itself after a fixed number of seconds.
 * startTimer opens the dialog and schedules a TimerTask; the task posts message 1 to timerHandler,
 * whose handleMessage closes the dialog and calls stopTimer. stopTimer can also be called directly
 * to close the dialog early. All of this shares the dialog, timer and task fields.
 */
package sdk.gartator.com.bluetoothlibrary;

import utils.CommonUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.customview.dialog.CustomViewDialog;
import com.example.customview.dialog.CustomViewDialogCallback;

import java.util.Timer;
import java.util.TimerTask;

public class ReadConfigDialog {
    public Handler timerHandler;             //计时器接口回调
    public Timer mTimer = null;
    public TimerTask mTimerTask = null;
    /**
     * Milliseconds, taken from the constructor's seconds, e.g. 5 becomes 5000. Used as both the
     * first delay and the repeat interval.
     */
    int timerPeriod;            //定时时长。毫秒
    private Context mContext;
    CustomViewDialog customViewDialog;
    TextView txtcontent;

    public ReadConfigDialog(Context pContext,int period) {
        timerPeriod= period*1000;
        mContext = pContext;
        InitimerHandler();
    }

    //计时器接口回调
    public void InitimerHandler() {
        // The no-argument Handler binds to the Looper of the thread running the constructor, so
        // the close runs on that thread rather than the Timer thread; the constructor must run on
        // a thread with a Looper.
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        if (customViewDialog != null) {
                            customViewDialog.close();
                            customViewDialog = null;
                        }
                        // Cancels the repeating schedule on the first message, so each startTimer
                        // closes its dialog once.
                        stopTimer();
                    } catch (Exception e) {
                        stopTimer();
                        e.printStackTrace();
                    }

                }
                super.handleMessage(msg);
            }
        };
    }


    public void startTimer(String pstr) {
        try {
            // Clears any earlier dialog, timer and pending message first, so a repeated call
            // replaces the old dialog and an old timeout cannot close the new one.
            stopTimer();
            timerHandler.removeMessages(1);
            openDialog(pstr);
            // stopTimer nulls both fields, so a fresh Timer and task are built here; a cancelled
            // java.util.Timer cannot be scheduled again.
            if (mTimer == null) {
                mTimer = new Timer();
            }
            if (mTimerTask == null) {
                mTimerTask = new TimerTask() {
                    public void run() {
                        Message message = new Message();
                        message.what = 1;           //定时类型1
                        timerHandler.sendMessage(message);
                    }
                };
            }

            if (mTimer != null && mTimerTask != null) {
                mTimer.schedule(mTimerTask, timerPeriod, timerPeriod);
            }
        } catch (Exception e) {
        }

    }

    public void stopTimer() {
        try {
            if (customViewDialog != null) {
                customViewDialog.close();
                customViewDialog = null;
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

    public void updateDialogText(String pstr){
    }

    private void openDialog(String pstr) {
        try {
            // mContext must be an Activity; otherwise the cast throws, the catch swallows it and
            // no dialog appears, though the timer is still scheduled.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            View contentView = inflater.inflate(R.layout.dialog_bluetooth_connect, null);

            txtcontent = contentView.findViewById(R.id.txt_bluetoothconnect);
            txtcontent.setText(pstr);

            customViewDialog = new CustomViewDialog(false, false);
            customViewDialog.setCanceledOnTouchOutside(false);
            // Both button callbacks are empty, so this code closes the dialog only through
            // stopTimer.
            customViewDialog.openDialog((((Activity) mContext)),
                    contentView, CommonUtils.getAppString(R.string.prompt), "", "", new CustomViewDialogCallback() {
                        @Override
                        public void yesButtonClick(CloseDialogCallback closeDialogCallback) {

                        }

                        @Override
                        public void NoButtonClick() {

                        }
                    });
        } catch (Exception ex) {

        }
    }



}
