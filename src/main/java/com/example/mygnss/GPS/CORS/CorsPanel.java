package com.example.mygnss.GPS.CORS;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.customview.ClearEditText.ClearEditTextNotBoder;
import com.example.customview.DropEditText.DropEditText;
import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.R;

import sdk.gartator.com.bluetoothlibrary.CmdSendTimer;

import utils.CommonUtils;

import cors.PasswordToggleListener;
import cors.OpenServerListListener;
import callbacks.SaveClickListener;

import settings.SettingTextHolder;

import device.DeviceDefaults;

/**
 * Manages the CORS (Continuous Operational Reference Station) configuration panel.
 * Handles the UI for entering NTRIP server details.
 */
public final class CorsPanel
{
	public Context context;
	public Activity activity;
	public ClearEditTextNotBoder ipInput, portInput, userNameInput, passwordInput;
	public DropEditText mountPointInput;
	public boolean authRequired = true;
	public boolean passwordVisible = false;
	public static CmdSendTimer timer = null;
	public ImageView passwordIcon;
	public Button selectButton, mountPointButton, saveButton;
	/**
	 * Static, so every panel shares this client for connections.
	 */
	public static CorsClient client = new CorsClient();

	public CorsPanel() {
	}

	/**
	 * Constructor that finds all the necessary views from the parent layout
	 * and initializes the panel.
	 * @param ctx The context.
	 * @param act The parent activity.
	 * @param parentView The root view of the panel, used to find child views.
	 * @param ntripForm Passed by the caller; not used here.
	 */
	public CorsPanel(Context ctx, Activity act, View parentView, SettingTextHolder ntripForm)
	{
		context = ctx;
		activity = act;
		bindViews(parentView);
	}

	/**
	 * Binds UI elements to corresponding fields and sets up click listeners.
	 * @param parentView The view containing the CORS panel layout.
	 */
	public final void bindViews(View parentView)
	{
		LinearLayout llayout_Ntrip_para = parentView.findViewById(R.id.llayout_Ntrip_para);
		TextView tv_server = parentView.findViewById(R.id.tv_server);
		selectButton = parentView.findViewById(R.id.btn_server_select);
		saveButton = parentView.findViewById(R.id.btn_server_save);
		ipInput = parentView.findViewById(R.id.txt_IP);
		portInput = parentView.findViewById(R.id.txt_port);
		mountPointInput = parentView.findViewById(R.id.txt_mountpoint);
		mountPointButton = parentView.findViewById(R.id.btn_get_mountpoint);
		userNameInput = parentView.findViewById(R.id.txt_userName);
		passwordInput = parentView.findViewById(R.id.txt_passWord);
		// Masked by default, matching passwordVisible = false.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordIcon = parentView.findViewById(R.id.igv_passWord);

		// Set password visibility toggle listener
		passwordIcon.setOnClickListener(new PasswordToggleListener(this));

		// Load the current NTRIP settings into the fields
		try
		{
			ipInput.setText(DeviceDefaults.INSTANCE.ntripForm.ip);
			portInput.setText(DeviceDefaults.INSTANCE.ntripForm.port);
			mountPointInput.setText(DeviceDefaults.INSTANCE.ntripForm.mountPoint);
			userNameInput.setText(DeviceDefaults.INSTANCE.ntripForm.userName);
			passwordInput.setText(DeviceDefaults.INSTANCE.ntripForm.password);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Set button click listeners
		selectButton.setOnClickListener(new OpenServerListListener(this));
		mountPointButton.setOnClickListener(new SourceTableClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	/**
	 * Updates the UI fields with the selected server details; empty values are skipped.
	 * @param ip Host IP.
	 * @param port Host Port.
	 * @param mountpoint Mount point.
	 * @param user Username.
	 * @param pwd Password.
	 */
	public final void fillFields(String ip, String port, String mountpoint, String user, String pwd)
	{
		try
		{
			// Empty arguments keep the current text, so a partial selection merges into the
			// fields. A null argument throws, and the catch keeps only the fields set before it.
			if (!ip.equals("")) ipInput.setText(ip);
			if (!port.equals("")) portInput.setText(port);
			if (!mountpoint.equals("")) mountPointInput.setText(mountpoint);
			if (!user.equals("")) userNameInput.setText(user);
			if (!pwd.equals("")) passwordInput.setText(pwd);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Validates the user input from the CORS panel fields.
	 * @return true if all inputs are valid, false otherwise.
	 */
	public final boolean validateInput()
	{
		try
		{
			// Checks run in order (host, port, mount point, credentials) and stop at the first
			// failure, so only one toast appears.
			String host = ipInput.getText().toString().trim();
			if (Atv_cors_handbook.isValidIp(host) == false)
			{
				CommonUtils.showToast(CommonUtils.getAppString(R.string.SBCF_IP_is_incorrect_please_confirm));
				return false;
			}

			// checkValidInput shows its own message for the port, so no toast is shown here.
			if (Datatype.checkValidInput(portInput, CommonUtils.getAppString(R.string.SBCF_port)) == false) return false;

			if (mountPointInput.getText().toString().trim().equals(""))
			{
				CommonUtils.showToast(CommonUtils.getAppString(R.string.SBCF_The_source_node_is_invalid));
				return false;
			}

			// authRequired is false only when both fields are blank. A user name without a
			// password fails below; a password without a user name passes with authRequired true.
			if (userNameInput.getText().toString().trim().equals("") && passwordInput.getText().toString().trim().equals(""))
			{
				authRequired = false;
			}
			else
			{
				authRequired = true;
			}

			if (!userNameInput.getText().toString().trim().equals("") && passwordInput.getText().toString().trim().equals(""))
			{
				CommonUtils.showToast(CommonUtils.getAppString(R.string.SBCF_The_password_is_invalid));
				return false;
			}

			return true;
		}
		catch (Exception e)
		{
			// Any unexpected exception counts as invalid input.
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Stops the shared CORS client and pauses its automatic reconnects, so the form can be
	 * entered again. The client is started again only if it is still connected after the close.
	 */
	public final void connectToCors()
	{
		// If the client is not connected after the close, it stays paused and is not started.
		client.reconnectPaused = true;
		client.closeConnection();

		if (client.isConnectedNow())
		{
			client.startConnection(client.connectType);
		}
	}
}
