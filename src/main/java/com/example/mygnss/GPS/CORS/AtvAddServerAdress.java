/*
 * Provides a form for adding a server address or editing a stored one, with name, IP, port, mount
 * point, user name and password fields. The caller sets the static editMode and serverIndex before
 * starting it. In edit mode the form is prefilled from ServerListStore.instance.serverList at
 * serverIndex; otherwise it is prefilled from intent extras, when there are any. The mount point
 * dropdown offers the names held in the static AtvMountPoint.mountPoints list. Pressing OK checks
 * that the required fields are filled, copies them into a ServerAdress, saves the server list and
 * finishes.
 */
package com.example.mygnss.GPS.CORS;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.customview.Activity.BaseBackActivity;
import com.example.customview.DropEditText.DropEditText;
import com.example.mygnss.R;

import utils.CommonUtils;

import callbacks.ServerListStore;

/**
 * The fields are public so the static fillServerAdress can read them from the activity instance it
 * is given.
 */
public class AtvAddServerAdress extends BaseBackActivity {
    /**
     * view
     */
    public EditText nameEdit;
    public EditText ipEdit;
    public EditText portEdit;
    public DropEditText mountPointEdit;
    public EditText userNameEdit;
    public EditText passWordEdit;
    public Button cancelButton;
    public Button okButton;

    /**
     * data
     */
    public static boolean editMode = false;
    /**
     * Read only when editMode is true. It is a position in ServerListStore.instance.serverList.
     */
    public static int serverIndex;

    /**
     * Copies the trimmed text of all six fields into the target, replacing any values it held; for
     * example, a port typed as " 2101 " is stored as "2101". Empty fields are stored as empty
     * strings.
     */
    public static void fillServerAdress(AtvAddServerAdress serverAdressFrom, ServerAdress serverAdressTo) {
        serverAdressTo.setName(serverAdressFrom.nameEdit.getText().toString().trim());
        serverAdressTo.setIP(serverAdressFrom.ipEdit.getText().toString().trim());
        serverAdressTo.setPort(serverAdressFrom.portEdit.getText().toString().trim());
        serverAdressTo.setMountPoint(serverAdressFrom.mountPointEdit.getText().toString().trim());
        serverAdressTo.setUserName(serverAdressFrom.userNameEdit.getText().toString().trim());
        serverAdressTo.setPassWord(serverAdressFrom.passWordEdit.getText().toString().trim());
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initData(Bundle paramBundle) {
        // The heading reads "add" in edit mode as well, because no branch on editMode is made
        // here.
        tvHead.setText(CommonUtils.getAppString(R.string.AtvAddServerAdress_Add_server_address));
    }
    @Override
    public final void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.instrument_atv_add_server_adress);

        setTitle(CommonUtils.getAppString(R.string.AtvAddServerAdress_Add_server_address));

        nameEdit = findViewById(R.id.txt_serverName);
        ipEdit = findViewById(R.id.txt_IP);
        portEdit = findViewById(R.id.txt_port);
        mountPointEdit = findViewById(R.id.dtxt_mountPoint);
        // Snapshots the names from the shared mount point list at creation time; if that list is
        // empty, the dropdown has no items, and later changes to the list are not shown.
        int size = AtvMountPoint.mountPoints.size();
        String[] mountPointNames = new String[size];
        for (int i = 0; i < size; i++) {
            mountPointNames[i] = AtvMountPoint.mountPoints.get(i).name;
        }
        mountPointEdit.setItems(mountPointNames);
        mountPointEdit.setDigitsKey("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_+-.!%^()~=#{}[];\':,/?/|@<>\\&");

        userNameEdit = findViewById(R.id.txt_userName);
        passWordEdit = findViewById(R.id.txt_passWord);
        // Password variation masks the typed characters.
        passWordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Any exception while prefilling is caught and ignored, so the form opens with whichever
        // fields were already set.
        try {
            if (AtvAddServerAdress.editMode) {
                // serverIndex must be a valid position in serverList; if the get fails, no field
                // is prefilled.
                ServerAdress serverAdress = ServerListStore.instance.serverList.get(serverIndex);
                nameEdit.setText(serverAdress.getName());
                ipEdit.setText(serverAdress.getIP());
                portEdit.setText(serverAdress.getPort());
                mountPointEdit.setText(serverAdress.getMountPoint());
                userNameEdit.setText(serverAdress.getUserName());
                passWordEdit.setText(serverAdress.getPassWord());
            } else {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    // IP and PORT have no default, so a missing key yields null, which setText
                    // shows as empty; the other three keys default to "".
                    String ip = bundle.getString("IP");
                    String port = bundle.getString("PORT");
                    String mountPoint = bundle.getString("mountPoint","");
                    String userName = bundle.getString("userName","");
                    String passWord = bundle.getString("passWord","");
                    ipEdit.setText(ip);
                    portEdit.setText(port);
                    mountPointEdit.setText(mountPoint);
                    userNameEdit.setText(userName);
                    passWordEdit.setText(passWord);
                }
            }
        } catch (Exception e) {
        }

        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Fields are checked in the order name, IP, port, and the first empty one shows
                // its toast and stops the save. Mount point, user name and password may be empty.
                if (nameEdit.getText().toString().trim().equals("")) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAddServerAdress_Name_can_t_be_empty));
                    return;
                }

                if (ipEdit.getText().toString().trim().equals("")) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAddServerAdress_IP_can_t_be_empty));
                    return;
                }

                if (portEdit.getText().toString().trim().equals("")) {
                    CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAddServerAdress_The_port_cannot_be_empty));
                    return;
                }

                // Edit mode overwrites the stored object in place, so serverIndex must still point
                // to the entry that was loaded into the form.
                if (AtvAddServerAdress.editMode) {
                    ServerAdress serverAdress = ServerListStore.instance.serverList.get(serverIndex);
                    fillServerAdress(AtvAddServerAdress.this, serverAdress);
                    ServerListStore.instance.saveServerList();
                } else {
                    ServerAdress serverAdress = new ServerAdress();
                    fillServerAdress(AtvAddServerAdress.this, serverAdress);
                    // New entries are inserted at position 0, which shifts every existing entry's
                    // index up by one.
                    ServerListStore.instance.serverList.add(0, serverAdress);
                    ServerListStore.instance.saveServerList();
                }

                Intent intent = new Intent();
                // Saving returns RESULT_CANCELED with an empty Intent. Cancel finishes without
                // setting a result.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

    }

    /**
     * Left empty because the button listeners are attached in findViews.
     */
    @Override
    public final void setListener(Bundle savedInstanceState) {

    }

}
