package sdk.gartator.com.bluetoothlibrary;

import android.content.Context;

import com.example.customview.dialog.WaitingDialog;

/**
 * Wait dialog shown while a command or connection is pending; it closes itself after the given
 * number of seconds. The customview WaitingDialog does the work, under the names the callers use.
 */
public class CmdSendTimer extends WaitingDialog {

    public CmdSendTimer(Context context, int seconds) {
        super(context, seconds);
    }

    /** Opens the dialog with msg; timeoutMsg is the notice carried by the timeout. */
    public void startTimer(String msg, boolean cancelable, String timeoutMsg) {
        openDialog(msg, timeoutMsg);
    }

    public void stopTimer() {
        closeDialog();
    }
}
