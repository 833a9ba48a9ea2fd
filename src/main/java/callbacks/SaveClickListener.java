/*
 * Validates the CORS server form on a CorsPanel and, if all fields pass, opens AtvAddServerAdress
 * with their trimmed values. Checks run in a fixed order; the first failure shows a toast and
 * stops.
 */
package callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.mygnss.GPS.CORS.AtvAddServerAdress;
import com.example.mygnss.GPS.CORS.CorsPanel;
import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.R;

import utils.CommonUtils;

public final class SaveClickListener implements View.OnClickListener
{
	public final CorsPanel page;



	public SaveClickListener(CorsPanel page)
	{
		this.page = page;
	}


	@Override
	public final void onClick(View v)
	{
		try
		{
			// Taps flagged by isRapidCall are ignored before any validation runs.
			if (CommonUtils.isRapidCall())
			{
				return;
			} // end if

			// The IP check reads the untrimmed text, while the value sent later is trimmed.
			if (!CommonUtils.hasOneToThreeDots(page.ipInput.getText().toString()))
			{
				CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvDataChain_Invalid_IP_address)); // 显示"IP地址无效".
				return;
			} // end if
			else if (!Datatype.checkValidInput(page.portInput, CommonUtils.getAppString(R.string.AtvDataChain_port)))
			{
				// No toast is raised here; any message for a bad port is left to checkValidInput.
				return;
			} // end else if
			else if (page.mountPointInput.getText().toString().trim().equals(""))
			{
				CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvDataChain_The_source_node_is_invalid)); // 显示"源节点无效".
				return;
			} // end else if
			else if (page.userNameInput.getText().toString().trim().equals(""))
			{
				CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvDataChain_Username_is_invalid)); // 显示"用户名无效".
				return;
			} // end else if
			else if (page.userNameInput.getText().toString().trim().contains(","))
			{
				CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvDataChain_Invalid_username_cannot_contain_comma)); // 显示"无效的用户名，不能包含逗号"
				return;
			} // end else if
			else if (page.passwordInput.getText().toString().trim().equals(""))
			{
				CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvDataChain_Invalid_password)); // 显示"无效的密码".
				return;
			} // end else if
			// Fields are re-read and trimmed, so a typed ' 2101 ' port is sent as '2101'.
			String IP = page.ipInput.getText().toString().trim();
			String PORT = page.portInput.getText().toString().trim();
			String mountpoint = page.mountPointInput.getText().toString().trim();
			String name = page.userNameInput.getText().toString().trim();
			String pwd = page.passwordInput.getText().toString().trim();

			Intent intent = new Intent();
			intent.setClass(page.context, AtvAddServerAdress.class);
			// editMode is static state, not part of the bundle, so it must be set before
			// startActivity.
			AtvAddServerAdress.editMode = false;
			Bundle bundle = new Bundle();
			// Keys are case-sensitive and must match what the launched activity reads.
			bundle.putString("IP", IP);
			bundle.putString("PORT", PORT);
			bundle.putString("mountPoint", mountpoint);
			bundle.putString("userName", name);
			bundle.putString("passWord", pwd);
			intent.putExtras(bundle);
			page.context.startActivity(intent);
		}
		catch (Exception e)
		{
			// Any exception is printed and swallowed, so the tap ends silently.
			e.printStackTrace();
		}
	}
}
