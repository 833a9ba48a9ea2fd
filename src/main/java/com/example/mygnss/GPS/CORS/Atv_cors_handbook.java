/*
 * Lets the user enter CORS server settings (IP, port, mount point, user, password), start or stop
 * the connection, and save the settings once the receiver acknowledges them. onCreate builds the
 * shared static CorsPanel and wires up the connect button. onActivityResult fills the panel's
 * fields from screens returning request codes 1 and 2. The connect handler checks the Bluetooth
 * and network state, sends the settings to the device through CmdOper, copies them into the static
 * CorsPanel.client and starts it with a login timer. EventBus events arrive on the main thread
 * between onCreate's register and onDestroy's unregister; they save the acknowledged settings and
 * advance the progress bar.
 */
package com.example.mygnss.GPS.CORS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.mygnss.GPS.DevicePack.CmdOper;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetDiffDatAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.SetHandbookDiffAck;
import com.example.mygnss.GPS.MyView.WindowTop;
import com.example.mygnss.R;
import com.gartator.Language.LanguageManager;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.gartator.com.bluetoothlibrary.BlueToothField;
import sdk.gartator.com.bluetoothlibrary.CmdSendTimer;

import utils.CommonUtils;

import callbacks.ServerListStore;

public class Atv_cors_handbook extends Activity {
    /**
     * True from onCreate until onDestroy, so other code can tell whether this screen exists.
     */
    public static boolean isVisible = false;
    public WindowTop infoWindow = null;
    /**
     * Static so the button handler, onActivityResult and the event handlers all reach the same
     * panel; onCreate replaces this placeholder with one bound to the layout.
     */
    public static CorsPanel connector = new CorsPanel();
    public RadioGroup rg_diff_datatype;
    public ProgressBar progressBar;
    public static Button btnConnect;
    public static Atv_cors_handbook activity;
    public RadioButton radioButtonBlueTooth;

    public static boolean isValidIp(String str) {
        boolean b = false;

        if ( (str.length()<7) || (str.length()>15) ||  "".equals(str) )
            return b;

        Pattern pattern = Pattern
                .compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
        java.util.regex.Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            b = true;
        }
        return b;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;

        Bundle bundle=data.getExtras();

        if (bundle==null)
            return;

