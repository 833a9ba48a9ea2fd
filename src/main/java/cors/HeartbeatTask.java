/*
 * On each timer run, posts a new message with what 1 to the client's heartbeatHandler, so the
 * handling runs on that handler's thread.
 */
package cors;

import android.os.Message;

import com.example.mygnss.GPS.CORS.CorsClient;

import java.util.TimerTask;

public final class HeartbeatTask extends TimerTask {
    public final CorsClient corsClient;

    public HeartbeatTask(CorsClient corsClient) {
        super();
        this.corsClient = corsClient;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        corsClient.heartbeatHandler.sendMessage(message);
    }
}
