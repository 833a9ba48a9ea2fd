/*
 * Drives LoadGeoidModalActivity, which takes a shared library, a .Gep file and an activation code
 * text file through three choose buttons. Its load button is enabled only once all three are set.
 * The library is tested as soon as it is picked, and the load is reported by a toast and by the
 * activity's result code. A successful load is followed by a conversion through
 * GaussCoordConverter with SO_GEOID_MODAL, which yields NaN. A separate test covers the two
 * storage permission denial messages.
 */
package com.selrivex.android.surveyor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.TextView;
import android.widget.Button;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.testing.FileChooserPick;
import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The geoid model's three files are picked (the library is tried on pick) and loaded; the
 * library refuses the activation code, so the model gives no grid coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadGeoidModalActivityTest {
  /**
   * Writes the bytes to a file of that name in the public directory, creating the directory first
   * if needed.
   */
  private static File put(String name, byte[] content) throws Exception {
    File file = new File(Constant.APP_PUBLIC_DIR, name);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), content);
    return file;
  }

  @Test
  public void loadedModelIsRefusedActivation() throws Exception {
    // The native library is taken from the first entry of java.library.path and copied into the
    // public directory, from which it is picked.
    File lib = new File(System.getProperty("java.library.path").split(File.pathSeparator)[0],
        "libGeoidModalLib.so");
    File so = new File(Constant.APP_PUBLIC_DIR, lib.getName());
    so.getParentFile().mkdirs();
    Files.copy(lib.toPath(), so.toPath(), StandardCopyOption.REPLACE_EXISTING);
    File gep = put("area.Gep", new byte[] {1, 2, 3});
    File code = put("code.txt", "AAAA-BBBB-CCCC\n".getBytes(StandardCharsets.US_ASCII));

    LoadGeoidModalActivity activity = Robolectric.buildActivity(LoadGeoidModalActivity.class).setup().get();
    FileChooserPick.grantStorage(activity);
    Button load = activity.findViewById(R.id.load_geoid_modal);
    // Load stays disabled until all three files have been chosen.
    assertFalse(load.isEnabled());
    activity.findViewById(R.id.choose_so).performClick();
    FileChooserPick.pick(activity, so);
    activity.findViewById(R.id.choose_gep).performClick();
    FileChooserPick.pick(activity, gep);
    activity.findViewById(R.id.choose_activate_code_txt).performClick();
    FileChooserPick.pick(activity, code);
    // A library that passes its test on pick replaces the button's label with the file's absolute
    // path.
    assertEquals(so.getAbsolutePath(), ((Button) activity.findViewById(R.id.choose_so)).getText().toString());
    assertTrue(load.isEnabled());

    load.performClick();
    // The load itself reports success, and finishing then gives RESULT_OK, even though the
    // activation is refused.
    assertEquals(activity.getString(R.string.load_success), ShadowToast.getTextOfLatestToast());
    activity.finish();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

    COOR_BLH blh = new COOR_BLH();
    blh.B = 28.1;
    blh.L = 113.0;
    COOR_xyh xyh = new GaussCoordConverter().from(activity, GaussCoordConverter.ModelType.SO_GEOID_MODAL)
        .blh(blh).convert();
    // With the activation refused, this point converts to NaN in each of x, y and h.
    assertTrue(Double.isNaN(xyh.x) && Double.isNaN(xyh.y) && Double.isNaN(xyh.h));
  }

  @Test
  public void aRefusedStoragePermissionIsReported() {
    // Storage is not granted in this test, so the click requests it.
    LoadGeoidModalActivity activity = Robolectric.buildActivity(LoadGeoidModalActivity.class).setup().get();
    activity.findViewById(R.id.choose_so).performClick();
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    int[] refused = {PackageManager.PERMISSION_DENIED};
    // By default the shadow reports that no rationale should be shown, and the activity treats the
    // denial as never ask again.
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
    assertEquals(activity.getString(R.string.permission_read_external_storage_never_ask_again),
        ShadowToast.getTextOfLatestToast());

    // With a rationale to show, the same denial is reported as a plain denial instead.
    shadowOf(activity.getPackageManager())
        .setShouldShowRequestPermissionRationale(asked.requestedPermissions[0], true);
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
    assertEquals(activity.getString(R.string.permission_read_external_storage_denied),
        ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aFileThatIsNoLibraryIsRefusedAndAPickedFileGoneBeforeLoadFailsTheLoad() throws Exception {
    // Plain text under an .so name, which fails the library test on pick.
    File notLib = put("fake.so", "not a library".getBytes(StandardCharsets.US_ASCII));
    LoadGeoidModalActivity activity = Robolectric.buildActivity(LoadGeoidModalActivity.class).setup().get();
    FileChooserPick.grantStorage(activity);
    Button load = activity.findViewById(R.id.load_geoid_modal);

    activity.findViewById(R.id.choose_so).performClick();
    FileChooserPick.pick(activity, notLib);
    // The failed test shows a dialog with test_lib_so_failed and leaves the button at its
    // choose_so label, so the file is not kept.
    assertEquals(activity.getString(R.string.test_lib_so_failed),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    assertEquals(activity.getString(R.string.choose_so),
        ((Button) activity.findViewById(R.id.choose_so)).getText().toString());

    File lib = new File(System.getProperty("java.library.path").split(File.pathSeparator)[0],
        "libGeoidModalLib.so");
    // A copy of the real library, written through put so that it passes the test on pick.
    File so = put("libGeoidModalLib.so", Files.readAllBytes(lib.toPath()));
    File gep = put("area.Gep", new byte[] {1});
    File code = put("code.txt", "X\n".getBytes(StandardCharsets.US_ASCII));
    activity.findViewById(R.id.choose_so).performClick();
    FileChooserPick.pick(activity, so);
    activity.findViewById(R.id.choose_gep).performClick();
    FileChooserPick.pick(activity, gep);
    activity.findViewById(R.id.choose_activate_code_txt).performClick();
    FileChooserPick.pick(activity, code);
    // All three picks succeed, but deleting the Gep file before load makes the load fail with
    // load_failed and leaves the result at RESULT_CANCELED.
    assertTrue(gep.delete());
    load.performClick();
    assertEquals(activity.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    activity.finish();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
  }
}