        // Request 1 returns a name that goes into the mount point position only and blanks the
        // other fields. An empty name keeps the current fields; a missing name throws inside the
        // try and is only printed.
        if (requestCode == 1) {
            try {
                String name = bundle.getString("name");
                if (name.equals(""))
                    return;
                connector.fillFields("","",name,"","");
            }
            catch (Exception e){e.printStackTrace();}
        }
        else if(requestCode == 2){
            try {
                // Request 2 returns a position in ServerListStore's list, and -1 means nothing was
                // chosen. An out-of-range index throws and is caught below.
                int Index=bundle.getInt("Index");//读出数据
                if (Index==-1)
                    return;
                ServerAdress b=ServerListStore.instance.serverList.get(Index);
                connector.fillFields(b.getIP(),b.getPort(),b.getMountPoint(),b.getUserName(),b.getPassWord());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		/* Apply the interface language. */
        LanguageManager.setLanguage(this);

		/* Remove the system title bar. */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		/* Determines which layout to load. */
        setContentView(R.layout.tcp_atv_cors_bt);

		/* Clear the title of the Activity interface! */
        setTitle("");

        isVisible = true;

		/* Status bar */
        final View status_bar = findViewById(R.id.gps_infor_top);
        infoWindow = new WindowTop(this, status_bar, "", false);

        /* Set the controller to manage. */
        final View menu_bar = findViewById(R.id.sbcf_set);
        // Replaces the static panel with one bound to this layout and prefilled from the stored
        // ntripForm defaults.
        connector = new CorsPanel(this, this, menu_bar,device.DeviceDefaults.INSTANCE.ntripForm);

        LinearLayout llayout_diff_type = findViewById(R.id.llayout_diff_type);

        activity=this;
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(10);
        btnConnect = findViewById(R.id.btn_connect);

        // The client is held statically on CorsPanel, so a connection made earlier survives
        // reopening this screen, and the button must then start with the disconnect label.
        if(CorsPanel.client.isConnectedNow()){
            btnConnect.setText(CommonUtils.getAppString(R.string.CorsClient_disconnect));
        }

        rg_diff_datatype = this.findViewById(R.id.group);

        radioButtonBlueTooth=findViewById(R.id.rbtn_bluetooth);
        // Bluetooth is already the default data chain; the intent extra read below can only select
        // it again.
        radioButtonBlueTooth.setChecked(true);


        /* Radio is clicked. */
        rg_diff_datatype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
            int checked=group.getCheckedRadioButtonId();
            }
        });

        // Select the Bluetooth radio button when the caller asks for the Bluetooth data chain.
        Bundle bundle=this.getIntent().getExtras();
        if(bundle!=null){
            boolean blueDataChain=bundle.getBoolean("blueDataChain");
            if(blueDataChain) {
                radioButtonBlueTooth.setChecked(true);
            }
        }

		/* Click the CORS button to connect */
        btnConnect.setOnClickListener(new View.OnClickListener(){
            @Override
            public final void onClick(View v) {
                // Ignores taps that arrive too quickly after the previous one.
                if(CommonUtils.isRapidCall()){ return; }
                boolean blueDataChain=radioButtonBlueTooth.isChecked();
                // Stop the link to CORS.
                if (CorsPanel.client.isConnectedNow()) {
                    // When already connected the button acts as disconnect: it calls connectToCors
                    // on the panel and restores the connect label.
                    connector.connectToCors();
                    btnConnect.setText(CommonUtils.getAppString(R.string.SBCF_Connect_Network));
                }
                // Connect to CORS.
                else {
                    try {
                        // A Bluetooth link to the instrument is required only when the Bluetooth
                        // radio is chosen; the network check below applies in every case.
                        if (BlueToothField.linkState != BlueToothField.linkStates.连上蓝牙 && blueDataChain == true) {
                            CommonUtils.showToast(CommonUtils.getAppString(R.string.SBCF_The_instrument_is_not_connected));
                            return;
                        }
                        if(!CommonUtils.isNetworkConnected()){
                            CommonUtils.showToast(CommonUtils.getAppString(R.string.SBCF_Handbook_network_is_not_available));
                            return;
                        }
                        // validateInput gates the parse below. If the port text still isn't an
                        // integer, parseInt throws, and the catch prints the error without
                        // connecting.
                        if (connector.validateInput()){
                            String url = connector.ipInput.getText().toString().trim();//ip
                            int port = Integer.parseInt(connector.portInput.getText().toString().trim());
                            String mountPoint = connector.mountPointInput.getText().toString().trim();
                            String user = connector.userNameInput.getText().toString().trim();//user
                            String pwd = connector.passwordInput.getText().toString().trim();//pass
                            // Sends the settings to the receiver, then copies the same values into
                            // the shared client before starting it.
                            CmdOper.setBlueToothDiff(url,port + "", mountPoint, user, pwd);
                            CorsPanel.client.host=url;
                            CorsPanel.client.port= port;
                            CorsPanel.client.mountPoint=mountPoint;
                            CorsPanel.client.userName=user;
                            CorsPanel.client.password=pwd;
                            CorsPanel.client.authRequired=connector.authRequired;
                            CorsPanel.client.startConnection(CorsClient.connectTypes.AcquireData);
                            // A new timer is created for each attempt; it shows the logging-in
                            // message and uses the login-failed message as its failure text.
                            CorsPanel.timer=new CmdSendTimer(connector.context,5);
                            CorsPanel.timer.startTimer(CommonUtils.getAppString(R.string.SBCF_Logging_in_to_the_server), false, CommonUtils.getAppString(R.string.SBCF_Login_failed));
                            // Clears the client's autoReconnecting flag only after the connection
                            // has been started.
                            CorsPanel.client.autoReconnecting=false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        /* Event bus. */
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        isVisible = false;

		/* Delete status bar. */
        if(null!=infoWindow){
            infoWindow.removeView();
        }
        // Pairs with the register call at the end of onCreate; without it the bus would keep this
        // destroyed activity registered.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetHandbookDiffAck(SetHandbookDiffAck event) {
        // On a positive acknowledgement the current field text becomes the stored default. The
        // port is parsed and printed again, so "02101" is stored as "2101", and non-numeric text
        // throws here.
        if (event.isOk()) {
            device.DeviceDefaults.INSTANCE.ntripForm.ip = connector.ipInput.getText().toString().trim();
            device.DeviceDefaults.INSTANCE.ntripForm.port=""+ Integer.parseInt(connector.portInput.getText().toString().trim());
            device.DeviceDefaults.INSTANCE.ntripForm.mountPoint = connector.mountPointInput.getText().toString().trim();
            device.DeviceDefaults.INSTANCE.ntripForm.userName = connector.userNameInput.getText().toString().trim();//user
            device.DeviceDefaults.INSTANCE.ntripForm.password = connector.passwordInput.getText().toString().trim();
        }
    }

    /**
     * Next value for the progress bar, whose maximum onCreate sets to 10.
     */
    public int progressStep=0;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetHandbookDiffAck(GetDiffDatAck event) {
        // Shows the value first, then advances it and wraps after 10. With progressStep at 10 the
        // bar shows 10 and the step becomes 11, which resets it to 0, so each cycle spans eleven
        // events.
        progressBar.setProgress(progressStep);
        progressStep++;
        if(progressStep>10)progressStep=0;
    }
}
