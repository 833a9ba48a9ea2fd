/*
 * Handles a tap that fetches the source table for the host and port typed into the panel. Checks
 * run in order: ignore rapid repeat taps, then network, IP, then port. The first failure shows a
 * toast (the port check reports through its own call) and stops. When all pass, it starts a
 * progress timer and then opens a source-table connection on a fresh client.
 */
package com.example.mygnss.GPS.CORS;

import android.view.View;

import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.R;

import sdk.gartator.com.bluetoothlibrary.CmdSendTimer;

import utils.CommonUtils;

public final class SourceTableClickListener implements View.OnClickListener {
    public final CorsPanel panel;

    public SourceTableClickListener(CorsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (CommonUtils.isRapidCall()) {
            return;
        } else {
            try {
                if (CommonUtils.isNetworkConnected() == false) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.SBCF_Handbook_network_is_not_available));
                    return;
                } else if (Atv_cors_handbook.isValidIp(panel.ipInput.getText().toString().trim()) == false) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.SBCF_IP_is_incorrect_please_confirm));
                    return;
                } else if (Datatype.checkValidInput(panel.portInput, CommonUtils.getAppString(R.string.SBCF_port)) == false) {
                    return;
                } else {
                    // The timer is kept in the static CorsPanel.timer field, so each tap replaces
                    // the reference held from the previous tap.
                    CorsPanel.timer = new CmdSendTimer(panel.context, 10);
                    CorsPanel.timer.startTimer(CommonUtils.getAppString(R.string.SBCF_Getting_source_list), false, CommonUtils.getAppString(R.string.SBCF_Get_failed));

                    // Request the source table from the entered host and port
                    CorsClient client = new CorsClient();
                    String host = panel.ipInput.getText().toString().trim();
                    // Text that is not an integer, such as "abc", throws NumberFormatException,
                    // which is caught below and only printed.
                    int port = Integer.parseInt(panel.portInput.getText().toString().trim());
                    client.host = host;
                    client.port = port;
                    client.startConnection(CorsClient.connectTypes.UpdateSourceTable);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
