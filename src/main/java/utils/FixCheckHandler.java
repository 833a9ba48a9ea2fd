/*
 * Handler that, on each what == 1 message, increments FixMonitor.fixCheckInterval and wraps it to
 * 0 once it passes 1000.
 */
package utils;

import android.os.Handler;
import android.os.Message;

import com.example.mygnss.GPS.FixMonitor;

public final class FixCheckHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            FixMonitor.fixCheckInterval += 1;
            if (FixMonitor.fixCheckInterval > 1000) FixMonitor.fixCheckInterval = 0;
        }
        super.handleMessage(msg);
    }
}
