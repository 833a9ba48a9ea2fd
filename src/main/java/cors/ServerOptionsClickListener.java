/*
 * Acts on the option chosen for one server row by matching its label against the localized edit
 * and delete strings: edit opens the add-server screen in edit mode for that row, and delete asks
 * for confirmation before DeleteRowListener removes it.
 */
package cors;

import callbacks.CancelDialogListener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.mygnss.GPS.CORS.AtvAddServerAdress;
import com.example.mygnss.GPS.CORS.AtvServerList;
import com.example.mygnss.GPS.CORS.DeleteRowListener;
import com.example.mygnss.R;

import utils.CommonUtils;

public final class ServerOptionsClickListener implements DialogInterface.OnClickListener {
    public final AtvServerList activity;
    public final String[] options;
    public final int index;

    public ServerOptionsClickListener(AtvServerList activity, String[] options, int index) {
        this.activity = activity;
        this.options = options;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Matching by label text rather than by which keeps this independent of option order; a
        // label matching neither string does nothing.
        if (options[which].equals(CommonUtils.getAppString(R.string.AtvServerList_edit))) {

            Intent mIntent = new Intent(activity, AtvAddServerAdress.class);
            // The row index and edit flag reach the add-server screen through its static fields
            // rather than Intent extras, and are set before it starts.
            AtvAddServerAdress.serverIndex = index;
            AtvAddServerAdress.editMode = true;
            activity.startActivityForResult(mIntent, 0);

        } else if (options[which].equals(CommonUtils.getAppString(R.string.AtvServerList_delete))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // The back key is swallowed by BackKeyListener, so it does not close the prompt.
            builder.setIcon(R.mipmap.delete)
                    .setTitle(CommonUtils.getAppString(R.string.AtvServerList_Delete_prompt))
                    .setMessage(CommonUtils.getAppString(R.string.AtvServerList_Make_sure_you_want_to_delete) + " ?")
                    .setOnKeyListener(new BackKeyListener())
                    .setPositiveButton(CommonUtils.getAppString(R.string.AtvServerList_determine), new DeleteRowListener(activity,index))
                    .setNegativeButton(CommonUtils.getAppString(R.string.AtvServerList_cancel), new CancelDialogListener())
                    .create();
            builder.show();
        }
    }
}
