/*
 * Dialog button handler that cancels the dialog it belongs to, used here as the delete prompt's
 * cancel button.
 */
package com.example.mygnss.GPS.AntennaUtil;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener
{
    public void onClick(DialogInterface dialog, int which)
    {
        // 取消对话框
        dialog.cancel();
    }
}
