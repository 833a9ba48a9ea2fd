/*
 * Dialog key listener that consumes the back key so it cannot dismiss the dialog, and passes every
 * other key through.
 */
package com.example.mygnss.GPS.AntennaUtil;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 阻止对话框后退
public final class BackKeyListener implements DialogInterface.OnKeyListener
{
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the event handled; false leaves other keys to the dialog's own
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return false;
    }
}
