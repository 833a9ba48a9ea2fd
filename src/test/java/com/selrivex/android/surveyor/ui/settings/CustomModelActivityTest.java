/*
 * Exercises CustomModelActivity's model list against the CoordTranModel2 DAO and the stored model
 * files that IOUtils.findTran looks up. Files are written into Constant.APP_PUBLIC_DIR and
 * imported through the import menu item and FileChooserPick, and each step is checked both in the
 * DAO rows and on disk. The first test imports a .tran2 made by GeoidModelTranObj, then toggles,
 * deletes and finishes. The second writes .tran files byte by byte to cover a refused name, an
 * unreadable file and the replacement of a model with the same name.
 */
package com.selrivex.android.surveyor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.testing.FileChooserPick;
import com.selrivex.android.surveyor.dao.CoordTranModel2;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.utils.IOUtils;
import com.selrivex.surveymath.BinaryWriterDotNet;
import com.selrivex.surveymath.DatumParameter;
import com.selrivex.surveymath.GeoidModelTranObj;
import com.selrivex.surveymath.TransParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** A custom transformation model is imported from a .tran2 file, disabled, enabled and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CustomModelActivityTest {

  /**
   * Measures the list at exactly 480 by 800 and lays it out so that row views exist, then returns
   * the view with the given id inside the row at that position.
   */
  static View row(CustomModelActivity activity, int position, int id) {
    RecyclerView list = activity.findViewById(R.id.recycler_view_custom_model);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  /**
   * Selects the import menu item first and then picks the file through FileChooserPick, the same
   * order a user follows.
   */
  static void importFile(CustomModelActivity activity, File file) {
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_import_model));
    FileChooserPick.pick(activity, file);
  }

  @Test
  public void importedModelIsDisabledEnabledAndDeleted() throws Exception {
    // Creates the public directory so the model file can be saved into it.
    new File(Constant.APP_PUBLIC_DIR).mkdirs();
    // The last three arguments, 2024, 5 and 6, become the expiry day checked below as 2024-5-6,
    // with no zero padding.
    new GeoidModelTranObj("CityGrid", "local grid", new DatumParameter(), new TransParameter(),
        new DatumParameter(), "0", 2024, 5, 6).saveTRANFile("CityGrid", Constant.APP_PUBLIC_DIR);
    CustomModelActivity activity = Robolectric.buildActivity(CustomModelActivity.class).setup().get();
    FileChooserPick.grantStorage(activity);

    importFile(activity, new File(Constant.APP_PUBLIC_DIR, "CityGrid.tran2"));
    List<CoordTranModel2> rows = DaoLab.getCtm2Dao(activity).query(new CoordTranModel2("CityGrid"));
    assertEquals(1, rows.size());
    assertEquals("2024-5-6", rows.get(0).getExpiryDay());
    // The stored copy keeps the .tran2 extension of the imported file.
    assertTrue(IOUtils.findTran(activity, "CityGrid").getName().endsWith(".tran2"));

    // An imported model starts with isChecked 1, so the first click clears it to 0 and the second
    // sets it back to 1.
    row(activity, 0, R.id.model_checkbox).performClick();
    assertEquals(0, (int) DaoLab.getCtm2Dao(activity).query(new CoordTranModel2("CityGrid")).get(0).getIsChecked());
    row(activity, 0, R.id.model_checkbox).performClick();
    assertEquals(1, (int) DaoLab.getCtm2Dao(activity).query(new CoordTranModel2("CityGrid")).get(0).getIsChecked());

    // Delete asks for confirmation; the positive button confirms, and idling the main looper runs
    // the work that removes both the row and the stored file.
    row(activity, 0, R.id.model_delete).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(DaoLab.getCtm2Dao(activity).query(new CoordTranModel2("CityGrid")).isEmpty());
    assertEquals(null, IOUtils.findTran(activity, "CityGrid"));

    // After these changes, finishing sets RESULT_OK, and the adapter is empty because the only
    // model was deleted.
    activity.finish();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view_custom_model)).getAdapter().getItemCount());
  }

  /** A .tran file as the .NET writer makes it: length-prefixed strings, little-endian numbers. */
  private static File writeTran(String name, String note) throws Exception {
    // Every call writes to the same model.tran, so a later call overwrites the source file of the
    // one before.
    File file = new File(Constant.APP_PUBLIC_DIR, "model.tran");
    try (BinaryWriterDotNet out = new BinaryWriterDotNet(new FileOutputStream(file))) {
      // The name and then the note are each written as a UTF-8 byte count through write, followed
      // by writeString.
      for (String text : new String[] {name, note}) {
        out.write(text.getBytes(StandardCharsets.UTF_8).length);
        out.writeString(text);
      }
      // Seventeen little-endian doubles follow; only the first two are set and the other fifteen
      // stay zero.
      ByteBuffer numbers = ByteBuffer.allocate(17 * 8).order(ByteOrder.LITTLE_ENDIAN);
      numbers.putDouble(6378137).putDouble(0.00669438);
      out.writeBytes(numbers.array());
      // Next come a single byte 1, the string 0, and year, month and day as 32-bit ints, which are
      // read back as the expiry 2024-7-8, then a closing byte 0.
      out.write(1);
      out.writeString("0");
      out.writeInt32(2024);
      out.writeInt32(7);
      out.writeInt32(8);
      out.write(0);
    }
    return file;
  }

  @Test
  public void builtInNamesAndUnreadableFilesAreNotImportedAndAReimportReplaces() throws Exception {
    new File(Constant.APP_PUBLIC_DIR).mkdirs();
    CustomModelActivity activity = Robolectric.buildActivity(CustomModelActivity.class).setup().get();
    FileChooserPick.grantStorage(activity);

    // The name SH-2000-3D matches a built-in model, so this import is refused.
    importFile(activity, writeTran("SH-2000-3D", "clash"));
    File broken = new File(Constant.APP_PUBLIC_DIR, "broken.tran2");
    // These three bytes do not form a readable model, so reading fails and nothing is stored.
    Files.write(broken.toPath(), new byte[] {0, 9, 'x'});
    importFile(activity, broken);
    assertTrue(DaoLab.getCtm2Dao(activity).query(new CoordTranModel2()).isEmpty());
    assertEquals(null, IOUtils.findTran(activity, "SH-2000-3D"));

    importFile(activity, writeTran("Harbour", "first"));
    // A second import under an existing name raises a confirmation dialog, and confirming it
    // replaces the row rather than adding a second one.
    importFile(activity, writeTran("Harbour", "second"));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    List<CoordTranModel2> rows = DaoLab.getCtm2Dao(activity).query(new CoordTranModel2("Harbour"));
    assertEquals(1, rows.size());
    assertEquals("second", rows.get(0).getModelDescription());
    assertEquals("2024-7-8", rows.get(0).getExpiryDay());
    // Imported from a .tran file, the stored copy ends in .tran.
    assertTrue(IOUtils.findTran(activity, "Harbour").getName().endsWith(".tran"));

    // The picked file is gone when the replacement is confirmed: the stored model stays.
    File third = writeTran("Harbour", "third");
    importFile(activity, third);
    third.delete();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(IOUtils.findTran(activity, "Harbour").isFile());
  }
}
