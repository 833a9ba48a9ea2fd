/*
 * Shows a non-cancellable waiting dialog with a message and keeps its negative button hidden until
 * a given number of seconds has passed. showDialog builds the view, hides the button and starts a
 * java.util.Timer that posts a message to timerHandler once per second. The handler counts these
 * ticks, and once the count exceeds the wait time it shows the button and stops the timer. The
 * handler is created in the constructor, so the object must be built on a thread that has a
 * Looper, usually the UI thread.
 */
package sdk.gartator.com.bluetoothlibrary.Dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.customview.dialog.CustomViewDialog;
import com.example.customview.dialog.CustomViewDialogCallback;

import java.util.Timer;
import java.util.TimerTask;

import sdk.gartator.com.bluetoothlibrary.R;

public class WaitingDialog {
    CustomViewDialog customViewDialog;
    public Timer mTimer = null;
    public TimerTask mTimerTask = null;
    public Handler timerHandler;
    /**
     * Tick interval in milliseconds, used both as the first delay and as the repeat period.
     */
    int timerPeriod = 1000;
    Button button = null;
    int timeCount = 0;
    /**
     * Seconds to wait before the button is shown; each showDialog call sets it.
     */
    int WaitTime_Sec;
    public WaitingDialog(){
        InitimerHandler();
    }

    public void showDialog(Context context, Activity activity, String Title, String ConnectingMessage, int WaitTimeSeconds){
        WaitTime_Sec=WaitTimeSeconds;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflated with a null root, so the layout's root layout params are not applied until the
        // dialog attaches the view.
        View customView = layoutInflater.inflate(R.layout.dialog_bluetooth_connect, null);
        TextView txt = customView.findViewById(R.id.txt_bluetoothconnect);
        txt.setText(ConnectingMessage);

        customViewDialog = new CustomViewDialog(false,false);
        customViewDialog.setCanceledOnTouchOutside(false);
        // Both callbacks are empty, so this class reacts to neither button itself.
        customViewDialog.openDialog(activity, customView, Title, "", "取消", new CustomViewDialogCallback() {
            @Override
            public void NoButtonClick() {
            }

            @Override
            public void yesButtonClick(CloseDialogCallback closeDialogCallback) {
            }
        });

        // The cancel button stays hidden until the wait time has passed
        button= customViewDialog.getBtnNegative();
        if (button!=null){
            button.setVisibility(View.GONE);
        }

        // The timer starts only after button is assigned, so the first tick already sees the
        // button or null.
        startTimer();

    }

    public void close(){
        if (customViewDialog!=null){
            customViewDialog.close();
        }
    }
    public void InitimerHandler(){
        // The no-argument Handler binds to the constructing thread's Looper, so handleMessage runs
        // there and may change the button's visibility.
        timerHandler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                if(msg.what == 1){
                    try{
                        timeCount++;
                        // The check is strict: with a wait of 5, the button appears on the sixth
                        // tick, about six seconds after showDialog.
                        if (timeCount>WaitTime_Sec){
                            if (button!=null){
                                button.setVisibility(View.VISIBLE);
                            }
                            stopTimer();
                        }
                    }catch (Exception ex){
                        stopTimer();
                        ex.printStackTrace();
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    public void startTimer(){
        // Resetting the count lets a repeated showDialog restart the wait from zero.
        timeCount=0;
        try{
            if (mTimer == null){
                mTimer = new Timer();
            }

            if (mTimerTask == null){
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        timerHandler.sendMessage(message);
                    }
                };
            }

            // Scheduling a task that is already scheduled throws IllegalStateException, which the
            // catch absorbs, so a call while the timer runs only resets the count.
            if (mTimer != null && mTimerTask != null )
                mTimer.schedule(mTimerTask, timerPeriod, timerPeriod);
        }catch (Exception ignored){

        }
    }

    public void stopTimer(){
        try{
            if (mTimer != null){
                mTimer.cancel();
                // A cancelled Timer or TimerTask cannot be scheduled again, so both are set to
                // null and startTimer builds new ones.
                mTimer = null;
            }
            if (mTimerTask != null){
                mTimerTask.cancel();
                mTimerTask = null;
            }
        }catch (Exception ignored){

        }
    }
}
