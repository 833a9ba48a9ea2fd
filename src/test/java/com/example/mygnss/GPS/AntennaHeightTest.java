/*
 * Drives the antenna screens under Robolectric over a ReceiverLink. The first test connects the
 * link, reloads saved settings, picks an antenna by type in the manager, enters a pole height and
 * waits for the height sentence at the receiver, then reads the settings file back. The second
 * opens the add screen, goes through a maker's preset list, saves the picked antenna with a
 * description and reopens it in edit mode. Both read and change the static MyGnssConfigure
 * instance, and the second sets AtvAntennaAdd's static edit flags and clears the mode again.
 */
package com.example.mygnss.GPS;

import static com.example.mygnss.GPS.ReceiverLink.sentence;
import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.example.mygnss.GPS.AntennaUtil.AtvAntennaAdd;
import com.example.mygnss.GPS.AntennaUtil.AtvAntenna_Manager;
import com.example.mygnss.GPS.AntennaUtil.Atv_predefinedAntennaList;
import com.example.mygnss.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.FileStore;
import utils.CommonUtils;

/**
 * An antenna picked in the manager becomes the current one; the measured pole height is saved
 * and its phase-centre height (height + L1 offset + bottom-to-L1 difference) goes to the receiver.
 * A preset antenna picked from a maker's list is added to the antenna list, and an edit keeps its
 * description.
 */
@RunWith(RobolectricTestRunner.class)
public class AntennaHeightTest {

    @Test
    public void pickAntennaThenSendPhaseCentreHeight() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        link.connect();

        MyGnssConfigure.readAppSet();   // as at the next start: the saved settings gain the built-in antennas
        AtvAntenna_Manager manager = link.open(AtvAntenna_Manager.class);
        assertEquals("select", ((Button) manager.findViewById(R.id.btn_antenna_ok)).getText().toString());
        // Finds the row by antenna type; with no match the index runs past the list and the get
        // throws, failing the test.
        int row = 0;
        while (!MyGnssConfigure.getInstance().antennaList.get(row).getType().equals("南方S86")) row++;
        ListView list = manager.findViewById(R.id.list_antenna);
        // Selects the row as a tap would, then OK makes that antenna the current one.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        manager.findViewById(R.id.btn_antenna_ok).performClick();
        Antenna antenna = MyGnssConfigure.getInstance().getAntenna();
        assertEquals("南方S86", antenna.getType());

        Intent show = new Intent().putExtra("show", true);
        AtvAntennaHeightSet heightSet = Robolectric.buildActivity(AtvAntennaHeightSet.class, show).setup().get();
        ((EditText) heightSet.findViewById(R.id.txt_txg)).setText("1.8");
        CommonUtils.lastCallTime = 0;
        heightSet.findViewById(R.id.btn_antenna_set_ok).performClick();

        // The sentence carries Double.toString of this sum, so the receiver text must match that
        // exact rendering of 1.8 plus the L1 offset and the bottom-to-L1 difference.
        double phase = 1.8 + antenna.getL1phase() + antenna.getDiff();
        StringBuilder toReceiver = new StringBuilder();
        // Each poll appends link.received() to the buffer and searches all of it, until the
        // sentence turns up.
        waitFor(() -> toReceiver.append(link.received()).indexOf(sentence("set_INS_AntennaHeight," + phase)) >= 0);
        // The settings file is a serialized list under GnssApp in the link's root; its first
        // element holds the saved height and antenna.
        ArrayList<MyGnssConfigure> saved = FileStore.readObjectList(
                new File(link.root, "GnssApp/myGnss.set").getPath());
        assertEquals(1.8, saved.get(0).getAntenna_height(), 1e-9);
        assertEquals("南方S86", saved.get(0).getAntenna().getType());
    }

    @Test
    public void presetAntennaIsAddedToTheList() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        AtvAntennaAdd add = link.open(AtvAntennaAdd.class);
        add.findViewById(R.id.tv_ZHD_antenna).performClick();
        Intent request = shadowOf(add).getNextStartedActivity();

        Atv_predefinedAntennaList presets = Robolectric.buildActivity(Atv_predefinedAntennaList.class, request).setup().get();
        ListView rows = presets.findViewById(R.id.list_antenna);
        assertEquals(2, rows.getAdapter().getCount());          // the two lines of raw/antenna_zhd
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // Robolectric does not route results between activities built separately, so the picker's
        // result intent is handed to the add screen by hand.
        shadowOf(add).receiveResult(request, 0, shadowOf(presets).getResultIntent());
        assertEquals("GNSS-B", ((EditText) add.findViewById(R.id.txt_type)).getText().toString());

        ((EditText) add.findViewById(R.id.txt_description)).setText("rover");
        add.findViewById(R.id.btn_antenna_add_ok).performClick();
        Antenna added = null;
        // The last antenna of that type wins; with none, added stays null and the next assertion
        // throws.
        for (Antenna a : MyGnssConfigure.getInstance().antennaList) if (a.getType().equals("GNSS-B")) added = a;
        assertEquals(0.09, added.getRadius(), 1e-12);
        assertEquals(0.07, added.getL1phase(), 1e-12);

        // editing it and pressing OK with no change keeps its description
        AtvAntennaAdd.isEditMode = true;
        // Set before opening, so the next AtvAntennaAdd edits the antenna at editIndex; isEditMode
        // is cleared right after so later opens start in add mode.
        AtvAntennaAdd.editIndex = MyGnssConfigure.getInstance().antennaList.indexOf(added);
        link.open(AtvAntennaAdd.class).findViewById(R.id.btn_antenna_add_ok).performClick();
        AtvAntennaAdd.isEditMode = false;
        assertEquals("rover", added.getDescription());
    }
}
