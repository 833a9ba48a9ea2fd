package com.example.mygnss.GPS;

import static com.example.mygnss.GPS.ReceiverLink.sentence;
import static com.example.mygnss.GPS.ReceiverLink.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.mygnss.GPS.AntennaUtil.AtvAntenna_Manager;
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
 * G5: an antenna picked in the manager becomes the current one; the measured pole height is saved
 * and its phase-centre height (height + L1 offset + bottom-to-L1 difference) goes to the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AntennaHeightTest {

    @Test
    public void pickAntennaThenSendPhaseCentreHeight() throws Exception {
        ReceiverLink link = ReceiverLink.boot();
        link.connect();

        MyGnssConfigure.readAppSet();   // as at the next start: the saved settings gain the built-in antennas
        AtvAntenna_Manager manager = link.open(AtvAntenna_Manager.class);
        int row = 0;
        while (!MyGnssConfigure.getInstance().antennaList.get(row).getType().equals("南方S86")) row++;
        ListView list = manager.findViewById(R.id.list_antenna);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        manager.findViewById(R.id.btn_antenna_ok).performClick();
        Antenna antenna = MyGnssConfigure.getInstance().getAntenna();
        assertEquals("南方S86", antenna.getType());

        Intent show = new Intent().putExtra("show", true);
        AtvAntennaHeightSet heightSet = Robolectric.buildActivity(AtvAntennaHeightSet.class, show).setup().get();
        ((EditText) heightSet.findViewById(R.id.txt_txg)).setText("1.8");
        CommonUtils.lastCallTime = 0;
        heightSet.findViewById(R.id.btn_antenna_set_ok).performClick();

        double phase = 1.8 + antenna.getL1phase() + antenna.getDiff();
        StringBuilder toReceiver = new StringBuilder();
        waitFor(() -> toReceiver.append(link.received()).indexOf(sentence("set_INS_AntennaHeight," + phase)) >= 0);
        ArrayList<MyGnssConfigure> saved = FileStore.readObjectList(
                new File(link.root, "GnssApp/myGnss.set").getPath());
        assertEquals(1.8, saved.get(0).getAntenna_height(), 1e-9);
        assertEquals("南方S86", saved.get(0).getAntenna().getType());
    }
}
