/*
 * Button handler that cancels the clicked dialog, whatever button index arrives.
 */
package callbacks;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener
{


	public CancelDialogListener()
	{

	}



	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

		dialog.cancel();

	}
}
