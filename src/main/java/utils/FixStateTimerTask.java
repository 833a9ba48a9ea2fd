package utils;

import android.os.Message;

import com.example.mygnss.GPS.FixMonitor;

import java.util.TimerTask;

/**
 * fixState
 */
public final class FixStateTimerTask extends TimerTask {
    @Override
    public final void run() {
        Message GPSFixMessage = new Message();
        GPSFixMessage.what = 1;
        // Posts what = 1 to FixMonitor.fixState from the timer thread.
        FixMonitor.fixState.sendMessage(GPSFixMessage);
    }
}
