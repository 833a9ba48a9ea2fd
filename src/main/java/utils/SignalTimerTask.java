/*
 * Timer task that, on each run, posts a what = 1 message from the timer thread to
 * FixMonitor.signalHandler.
 */
package utils;

import android.os.Message;

import com.example.mygnss.GPS.FixMonitor;

import java.util.TimerTask;

public final class SignalTimerTask extends TimerTask {
    @Override
    public final void run() {
        Message signalMessage = new Message();
        signalMessage.what = 1;
        FixMonitor.signalHandler.sendMessage(signalMessage);
    }
}
