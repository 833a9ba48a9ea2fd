package utils;

import android.os.Handler;
import android.os.Message;

import com.example.mygnss.GPS.FixState;

public final class FixCheckHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            FixState.fixCheckInterval += 1;
            // Counts 0 through 1000, then wraps to 0 on the 1001st message.
            if (FixState.fixCheckInterval > 1000) FixState.fixCheckInterval = 0;
        }
        super.handleMessage(msg);
    }
}
