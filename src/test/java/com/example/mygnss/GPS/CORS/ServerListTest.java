/*
 * Walks the handbook's server picker: the list opened from the handbook, a caster added through
 * the add screen, then the serialized server list file checked. The list is built again from the
 * same request intent, its new row is picked, and the pick's result is handed back to the handbook
 * by hand. The form fields are read from the static Atv_cors_handbook.connector panel.
 */
package com.example.mygnss.GPS.CORS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.customview.DropEditText.DropEditText;
import com.example.mygnss.GPS.ReceiverLink;
import com.example.mygnss.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.FileStore;

/**
 * A caster added through the server list is stored in the server list file, and picking it
 * fills the relay form.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    @Test
    public void addedServerIsSavedAndFillsTheForm() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        Atv_cors_handbook handbook = link.open(Atv_cors_handbook.class);
        handbook.findViewById(R.id.btn_server_select).performClick();
        Intent listRequest = shadowOf(handbook).getNextStartedActivity();

        AtvServerList list = Robolectric.buildActivity(AtvServerList.class, listRequest).setup().get();
        list.findViewById(R.id.btn_server_add).performClick();
        AtvAddServerAdress add = Robolectric.buildActivity(AtvAddServerAdress.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.txt_serverName)).setText("Site caster");
        ((EditText) add.findViewById(R.id.txt_IP)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.txt_port)).setText("2102");
        ((DropEditText) add.findViewById(R.id.dtxt_mountPoint)).setText("RTCM33");
        ((EditText) add.findViewById(R.id.txt_userName)).setText("u2");
        ((EditText) add.findViewById(R.id.txt_passWord)).setText("p2");
        add.findViewById(R.id.btn_ok).performClick();

        // The file holds a list of lists; the new caster is expected first in the first inner
        // list.
        ArrayList<ArrayList<ServerAdress>> saved = FileStore.readObjectList(
                new File(link.root, "GnssApp/set/serverList.set").getPath());
        assertEquals("Site caster", saved.get(0).get(0).getName());

        // A second list screen from the same intent must show the new caster as its first row.
        AtvServerList again = Robolectric.buildActivity(AtvServerList.class, listRequest).setup().get();
        ListView rows = again.findViewById(R.id.hlistview_scroll_list);
        // Clicking the title view of the row picks it; the list screen then holds the result
        // intent passed to the handbook below.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_titlev).performClick();
        shadowOf(handbook).receiveResult(listRequest, 0, shadowOf(again).getResultIntent());

        CorsPanel panel = Atv_cors_handbook.connector;
        assertEquals("127.0.0.1", panel.ipInput.getText().toString());
        assertEquals("2102", panel.portInput.getText().toString());
        assertEquals("RTCM33", panel.mountPointInput.getText().toString());
    }
}
