/*
 * Hosts TaskBrowseFragment in an activity that implements its Callbacks and records every callback
 * as a short string, so one list assertion checks both the order of calls and their flags. Only
 * the CSV export file is created, and it is created before the fragment is added. The share
 * buttons' enabled state therefore shows whether each export file was found at start. The export
 * buttons report the same thing through their callback flag. Deleting the file afterwards checks
 * that share looks at the disk again instead of trusting the button state.
 */
package com.selrivex.android.surveyor.ui.sub.taskbrowse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.selrivex.android.surveyor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Task browse: export buttons report whether the file exists; share needs the file. */
@RunWith(RobolectricTestRunner.class)
public class TaskBrowseFragmentTest {

  /**
   * Each entry is a tag plus the boolean it got, e.g. "dxf false", so a wrong flag shows up as a
   * list mismatch.
   */
  public static class Host extends AppCompatActivity implements TaskBrowseFragment.Callbacks {
    final List<String> calls = new ArrayList<>();

    @Override public void onSiteCalibration() { calls.add("calibration"); }
    @Override public void onUpdateCoord() { calls.add("coord"); }
    @Override public void onManagePoints() { calls.add("points"); }
    @Override public void onExportCSV(boolean isFileExisted) { calls.add("csv " + isFileExisted); }
    @Override public void onExportDxf(boolean isFileExisted) { calls.add("dxf " + isFileExisted); }
    @Override public void onExportHBResult1(boolean isFileExist) { calls.add("hb1 " + isFileExist); }
    @Override public void onExportTask(boolean isFileExist) { calls.add("sar " + isFileExist); }
  }

  @Test
  public void exportReportsExistingFileAndShareNeedsIt() throws Exception {
    // The name joins the task name and the id given to newInstance below ("Road A" and "42"); no
    // DXF file is made, so the DXF side must report false.
    File csv = new File(Environment.getExternalStorageDirectory(), "Surveyor/Export/Road A_42.csv");
    // mkdirs gives false when the folder already exists, hence the isDirectory fallback.
    assertTrue(csv.getParentFile().mkdirs() || csv.getParentFile().isDirectory());
    assertTrue(csv.createNewFile());

    Host host = Robolectric.setupActivity(Host.class);
    // commitNow runs the transaction at once, so the fragment's views can be found on the very
    // next lines.
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, TaskBrowseFragment.newInstance("Road A", "42", 1L))
        .commitNow();
    Button shareCsv = host.findViewById(R.id.share_csv);
    Button shareDxf = host.findViewById(R.id.share_dxf);
    assertTrue(shareCsv.isEnabled());
    assertFalse(shareDxf.isEnabled());
    // The Gauss switch is off, so recomputing local coordinates is not offered.
    assertFalse(host.findViewById(R.id.coord_update).isEnabled());

    host.findViewById(R.id.export_csv).performClick();
    host.findViewById(R.id.export_dxf).performClick();
    host.findViewById(R.id.site_calibration).performClick();
    // The clicks arrive in click order; the CSV flag is true only because the file made above
    // exists.
    assertEquals(List.of("csv true", "dxf false", "calibration"), host.calls);

    // The file vanished after the button was enabled: nothing is shared, the button turns off.
    assertTrue(csv.delete());
    shareCsv.performClick();
    // The share click checks the file again, finds it gone and shows the file-loss toast instead
    // of sharing.
    assertEquals(host.getString(R.string.toast_file_loss), ShadowToast.getTextOfLatestToast());
    assertFalse(shareCsv.isEnabled());
  }
}
